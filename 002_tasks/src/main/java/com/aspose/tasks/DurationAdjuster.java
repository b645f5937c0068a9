/*
 * Shortens the task duration for a sole assignment whose units exceed 1.0, then hands on to the
 * inherited work update.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class DurationAdjuster extends AssignmentWorkCalculator2 {
    public DurationAdjuster(Task task){
        super(task);
    }

    @Override
    protected void setWorkValues(ResourceAssignment a, double pu) {
        if (pu > 1.0 && getTask().isSoleAssignment(a))
        {
            ValueAccumulator work = getTask().get(Tsk.WORK.Clone()).getTimeSpanValue().copy();
            if (ValueAccumulator.greaterThan(work, ValueAccumulator.ZERO))
            {
                // Duration becomes work minutes divided by units, e.g. 480 minutes at 2.0 units
                // gives 240; with zero work the step is skipped and duration stays as it was.
                getTask().set(Tsk.DURATION.Clone(),
                        getTask().toDuration(ValueAccumulator.fromMinutes(work.getTotalMinutes() / pu).copy()).Clone());
                // don't modify Work
            }
        }
        super.setWorkValues(a, pu);
    }
}
