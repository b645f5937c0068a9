/*
 * Writes one calendar in three stages, each through an object from a subclass factory method: the
 * date writer reads the calendar with its project, the time reader's compare result becomes a day
 * count, and the span writer receives that count. Each stage gets its own `dataContainer.copy()`.
 */
package com.aspose.tasks;

abstract class CalendarWriterBase {

    protected abstract CalendarComparer createTimeReader();

    protected abstract CalendarDataReader createDateWriter();

    protected abstract CalendarCallback createSpanWriter();

    protected final void writeCalendar(Calendar calendar,
                                       ByteSlice dataContainer) {

        CalendarDataReader dateWriter = createDateWriter();
        dateWriter.readCalendar(calendar, dataContainer.copy(), calendar
                .getProject());

        CalendarComparer timeReader = createTimeReader();
        int dayCount = timeReader.compare(calendar, dataContainer.copy());

        CalendarCallback spanWriter = createSpanWriter();
        spanWriter.accept(calendar, dataContainer.copy(), dayCount);
    }

}
