/*
 * Calendar wrapper whose matches accepts a date only when WeekdayUtil finds its occurrence within
 * minValue and maxValue and its month index equals ordinal; apply does nothing.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class WeekdayOrdinalFilter extends BaseCalendarWrapper {
    private final int ordinal;
    private final int minValue;
    private final int maxValue;

    /**
     * Arguments come in the order max, min, ordinal, which differs from the field order.
     */
    public WeekdayOrdinalFilter(Calendar calendar, int maxValue, int minValue, int ordinal) {
        super(calendar);
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.ordinal = ordinal;
    }

    @Override
    void apply() {
    }

    @Override
    boolean matches(DateTimeValue dateValue) {
        boolean matchesOccurrence = WeekdayUtil.matchesOccurrence(dateValue.copy(), this.minValue, this.maxValue);
        int monthIndex = WeekdayUtil.monthIndex(dateValue.copy());
        // Both conditions must hold; a date in the right occurrence range but a different month
        // index is rejected.
        if (this.ordinal != monthIndex || !matchesOccurrence) {
            return false;
        }
        return true;
    }
}
