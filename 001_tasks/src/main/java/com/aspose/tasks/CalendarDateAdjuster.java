/*
 * Moves a date-time to a working moment by passing a copy of it to the calendar's nextWorkingStart
 * and returning the result; the base adjuster receives a cloned duration.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class CalendarDateAdjuster extends CalendarTimeAdjuster {
    public CalendarDateAdjuster(Calendar calendar, Duration duration) {
        super(calendar, duration.Clone());
        this.calendar = calendar;
    }

    @Override
    DateTimeValue adjust(DateTimeValue dateTime) {
        return calendar.nextWorkingStart(dateTime.copy());
    }

    private final Calendar calendar;
}
