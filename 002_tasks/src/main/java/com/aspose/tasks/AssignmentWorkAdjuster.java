package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.TimeUnits;

class AssignmentWorkAdjuster
        extends AssignmentWorkCalculator2
{

    public AssignmentWorkAdjuster(Task task)
    {
        super(task);
    }

    @Override
    protected void setWorkValues(ResourceAssignment assignment, double percentageWorkCompl)
    {
        if (getTask().containsAssignment(assignment))
        {
            TimeUnits baseWork = (TimeUnits.areNotEqual(getTask().get(Tsk.WORK.Clone()).getTimeSpanCopy(), TimeUnits.ZERO)
                                         ? getTask().get(Tsk.WORK.Clone()).getTimeSpanCopy()
                                         : getTask().get(Tsk.DURATION.Clone()).getTimeSpanCopy()).copy();
            if (percentageWorkCompl >= 1)
            {
                getTask().set(Tsk.DURATION.Clone(),
                        getTask().createDuration(
                                TimeUnits.fromMinutes(baseWork.getTotalMinutes() * percentageWorkCompl).copy()).Clone());
            }
        }

        super.setWorkValues(assignment, percentageWorkCompl);
    }
}
