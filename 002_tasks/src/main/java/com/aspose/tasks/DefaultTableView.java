/*
 * Configures the filter writer for one fixed table layout: 10 columns, 230 rows, a marker data
 * block, offset-table criteria encoding and record index 6.
 */
package com.aspose.tasks;

final class DefaultTableView extends AbstractFilterWriter {
    public DefaultTableView(Project project, StorageEntry stream) {
        super(project, stream);
        setColumnCount(10);
        setRowCount(230);
        setData(BinaryMarkers.getMarkerThree());
    }

    @Override
    protected ByteArrayValueType bindFields() {
        return ByteArrayValueType.create(541065216, false, false);
    }

    @Override
    protected AbstractFilterEncoder createCriteriaEncoder() {
        return new OffsetTable();
    }

    @Override
    protected int getRecordIndex() {
        return 6;
    }

    @Override
    protected void writeFilterFlags(Filter inputFlags) {
        super.writeFilterFlags(inputFlags);
        // Runs after the base flags are written, so whatever the base class put at element 1 is
        // replaced by -1.
        getFlagBlock()[1] = -1;
    }
}
