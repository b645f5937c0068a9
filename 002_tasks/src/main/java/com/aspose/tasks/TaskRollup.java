/*
 * Rolls child task values up into summary tasks. The recursive entry points calculateSummary,
 * calculateDates and propagateStops visit children before the parent, so each summary reads values
 * its children have already rolled up; updateSummaryType instead sets the parent before
 * descending. Private helpers take minimums, maximums and sums over a task's children and write
 * the results back with setDateAttribute or set. DateTimeValue.MIN_VALUE marks an unset date, and
 * MAX_VALUE and MIN_VALUE serve as starting points for minimum and maximum searches. Iterators
 * over children are disposed in finally blocks when they are ClosableIterator instances.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

class TaskRollup {

    /**
     * Gives a summary's actual start: MIN_VALUE when no child has an ACTUAL_START, otherwise the
     * earliest START among children whose START is set. Example: if one child has started and the
     * starts are Tue, unset and Mon, the result is Mon. If every START is unset, the result stays
     * MAX_VALUE.
     */
    private static DateTimeValue computeActualStart(Collection2<Task> children) {

        // set as soon as any child has an actual start
        boolean allstarted = false;

        for (int i = 0; i < children.size(); i++) {
            allstarted = (DateTimeValue.notEqual(children.get(i).getDateValue(Tsk.ACTUAL_START),
                    DateTimeValue.MIN_VALUE));
            if (allstarted) {
                break;
            }
        }

        DateTimeValue actualstart;

        if (!allstarted) {

            actualstart = DateTimeValue.MIN_VALUE;
        } else {

            // earliest start among the children that have one
            actualstart = DateTimeValue.MAX_VALUE.copy();

            for (int i = 0; i < children.size(); i++) {

                DateTimeValue sd = children.get(i).getDateValue(Tsk.START).copy();

                if (DateTimeValue.notEqual(sd, DateTimeValue.MIN_VALUE) && DateTimeValue
                    .lessThan(sd, actualstart)) {
                    // copyTo overwrites actualstart in place, which is why it begins as a copy of
                    // MAX_VALUE rather than the shared constant.
                    sd.copyTo(actualstart);
                }
            }
        }
        return actualstart;
    }

    // true when at least one child has no actual finish
    private static boolean allFinished(AssignmentList<Task> children) {

        // An empty list gives false, and the finally block disposes a closable iterator on both
        // the early and the normal return.
        Iterator iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                Task tc2 = (Task) iterator.next();
                if (DateTimeValue.areEqual(tc2.getDateValue(Tsk.ACTUAL_FINISH),
                        DateTimeValue.MIN_VALUE)) {
                    return true;
                }
            }
            return false;
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Sets a summary's START to the earliest child START and its FINISH to the latest child
     * FINISH, skipping tasks flagged IS_NULL. Example: children running Mon–Wed and Tue–Fri give
     * Mon–Fri. With no children, START stays MAX_VALUE and FINISH stays MIN_VALUE.
     */
    static void updateSummaryDates(Task summaryTask) {

        boolean isnull = NullableBool.to_Boolean(summaryTask.get(Tsk.IS_NULL.Clone()));

        if (isnull) {
            return;
        }

        DateTimeValue minstart = DateTimeValue.MAX_VALUE.copy();
        DateTimeValue maxfinish = DateTimeValue.MIN_VALUE.copy();

        Iterator iterator = summaryTask.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                Task tc = (Task) iterator.next();

                if (DateTimeValue.greaterThan(minstart, tc.getDateValue(Tsk.START))) {
                    tc.getDateValue(Tsk.START).copyTo(minstart);
                }

                if (DateTimeValue.lessThan(maxfinish, tc.getDateValue(Tsk.FINISH))) {
                    tc.getDateValue(Tsk.FINISH).copyTo(maxfinish);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        summaryTask.setDateAttribute(Tsk.START.Clone(),
                minstart.copy());
        summaryTask.setDateAttribute(Tsk.FINISH.Clone(),
                maxfinish.copy());

        // A START of MIN_VALUE can only come from a child whose START is unset; the TasksException
        // message includes the first child.
        if (DateTimeValue.areEqual(summaryTask.getDateValue(Tsk.START),
                DateTimeValue.MIN_VALUE)) {
            throw new TasksException(
                    StringDecoder.decode(new byte[]{}) + summaryTask.getChildren().get(0));
        }
    }

    /**
     * Takes the earliest STOP and the earliest RESUME among children, ignoring children whose
     * value is MIN_VALUE. Each is written only when some child supplied one; otherwise the summary
     * keeps its own value.
     */
    private static void updateStopResume(Task summaryTask) {
        DateTimeValue stop = DateTimeValue.MAX_VALUE.copy();
        DateTimeValue resume = DateTimeValue.MAX_VALUE.copy();

        Iterator iterator = summaryTask.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                Task child = (Task) iterator.next();

                if (DateTimeValue.greaterThan(stop, child.getDateValue(Tsk.STOP)) && DateTimeValue
                        .notEqual(child.getDateValue(Tsk.STOP), DateTimeValue
                                .MIN_VALUE)) {
                    child.getDateValue(Tsk.STOP).copyTo(stop);
                }
                if (DateTimeValue.greaterThan(resume, child.getDateValue(Tsk.RESUME)) &&
                    DateTimeValue.notEqual(child.getDateValue(Tsk.RESUME),
                            DateTimeValue.MIN_VALUE)) {

                    child.getDateValue(Tsk.RESUME).copyTo(resume);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        if (DateTimeValue.notEqual(stop, DateTimeValue.MAX_VALUE)) {
            summaryTask.setDateAttribute(Tsk.STOP.Clone(),
                    stop.copy());
        }

        if (DateTimeValue.notEqual(resume, DateTimeValue.MAX_VALUE)) {
            summaryTask.setDateAttribute(Tsk.RESUME.Clone(),
                    resume.copy());
            // IS_RESUME_VALID is set only together with a rolled-up RESUME and is never cleared
            // here.
            summaryTask.set(Tsk.IS_RESUME_VALID.Clone(),
                    new NullableBool(true));
        }
    }

    /**
     * Only non-manual summary tasks are processed; children are handled first so that
     * updateSummaryDates, recalculate and the slack calculation see their final dates. Non-summary
     * children return at the first check.
     */
    static void calculateSummary(Task summaryTask) {

        if (!summaryTask.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            return;
        }

        if (summaryTask.get(Tsk.IS_MANUAL.Clone()).getValue()) {
            return;
        }

        Iterator iterator = summaryTask.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                calculateSummary((Task) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        updateSummaryDates(summaryTask);
        summaryTask.recalculate();
        new SlackDateCalculator().calcSlack(summaryTask);
    }

    /**
     * Sets ACTUAL_DURATION to the summary's own DURATION scaled by the share of child duration
     * already done. Example: child durations of 8h and 16h (1440 minutes) with actual durations of
     * 4h and 8h (720 minutes) give progress 0.5, so a 20h summary gets 10h. A total child duration
     * of zero gives progress 0.
     */
    private static void computeActualDuration(Task summaryTask) {
        ValueAccumulator childrenDuration = ValueAccumulator.ZERO.copy();
        ValueAccumulator childrenActualDuration = ValueAccumulator.ZERO.copy();

        Iterator iterator = summaryTask.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                Task child = (Task) iterator.next();
                ValueAccumulator dur = ValueAccumulator.add(childrenDuration, child.get(Tsk.DURATION.Clone()).getTimeSpanValue());
                dur.copyTo(childrenDuration);

                ValueAccumulator adur = ValueAccumulator.add(childrenActualDuration, child.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue());
                adur.copyTo(childrenActualDuration);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        double progress = 0;
        if (MathHelper.abs(childrenDuration.getTotalMinutes()) > Double.MIN_VALUE) {
            progress = childrenActualDuration.getTotalMinutes() / childrenDuration.getTotalMinutes();
        }

        ValueAccumulator maxActualDuration = ValueAccumulator
                .fromMinutes(summaryTask.get(Tsk.DURATION.Clone()).getTimeSpanValue().getTotalMinutes() *
                        progress).copy();
        summaryTask.set(Tsk.ACTUAL_DURATION.Clone(), summaryTask.toDuration(maxActualDuration.copy()).Clone());
    }

    /**
     * Clears CONSTRAINT_DATE to MIN_VALUE and sets CONSTRAINT_TYPE to 0 when the parent project
     * schedules from start, or to 1 otherwise.
     */
    static void setConstraint(Task task) {

        task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(),
                DateTimeValue.MIN_VALUE.copy());
        task.set(Tsk.CONSTRAINT_TYPE.Clone(),
                Integer.valueOf(task.getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue() ? 0 : 1));
    }

    /**
     * Leaf tasks are left unchanged. Children are processed first; start and finish are then taken
     * from the children that do not match NullTaskCondition.
     */
    static void calculateDates(Task task, boolean forEarlyProjectDates,
                               boolean forLateProjectFinish) {

        if (task.getChildren().size() < 1) {
            return;

        }

        Iterator iterator = task.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                Task child = (Task) iterator.next();
                TaskRollup.calculateDates(child, forEarlyProjectDates
                        , forLateProjectFinish);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        ItemList<Task> children =  CommonUtils
                .filterItems(task.getChildren(), new Not(new NullTaskCondition()));
        TaskRollup.setStartFromChildren(task, children, forEarlyProjectDates,
                forLateProjectFinish);
        // The check runs before the finish step, and it also fires for a manual task whose
        // existing START is MIN_VALUE, because setStartFromChildren leaves manual tasks alone.
        if (DateTimeValue.areEqual(task.getDateValue(Tsk.START),
                DateTimeValue.MIN_VALUE)) {
            throw new TasksException(
                    StringDecoder.decode(new byte[]{}) +
                    task.getChildren().get(0));
        }
        TaskRollup.setFinishFromChildren(task, children,
                forEarlyProjectDates, forLateProjectFinish);
        // Order matters: computeDuration reads the START and FINISH set above,
        // computeActualDuration reads the DURATION it writes, and REMAINING_DURATION below is
        // DURATION minus ACTUAL_DURATION.
        TaskRollup.computeDuration(task);
        TaskRollup.computeActualDuration(task);

        task.set(Tsk.REMAINING_DURATION.Clone(), task
                .get(Tsk.DURATION.Clone()).subtract(task
                .get(Tsk.ACTUAL_DURATION.Clone()).Clone()).Clone());
    }

    private static void setStartFromChildren(Task task, Collection2<Task> children,
                                             boolean forEarlyProjectDates, boolean forLateProjectFinish) {
        if (NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))) {
            return;
        }

        // The child ranked first by TaskComparator supplies START and MANUAL_START, while
        // ACTUAL_START comes from computeActualStart. The early and late starts copy the new START
        // only when their flags are set.
        Task firstTask = ItemExtremes
                .min(Task.class, children,
                        new TaskComparator());
        task.setDateAttribute(Tsk.START.Clone(), firstTask
                .getDateValue(Tsk.START).copy());
        task.setDateAttribute(Tsk.ACTUAL_START.Clone(),
                TaskRollup.computeActualStart(children).copy());

        task.setDateAttribute(Tsk.MANUAL_START.Clone(),
                firstTask.getDateValue(Tsk.MANUAL_START).copy());

        if (forEarlyProjectDates) {
            task.setDateAttribute(Tsk.EARLY_START.Clone(), task
                    .getDateValue(Tsk.START).copy());
        }
        if (forLateProjectFinish) {
            task.setDateAttribute(Tsk.LATE_START.Clone(), task
                    .getDateValue(Tsk.START).copy());
        }
    }

    private static void setFinishFromChildren(Task task, ItemList<Task> children,
                                              boolean forEarlyProjectDates, boolean forLateProjectFinish) {

        if (NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))) {
            return;
        }

        // The child ranked first by TaskFinishComparator supplies FINISH, ACTUAL_FINISH and
        // MANUAL_FINISH.
        final Task lastTask = ItemExtremes
                .min(Task.class, children,
                        new TaskFinishComparator());
        task.setDateAttribute(Tsk.FINISH.Clone(), lastTask
                .getDateValue(Tsk.FINISH).copy());

        // allFinished returns true when any child lacks an actual finish, so ACTUAL_FINISH is
        // copied only when every child has one; otherwise the task keeps its current value.
        if (!TaskRollup
                .allFinished((AssignmentList<Task>) children)) {
            task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(),
                    lastTask
                            .getDateValue(Tsk.ACTUAL_FINISH)
                            .copy());
        }
        task.setDateAttribute(Tsk.MANUAL_FINISH.Clone(), lastTask
                .getDateValue(Tsk.MANUAL_FINISH).copy());
        if (forEarlyProjectDates) {
            task.setDateAttribute(Tsk.EARLY_FINISH.Clone(),
                   task.getDateValue(Tsk.FINISH).copy());
        }
        if (forLateProjectFinish) {
            task.setDateAttribute(Tsk.LATE_FINISH.Clone(), task
                    .getDateValue(Tsk.FINISH).copy());
        }
    }

    /**
     * Returns without change when START or FINISH is unset. Otherwise the work between them on the
     * task's effective calendar becomes both DURATION and MANUAL_DURATION.
     */
    private static void computeDuration(Task task) {
        if ((DateTimeValue
                .areEqual(task.getDateValue(Tsk.START),
                        DateTimeValue.MIN_VALUE)) ||
                DateTimeValue.areEqual(task.getDateValue(Tsk.FINISH),
                        DateTimeValue.MIN_VALUE)) {
            return;
        }
        final ValueAccumulator duration = task.getEffectiveCalendar().getWorkUnitBetween(task.getDateValue(Tsk.START).copy(),
                task.getDateValue(Tsk.FINISH).copy()).getWork()
                .copy();

        task.set(Tsk.DURATION.Clone(), task.toDuration(duration.copy()).Clone());
        task.set(Tsk.MANUAL_DURATION.Clone(), task.toDuration(duration.copy()).Clone());
    }

    /**
     * Uses the same guards and child-first order as calculateSummary, so each summary takes its
     * minimums over stop and resume dates that its children have already rolled up.
     */
    static void propagateStops(Task summaryTask) {
        if (!summaryTask.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            return;
        }

        if (summaryTask.get(Tsk.IS_MANUAL.Clone()).getValue()) {
            return;
        }

        Iterator iterator = summaryTask.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                propagateStops((Task) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        updateStopResume(summaryTask);
    }

    /**
     * Runs for summary tasks and for the root, setting TYPE to 1 before visiting children; on each
     * branch the recursion stops at the first non-summary task.
     */
    static void updateSummaryType(Task task) {
        if (!task.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && !task.isRoot()) {
            return;
        }
        if (task.get(Tsk.TYPE.Clone()).intValue() != 1) {
            task.set(Tsk.TYPE.Clone(), Integer.valueOf(1));
        }

        Iterator iterator = task.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                TaskRollup.updateSummaryType((Task) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
