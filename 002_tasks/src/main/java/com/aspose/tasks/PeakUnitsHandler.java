package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;

class PeakUnitsHandler extends CostCalculator {
    public PeakUnitsHandler(Task task) {
        super(task);
    }

    @Override
    protected void processAssignment(ResourceAssignment assignment, double units) {
        if (this.getTask().containsAssignment(assignment)) {
            units = (ValueAccumulator.areEqual(this.getTask().get(Tsk.WORK.Clone()).getValue(), ValueAccumulator.ZERO) ?
                    this.getTask().get(Tsk.WORK.Clone()).getValue() :
                    this.getTask().get(Tsk.DURATION.Clone()).getValue()).toDuration().toDouble()
                    / this.getTask().get(Tsk.DURATION.Clone()).getValue().toDouble();
            assignment.set(Asn.PEAK_UNITS.Clone(), units);
        }

        super.processAssignment(assignment, units);
    }
}
