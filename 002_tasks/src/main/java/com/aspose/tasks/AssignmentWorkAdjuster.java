/*
 * Before the inherited work calculation runs, rescales the task's duration when the assignment is
 * the task's only one and the completion fraction is at least 1.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;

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
        if (getTask().isSoleAssignment(assignment))
        {
            // Uses the task's work when it is nonzero, and otherwise the task's duration.
            ValueAccumulator baseWork = (ValueAccumulator.notEqual(getTask().get(Tsk.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)
                                         ? getTask().get(Tsk.WORK.Clone()).getTimeSpanValue()
                                         : getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue()).copy();
            // For example, a base of 480 minutes at 1.5 becomes a 720-minute duration.
            if (percentageWorkCompl >= 1)
            {
                getTask().set(Tsk.DURATION.Clone(),
                        getTask().toDuration(
                                ValueAccumulator.fromMinutes(baseWork.getTotalMinutes() * percentageWorkCompl).copy()).Clone());
            }
        }

        // Runs in every case, after any duration change.
        super.setWorkValues(assignment, percentageWorkCompl);
    }
}
