/*
 * Calendar wrapper that matches a given day of the month in every interval-th month, counting a
 * month each time apply sees its last day.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class PeriodicDateFilter2 extends BaseCalendarWrapper {
    private final int interval;
    private final int targetDay;
    private int cycleCount;
    private DateTimeValue cursor = DateTimeValue.MIN_VALUE.copy();

    public PeriodicDateFilter2(Calendar baseCalendar, int targetDay, int interval) {
        super(baseCalendar);
        if (interval <= 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        this.targetDay = targetDay;
        this.interval = interval;
        cycleCount = 0;
    }

    @Override
    boolean matches(DateTimeValue date) {
        // Stores the date for apply, so apply must follow matches on the same date. Example: with
        // interval 3 and targetDay 15, the 15th matches while cycleCount is 0, 3 or 6.
        date.copyTo(cursor);
        return cycleCount % interval == 0 && targetDay == cursor.getDay();
    }

    @Override
    void apply() {
        // Takes the first of the month, adds one month and subtracts one day, so February 2024
        // gives the 29th.
        DateTimeValue lastDayOfMonth = new DateTimeValue(cursor.getYear(), cursor.getMonth(), 1).addMonths(1).addDays(-1.0).copy();
        if (lastDayOfMonth.getDay() == cursor.getDay()) {
            ++cycleCount;
        }
    }
}
