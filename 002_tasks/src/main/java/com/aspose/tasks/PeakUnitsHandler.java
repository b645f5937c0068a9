/*
 * Before the base unit update runs, it sets peak units on an assignment that is the task's only
 * one, using the task's work and duration.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;

class PeakUnitsHandler extends AssignmentWorkUpdater {
    public PeakUnitsHandler(Task task) {
        super(task);
    }

    @Override
    protected void applyUnits(ResourceAssignment assignment, double units) {
        if (this.getTask().isSoleAssignment(assignment)) {
            // The numerator is the work when work equals zero, and otherwise the duration itself.
            // So a task with zero work gets 0, and any other task gets duration over duration,
            // e.g. 480/480 = 1.0.
            units = (ValueAccumulator.areEqual(this.getTask().get(Tsk.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO) ?
                    this.getTask().get(Tsk.WORK.Clone()).getTimeSpanValue() :
                    this.getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue()).duration().getTotalMinutes()
                    / this.getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue().getTotalMinutes();
            assignment.set(Asn.PEAK_UNITS.Clone(), units);
        }

        // Both the sole-assignment case and every other case pass the possibly replaced units to
        // the base update.
        super.applyUnits(assignment, units);
    }
}
