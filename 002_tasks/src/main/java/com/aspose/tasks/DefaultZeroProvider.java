/*
 * Supplies CalendarWeekDayReader with a base offset of zero.
 */
package com.aspose.tasks;

final class DefaultZeroProvider extends CalendarWeekDayReader {
    @Override
    protected int getBaseOffset() {
        return 0;
    }
}
