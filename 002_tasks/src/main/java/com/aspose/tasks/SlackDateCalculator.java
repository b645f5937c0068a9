/*
 * Fills a task's early and late start and finish dates, then hands the task to SlackCalculator. A
 * top-level task, or one whose parent has zero duration, copies its own start and finish into both
 * pairs. Otherwise the schedule direction decides. When scheduling from start, early dates are the
 * task's own and late finish is pinned to the parent's finish. When scheduling from finish, late
 * dates are the task's own and early dates follow from the parent's early start.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;

class SlackDateCalculator {
    private final SlackCalculator slackCalculator = new SlackCalculator();

    private void setEarlyDates(Task task) {
        task.setDateAttribute(Tsk.EARLY_START.Clone(), task.getDateValue(Tsk.START).copy());
        task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
    }

    final void calcSlack(Task task) {
        // The null check must come first because the zero-duration test dereferences the parent.
        if (task.getParentTask() == null ||
                ValueAccumulator.areEqual(
                        task.getParentTask().get(Tsk.DURATION.Clone()).getTimeSpanValue(),
                        ValueAccumulator.ZERO)) {

            setEarlyDates(task);
            setLateDates(task);
        } else {
            if (task.getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue()) {
                setEarlyDates(task);
                task.setDateAttribute(
                        Tsk.LATE_FINISH.Clone(),
                        task.getParentTask().getDateValue(Tsk.FINISH).copy()
                );
                // Late start subtracts the task's duration, on the project calendar, from the late
                // finish written just above, so these two calls must stay in this order.
                task.setDateAttribute(
                        Tsk.LATE_START.Clone(),
                                task.getParentProject()
                                        .get(Prj.CALENDAR.Clone())
                                        .subtractDuration(
                                                task.getDateValue(Tsk.LATE_FINISH)
                                                        .copy(),
                                                task.get(Tsk.DURATION.Clone()).Clone()
                                        )
                                        .copy()
                );
            } else {
                setLateDates(task);
                task.setDateAttribute(
                        Tsk.EARLY_START.Clone(),
                                task.getParentTask()
                                        .getDateValue(Tsk.EARLY_START)
                                        .copy()
                );
                // Likewise, early finish adds the duration on the project calendar to the early
                // start written by the previous call.
                task.setDateAttribute(
                        Tsk.EARLY_FINISH.Clone(),
                                task.getParentProject()
                                        .get(Prj.CALENDAR.Clone())
                                        .addDuration(
                                                task.getDateValue(Tsk.EARLY_START).copy(),
                                                task.get(Tsk.DURATION.Clone()).Clone()
                                        )
                                        .copy()
                );
            }
        }
        // Runs last so that slack is computed from the dates written above.
        slackCalculator.calculateTaskSlack(task);
    }

    private void setLateDates(Task task) {
        task.setDateAttribute(Tsk.LATE_START.Clone(), task.getDateValue(Tsk.START).copy());
        task.setDateAttribute(Tsk.LATE_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
    }
}
