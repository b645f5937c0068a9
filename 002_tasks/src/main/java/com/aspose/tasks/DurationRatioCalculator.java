package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.TimeUnits;

class DurationRatioCalculator extends AssignmentWorkCalculator2 {
    public DurationRatioCalculator(Task task) {
        super(task);
    }

    @Override
    protected void setWorkValues(ResourceAssignment a, double pu)
    {
        if (getTask().isAssignmentAffected(a))
        {
            TimeUnits work = getTask().get(Tsk.WORK.Clone()).getTimeSpan().copy();
            pu = TimeUnits.greaterThan(work, TimeUnits.ZERO)
               ? work.getTotal() / getTask().get(Tsk.DURATION.Clone()).getTimeSpan().getTotal()
               : 1.0;
        }

        super.setWorkValues(a, pu);
    }
}
