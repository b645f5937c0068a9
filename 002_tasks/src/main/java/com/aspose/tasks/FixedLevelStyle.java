package com.aspose.tasks;

final class FixedLevelStyle extends CalendarWeekDayReader {
    @Override
    protected int getBaseOffset() {
        return 4;
    }
}
