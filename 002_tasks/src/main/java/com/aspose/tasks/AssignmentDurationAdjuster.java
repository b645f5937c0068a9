package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;

class AssignmentDurationAdjuster extends CostCalculator {
    public AssignmentDurationAdjuster(Task task) {
        super(task);
    }

    @Override
    protected void applyUnits(ResourceAssignment assignment, double units) {
        if (getTaskFields().isApplicable(assignment)) {
            ValueAccumulator durationAmount = ValueAccumulator.notEqual(
                    getTaskFields().get(Tsk.WORK.Clone()).getValue(), ValueAccumulator.ZERO)
                    ? getTaskFields().get(Tsk.WORK.Clone()).getValue()
                    : getTaskFields().get(Tsk.DURATION.Clone()).getValue();
            durationAmount = durationAmount.copy();

            if (units >= 1.0) {
                getTaskFields().set(Tsk.DURATION.Clone(),
                        getTaskFields().toFieldValue(ValueAccumulator.fromMinutes(durationAmount.getTotalMinutes() * units).copy()).Clone());
            }
        }
        super.applyUnits(assignment, units);
    }
}
