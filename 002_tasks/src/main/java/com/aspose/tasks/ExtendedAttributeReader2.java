/*
 * Reads a block of extended-attribute definitions for a project from binary data. The block starts
 * with its total length and an entry count, followed by pairs of a field id and an offset to that
 * definition's flag record. Each field id is resolved to an existing project definition, either
 * directly or through FieldIdMapping, or a new definition is created. The flag record then sets
 * the definition's flags and rollup type, and optionally its list data and graphical indicators.
 */
package com.aspose.tasks;

final class ExtendedAttributeReader2 {
    private final ListSeparatorDetector definitionCache = new ListSeparatorDetector();
    private final Project project;

    public ExtendedAttributeReader2(Project project) {
        this.project = project;
    }

    public final void readExtendedAttributes(ByteSlice data, boolean lookupEnabled) {
        int length = BinaryConverter.readInt32Reader(data.copy(), 0);
        int offset = 4;
        int count = BinaryConverter.readInt32Reader(data.copy(), offset);
        offset += 4;

        // The loop stops at whichever comes first: count entries read, or the offset reaching the
        // stated length. Each entry takes 8 bytes, so with a count of 3 the entries occupy bytes 8
        // to 31.
        for (int index = 0; index < count && offset < length; ++index) {
            int fieldId = BinaryConverter.readInt32Reader(data.copy(), offset);
            offset += 4;
            int definitionOffset = BinaryConverter.readInt32Reader(data.copy(), offset);
            offset += 4;

            ExtendedAttributeDefinition definition = this.project.getExtendedAttributes().getById(fieldId);
            if (definition == null) {
                int resolvedId = FieldIdMapping.getInstance().getCodeById(fieldId);
                definition = this.project.getExtendedAttributes().getById(resolvedId);
            }

            if (definition == null) {
                int resolvedId = FieldIdMapping.getInstance().getCodeById(fieldId);
                // Only a positive mapped code replaces the raw id for the new definition;
                // otherwise the definition is created with the id as read.
                if (resolvedId > 0) {
                    fieldId = resolvedId;
                }

                definition = ExtendedAttributeDefinition.create(this.project, fieldId);
            }

            definition.setExcluded(lookupEnabled);
            this.readDefinitionFlags(definition, data.copy(), definitionOffset);
        }

    }

    private void readDefinitionFlags(ExtendedAttributeDefinition definition, ByteSlice data, int offset) {
        byte flags = data.byteAt(offset);
        FlagsCodec.setFlagsFromByte(definition, flags);
        // The rollup type comes from the byte after the flags only when the summary calculation
        // type is 1; otherwise it is 0.
        definition.setRollupType(definition.getSummaryRowsCalculationType() == 1 ? AlignmentCodec.toAlignment(data.byteAt(offset + 1)) : 0);
        ByteSlice header = data.slice(offset, 36).copy();
        // The body length is the 32-bit value at byte 32 of the 36-byte header, and the list data
        // read below starts at byte 36 of the body.
        ByteSlice body = data.slice(offset, BinaryConverter.readInt32Reader(header.copy(), 32)).copy();
        if (TaskHelper2.hasFlag(flags, 16)) {
            this.definitionCache.readAndApply(definition, body.copy(), 36);
        }

        if (TaskHelper2.hasFlag(flags, 2)) {
            definition.setGraphicalIndicator(new GraphicalIndicatorsReader(this.project, definition).readIndicators(header.copy(), body.copy()));
        }

    }
}
