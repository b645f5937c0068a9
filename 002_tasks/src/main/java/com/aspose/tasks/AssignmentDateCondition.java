/*
 * Tests whether a resource assignment spans a date range: check casts the item to
 * ResourceAssignment and passes only if it starts no later than the start bound and finishes no
 * earlier than the finish bound.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class AssignmentDateCondition implements ICondition {
    public final boolean matches(ResourceAssignment item) {
        return DateTimeValue.lessOrEqual(item.getDateValue(Asn.START), this.startBound) &&
        DateTimeValue.greaterOrEqual(item
                .getDateValue(Asn.FINISH), this.finishBound);
    }
    /**
     * The arguments come in the order finish, then start.
     */
    public AssignmentDateCondition(DateTimeValue finish, DateTimeValue start) {
        finish.copyTo(this.finishBound);
        start.copyTo(this.startBound);
    }
    private final DateTimeValue finishBound = new DateTimeValue();
    private final DateTimeValue startBound = new DateTimeValue();

    @Override
    public boolean check(Object item) {
        return matches((ResourceAssignment)item);
    }
}
