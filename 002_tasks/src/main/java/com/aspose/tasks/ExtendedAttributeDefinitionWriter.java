/*
 * Writes one extended attribute definition as XML child elements through the supplied writer, in a
 * fixed order. The order is: field number, name, GUID, user-defined type data, alias, lookup
 * options, a secondary identifier, a secondary GUID, summary-row settings, then the formula. Many
 * elements are conditional, and booleans are only written when true. Lookup options and summary
 * rows exclude each other, because summary rows are written only when the definition is not a
 * lookup table. The constructor fills a table of rollup names that only writeSummaryRows reads.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class ExtendedAttributeDefinitionWriter implements ItemConsumer<ExtendedAttributeDefinition> {
    /**
     * Rollup type numbers 0 through 8 mapped to element text; key 0 holds null rather than a name.
     */
    private final GenericDictionary<Integer, String> namesById = new Dictionary<Integer, String>();

    public ExtendedAttributeDefinitionWriter() {
        namesById.addItem(0, null);
        namesById.addItem(1, StringDecoder.decode(new byte[] {}));
        namesById.addItem(2, StringDecoder.decode(new byte[] {}));
        namesById.addItem(3, StringDecoder.decode(new byte[] {}));
        namesById.addItem(4, StringDecoder.decode(new byte[] {}));
        namesById.addItem(5, StringDecoder.decode(new byte[] {}));
        namesById.addItem(6, StringDecoder.decode(new byte[] {}));
        namesById.addItem(7, StringDecoder.decode(new byte[] {}));
        namesById.addItem(8, StringDecoder.decode(new byte[] {}));
    }

    @Override
    public final void accept(ExtendedAttributeDefinition item, XmlElementWriter w) {
        ExtendedAttributeDefinition ea = item;
        w.writeInt(StringDecoder.decode(new byte[] {}),
                ea.getFieldNumber());
        w.writeOptionalString(
                StringDecoder.decode(new byte[] {}),
                ea.getFieldName());
        w.writeOptionalString(StringDecoder.decode(new byte[] {}),
                ea.getGuid());

        // The custom field type is written only for user-defined attributes, and is one less than
        // the stored value; a stored 3 is written as 2.
        if (ea.getUserDef()) {
            w.writeInt(StringDecoder.decode(new byte[] {}),
                    ea.getCfType() - 1);
        }

        // Values of -1 or below mean no limit and omit the element; 0 and above are written.
        if (ea.getMaxMultiValues() > -1) {
            w.writeInt(
                    StringDecoder.decode(new byte[] {}),
                    ea.getMaxMultiValues());
        }

        // Only written when true, so a false flag is expressed by the element's absence.
        if (ea.getUserDef()) {
            w.writeBoolean(
                    StringDecoder.decode(new byte[] {}),
                    ea.getUserDef());
        }

        w.writeOptionalString(
                StringDecoder.decode(new byte[] {}),
                ea.getAlias());

        String lookupUid = ea.getLookupUid();
        // A lookup table is recognised by a 36-character UID, the length of a hyphenated GUID,
        // that also differs from one fixed string. A null or shorter UID disables both the option
        // block and nothing else.
        boolean isLookupTable = lookupUid != null && lookupUid.length() == 36
                && !StringDecoder.decode(new byte[] {})
                        .equals(lookupUid);

        // Options are written before the secondary identifier so the element order stays fixed.
        if (isLookupTable) {
            writeOptions(w, ea);
        }

        // When the secondary id is null, empty or equal to a fixed placeholder, a name is looked
        // up from the field number instead. A runtime exception from that lookup leaves the hint
        // null rather than aborting the write.
        String hint = ea.getSecondaryPid();
        if (StringUtil.isNullOrEmpty(hint) || StringDecoder.decode(new byte[] {})
                .equals(hint)) {
            try {
                hint = FieldIdMapping.getInstance().getNameById(ea.getFieldNumber());
            } catch (RuntimeException ignored) {
                hint = null;
            }

        }

        w.writeOptionalString(
                StringDecoder.decode(new byte[] {}),
                hint);

        // The secondary GUID is written upper-cased and only when present.
        if (ea.getSecondaryGuid() != null) {
            w.writeOptionalString(
                    StringDecoder.decode(new byte[] {}),
                    StringUtil.toUpper(ea.getSecondaryGuid()));
        }

        // Skipped for lookup tables and for calculation type 0. writeSummaryRows throws for any
        // type other than 1 or 2, so for example a type of 3 fails the whole write.
        if (isLookupTable == false && ea.getSummaryRowsCalculationType() != 0) {
            writeSummaryRows(w, ea);
        }

        writeFormula(w, ea);
    }

    /**
     * Writes nothing when the formula text is null or empty. If the stored expression cannot be
     * turned back into text, a FormatException is swallowed and an empty string is written
     * instead.
     */
    static private void writeFormula(XmlElementWriter w, ExtendedAttributeDefinition ea) {
        if (StringUtil.isNullOrEmpty(ea.getFormulaText())) {
            return;
        }

        String formula = StringUtil.EMPTY;
        try {
            formula = new TextSource(ea.getFormulaExpression()).getText();
        } catch (FormatException ignored) {
        }

        w.writeOptionalString(
                StringDecoder.decode(new byte[] {}),
                formula);
    }

    /**
     * Writes the lookup-table settings. Each boolean is written only when true, and the sort order
     * only when positive. The default GUID, lookup UID, phonetics alias and default value always
     * go through writeOptionalString.
     */
    static private void writeOptions(XmlElementWriter w, ExtendedAttributeDefinition options) {
        if (options.getAutoRollDown()) {
            w.writeBoolean(
                    StringDecoder.decode(new byte[] {}),
                    options.getAutoRollDown());
        }

        w.writeOptionalString(
                StringDecoder.decode(new byte[] {}),
                options.getDefaultGuid());
        w.writeOptionalString(
                StringDecoder.decode(new byte[] {}),
                options.getLookupUid());
        w.writeOptionalString(
                StringDecoder.decode(new byte[] {}),
                options.getPhoneticsAlias());

        if (options.getRestrictValues()) {
            w.writeBoolean(
                    StringDecoder.decode(new byte[] {}),
                    options.getRestrictValues());
        }

        if (options.getValuelistSortOrder() > 0) {
            w.writeInt(
                    StringDecoder.decode(new byte[] {}),
                    options.getValuelistSortOrder());
        }

        if (options.getAppendNewValues()) {
            w.writeBoolean(
                    StringDecoder.decode(new byte[] {}),
                    options.getAppendNewValues());
        }

        w.writeOptionalString(
                StringDecoder.decode(new byte[] {}),
                options.getDefault());
    }

    /**
     * Calculation type 1 also writes the rollup name found in namesById under the rollup type.
     * Both types 1 and 2 then write their own calc text, and any other type throws
     * InvalidOperationException.
     */
    private void writeSummaryRows(XmlElementWriter w, ExtendedAttributeDefinition ea) {
        if (ea.getSummaryRowsCalculationType() == 1) {
            w.writeOptionalString(
                    StringDecoder.decode(new byte[] {}),
                    DictionaryUtils.getValue(Integer.class, String.class, namesById, ea.getRollupType()));
        }

        String calc;
        switch (ea.getSummaryRowsCalculationType()) {
        case 1:
            calc = StringDecoder.decode(new byte[] {});
            break;
        case 2:
            calc = StringDecoder.decode(new byte[] {});
            break;
        default:
            throw new InvalidOperationException(StringUtil.concat(new String[] {}));
        }

        w.writeOptionalString(
                StringDecoder.decode(new byte[] {}),
                calc);
    }
}
