/*
 * Week-day reader whose data begins at byte 4 of the block.
 */
package com.aspose.tasks;

class HeaderCodec extends WeekDayDataReader {
    @Override
    protected int getDataOffset() {
        return 4;
    }
}
