package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;

class AssignmentDateCondition implements ICondition {
    public final boolean matches(ResourceAssignment item) {
        return DateTicks.lessOrEqual(item.getDateValue(Asn.START), this.startBound) &&
        DateTicks.greaterOrEqual(item
                .getDateValue(Asn.FINISH), this.finishBound);
    }
    public AssignmentDateCondition(DateTicks finish, DateTicks start) {
        finish.copyTo(this.finishBound);
        start.copyTo(this.startBound);
    }
    private final DateTicks finishBound = new DateTicks();
    private final DateTicks startBound = new DateTicks();

    @Override
    public boolean check(Object item) {
        return matches((ResourceAssignment)item);
    }
}
