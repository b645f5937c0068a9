package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;

class DurationRatioCalculator extends AssignmentWorkCalculator2 {
    public DurationRatioCalculator(Task task) {
        super(task);
    }

    @Override
    protected void setWorkValues(ResourceAssignment a, double pu)
    {
        if (getTask().isAssignmentAffected(a))
        {
            ValueAccumulator work = getTask().get(Tsk.WORK.Clone()).getTimeSpan().copy();
            pu = ValueAccumulator.greaterThan(work, ValueAccumulator.ZERO)
               ? work.getTotalMinutes() / getTask().get(Tsk.DURATION.Clone()).getTimeSpan().getTotal()
               : 1.0;
        }

        super.setWorkValues(a, pu);
    }
}
