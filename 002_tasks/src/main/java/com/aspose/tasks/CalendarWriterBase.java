package com.aspose.tasks;

abstract class CalendarWriterBase {

    protected abstract CalendarComparer createTimeReader();

    protected abstract CalendarWeekDayReader createDateWriter();

    protected abstract CalendarCallback createSpanWriter();

    protected final void writeCalendar(Calendar calendar,
                                       ByteSlice dataContainer) {

        CalendarWeekDayReader dateWriter = createDateWriter();
        dateWriter.readWeekDays(calendar, dataContainer.copy(), calendar
                .getProject());

        CalendarComparer timeReader = createTimeReader();
        int dayCount = timeReader.compare(calendar, dataContainer.copy());

        CalendarCallback spanWriter = createSpanWriter();
        spanWriter.handle(calendar, dataContainer.copy(), dayCount);
    }

}
