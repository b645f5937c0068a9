/*
 * Writes one extended attribute definition as named elements through a FieldWriter. process
 * writes, in this order, the field id, name and guid, the type settings, the alias, lookup details
 * when the lookup UID is usable, the secondary pid and guid, summary-row settings when there is no
 * usable lookup UID, and finally the formula. The rollup-name table built in the constructor is
 * the only instance state, and only writeSummaryRows reads it. Many elements are emitted only when
 * their value is set, true or positive, so a reader must treat them as optional.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Extended attribute definition entry processor.
 */
final class ExtendedAttributeDefinitionWriter implements
        EntryProcessor<ExtendedAttributeDefinition> {

    /**
     * Maps rollup type codes 0 to 8 to the text written for a summary-row rollup; filled once per
     * instance.
     */
    private final GenericDictionary<Integer, String> rollupTypeNames = new Dictionary<Integer, String>();

    /**
     * Initializes a new instance of the ExtendedAttributeDefinitionWriter
     * class.
     */
    public ExtendedAttributeDefinitionWriter() {

        // Code 0 has no name, so a definition with rollup type 0 passes null to the writer.
        rollupTypeNames.addItem(0, null);
        rollupTypeNames.addItem(1, StringDecoder.decode(new byte[]{}));
        rollupTypeNames.addItem(2, StringDecoder.decode(new byte[]{}));
        rollupTypeNames.addItem(3, StringDecoder.decode(new byte[]{}));
        rollupTypeNames.addItem(4, StringDecoder.decode(new byte[]{}));
        rollupTypeNames.addItem(5, StringDecoder.decode(new byte[]{}));
        rollupTypeNames.addItem(6, StringDecoder.decode(new byte[]{}));
        rollupTypeNames.addItem(7, StringDecoder.decode(new byte[]{}));
        rollupTypeNames.addItem(8, StringDecoder.decode(new byte[]{}));
    }

    /**
     * Writes the definition to a record.
     * 
     * @param obj Definition to write.
     * @param writer Row writer.
     */
    @Override
    public final void process(final ExtendedAttributeDefinition obj, final FieldWriter writer) {

        final ExtendedAttributeDefinition definition = obj;
        // These three elements are written for every definition, whatever their values.
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), definition.getFieldId());
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), definition.getFieldName());
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), definition.getGuid());
        // The stored type is shifted down by one before writing; for example a CfType of 3 is
        // written as 2.
        if (definition.getUserDef())
            writer.writeInt(StringDecoder.decode(new byte[]{}), definition.getCfType() - 1);
        // -1 means no limit is set, so the element is skipped; 0 and above are written.
        if (definition.getMaxMultiValues() > -1)
            writer.writeInt(StringDecoder.decode(new byte[]{}),
                    definition.getMaxMultiValues());
        // The flag is written only when it is true, so the value written is always true.
        if (definition.getUserDef())
            writer.writeBoolean(StringDecoder.decode(new byte[]{}),
                    definition.getUserDef());
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), definition.getAlias());
        final String lookupUid = definition.getLookupUid();
        // A lookup UID counts only if it is non-null, exactly 36 characters long (the length of a
        // hyphenated GUID) and not equal to the decoded constant.
        final boolean isUidValid = lookupUid != null && lookupUid.length() == 36
                && !StringDecoder.decode(new byte[]{}).equals(lookupUid);
        // Also decides the branch at the end: a usable lookup UID suppresses the summary-row
        // elements.
        if (isUidValid)
            writeLookupInfo(writer, definition);
        String pid = definition.getSecondaryPid();
        // A blank pid, or one equal to the decoded constant, is replaced by the code mapped to the
        // definition's internal name.
        if (StringUtil.isNullOrWhiteSpace(pid) || StringDecoder.decode(new byte[]{}).equals(pid)) {
            try {
                pid = FieldIdMapping.getInstance().getCodeByName(
                        definition.getInternalName());
            } catch (final RuntimeException ex) {
                // A failed lookup is swallowed and the pid stays null, so writing the definition
                // never fails here.
                pid = null;
            }
        }
        // Written even when the pid ended up null.
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), pid);
        if (definition.getSecondaryGuid() != null) {
            // The secondary guid is trimmed of surrounding whitespace and written only when
            // present.
            writer.writeStringElement(
                    StringDecoder.decode(new byte[]{}),
                    StringUtil.trim(definition.getSecondaryGuid()));
        }

        // writeSummaryRows accepts only types 1 and 2; any other non-zero type, such as 3, makes
        // it throw InvalidOperationException.
        if (!isUidValid && definition.getSummaryRowsCalculationType() != 0)
            writeSummaryRows(writer, definition);

        // Always called last; it returns without writing when there is no formula text.
        writeFormula(writer, definition);
    }

    private static void writeFormula(final FieldWriter writer,
            final ExtendedAttributeDefinition definition) {

        if (StringUtil.isNullOrWhiteSpace(definition.getFormula()))
            return;

        String formula = StringUtil.EMPTY;
        try {
            // The written text is rebuilt from the stored formula bytes through TextSource, not
            // taken from getFormula.
            final byte[] formulaBodyBytes = definition.getFormulaBytes();

            final TextSource text = new TextSource(formulaBodyBytes);
            formula = text.getText();
        } catch (final FormatException ex) {
            // On a FormatException the element is still written, with an empty string.
            formula = StringUtil.EMPTY;
        }
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), formula);
    }

    /**
     * Writes the lookup table settings. The three flags are emitted only when true and the sort
     * order only when above zero, while the default guid, lookup UID, phonetics alias and default
     * value are always written.
     */
    private static void writeLookupInfo(final FieldWriter writer,
            final ExtendedAttributeDefinition definition) {

        if (definition.getAutoRollDown())
            writer.writeBoolean(StringDecoder.decode(new byte[]{}),
                    definition.getAutoRollDown());
        writer.writeStringElement(StringDecoder.decode(new byte[]{}),
                (definition.getDefaultGuid()));
        writer.writeStringElement(StringDecoder.decode(new byte[]{}),
                (definition.getLookupUid()));
        writer.writeStringElement(StringDecoder.decode(new byte[]{}),
                definition.getPhoneticsAlias());
        if (definition.getRestrictValues())
            writer.writeBoolean(StringDecoder.decode(new byte[]{}), definition.getRestrictValues());
        if (definition.getValuelistSortOrder() > 0)
            writer.writeInt(StringDecoder.decode(new byte[]{}), definition.getValuelistSortOrder());
        if (definition.getAppendNewValues())
            writer.writeBoolean(StringDecoder.decode(new byte[]{}), definition.getAppendNewValues());
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), (definition.getDefault()));
    }

    private void writeSummaryRows(final FieldWriter writer,
            final ExtendedAttributeDefinition definition) {

        // Only type 1 writes a rollup name, looked up by the definition's rollup type; type 2 goes
        // straight to the destination.
        if (definition.getSummaryRowsCalculationType() == 1)
            writer.writeStringElement(
                    StringDecoder.decode(new byte[]{}),
                    DictionaryUtils.getValue(Integer.class, String.class,
                            rollupTypeNames, definition.getRollupType()));

        String rollupDestination;
        // Type 1 and type 2 each select their own destination text; any other value throws before
        // anything more is written.
        switch (definition.getSummaryRowsCalculationType()) {
            case 1:
                rollupDestination = StringDecoder.decode(new byte[]{});
                break;
            case 2:
                rollupDestination = StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringUtil.concat(new String[]{}));
        }
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), rollupDestination);
    }
}
