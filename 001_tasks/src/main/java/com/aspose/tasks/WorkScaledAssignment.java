/*
 * Extends work updating so that, when an assignment is its task's only one and units are at least
 * 1, the task duration is first set to the task's work times units. If the work is zero, the
 * task's duration is scaled instead. The base applyUnits then runs in every case.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;

class WorkScaledAssignment extends AssignmentWorkUpdater {
    public WorkScaledAssignment(Task task) {
        super(task);
    }

    @Override
    protected void applyUnits(ResourceAssignment assignment, double units) {
        if (getTask().isSoleAssignment(assignment)) {
            ValueAccumulator currentWork = ValueAccumulator.notEqual(
                    getTask().get(Tsk.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)
                    ? getTask().get(Tsk.WORK.Clone()).getTimeSpanValue()
                    : getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue();

            currentWork = currentWork.copy();

            // Units below 1 leave the duration unchanged. For example, 480 minutes of work at
            // units 2 gives a duration built from 960 minutes.
            if (units >= 1.0) {
                Duration newDuration = getTask().toDuration(
                        ValueAccumulator.fromMinutes(currentWork.getTotalMinutes() * units).copy());
                getTask().set(Tsk.DURATION.Clone(), newDuration.Clone());
            }
        }
        super.applyUnits(assignment, units);
    }
}
