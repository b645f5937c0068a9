/*
 * Base for date adjusters tied to a calendar: it keeps the calendar and a Duration filled by
 * CloneTo from the argument. adjustByDuration passes a copy() of the date and that Duration to
 * calendar.addDuration, and subclasses supply adjust.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

abstract class CalendarTimeAdjuster {
    private final com.aspose.tasks.Calendar calendar;
    private final Duration duration;

    protected CalendarTimeAdjuster(com.aspose.tasks.Calendar calendar, Duration duration) {
        this.duration = new Duration();
        this.calendar = calendar;
        duration.CloneTo(this.duration);
    }

    final DateTimeValue adjustByDuration(DateTimeValue milestoneDate) {
        return calendar.addDuration(milestoneDate.copy(), duration, true, false);
    }

    abstract DateTimeValue adjust(DateTimeValue milestoneDate);
}
