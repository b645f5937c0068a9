/*
 * Work calculator that, for a task's sole assignment, replaces the given units with task work
 * divided by task duration before the inherited work update.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;

class DurationRatioCalculator extends AssignmentWorkCalculator2 {
    public DurationRatioCalculator(Task task) {
        super(task);
    }

    @Override
    protected void setWorkValues(ResourceAssignment a, double pu)
    {
        if (getTask().isSoleAssignment(a))
        {
            ValueAccumulator work = getTask().get(Tsk.WORK.Clone()).getTimeSpanValue().copy();
            // E.g. 960 work minutes over a 480-minute duration gives 2.0; with zero work the units
            // fall back to 1.0.
            pu = ValueAccumulator.greaterThan(work, ValueAccumulator.ZERO)
               ? work.getTotalMinutes() / getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue().getTotalMinutes()
               : 1.0;
        }

        super.setWorkValues(a, pu);
    }
}
