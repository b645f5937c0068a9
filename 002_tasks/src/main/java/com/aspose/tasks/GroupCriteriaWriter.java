/*
 * Writes groups as fixed-size binary records on top of LinkFieldDefinition: a 12-byte summary per
 * group and a 71-byte record per criterion, each added to a ByteChunkBuffer. Any byte not written
 * keeps the zero that Java gives a new array.
 */
package com.aspose.tasks;

final class GroupCriteriaWriter extends LinkFieldDefinition {
    public GroupCriteriaWriter(Project parentProject, StorageEntry storage) {
        super(parentProject, storage);
    }

    @Override
    protected int getCriterionLength() {
        return 71;
    }

    @Override
    protected void writeGroupSummary(Group group, ByteChunkBuffer byteChunkBuffer) {
        // Summary layout: the uid at bytes 0 to 3, the show-summary flag at byte 4, the criterion
        // count at byte 10 and the assignments flag at byte 11.
        byte[] bytes = new byte[12];
        BinaryConverter.writeInt32(group.getUid(), bytes, 0);
        bytes[4] = group.getShowSummary() ? (byte) 1 : (byte) 0;
        // The cast keeps only the low 8 bits, so a count of 256 is written as 0.
        bytes[10] = (byte) group.getGroupCriteria().size();
        bytes[11] = group.getGroupAssignments() ? (byte) 1 : (byte) 0;
        byteChunkBuffer.add(bytes);
    }

    @Override
    protected void writeCriterion(GroupCriterion criterion, ByteChunkBuffer byteChunkBuffer) {
        // The array is added to the buffer before its fields are set. Offsets: field 0 to 3,
        // ascending flag 4, font index 6, font style 9, font color 10, cell color 22, pattern 34,
        // group unit 38, and the criterion values at 47 and 63.
        byte[] bytes = new byte[getCriterionLength()];
        byteChunkBuffer.add(bytes);
        BinaryConverter.writeIntOrMinusOne(criterion.getField(), bytes, 0);
        bytes[4] = criterion.getAscending() ? (byte) 1 : (byte) 0;
        bytes[6] = (byte) getFontIndex(criterion);
        bytes[9] = (byte) criterion.getFont().getStyle();
        BinaryConverter.writeColor(criterion.getFontColorValue(), bytes, 10);
        BinaryConverter.writeColor(criterion.getCellColorValue(), bytes, 22);
        bytes[34] = (byte) criterion.getPattern();
        bytes[38] = getGroupUnit(criterion);
        writeCriterionValues(criterion, bytes, 47, 63);
    }
}
