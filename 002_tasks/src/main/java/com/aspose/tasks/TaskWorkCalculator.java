/*
 * Static helpers that derive a task's work and duration fields from its other fields, its child
 * tasks or its resource assignments. The roll-up methods recurse depth-first, so a summary task
 * sums values its children hold after their own roll-up, while leaves keep their stored values.
 * Results are written back through task.set, and several subtraction-based helpers replace
 * negative results with zero.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class TaskWorkCalculator {
    /**
     * Actual work is rolled up before remaining work, each in its own pass over the whole subtree.
     */
    static void rollUpWork(Task task) {
        rollUpActualWork(task, task.getParentProject().get(Prj.WORK_FORMAT.Clone()).byteValue());
        rollUpRemainingWork(task);
    }

    /**
     * Leaves keep their stored actual work. A summary task gets the sum of its children's actual
     * work after each child is rolled up. Example: children with 8h and 4h give the parent 12h,
     * replacing what it held before.
     */
    static void rollUpActualWork(Task task, byte workFormat) {
        if (task.getChildren().size() == 0) {
            return;
        }
        Duration duration = new Duration(task.getParentProject(), ValueAccumulator.ZERO.copy(), workFormat);
        for (int i = 0; i < task.getChildren().size(); i++) {
            Task child = task.getChildren().get(i);
            rollUpActualWork(child, workFormat);
            // The sum returned by add is copied back into the running duration through CloneTo.
            duration.add(child.get(Tsk.ACTUAL_WORK.Clone()).Clone()).CloneTo(duration);
        }
        task.set(Tsk.ACTUAL_WORK.Clone(), duration.Clone());
    }

    /**
     * Budget work becomes the sum of the budget work of the task's assignments, converted to
     * project work, and it is zero when the task has no assignments.
     */
    static void calculateBudgetWork(Task task) {
        ValueAccumulator duration = ValueAccumulator.ZERO.copy();
        Iterator it = task.getAssignments().iterator();
        try {
            while (it.hasNext()) {
                ValueAccumulator.add(duration, ((ResourceAssignment) it.next()).get(Asn.BUDGET_WORK.Clone()).getTimeSpanValue()).copyTo(duration);
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
        task.set(Tsk.BUDGET_WORK.Clone(), task.getParentProject().toProjectWork(duration.copy()).Clone());
    }

    /**
     * Acts only on tasks with manual text dates. It resets start and finish to the minimum date
     * and duration to the project's zero duration.
     */
    static void setDefaultDates(Task task) {
        if (!task.hasManualTextDates()) {
            return;
        }
        task.setDateAttribute(Tsk.START.Clone(), DateTimeValue.MIN_VALUE.copy());
        task.set(Tsk.DURATION.Clone(), task.getParentProject().getDurationZero().Clone());
        task.setDateAttribute(Tsk.FINISH.Clone(), DateTimeValue.MIN_VALUE.copy());
    }

    /**
     * Regular work is work minus overtime work, floored at zero. Example: 10h of work with 12h of
     * overtime gives −2h, which is replaced by zero work.
     */
    static void calculateRegularWork(Task task) {
        task.set(Tsk.REGULAR_WORK.Clone(), task.getParentProject().toProjectWork(ValueAccumulator.subtract(task.get(Tsk.WORK.Clone()).getTimeSpanValue(), task.get(Tsk.OVERTIME_WORK.Clone()).getTimeSpanValue()).copy()).Clone());
        if (ValueAccumulator.lessThan(task.get(Tsk.REGULAR_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            task.set(Tsk.REGULAR_WORK.Clone(), task.getParentProject().getWorkZero().Clone());
        }
    }

    /**
     * Remaining duration is duration minus actual duration. When actual duration exceeds duration,
     * remaining becomes zero and actual duration is set to equal duration. Example: a 5d duration
     * with a 7d actual duration yields 0d remaining and 5d actual.
     */
    static void calculateRemainingDuration(Task task) {
        ValueAccumulator remaining = ValueAccumulator.subtract(task.getDuration().getTimeSpanValue(), task.getActualDuration().getTimeSpanValue()).copy();
        task.set(Tsk.REMAINING_DURATION.Clone(), task.toDuration(remaining.copy()).Clone());
        if (ValueAccumulator.greaterOrEqual(remaining, ValueAccumulator.ZERO)) {
            return;
        }
        task.set(Tsk.REMAINING_DURATION.Clone(), task.toDuration(ValueAccumulator.ZERO.copy()).Clone());
        task.set(Tsk.ACTUAL_DURATION.Clone(), task.get(Tsk.DURATION.Clone()).Clone());
    }

    /**
     * Remaining work is work minus actual work, floored at zero. Unlike deriveRemainingWork, it
     * does not look at child tasks.
     */
    static void calculateRemainingWork(Task task) {
        task.set(Tsk.REMAINING_WORK.Clone(), task.getParentProject().toProjectWork(ValueAccumulator.subtract(task.get(Tsk.WORK.Clone()).getTimeSpanValue(), task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue()).copy()).Clone());
        if (ValueAccumulator.lessThan(task.get(Tsk.REMAINING_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            task.set(Tsk.REMAINING_WORK.Clone(), task.getParentProject().getWorkZero().Clone());
        }
    }

    /**
     * Works like rollUpActualWork but for remaining work, and it reads the work format from the
     * project at every level.
     */
    private static void rollUpRemainingWork(Task task) {
        if (task.getChildren().size() == 0) {
            return;
        }
        Duration duration = new Duration(task.getParentProject(), ValueAccumulator.ZERO.copy(), task.getParentProject().get(Prj.WORK_FORMAT.Clone()).byteValue());
        for (int i = 0; i < task.getChildren().size(); i++) {
            Task child = task.getChildren().get(i);
            rollUpRemainingWork(child);
            duration.add(child.get(Tsk.REMAINING_WORK.Clone()).Clone()).CloneTo(duration);
        }
        task.set(Tsk.REMAINING_WORK.Clone(), duration.Clone());
    }

    /**
     * For a leaf, remaining work becomes work minus actual work only when work is positive and not
     * below actual work; otherwise the stored value stays. A summary task first processes each
     * child, then takes the sum of the children's remaining work. Example: a leaf with 0h of work
     * keeps its previous remaining work.
     */
    static void deriveRemainingWork(Task task) {
        if (task.getChildren().size() == 0) {
            Duration work = task.getWork().Clone();
            Duration actualWork = task.getActualWork().Clone();
            if (ValueAccumulator.greaterThan(work.getTimeSpanValue(), ValueAccumulator.ZERO) && ValueAccumulator.greaterOrEqual(work.getTimeSpanValue(), actualWork.getTimeSpanValue())) {
                task.set(Tsk.REMAINING_WORK.Clone(), work.subtract(actualWork.Clone()).Clone());
            }
            return;
        }
        Duration duration = new Duration(task.getParentProject(), ValueAccumulator.ZERO.copy(), task.getParentProject().get(Prj.WORK_FORMAT.Clone()).byteValue());
        Iterator it = task.getChildren().iterator();
        try {
            while (it.hasNext()) {
                Task child = (Task) it.next();
                deriveRemainingWork(child);
                duration.add(child.get(Tsk.REMAINING_WORK.Clone()).Clone()).CloneTo(duration);
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
        task.set(Tsk.REMAINING_WORK.Clone(), duration.Clone());
    }

    /**
     * Work variance is work minus the work of baseline 0. Without baseline 0, the project's zero
     * work is subtracted, so the variance equals the work itself.
     */
    static void calculateWorkVariance(Task task) {
        TaskBaseline baseline = task.getBaselines().findByNumber(0);
        Duration duration = (baseline != null ? baseline.getWork() : task.getParentProject().getWorkZero()).Clone();
        task.set(Tsk.WORK_VARIANCE.Clone(), task.get(Tsk.WORK.Clone()).subtract(duration.Clone()).Clone());
    }
}
