/*
 * Recalculates a task and its subtree from its resource assignments. recalculateTask reschedules
 * the task, then inside a ProjectScope runs several passes. One pass widens durations and sets
 * assignment finishes, a second runs progress, constraint and estimate updaters, and a third
 * computes spans. Last, it normalizes the task type and schedules the task. The duration helpers
 * return a ValueAccumulator through a one-element array, plus a flag saying whether any assignment
 * raised it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class TaskScheduleCalculator2 {
    /**
     * Duration is only raised here, to the longest span the assignments need, and actual duration
     * likewise only grows. Duration is then lifted to actual duration if it is below it. Remaining
     * duration is the difference, floored at zero: duration 8d and actual 3d give 5d, while actual
     * 7d over duration 5d makes duration 7d and remaining 0.
     */
    static void updateDurations(Task task) {
        final ValueAccumulator durationSpan = new ValueAccumulator();
        // The one-element array lets the helper hand back the accumulator; copyTo then writes the
        // result into the local.
        final ValueAccumulator[] durationSpanRef = {durationSpan};
        final boolean hasDurationSpan = applyDurationSpan(task, durationSpanRef);
        durationSpanRef[0].copyTo(durationSpan);
        final ValueAccumulator actSpan = new ValueAccumulator();
        final ValueAccumulator[] actSpanRef = {actSpan};
        final boolean hasActual = applyActualWorkSpan(task, actSpanRef);
        actSpanRef[0].copyTo(actSpan);
        if (hasDurationSpan) {
            task.set(Tsk.DURATION.Clone(), task.getParentProject().toProjectDuration(durationSpan.copy()).Clone());
        }
        if (hasActual && ValueAccumulator.greaterThan(actSpan, task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue())) {
            task.set(Tsk.ACTUAL_DURATION.Clone(), task.getParentProject().toProjectDuration(actSpan.copy()).Clone());
        }
        if (ValueAccumulator.greaterThan(task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue(), task.get(Tsk.DURATION.Clone()).getTimeSpanValue())) {
            task.set(Tsk.DURATION.Clone(), task.get(Tsk.ACTUAL_DURATION.Clone()).Clone());
        }
        final ValueAccumulator rem = ValueAccumulator.subtract(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue()).copy();
        task.set(Tsk.REMAINING_DURATION.Clone(), task.toDuration((ValueAccumulator.greaterThan(rem, ValueAccumulator.ZERO) ? rem : ValueAccumulator.ZERO).copy()).Clone());
    }

    /**
     * Skipped for tasks with manual text dates. The first loop sums WORK over all assignments and
     * must finish before the second, because computeAssignmentFinish compares that full total with
     * each assignment's own work.
     */
    private static void updateWorkTotals(Task task) {
        if (task.hasManualTextDates()) {
            return;
        }
        ItemList<ResourceAssignment> assigns = task.getAssignmentsForLinks();
        Duration totalWork = task.getParentProject().getWorkZero().Clone();
        Iterator iterator = assigns.iterator();
        try {
            while (iterator.hasNext()) {
                totalWork.add(((ResourceAssignment) iterator.next()).get(Asn.WORK.Clone()).Clone()).CloneTo(totalWork);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        Iterator iterator1 = assigns.iterator();
        try {
            while (iterator1.hasNext()) {
                ResourceAssignment el = (ResourceAssignment) iterator1.next();
                computeAssignmentFinish(task, el, totalWork.Clone());
                syncStartFinishDates(task, el);
            }
        } finally {
            if (TypeUtil.isInstance(iterator1, ClosableIterator.class)) {
                ((ClosableIterator) iterator1).dispose();
            }
        }
    }

    /**
     * Duration and work updates run over the whole tree before any progress update starts.
     * computeAssignmentFinish reads the DURATION set just before it for the same task. The
     * ProjectScope closes when the try block ends, after the final scheduling.
     */
    public final void recalculateTask(final Task task) {
        task.reschedule();
        try (ProjectScope projectState = new ProjectScope(task.getParentProject())) {
            Iterator iterator = Task.createTreeWalker(task).iterator();
            try {
                while (iterator.hasNext()) {
                    final Task t = (Task) iterator.next();
                    updateDurations(t);
                    updateWorkTotals(t);
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
            Iterator iterator1 = task.walkTree().iterator();
            try {
                while (iterator1.hasNext()) {
                    final Task t = (Task) iterator1.next();
                    TaskProgressUpdater.scheduleAutoDates(t);
                    TaskProgressUpdater.scheduleManualDates(t);
                    TaskProgressUpdater.updateWorkFromActualWork(t);
                    TaskProgressUpdater.updateActualDuration(t);
                    TaskProgressUpdater.applyConstraint(t);
                    TaskEstimateUtil.applyDurationEstimate(t);
                    TaskProgressUpdater.updateActualDates(t);
                }
            } finally {
                if (TypeUtil.isInstance(iterator1, ClosableIterator.class)) {
                    ((ClosableIterator) iterator1).dispose();
                }
            }
            // Iterates from a list holding only this task and passes each task it yields to
            // computeSpan.
            Iterator iterator2 = new TaskTreeIterator2(ArrayHelper.asList(new Task[] {task})).iterator();
            try {
                while (iterator2.hasNext()) {
                    TaskSpanCalculator.computeSpan((Task) iterator2.next());
                }
            } finally {
                if (TypeUtil.isInstance(iterator2, ClosableIterator.class)) {
                    ((ClosableIterator) iterator2).dispose();
                }
            }
            ScheduleRollup.normalizeTaskType(task);
            ScheduleRollup.scheduleTask(task, false, false);
        }
    }

    /**
     * The assignment's work as computed for its duration, plus its delay, replaces span[0] when
     * larger. found is returned because Java passes the boolean by value.
     */
    private static boolean includeContouredWork(final ValueAccumulator[] span, final ResourceAssignment ra, boolean found) {
        final ValueAccumulator contoured = AssignmentTimephasedHelper2.calcWorkForDuration(ra, ra.get(Asn.WORK.Clone()).Clone().Clone()).getAmount()
                .add(ra.get(Asn.DELAY.Clone()).getTimeSpanValue().copy()).copy();
        if (ValueAccumulator.greaterThan(contoured, span[0])) {
            contoured.copyTo(span[0]);
            found = true;
        }
        return found;
    }

    /**
     * Starts from zero and keeps the largest actual-work span over foreign assignments. It returns
     * true only if some assignment's span is above zero.
     */
    private static boolean applyActualWorkSpan(final Task task, final ValueAccumulator[] actSpan) {
        ValueAccumulator.ZERO.copyTo(actSpan[0]);
        boolean found = false;
        Iterator iterator = task.getForeignAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                final ResourceAssignment ra = (ResourceAssignment) iterator.next();
                final ValueAccumulator actual = AssignmentTimephasedHelper2.calcWorkForDuration(ra, ra.get(Asn.ACTUAL_WORK.Clone()).Clone().Clone()).getAmount().copy();
                if (ValueAccumulator.greaterThan(actual, actSpan[0])) {
                    actual.copyTo(actSpan[0]);
                    found = true;
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return found;
    }

    /**
     * Starts from the current duration. Assignments with contour 8 on tasks whose type is not 1
     * add their contoured work. The rest widen an earliest-start and latest-finish pair, which
     * starts at MAX_VALUE and MIN_VALUE so any real date replaces it.
     */
    private static boolean applyDurationSpan(final Task task, final ValueAccumulator[] durationSpan) {
        task.get(Tsk.DURATION.Clone()).getTimeSpanValue().copyTo(durationSpan[0]);
        boolean found = false;
        final DateTimeValue earliestStart = DateTimeValue.MAX_VALUE.copy();
        final DateTimeValue latestFinish = DateTimeValue.MIN_VALUE.copy();
        Iterator iterator = task.getForeignAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                final ResourceAssignment ra = (ResourceAssignment) iterator.next();
                if (ra.get(Asn.WORK_CONTOUR.Clone()).intValue() == 8 && task.getType() != 1) {
                    found = includeContouredWork(durationSpan, ra, found);
                    continue;
                }
                ProjectDates.earlier(earliestStart.copy(), ra.getStartValue().copy()).copyTo(earliestStart);
                ProjectDates.later(latestFinish.copy(), ra.getFinishValue().copy()).copyTo(latestFinish);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // If no assignment moved the sentinels, the calendar step is skipped. Otherwise the work
        // time between the two dates on the task's effective calendar replaces the span when it is
        // longer.
        if (!DateTimeValue.areEqual(earliestStart, DateTimeValue.MAX_VALUE)
                && !DateTimeValue.areEqual(latestFinish, DateTimeValue.MIN_VALUE)) {
            final ValueAccumulator span = task.getEffectiveCalendar().getWorkTimeBetween(earliestStart.copy(), latestFinish.copy()).copy();
            if (ValueAccumulator.greaterThan(span, durationSpan[0])) {
                span.copyTo(durationSpan[0]);
                found = true;
            }
            return found;
        }
        return found;
    }

    /**
     * Only contour-8 assignments whose timephased range has a start not after its end take part.
     * The task's start and finish are widened to cover the range and never narrowed. The
     * assignment's own start and finish are set to the range exactly.
     */
    private static void syncStartFinishDates(final Task task, final ResourceAssignment ra) {
        if (ra.get(Asn.WORK_CONTOUR.Clone()).intValue() != 8) {
            return;
        }
        final DateRange range = ra.getTimephasedRangeSpan();
        if (DateTimeValue.greaterThan(range.getStart(), range.getEnd())) {
            return;
        }
        final DateTimeValue start = range.getStart().copy();
        final DateTimeValue finish = range.getEnd().copy();
        if (DateTimeValue.greaterThan(task.getDateValue(Tsk.START), start)) {
            task.setDateAttribute(Tsk.START.Clone(), start.copy());
        }
        if (DateTimeValue.lessThan(task.getDateValue(Tsk.FINISH), finish)) {
            task.setDateAttribute(Tsk.FINISH.Clone(), finish.copy());
        }
        if (DateTimeValue.notEqual(ra.getDateValue(Asn.START), start)) {
            ra.setDateAttribute(Asn.START.Clone(), start.copy());
        }
        if (DateTimeValue.notEqual(ra.getDateValue(Asn.FINISH), finish)) {
            ra.setDateAttribute(Asn.FINISH.Clone(), finish.copy());
        }
    }

    /**
     * Only assignments with contour 0 get a new finish, always counted from their current start on
     * the assignment's effective calendar.
     */
    private static void computeAssignmentFinish(final Task task, final ResourceAssignment ra, final Duration totalWork) {
        if (ra.get(Asn.WORK_CONTOUR.Clone()).intValue() != 0) {
            return;
        }
        final Calendar cal = ra.getEffectiveCalendar();
        final Duration work = ra.get(Asn.WORK.Clone()).Clone();
        final DateTimeValue assignStart = ra.getDateValue(Asn.START).copy();
        if (task.get(Tsk.TYPE.Clone()).intValue() == 1) {
            final Duration dur = task.get(Tsk.DURATION.Clone()).Clone();
            // With type 1 and a single assignment, the span is the task duration, replaced by work
            // passed through divideBy with units when work is above zero.
            if (task.getAssignments().size() == 1) {
                final ValueAccumulator span = dur.getTimeSpanValue().copy();
                if (ValueAccumulator.greaterThan(ra.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
                    DurationFormat.divideBy(ra.get(Asn.WORK.Clone()).getTimeSpanValue().copy(), ra.get(Asn.UNITS.Clone()).doubleValue())
                            .copyTo(span);
                }
                ra.setDateAttribute(Asn.FINISH.Clone(), cal.addWork(assignStart.copy(), span.copy()).copy());
            }
            else {
                // With several assignments, one carrying all the task's work (the total minus its
                // own is zero) finishes a task duration after its start. Otherwise its work,
                // passed through divideBy with units, is added as work time. For assignments of 8h
                // and 0h, the 8h one takes the duration path.
                ra.setDateAttribute(Asn.FINISH.Clone(),
                        (ValueAccumulator.areEqual(totalWork.subtract(work.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)
                        ? cal.addDuration(assignStart.copy(), dur.Clone())
                        : cal.addWork(assignStart.copy(),
                        DurationFormat.divideBy(work.getTimeSpanValue().copy(), ra.get(Asn.UNITS.Clone()).doubleValue()).copy())).copy());
            }
        }
        else {
            // Other task types always add work, passed through divideBy with units, to the start.
            ra.setDateAttribute(Asn.FINISH.Clone(),
                    cal.addWork(assignStart.copy(), DurationFormat.divideBy(work.getTimeSpanValue().copy(), ra.get(Asn.UNITS.Clone()).doubleValue()).copy())
                    .copy());
        }
    }
}
