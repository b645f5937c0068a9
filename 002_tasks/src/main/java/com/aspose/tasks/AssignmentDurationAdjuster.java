/*
 * Scales a task's duration by an assignment's units when that assignment is the task's only one,
 * then runs the base work update.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;

class AssignmentDurationAdjuster extends AssignmentWorkUpdater {
    public AssignmentDurationAdjuster(Task task) {
        super(task);
    }

    @Override
    protected void applyUnits(ResourceAssignment assignment, double units) {
        // The duration is rescaled only when this is the task's single assignment; otherwise the
        // base class alone handles the units.
        if (getTask().isSoleAssignment(assignment)) {
            // Task work is the base amount when it is nonzero; otherwise the current duration is
            // used.
            ValueAccumulator durationAmount = ValueAccumulator.notEqual(
                    getTask().get(Tsk.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)
                    ? getTask().get(Tsk.WORK.Clone()).getTimeSpanValue()
                    : getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue();
            durationAmount = durationAmount.copy();

            // Units below 1.0 leave the duration unchanged. For example, 480 minutes at units 2.0
            // gives 960 minutes, converted back through the task's toDuration.
            if (units >= 1.0) {
                getTask().set(Tsk.DURATION.Clone(),
                        getTask().toDuration(ValueAccumulator.fromMinutes(durationAmount.getTotalMinutes() * units).copy()).Clone());
            }
        }
        // The base update always runs, after any duration change.
        super.applyUnits(assignment, units);
    }
}
