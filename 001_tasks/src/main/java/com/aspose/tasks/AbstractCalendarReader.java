/*
 * Reads a calendar record by filling the calendar through the data reader, computing an index,
 * then handing calendar, data and index to the callback, each step getting its own slice copy.
 */
package com.aspose.tasks;

abstract class AbstractCalendarReader {
    protected abstract CalendarIndexFunction indexFunction();

    protected abstract CalendarDataReader dataReader();

    protected abstract CalendarCallback callback();

    protected final void readRecord(Calendar calendar, ByteSlice data) {
        dataReader().readCalendar(calendar, data.copy(), calendar.getProject());

        int index = indexFunction().computeIndex(calendar, data.copy());
        callback().accept(calendar, data.copy(), index);
    }
}
