/*
 * Accepts a moment of the calendar cursor only when CalendarWeekdays.matchesWeekdayRule holds for
 * the configured occurrence and week, and CalendarWeekdays.monthIndex of the same moment equals
 * dayType.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * Accepts dates that match the configured weekday rule and day value.
 */
class DayOfWeekFilter extends ScheduleCursor {
    @Override
    void run() {

    }

    private final int dayType;
    private final int occurrence;
    private final int week;

    public DayOfWeekFilter(Calendar calendar,
                           int week,
                           int occurrence,
                           int dayType) {
        super(calendar);
        this.week = week;
        this.occurrence = occurrence;
        this.dayType = dayType;
    }

    @Override
    boolean accepts(DateTimeValue moment) {
        // The rule check is computed before, and independently of, the dayType comparison.
        final boolean isMatchingDayOfTheRule =
                CalendarWeekdays.matchesWeekdayRule(
                        moment.copy(),
                        this.occurrence,
                        this.week
                );
        final int dayOfWeek = CalendarWeekdays.monthIndex(moment.copy());
        // Both tests must pass; a matching rule with a different dayType, or the reverse, is
        // rejected.
        return this.dayType == dayOfWeek && isMatchingDayOfTheRule;
    }
}
