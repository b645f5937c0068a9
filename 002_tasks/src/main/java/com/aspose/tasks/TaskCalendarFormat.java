/*
 * Week-day data reader whose data starts at offset 0.
 */
package com.aspose.tasks;

class TaskCalendarFormat extends WeekDayDataReader {
    TaskCalendarFormat() {
    }

    @Override
    protected int getDataOffset() {
        return 0;
    }
}
