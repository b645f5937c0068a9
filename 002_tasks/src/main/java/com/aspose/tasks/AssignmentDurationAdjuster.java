package com.aspose.tasks;

import com.aspose.tasks.Amount;

class AssignmentDurationAdjuster extends CostCalculator {
    public AssignmentDurationAdjuster(Task task) {
        super(task);
    }

    @Override
    protected void applyUnits(ResourceAssignment assignment, double units) {
        if (getTaskFields().isApplicable(assignment)) {
            Amount durationAmount = Amount.notEquals(
                    getTaskFields().get(Tsk.WORK.Clone()).getValue(), Amount.ZERO)
                    ? getTaskFields().get(Tsk.WORK.Clone()).getValue()
                    : getTaskFields().get(Tsk.DURATION.Clone()).getValue();
            durationAmount = durationAmount.normalize();

            if (units >= 1.0) {
                getTaskFields().set(Tsk.DURATION.Clone(),
                        getTaskFields().toFieldValue(Amount.fromDouble(durationAmount.getRaw() * units).normalize()).Clone());
            }
        }
        super.applyUnits(assignment, units);
    }
}
