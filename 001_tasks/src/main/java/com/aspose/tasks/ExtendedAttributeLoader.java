/*
 * Reads a binary block of extended-attribute definitions into the project's definition collection.
 * readExtendedAttributes walks a header holding an end offset and a count, then pairs of (field
 * id, definition offset). It resolves each id to an existing definition, first directly and then
 * through FieldIdMapping, or creates a new one. It then hands the definition to
 * readAttributeDefinition, which applies the record's flag byte and, depending on its bits, lets
 * the shared ListSeparatorDetector and a GraphicalIndicatorParser read more data from the same
 * record.
 */
package com.aspose.tasks;

final class ExtendedAttributeLoader {
    /**
     * One detector instance is reused for every definition this loader reads.
     */
    private final ListSeparatorDetector separatorsFound = new ListSeparatorDetector();
    private final Project project;

    public ExtendedAttributeLoader(Project project) {
        this.project = project;
    }

    public final void readExtendedAttributes(ByteSlice data, boolean isTask) {
        // The first int32 is an end offset that stops the loop even if the count is not used up;
        // with limit 24 and count 5, entries at 8 and 16 are read and the loop ends at offset 24.
        int limit = ByteWriter.readInt32At(data.copy(), 0);
        int offset = 4;
        int attributeCount = ByteWriter.readInt32At(data.copy(), offset);
        offset += 4;

        for (int i = 0; i < attributeCount && offset < limit; i++) {
            {
                int fieldId = ByteWriter.readInt32At(data.copy(), offset);
                offset += 4;
                int atributeDefinitionOffset = ByteWriter.readInt32At(data.copy(), offset);
                offset += 4;
                // A definition is looked up by the raw id first and only then by the code
                // FieldIdMapping gives for it.
                ExtendedAttributeDefinition definition = project.getExtendedAttributes().getById(fieldId);
                if (definition == null) {
                    int custcode = FieldIdMapping.getInstance().getCodeById(fieldId);
                    definition = project.getExtendedAttributes().getById(custcode);
                }
                // A new definition takes the mapped code when it is positive and keeps the raw id
                // otherwise.
                if (definition == null) {
                    int custcode = FieldIdMapping.getInstance().getCodeById(fieldId);
                    if (custcode > 0)
                        fieldId = custcode;
                    definition = ExtendedAttributeDefinition.create(project, fieldId);
                }
                // Every definition, found or created, gets its excluded flag set to isTask.
                definition.setExcluded(isTask);
                readAttributeDefinition(definition, data.copy(), atributeDefinitionOffset);
            }
        }
    }

    private void readAttributeDefinition(ExtendedAttributeDefinition definition, ByteSlice data, int offset) {
        byte b = data.byteAt(offset);
        FlagsCodec.setFlagsFromByte(definition, b);
        // The rollup type is read from the byte after the flag byte only when the summary rows
        // calculation type is 1; otherwise it is 0.
        definition.setRollupType(definition.getSummaryRowsCalculationType() == 1 ? AlignmentCodec.toAlignment(data.byteAt(offset + 1)) : 0);
        // The first 36 bytes form the header, whose int32 at 32 gives the full record size used to
        // cut attributeData, so separator data starts after the header at 36.
        ByteSlice header = data.slice(offset, 36).copy();
        int dataSize = ByteWriter.readInt32At(header.copy(), 32);
        ByteSlice attributeData = data.slice(offset, dataSize).copy();
        {
            if (CollectionUtil.hasBits(b, 16))
                separatorsFound.readAndApply(definition, attributeData.copy(), 36);

            if (CollectionUtil.hasBits(b, 2))
                definition.setGraphicalIndicator(new GraphicalIndicatorParser(project, definition).parse(header.copy(), attributeData.copy()));
        }
    }
}
