/*
 * Supplies a base offset of 4 to the CalendarDataReader logic.
 */
package com.aspose.tasks;

final class FourByteLength extends CalendarDataReader {
    @Override
    protected int getBaseOffset() {
        return 4;
    }
}
