/*
 * Reads one custom field definition from an XML record into an `ExtendedAttributeDefinition`,
 * field by field, then reads its optional list of allowed values through the nested `ValueReader`.
 * Before each field, `readItem` stores a decoded label in a `TextHolder` group taken from `owner`,
 * and it calls `owner.clear()` once the record is done. Three dictionaries built in the
 * constructor turn name text from the record into integer codes. After the plain fields it derives
 * further state. A summary field can be promoted to type 1, the calculation type comes from the
 * lookup uid and formula, and a lookup field without a uid is given a new one.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.xml.XmlElement;

class CustomFieldReader2 extends AbstractValueReader<ExtendedAttributeDefinition> {

    /**
     * Maps data type names to codes 0 to 8. The code becomes the field's CfType, and
     * `isSummaryField` treats code 1 as a summary field.
     */
    private final com.aspose.tasks.private_.collection.GenericDictionary<String, Integer> dataTypes;

    /**
     * Maps element type names to the codes 0 to 4 passed to `setElementType`.
     */
    private final com.aspose.tasks.private_.collection.GenericDictionary<String, Integer> elementTypes;

    /**
     * Maps rollup names to the codes 0 to 8 passed to `setRollupType`.
     */
    private final com.aspose.tasks.private_.collection.GenericDictionary<String, Integer> rollupTypes;

    /**
     * Kept across records. It goes into `ExtendedAttributeValue.create` in a one-element array and
     * is read back from it, so each formula parse sees the value left by the previous one.
     */
    private boolean initialized;

    public CustomFieldReader2(Project project, ExpressionBuilder projectHandle) {
        super(project, projectHandle, 8L);

        dataTypes = new com.aspose.tasks.private_.collections.Dictionary<String, Integer>();
        // Each key is a decoded name, and each value is the code stored when that name appears in
        // the record.
        dataTypes.addItem(StringDecoder.decode(new byte[] {}), 0);
        dataTypes.addItem(StringDecoder.decode(new byte[] {}), 1);
        dataTypes.addItem(StringDecoder.decode(new byte[] {}), 2);
        dataTypes.addItem(StringDecoder.decode(new byte[] {}), 3);
        dataTypes.addItem(StringDecoder.decode(new byte[] {}), 4);
        dataTypes.addItem(StringDecoder.decode(new byte[] {}), 5);
        dataTypes.addItem(StringDecoder.decode(new byte[] {}), 6);
        dataTypes.addItem(StringDecoder.decode(new byte[] {}), 7);
        dataTypes.addItem(StringDecoder.decode(new byte[] {}), 8);

        elementTypes = new com.aspose.tasks.private_.collections.Dictionary<String, Integer>();
        elementTypes.addItem(StringDecoder.decode(new byte[] {}), 0);
        elementTypes.addItem(StringDecoder.decode(new byte[] {}), 1);
        elementTypes.addItem(StringDecoder.decode(new byte[] {}), 2);
        elementTypes.addItem(StringDecoder.decode(new byte[] {}), 3);
        elementTypes.addItem(StringDecoder.decode(new byte[] {}), 4);

        rollupTypes = new com.aspose.tasks.private_.collections.Dictionary<String, Integer>();
        rollupTypes.addItem(StringDecoder.decode(new byte[] {}), 0);
        rollupTypes.addItem(StringDecoder.decode(new byte[] {}), 1);
        rollupTypes.addItem(StringDecoder.decode(new byte[] {}), 2);
        rollupTypes.addItem(StringDecoder.decode(new byte[] {}), 3);
        rollupTypes.addItem(StringDecoder.decode(new byte[] {}), 4);
        rollupTypes.addItem(StringDecoder.decode(new byte[] {}), 5);
        rollupTypes.addItem(StringDecoder.decode(new byte[] {}), 6);
        rollupTypes.addItem(StringDecoder.decode(new byte[] {}), 7);
        rollupTypes.addItem(StringDecoder.decode(new byte[] {}), 8);
    }

    /**
     * A field is a summary field when its type code is 1. It also is when its type code is 0 and
     * its normalized field name or alias equals a decoded name. A null name or alias is skipped
     * before `normalize` is reached.
     */
    private static boolean isSummaryField(ExtendedAttributeDefinition field) {
        if (field.getCfType() == 1) {
            return true;
        }
        if (field.getCfType() == 0
                && field.getFieldName() != null
                && StringUtil.areEqual(
                        StringUtil.normalize(field.getFieldName()),
                        StringDecoder.decode(new byte[] {}))) {
            return true;
        }
        if (field.getCfType() == 0
                && field.getAlias() != null
                && StringUtil.areEqual(
                        StringUtil.normalize(field.getAlias()),
                        StringDecoder.decode(new byte[] {}))) {
            return true;
        }
        return false;
    }

    @Override
    public ExtendedAttributeDefinition readItem(XmlElement record, ExtendedAttributeDefinition result) {
        ExtendedAttributeDefinition cf = result;
        // One group covers the whole record; every step below only changes its text.
        TextHolder errorHandler = owner.addGroup();

        errorHandler.setValue(StringDecoder.decode(new byte[] {}));
        cf.setFieldId(TextValueHelper.getText(record, StringDecoder.decode(new byte[] {})));

        errorHandler.setValue(StringDecoder.decode(new byte[] {}));
        cf.setFieldNameValue(TextValueHelper.getText(record, StringDecoder.decode(new byte[] {})));

        errorHandler.setValue(StringDecoder.decode(new byte[] {}));
        // An unmatched or absent type name gets the fallback code 0 passed here.
        cf.setCfTypeValue(DictionaryUtils.getIntValueByName(
                dataTypes,
                TextValueHelper.getText(record, StringDecoder.decode(new byte[] {})),
                0));

        errorHandler.setValue(StringDecoder.decode(new byte[] {}));
        cf.setGuid(TextValueHelper.getText(record, StringDecoder.decode(new byte[] {})));
        // A nil GUID in the record is replaced by one formatted from the bytes of the field
        // number, so the definition still carries an id.
        if (StringUtil.isNilGuid(cf.getGuid())) {
            cf.setGuid(GuidUtil.formatGuid(TextValueHelper.intToBytes(cf.getFieldNumber())));
        }

        errorHandler.setValue(StringDecoder.decode(new byte[] {}));
        cf.setElementType(DictionaryUtils.getIntValueByName(
                elementTypes,
                TextValueHelper.getText(record, StringDecoder.decode(new byte[] {})),
                0));

        errorHandler.setValue(StringDecoder.decode(new byte[] {}));
        // Absent or non-numeric text gives -1.
        cf.setMaxMultiValues(TextValueHelper.parseIntOr(TextValueHelper.getText(record, StringDecoder.decode(new byte[] {})), -1));

        errorHandler.setValue(StringDecoder.decode(new byte[] {}));
        cf.setUserDef(readBoolean(record, StringDecoder.decode(new byte[] {})));

        errorHandler.setValue(StringDecoder.decode(new byte[] {}));
        cf.setAlias(TextValueHelper.getText(record, StringDecoder.decode(new byte[] {})));

        errorHandler.setValue(StringDecoder.decode(new byte[] {}));
        String intDec = TextValueHelper.getText(record, StringDecoder.decode(new byte[] {}));
        // Empty or absent text leaves the secondary id as it was instead of overwriting it.
        if (!StringUtil.isNullOrEmpty(intDec)) {
            cf.setSecondaryPid(intDec);
        }

        errorHandler.setValue(StringDecoder.decode(new byte[] {}));
        cf.setSecondaryGuid(TextValueHelper.getText(record, StringDecoder.decode(new byte[] {})));

        errorHandler.setValue(StringDecoder.decode(new byte[] {}));
        cf.setAutoRollDown(TextValueHelper.parseBoolean(TextValueHelper.getText(record, StringDecoder.decode(new byte[] {}))));

        errorHandler.setValue(StringDecoder.decode(new byte[] {}));
        cf.setDefaultGuid(TextValueHelper.getText(record, StringDecoder.decode(new byte[] {})));

        errorHandler.setValue(StringDecoder.decode(new byte[] {}));
        cf.setLookupUid(TextValueHelper.getText(record, StringDecoder.decode(new byte[] {})));

        errorHandler.setValue(StringDecoder.decode(new byte[] {}));
        cf.setPhoneticsAlias(TextValueHelper.getText(record, StringDecoder.decode(new byte[] {})));

        errorHandler.setValue(StringDecoder.decode(new byte[] {}));
        cf.setRollupType(DictionaryUtils.getIntValueByName(
                rollupTypes,
                TextValueHelper.getText(record, StringDecoder.decode(new byte[] {})),
                0));

        errorHandler.setValue(StringDecoder.decode(new byte[] {}));
        String externalEdit = TextValueHelper.getText(record, StringDecoder.decode(new byte[] {}));
        // With no text here but a lookup uid present, the field becomes a lookup field
        // (calculation type 1). Otherwise two decoded names select summary-row calculation 1 or 2,
        // and any other text changes nothing.
        if (StringUtil.isNullOrEmpty(externalEdit) && !StringUtil.isNullOrEmpty(cf.getLookupUid())) {
            cf.setCalculationType(1);
        } else if (StringDecoder.decode(new byte[] {}).equals(externalEdit)) {
            cf.setSummaryRowsCalculationType(1);
        } else if (StringDecoder.decode(new byte[] {}).equals(externalEdit)) {
            cf.setSummaryRowsCalculationType(2);
        }

        errorHandler.setValue(StringDecoder.decode(new byte[] {}));
        String formula = TextValueHelper.getText(record, StringDecoder.decode(new byte[] {}));
        // Any formula element sets calculation type 2, replacing a 1 set just above. If parsing
        // throws `FormatException`, the raw text is kept through `setFormula` so the record still
        // loads.
        if (formula != null) {
            try {
                // Java has no out parameters, so the flag travels in a one-element array and is
                // copied back after the call.
                boolean[] init = { initialized };
                ExtendedAttributeValue formulaObj = ExtendedAttributeValue.create(cf, formula, init);
                initialized = init[0];
                cf.setFormulaExpression(formulaObj);
            } catch (FormatException ex) {
                cf.setFormula(formula);
            }
            cf.setCalculationType(2);
        }

        errorHandler.setValue(StringDecoder.decode(new byte[] {}));
        String corrections = TextValueHelper.getText(record, StringDecoder.decode(new byte[] {}));
        // Restrict-values is only set when the element is present; otherwise the definition keeps
        // its current value.
        if (corrections != null) {
            cf.setRestrictValues(TextValueHelper.parseBoolean(corrections));
        }

        errorHandler.setValue(StringDecoder.decode(new byte[] {}));
        // Absent or unparsable sort order gives 0.
        cf.setValuelistSortOrder(TextValueHelper.parseIntOr(TextValueHelper.getText(record, StringDecoder.decode(new byte[] {})), 0));

        errorHandler.setValue(StringDecoder.decode(new byte[] {}));
        cf.setAppendNewValues(readBoolean(record, StringDecoder.decode(new byte[] {})));

        errorHandler.setValue(StringDecoder.decode(new byte[] {}));
        cf.setDefault(TextValueHelper.getText(record, StringDecoder.decode(new byte[] {})));

        // Computed only after the type, name and alias are read, because it depends on all three.
        // A type-0 field matching by name is promoted to type 1, and the same flag tells
        // `ValueReader` to read values as percentages.
        boolean summaryField = isSummaryField(cf);
        if (summaryField && cf.getCfType() == 0) {
            cf.setCfTypeValue(1);
        }

        readValueList(record, errorHandler, summaryField, cf);

        // A lookup field still without a uid gets a freshly generated, normalized GUID.
        if (cf.getCalculationType() == 1 && StringUtil.isNullOrEmpty(cf.getLookupUid())) {
            cf.setLookupUid(StringUtil.normalize(com.aspose.tasks.private_.runtime.CalendarUid.newGuid()));
        }
        owner.clear();
        return cf;
    }

    /**
     * Returns early when the record has no value list element, leaving the field's values
     * untouched.
     */
    private void readValueList(XmlElement record, TextHolder errorHandler, boolean isSummaryField, ExtendedAttributeDefinition cf) {
        XmlElement vallist = TextValueHelper.wrapNode(record, StringDecoder.decode(new byte[] {}));
        if (vallist == null) {
            return;
        }

        errorHandler.setValue(StringDecoder.decode(new byte[] {}));
        // The summary flag becomes `percentValues`, so a summary field's numeric entries are
        // rescaled.
        ValueReader reader = new ValueReader(getProject(), owner, isSummaryField);
        // `queryByKey` reads the entries under a decoded key, each one through
        // `ValueReader.readItem`, and the result replaces the field's values.
        cf.setValues(reader.queryByKey(vallist, StringDecoder.decode(new byte[] {})));
    }

    /**
     * Reads one value-list entry: its id, value text, description and phonetic text, labelled and
     * cleared through `owner` as in the outer reader.
     */
    private static class ValueReader extends ObjectReader<Value> {

        /**
         * When true, numeric value text is treated as a percentage and stored divided by 100.
         */
        private final boolean percentValues;

        public ValueReader(Project project, ExpressionBuilder projectHandle, boolean percentValues) {
            super(Value.class, project, projectHandle, 8L);
            this.percentValues = percentValues;
        }

        @Override
        public Value readItem(XmlElement record, Value result) {
            Value value = result;
            TextHolder errorHandler = owner.addGroup();

            errorHandler.setValue(StringDecoder.decode(new byte[] {}));
            value.setId(TextValueHelper.parseInt(TextValueHelper.getText(record, StringDecoder.decode(new byte[] {}))));

            errorHandler.setValue(StringDecoder.decode(new byte[] {}));
            value.setVal(TextValueHelper.getText(record, StringDecoder.decode(new byte[] {})));

            double percent = 0;
            double[] percentRef = { percent };
            // `isPercent` is true only when `percentValues` is set and the text parses as a double
            // in invariant culture. For example, "25" becomes 0.25, formatted in invariant
            // culture. Text such as "abc", or any text when `percentValues` is false, stays as
            // read.
            boolean isPercent = percentValues && DoubleUtils.tryParse(value.getVal(), 511, com.aspose.tasks.private_.globalization.CultureInfo.getInvariantCulture(), percentRef);
            percent = percentRef[0];
            if (isPercent) {
                value.setVal(DoubleUtils.format((double) (percent / 100), com.aspose.tasks.private_.globalization.CultureInfo.getInvariantCulture()));
            }

            errorHandler.setValue(StringDecoder.decode(new byte[] {}));
            value.setDescription(TextValueHelper.getText(record, StringDecoder.decode(new byte[] {})));

            errorHandler.setValue(StringDecoder.decode(new byte[] {}));
            value.setPhonetic(TextValueHelper.getText(record, StringDecoder.decode(new byte[] {})));

            owner.clear();
            return value;
        }
    }

}
