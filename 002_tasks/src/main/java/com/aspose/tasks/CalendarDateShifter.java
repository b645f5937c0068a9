/*
 * Base for shifting a date by a fixed duration measured in a calendar's working time. Subclasses
 * implement adjustDate, and addDuration adds the duration captured at construction to a date
 * through the calendar's addWorkUnits.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

abstract class CalendarDateShifter {
    private final Calendar calendar;
    private final Duration duration = new Duration();

    protected CalendarDateShifter(Calendar calendar, Duration duration) {
        this.calendar = calendar;
        duration.CloneTo(this.duration);
    }

    final DateTimeValue addDuration(DateTimeValue date) {
        return this.calendar.addWorkUnits(date.copy(), this.duration.getTimeSpanValue().copy(), true, false);
    }

    abstract DateTimeValue adjustDate(DateTimeValue date);
}
