/*
 * When the assignment is its task's only one, recomputes the peak units from task work and
 * duration and stores them. That value then replaces the caller's before the base class applies
 * units.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;

class PeakUnitsCalculator2 extends AssignmentWorkUpdater {

    public PeakUnitsCalculator2(Task task) {
        super(task);
    }

    @Override
    protected void applyUnits(ResourceAssignment assignment, double value) {
        if (getTask().isSoleAssignment(assignment)) {
            ValueAccumulator assignmentDuration = ValueAccumulator.notEqual(getTask().get(Tsk.WORK.Clone()).getTimeSpanValue(),
                    ValueAccumulator.ZERO)
                    ? getTask().get(Tsk.WORK.Clone()).getTimeSpanValue()
                    : getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue();
            // With 16 hours of work over an 8-hour duration this gives 960 / 480 = 2.0. When work
            // is zero the duration is used instead, giving 1.0.
            value = assignmentDuration.duration().getTotalMinutes()
                    / getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue().getTotalMinutes();
            assignment.set(Asn.PEAK_UNITS.Clone(), value);
        }
        super.applyUnits(assignment, value);
    }
}
