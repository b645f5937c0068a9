/*
 * Configures GroupWriterBase with the marker from BinaryMarkers.getMarkerThree, 10 columns and 230
 * rows, and answers its field binding, record length and assignment offset queries with fixed
 * constants.
 */
package com.aspose.tasks;

class LinkFieldDefinition extends GroupWriterBase {
    public LinkFieldDefinition(Project parentProject, StorageEntry storage) {
        super(parentProject, storage);
        setData(BinaryMarkers.getMarkerThree());
        setColumnCount(10);
        setRowCount(230);
    }

    @Override
    protected ByteArrayValueType bindFields() {
        return ByteArrayValueType.create(541065216, false, false);
    }

    @Override
    protected int getRecordLength() {
        return 541065222;
    }


    @Override
    protected int getAssignmentOffset() {
        return 2;
    }
}
