package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DateValue;

class AssignmentTimeFilter implements ICondition {
    private final DateValue startFilter = new DateValue();
    private final DateValue finishFilter = new DateValue();

    public AssignmentTimeFilter(DateValue start, DateValue finish) {
        start.copyTo(startFilter);
        finish.copyTo(finishFilter);
    }

    public final boolean matches(ResourceAssignment current) {
        return matchesRange(current, startFilter.copy(), finishFilter.copy());
    }

    public static boolean matchesRange(
            ResourceAssignment source,
            DateValue rangeStart,
            DateValue rangeEnd) {
        return DateValue.lessThanOrEqual(source.getDateValue(Asn.START), rangeEnd)
                && DateValue.greaterThanOrEqual(source.getDateValue(Asn.FINISH), rangeStart);
    }

    @Override
    public boolean check(Object candidate) {
        return matches((ResourceAssignment)candidate);
    }
}
