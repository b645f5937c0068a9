package com.aspose.tasks;

/**
 * Leaves the calendar unchanged after readBlock and ignores parsedExceptionsCount.
 */
class NoOpPostProcessor implements CalendarDataWriter {
    @Override
    public final void writeCalendarData(
            Calendar c,
            byte[] variableFieldsData,
            int parsedExceptionsCount) {
    }
}
