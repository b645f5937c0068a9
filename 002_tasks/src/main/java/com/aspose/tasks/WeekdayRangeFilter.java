/*
 * Accepts a calendar date when RecurrenceDates.matchesWeekdayOccurrence holds for minDay and
 * maxDay, and RecurrenceDates.monthIndex of the date equals dayOfWeek. moveNext is empty here.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class WeekdayRangeFilter extends CalendarIteratorBase {
    private final int dayOfWeek;
    private final int minDay;
    private final int maxDay;

    /**
     * The constructor takes maxDay before minDay, so callers must pass them in that order.
     */
    public WeekdayRangeFilter(Calendar calendar, int maxDay, int minDay, int dayOfWeek) {
        super(calendar);
        this.maxDay = maxDay;
        this.minDay = minDay;
        this.dayOfWeek = dayOfWeek;
    }

    @Override
    void moveNext() {
    }

    @Override
    boolean isWithinRange(DateTimeValue currentDate) {
        boolean match = RecurrenceDates.matchesWeekdayOccurrence(currentDate.getDate(), minDay, maxDay);
        int monthIndex = RecurrenceDates.monthIndex(currentDate.getDate());
        return dayOfWeek == monthIndex && match;
    }
}
