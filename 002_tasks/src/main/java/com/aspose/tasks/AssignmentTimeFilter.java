/*
 * Selects resource assignments whose start-to-finish span overlaps a date range, with both ends
 * inclusive. The instance form stores the range at construction, while the static form takes it on
 * each call.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class AssignmentTimeFilter implements ICondition {
    private final DateTimeValue startFilter = new DateTimeValue();
    private final DateTimeValue finishFilter = new DateTimeValue();

    public AssignmentTimeFilter(DateTimeValue start, DateTimeValue finish) {
        start.copyTo(startFilter);
        finish.copyTo(finishFilter);
    }

    public final boolean matches(ResourceAssignment current) {
        return matchesRange(current, startFilter.copy(), finishFilter.copy());
    }

    public static boolean matchesRange(
            ResourceAssignment source,
            DateTimeValue rangeStart,
            DateTimeValue rangeEnd) {
        // The overlap test is inclusive. An assignment from day 2 to day 5 matches a range from
        // day 5 to day 8, since 2 <= 8 and 5 >= 5. One that finishes on day 4 does not match.
        return DateTimeValue.lessOrEqual(source.getDateValue(Asn.START), rangeEnd)
                && DateTimeValue.greaterOrEqual(source.getDateValue(Asn.FINISH), rangeStart);
    }

    @Override
    public boolean check(Object candidate) {
        return matches((ResourceAssignment)candidate);
    }
}
