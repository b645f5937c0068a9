package com.aspose.tasks;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.system.StringUtil;

/**
 * Extended attribute definition entry processor.
 */
final class ExtendedAttributeDefinitionWriter implements
        EntryProcessor<ExtendedAttributeDefinition> {

    private final GenericDictionary<Integer, String> rollupTypeNames = new ItemMap<Integer, String>();

    /**
     * Initializes a new instance of the ExtendedAttributeDefinitionWriter
     * class.
     */
    public ExtendedAttributeDefinitionWriter() {

        rollupTypeNames.addItem(0, null);
        rollupTypeNames.addItem(1, qc0.a(new byte[]{}));
        rollupTypeNames.addItem(2, qc0.a(new byte[]{}));
        rollupTypeNames.addItem(3, qc0.a(new byte[]{}));
        rollupTypeNames.addItem(4, qc0.a(new byte[]{}));
        rollupTypeNames.addItem(5, qc0.a(new byte[]{}));
        rollupTypeNames.addItem(6, qc0.a(new byte[]{}));
        rollupTypeNames.addItem(7, qc0.a(new byte[]{}));
        rollupTypeNames.addItem(8, qc0.a(new byte[]{}));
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
        writer.writeStringElement(qc0.a(new byte[]{}), definition.getFieldId());
        writer.writeStringElement(qc0.a(new byte[]{}), definition.getFieldName());
        writer.writeStringElement(qc0.a(new byte[]{}), definition.getGuid());
        if (definition.getUserDef())
            writer.writeInt(qc0.a(new byte[]{}), definition.getCfType() - 1);
        if (definition.getMaxMultiValues() > -1)
            writer.writeInt(qc0.a(new byte[]{}),
                    definition.getMaxMultiValues());
        if (definition.getUserDef())
            writer.writeBoolean(qc0.a(new byte[]{}),
                    definition.getUserDef());
        writer.writeStringElement(qc0.a(new byte[]{}), definition.getAlias());
        final String lookupUid = definition.getLookupUid();
        final boolean isUidValid = lookupUid != null && lookupUid.length() == 36
                && !qc0.a(new byte[]{}).equals(lookupUid);
        if (isUidValid)
            writeLookupInfo(writer, definition);
        String pid = definition.getSecondaryPid();
        if (StringUtil.isBlank(pid) || qc0.a(new byte[]{}).equals(pid)) {
            try {
                pid = FieldIdMapping.getInstance().getCodeByName(
                        definition.getInternalName());
            } catch (final RuntimeException ex) {
                pid = null;
            }
        }
        writer.writeStringElement(qc0.a(new byte[]{}), pid);
        if (definition.getSecondaryGuid() != null) {
            writer.writeStringElement(
                    qc0.a(new byte[]{}),
                    StringUtil.trimString(definition.getSecondaryGuid()));
        }

        if (!isUidValid && definition.getSummaryRowsCalculationType() != 0)
            writeSummaryRows(writer, definition);

        writeFormula(writer, definition);
    }

    private static void writeFormula(final FieldWriter writer,
            final ExtendedAttributeDefinition definition) {

        if (StringUtil.isBlank(definition.getFormula()))
            return;

        String formula = StringUtil.EMPTY;
        try {
            final byte[] formulaBodyBytes = definition.getFormulaBytes();

            final TextSource text = new TextSource(formulaBodyBytes);
            formula = text.getText();
        } catch (final FormatException ex) {
            formula = StringUtil.EMPTY;
        }
        writer.writeStringElement(qc0.a(new byte[]{}), formula);
    }

    private static void writeLookupInfo(final FieldWriter writer,
            final ExtendedAttributeDefinition definition) {

        if (definition.getAutoRollDown())
            writer.writeBoolean(qc0.a(new byte[]{}),
                    definition.getAutoRollDown());
        writer.writeStringElement(qc0.a(new byte[]{}),
                (definition.getDefaultGuid()));
        writer.writeStringElement(qc0.a(new byte[]{}),
                (definition.getLookupUid()));
        writer.writeStringElement(qc0.a(new byte[]{}),
                definition.getPhoneticsAlias());
        if (definition.getRestrictValues())
            writer.writeBoolean(qc0.a(new byte[]{}), definition.getRestrictValues());
        if (definition.getValuelistSortOrder() > 0)
            writer.writeInt(qc0.a(new byte[]{}), definition.getValuelistSortOrder());
        if (definition.getAppendNewValues())
            writer.writeBoolean(qc0.a(new byte[]{}), definition.getAppendNewValues());
        writer.writeStringElement(qc0.a(new byte[]{}), (definition.getDefault()));
    }

    private void writeSummaryRows(final FieldWriter writer,
            final ExtendedAttributeDefinition definition) {

        if (definition.getSummaryRowsCalculationType() == 1)
            writer.writeStringElement(
                    qc0.a(new byte[]{}),
                    DictionaryUtils.getValue(Integer.class, String.class,
                            rollupTypeNames, definition.getRollupType()));

        String rollupDestination;
        switch (definition.getSummaryRowsCalculationType()) {
            case 1:
                rollupDestination = qc0.a(new byte[]{});
                break;
            case 2:
                rollupDestination = qc0.a(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringUtil.joinStrings(new String[]{}));
        }
        writer.writeStringElement(qc0.a(new byte[]{}), rollupDestination);
    }
}
