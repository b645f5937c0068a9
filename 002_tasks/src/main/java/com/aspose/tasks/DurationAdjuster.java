package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.TimeUnits;

final class DurationAdjuster extends AssignmentWorkCalculator2 {
    public DurationAdjuster(Task task){
        super(task);
    }

    @Override
    protected void setWorkValues(ResourceAssignment a, double pu) {
        if (pu > 1.0 && getTask().isAssignmentAffected(a))
        {
            TimeUnits work = getTask().get(Tsk.WORK.Clone()).getTimeSpan().copy();
            if (TimeUnits.greaterThan(work, TimeUnits.ZERO))
            {
                getTask().set(Tsk.DURATION.Clone(),
                        getTask().createDuration(TimeUnits.fromValue(work.getTotal() / pu).copy()).Clone());
                // don't modify Work
            }
        }
        super.setWorkValues(a, pu);
    }
}
