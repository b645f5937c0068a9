/*
 * Link record reader whose field offsets come from BaselineOffsetTable.
 */
package com.aspose.tasks;

class BaselineOffsetTableProvider extends LinkRecordReader {
    @Override
    protected ItemValueMap createFieldOffsets() {
        return new BaselineOffsetTable();
    }
}
