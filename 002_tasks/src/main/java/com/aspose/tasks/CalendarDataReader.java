package com.aspose.tasks;

/**
 * Reads calendar data.
 */

interface CalendarDataReader {
    int readCalendarData(Calendar calendar, byte[] data);
}
