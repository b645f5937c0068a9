/*
 * Recalculates a task and its subtree. recalculate reschedules the task; then, inside a project
 * scope, it fixes durations and assignment finish dates for each unscheduled active task, walks
 * the task tree applying a fixed sequence of field updates, and finally resets and schedules the
 * summary. Duration is raised to the longer of the calendar time spanned by the assignments and
 * the work-derived span of contour-8 assignments. Actual duration is never left above duration,
 * and remaining duration never drops below zero. One-element ValueAccumulator arrays serve as out
 * parameters for the accumulating helpers.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class TaskRecalculator {
    /**
     * Sets duration, then actual duration, then remaining duration, because each later step reads
     * the values written by the earlier ones.
     */
    private static void computeDurations(Task task) {
        ValueAccumulator scheduledValue = new ValueAccumulator();
        ValueAccumulator[] scheduled = {scheduledValue};
        // The helper writes into the object held in the array, which is scheduledValue itself; the
        // flag tells whether any assignment raised the value.
        boolean all = accumulateScheduledWork(task, scheduled);
        scheduled[0].copyTo(scheduledValue);
        ValueAccumulator actualValue = new ValueAccumulator();
        ValueAccumulator[] actual = {actualValue};
        boolean ok = accumulateActualWork(task, actual);
        actual[0].copyTo(actualValue);
        // Duration is replaced only when the assignments stretched it past the current duration,
        // because the accumulator starts from that duration.
        if (all) {
            task.set(Tsk.DURATION.Clone(), task.getParentProject().toProjectDuration(scheduledValue.copy()).Clone());
        }

        // Actual duration only grows: it is replaced only when the assignments imply more than the
        // stored value.
        if (ok && ValueAccumulator.greaterThan(actualValue, task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue())) {
            task.set(Tsk.ACTUAL_DURATION.Clone(), task.getParentProject().toProjectDuration(actualValue.copy()).Clone());
        }

        // If actual duration is longer than duration, duration is raised to match, so remaining
        // duration cannot be negative here.
        if (ValueAccumulator.greaterThan(task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue(),
                task.get(Tsk.DURATION.Clone()).getTimeSpanValue())) {
            task.set(Tsk.DURATION.Clone(), task.get(Tsk.ACTUAL_DURATION.Clone()).Clone());
        }

        // Remaining duration is duration minus actual duration, clamped at zero; 5 days minus 2
        // days gives 3 days.
        ValueAccumulator remDur = ValueAccumulator.subtract(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(),
                task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue()).copy();
        task.set(Tsk.REMAINING_DURATION.Clone(),
                task.toDuration((ValueAccumulator.greaterThan(remDur, ValueAccumulator.ZERO) ? remDur : ValueAccumulator.ZERO)
                        .copy()).Clone());
    }

    /**
     * Skipped for tasks with manual text dates. Two passes are needed because each finish update
     * uses the total work of all assignments: the first pass sums the work, and the second updates
     * each assignment's finish and then syncs dates for contour-8 assignments.
     */
    private static void updateAssignmentWork(Task task) {
        if (task.hasManualTextDates()) {
            return;
        }

        ItemList assignments = task.getAssignmentsForLinks();
        // Starts from the project's zero work, so a task without assignments gets zero.
        Duration totalWork = task.getParentProject().getWorkZero().Clone();
        Iterator workIterator = assignments.iterator();
        try {
            while (workIterator.hasNext()) {
                totalWork.add(((ResourceAssignment) workIterator.next()).get(Asn.WORK.Clone()).Clone()).CloneTo(totalWork);
            }
        } finally {
            if (TypeUtil.isInstance(workIterator, ClosableIterator.class)) {
                ((ClosableIterator) workIterator).dispose();
            }
        }

        Iterator assignmentIterator = assignments.iterator();
        try {
            while (assignmentIterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) assignmentIterator.next();
                updateAssignmentFinish(task, assignment, totalWork.Clone());
                syncAssignmentDates(task, assignment);
            }
        } finally {
            if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class)) {
                ((ClosableIterator) assignmentIterator).dispose();
            }
        }
    }

    /**
     * Order matters: reschedule first, then per-task duration and work fixes, then per-node field
     * updates, then summary scheduling. Everything after reschedule runs inside a ProjectScope
     * that try-with-resources closes when the block exits, including on an exception.
     */
    public final void recalculate(Task task) {
        task.reschedule();
        try (ProjectScope prjScope = new ProjectScope(task.getParentProject())) {
            Iterator taskIterator = Task.getUnscheduledActiveTasks(task).iterator();
            try {
                while (taskIterator.hasNext()) {
                    Task ts = (Task) taskIterator.next();
                    computeDurations(ts);
                    updateAssignmentWork(ts);
                }
            } finally {
                if (TypeUtil.isInstance(taskIterator, ClosableIterator.class)) {
                    ((ClosableIterator) taskIterator).dispose();
                }
            }

            // Every node of the tree gets the same updates in this fixed order; actual dates come
            // last so they see the values set before them.
            Iterator treeIterator = task.walkTree().iterator();
            try {
                while (treeIterator.hasNext()) {
                    Task ts = (Task) treeIterator.next();
                    TaskFieldUpdater.applyScheduleDates(ts);
                    TaskFieldUpdater.applyManualDates(ts);
                    TaskFieldUpdater.applyStopResume(ts);
                    TaskFieldUpdater.updateWorkFromActual(ts);
                    TaskFieldUpdater.updateActualDuration(ts);
                    TaskFieldUpdater.applyConstraint(ts);
                    EstimatedDurationHelper.setEstimatedFromDuration(ts);
                    TaskFieldUpdater.updateActualDates(ts);
                }
            } finally {
                if (TypeUtil.isInstance(treeIterator, ClosableIterator.class)) {
                    ((ClosableIterator) treeIterator).dispose();
                }
            }

            SummaryScheduler.resetTaskType(task);
            SummaryScheduler.schedule(task, false, false);
            SummaryScheduler.clearChildTasks(task);
        }
    }

    /**
     * Takes the span that one assignment's work needs plus its delay. If that beats max[0], it is
     * stored there and true is returned; otherwise the incoming flag comes back unchanged, so once
     * any assignment has raised the maximum the flag stays true. Work needing 2 days plus a 1-day
     * delay gives 3 days.
     */
    private static boolean accumulateWorkMax(ValueAccumulator[] max, ResourceAssignment assignment, boolean all) {
        ValueAccumulator newVal = ResourceAssignmentHelper
                .calcWorkForDuration(assignment, assignment.get(Asn.WORK.Clone()).Clone().Clone())
                .getDuration().add(assignment.get(Asn.DELAY.Clone()).getTimeSpanValue().copy()).copy();
        if (ValueAccumulator.greaterThan(newVal, max[0])) {
            newVal.copyTo(max[0]);
            all = true;
        }

        return all;
    }

    /**
     * Starts from zero and keeps the longest span that any foreign assignment's actual work needs.
     * It returns true only if some assignment gave a span above zero; with no assignments it
     * returns false and dst stays zero.
     */
    private static boolean accumulateActualWork(Task task, ValueAccumulator[] dst) {
        ValueAccumulator.ZERO.copyTo(dst[0]);
        boolean all = false;
        Iterator iterator = task.getForeignAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                ValueAccumulator newVal = ResourceAssignmentHelper
                        .calcWorkForDuration(assignment, assignment.get(Asn.ACTUAL_WORK.Clone()).Clone().Clone())
                        .getDuration().copy();
                if (ValueAccumulator.greaterThan(newVal, dst[0])) {
                    newVal.copyTo(dst[0]);
                    all = true;
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return all;
    }

    /**
     * Starts from the task's current duration. Contour-8 assignments compete through
     * accumulateWorkMax, while the others only widen the window from the earliest start to the
     * latest finish. The calendar work time of that window then replaces dst if it is longer. The
     * result is true only if some value exceeded the starting duration.
     */
    private static boolean accumulateScheduledWork(Task task, ValueAccumulator[] dst) {
        task.get(Tsk.DURATION.Clone()).getTimeSpanValue().copyTo(dst[0]);
        boolean all = false;
        // The bounds begin at the opposite extremes so the first assignment sets both; if they are
        // unchanged, no non-contour-8 assignment was seen and the window is skipped.
        DateTimeValue taskMin = DateTimeValue.MAX_VALUE.copy();
        DateTimeValue taskMax = DateTimeValue.MIN_VALUE.copy();
        Iterator iterator = task.getForeignAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment item = (ResourceAssignment) iterator.next();
                if (item.get(Asn.WORK_CONTOUR.Clone()).intValue() == 8) {
                    all = accumulateWorkMax(dst, item, all);
                    continue;
                }

                DateShiftUtil.min(taskMin.copy(), item.getStartValue().copy()).copyTo(taskMin);
                DateShiftUtil.max(taskMax.copy(), item.getFinishValue().copy()).copyTo(taskMax);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        if (!DateTimeValue.areEqual(taskMin, DateTimeValue.MAX_VALUE)
                && !DateTimeValue.areEqual(taskMax, DateTimeValue.MIN_VALUE)) {
            ValueAccumulator dur = task.getEffectiveCalendar().getWorkTimeBetween(taskMin.copy(), taskMax.copy())
                    .copy();
            if (ValueAccumulator.greaterThan(dur, dst[0])) {
                dur.copyTo(dst[0]);
                all = true;
            }

            return all;
        }

        return all;
    }

    /**
     * Acts only on contour-8 assignments whose timephased range is not inverted. It widens the
     * task's start and finish to cover the range, then sets the assignment's start and finish
     * exactly to the range. A task from day 3 to 7 with a range from day 2 to 8 ends up spanning
     * days 2 to 8.
     */
    private static void syncAssignmentDates(Task task, ResourceAssignment assignment) {
        if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != 8) {
            return;
        }

        DateRange range = assignment.getTimephasedRangeSpan();
        // A start after the end means there is no usable range, so nothing is changed.
        if (DateTimeValue.greaterThan(range.getStart(), range.getEnd())) {
            return;
        }

        DateTimeValue min = range.getStart().copy();
        DateTimeValue max = range.getEnd().copy();
        if (DateTimeValue.greaterThan(task.getDateValue(Tsk.START), min)) {
            task.setDateAttribute(Tsk.START.Clone(), min.copy());
        }

        if (DateTimeValue.lessThan(task.getDateValue(Tsk.FINISH), max)) {
            task.setDateAttribute(Tsk.FINISH.Clone(), max.copy());
        }

        if (DateTimeValue.notEqual(assignment.getDateValue(Asn.START), min)) {
            assignment.setDateAttribute(Asn.START.Clone(), min.copy());
        }

        if (DateTimeValue.notEqual(assignment.getDateValue(Asn.FINISH), max)) {
            assignment.setDateAttribute(Asn.FINISH.Clone(), max.copy());
        }
    }

    /**
     * Acts only on contour-0 assignments. The finish is the start plus working time on the
     * assignment's calendar, or the default calendar. For task type 1 with one assignment, that
     * time is work divided by units, or the task duration when work is not positive. With several
     * assignments it is the task duration when this assignment holds all the work, and otherwise
     * work divided by units. Other task types always use work divided by units, so 16h at units 2
     * gives 8h.
     */
    private static void updateAssignmentFinish(Task task, ResourceAssignment assignment, Duration totalWork) {
        if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != 0) {
            return;
        }

        Calendar cal = assignment.getCalendarOrDefault();
        Duration work = assignment.get(Asn.WORK.Clone()).Clone();
        DateTimeValue start = assignment.getDateValue(Asn.START).copy();
        if (task.get(Tsk.TYPE.Clone()).intValue() == 1) {
            Duration dur = task.get(Tsk.DURATION.Clone()).Clone();
            if (task.getAssignments().size() == 1) {
                ValueAccumulator ms = dur.getTimeSpanValue().copy();
                if (ValueAccumulator.greaterThan(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
                    DurationFormat.divideBy(assignment.get(Asn.WORK.Clone()).getTimeSpanValue().copy(),
                            assignment.get(Asn.UNITS.Clone()).doubleValue()).copyTo(ms);
                }

                assignment.setDateAttribute(Asn.FINISH.Clone(), cal.addWork(start.copy(), ms.copy()).copy());
            } else {
                assignment.setDateAttribute(Asn.FINISH.Clone(),
                        (ValueAccumulator.areEqual(totalWork.subtract(work.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)
                                ? cal.addDuration(start.copy(), dur.Clone())
                                : cal.addWork(start.copy(),
                                DurationFormat.divideBy(work.getTimeSpanValue().copy(),
                                        assignment.get(Asn.UNITS.Clone()).doubleValue()).copy())).copy());
            }
        } else {
            assignment.setDateAttribute(Asn.FINISH.Clone(),
                    cal.addWork(start.copy(),
                            DurationFormat.divideBy(work.getTimeSpanValue().copy(),
                                    assignment.get(Asn.UNITS.Clone()).doubleValue()).copy())
                            .copy());
        }
    }
}
