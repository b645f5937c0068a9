package com.aspose.tasks;

import com.aspose.tasks.private_.common.ValueAccumulator;

class PeakUnitsCalculator2 extends AssignmentWorkUpdater {

    public PeakUnitsCalculator2(Task task) {
        super(task);
    }

    @Override
    protected void applyUnits(ResourceAssignment assignment, double value) {
        if (getTask().isSoleAssignment(assignment)) {
            ValueAccumulator assignmentDuration = ValueAccumulator.areNotEqual(getTask().get(Tsk.WORK.Clone()).toTimeValue(),
                    ValueAccumulator.TimeUnitKind)
                    ? getTask().get(Tsk.WORK.Clone()).toTimeValue()
                    : getTask().get(Tsk.DURATION.Clone()).toTimeValue();
            value = assignmentDuration.absolute().getTotalValue()
                    / getTask().get(Tsk.DURATION.Clone()).toTimeValue().getTotalValue();
            assignment.set(Asn.PEAK_UNITS.Clone(), value);
        }
        super.applyUnits(assignment, value);
    }
}
