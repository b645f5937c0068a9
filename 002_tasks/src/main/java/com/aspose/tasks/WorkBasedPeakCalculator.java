/*
 * Work calculator that, for a task's sole assignment, sets both the units passed on and the
 * assignment's peak units to task work over task duration before the inherited work update; when
 * task work is zero, duration over duration gives 1.0.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;

class WorkBasedPeakCalculator extends AssignmentWorkCalculator2 {
    public WorkBasedPeakCalculator(Task task) {
        super(task);
    }

    @Override
    protected void setWorkValues(ResourceAssignment a, double pu) {
        if (getTask().isSoleAssignment(a))
        {
            // E.g. 1440 work minutes over 480 duration minutes gives 3.0.
            pu = (ValueAccumulator.greaterThan(getTask().get(Tsk.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)
                    ? getTask().get(Tsk.WORK.Clone()).getTimeSpanValue()
                    : getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue()).copy().getTotalMinutes()
                    / getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue().getTotalMinutes();

            a.set(Asn.PEAK_UNITS.Clone(), Double.valueOf(pu));
        }

        super.setWorkValues(a, pu);
    }
}
