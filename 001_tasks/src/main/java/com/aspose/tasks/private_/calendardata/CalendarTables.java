package com.aspose.tasks.private_.calendardata;

import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * Era tables of the calendars.
 */
public final class CalendarTables {
    private CalendarTables() {
    }

    /**
     * The one era of the calendar that counts years from 1912 (Gregorian year = era year + 1911),
     * years 1 to 8088.
     */
    public static EraInfo[] getEraInfo() {
        return new EraInfo[] {new EraInfo(1, new DateTimeValue(1912, 1, 1).getTicks(), 1911, 1, 8088)};
    }
}
