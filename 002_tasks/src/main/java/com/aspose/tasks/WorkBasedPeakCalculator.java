package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;

class WorkBasedPeakCalculator extends AssignmentWorkCalculator2 {
    public WorkBasedPeakCalculator(Task task) {
        super(task);
    }

    @Override
    protected void setWorkValues(ResourceAssignment a, double pu) {
        if (getTask().isAssignmentAffected(a))
        {
            pu = (ValueAccumulator.greaterThan(getTask().get(Tsk.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)
                    ? getTask().get(Tsk.WORK.Clone()).getTimeSpan()
                    : getTask().get(Tsk.DURATION.Clone()).getTimeSpan()).copy().getTotal()
                    / getTask().get(Tsk.DURATION.Clone()).getTimeSpan().getTotal();

            a.set(Asn.PEAK_UNITS.Clone(), Double.valueOf(pu));
        }

        super.setWorkValues(a, pu);
    }
}
