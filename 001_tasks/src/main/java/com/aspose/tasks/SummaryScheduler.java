/*
 * Rolls dates and durations up a task tree so that summary tasks reflect their subtasks. schedule
 * is the main entry. It first walks the tree with aggregateChildren, storing each task's totals of
 * duration, actual duration, earliest start and latest finish in a CalcContext dictionary. It then
 * walks the tree again with scheduleChildren, bottom-up, so each summary is finished only after
 * its children. For each summary, start and finish are taken from subtasks, then duration, actual
 * duration and remaining duration are derived in that order. recalcSummary, rollUpStartFinish,
 * resetTaskType and the other package-level helpers work on the same Task fields outside that
 * pass.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * All methods are static; the only field is the shared activeTaskFilter, and per-run state lives
 * in a CalcContext created by schedule.
 */
class SummaryScheduler
{
    /**
     * Picks the subtasks a summary rolls up from in scheduleChildren: children that are not
     * IsNullCondition matches and that match ManualTaskCondition. It is built once and shared by
     * every call, while rollUpStartFinish builds an equivalent condition inline.
     */
    private static final ICondition<Task> activeTaskFilter = new And<Task>(new Not<Task>(new IsNullCondition()), new ManualTaskCondition());

    /**
     * The subtask chosen by ItemExtremes.min under TaskComparator supplies START and MANUAL_START,
     * while ACTUAL_START comes from earliestActualStart over the whole list. The flags are
     * schedule's isPreviewCalc and calculateSlack, and they decide whether EARLY_START and
     * LATE_START are overwritten.
     */
    private static void rollUpStart(Task task, Collection2<Task> subTasks, boolean hasEarlyStart, boolean hasLateStart)
    {
        // A null task, an empty list or a manually scheduled task leaves the summary unchanged, so
        // manual summaries keep their own dates.
        if (task == null || subTasks.size() <= 0 || NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone())))
        {
            return;
        }
        final Task earliest = ItemExtremes.min(Task.class, subTasks, new TaskComparator());
        // If the chosen subtask has no start (MIN_VALUE), the summary keeps its old dates;
        // scheduleChildren then throws if the summary's START is still MIN_VALUE.
        if (DateTimeValue.areEqual(earliest.getValueInternal(Tsk.START), DateTimeValue.MIN_VALUE))
        {
            return;
        }
        task.setValueInternal(Tsk.START.Clone(), earliest.getDateValue(Tsk.START).copy());
        task.setValueInternal(Tsk.ACTUAL_START.Clone(), earliestActualStart(subTasks).copy());
        task.setValueInternal(Tsk.MANUAL_START.Clone(), earliest.getDateValue(Tsk.MANUAL_START).copy());
        // Early and late start are read back from the START just written, so they equal the
        // rolled-up start rather than any subtask's own early or late start.
        if (hasEarlyStart)
        {
            task.setValueInternal(Tsk.EARLY_START.Clone(), task.getDateValue(Tsk.START).copy());
        }
        if (hasLateStart)
        {
            task.setValueInternal(Tsk.LATE_START.Clone(), task.getDateValue(Tsk.START).copy());
        }
    }

    /**
     * Returns MIN_VALUE when no subtask has an ACTUAL_START. Otherwise it returns the earliest
     * START among subtasks that is not MIN_VALUE. The first loop only decides which of the two
     * cases applies.
     */
    private static DateTimeValue earliestActualStart(Collection2<Task> subTasks)
    {
        boolean hasActuals = false;
        for (int i = 0; i < subTasks.size(); i++)
        {
            // hasActuals is overwritten on each pass, so the break is what keeps a found true from
            // being lost to a later subtask.
            hasActuals = DateTimeValue.notEqual(subTasks.get(i).getValueInternal(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE);
            if (hasActuals)
            {
                break;
            }
        }
        if (!hasActuals)
        {
            return DateTimeValue.MIN_VALUE;
        }
        // Starting from MAX_VALUE lets the first real start win. For starts t=3 and t=1, result
        // goes MAX to 3 to 1. If every START is MIN_VALUE, MAX_VALUE itself is returned.
        DateTimeValue result = DateTimeValue.MAX_VALUE.copy();
        for (int i = 0; i < subTasks.size(); i++)
        {
            final DateTimeValue startDate = subTasks.get(i).getDateValue(Tsk.START).copy();
            if (DateTimeValue.notEqual(startDate, DateTimeValue.MIN_VALUE) && DateTimeValue.lessThan(startDate, result))
            {
                // the earlier start is written into result
                startDate.copyTo(result);
            }
        }
        return result;
    }

    /**
     * FINISH and MANUAL_FINISH come from the subtask that ItemExtremes.min picks under
     * TaskOrderComparer. ACTUAL_FINISH comes from that same subtask, but only when every subtask
     * has an actual finish. As in rollUpStart, the flags decide whether EARLY_FINISH and
     * LATE_FINISH are copied from the new FINISH.
     */
    private static void rollUpFinish(Task task, ItemList<Task> subTasks, boolean hasEarlyFinish, boolean hasLateFinish)
    {
        // Same guards as rollUpStart. No MIN_VALUE check follows, so a chosen subtask with no
        // finish writes MIN_VALUE into FINISH.
        if (task == null || subTasks.size() <= 0 || NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone())))
        {
            return;
        }
        final Task latest = ItemExtremes.min(Task.class, subTasks, new TaskOrderComparer());
        task.setValueInternal(Tsk.FINISH.Clone(), latest.getDateValue(Tsk.FINISH).copy());
        // The call is true when some subtask lacks an actual finish, so the negation copies
        // ACTUAL_FINISH only when all subtasks have one; otherwise the summary's ACTUAL_FINISH
        // stays as it was.
        if (!hasActualFinish(subTasks))
        {
            task.setValueInternal(Tsk.ACTUAL_FINISH.Clone(), latest.getDateValue(Tsk.ACTUAL_FINISH).copy());
        }
        task.setValueInternal(Tsk.MANUAL_FINISH.Clone(), latest.getDateValue(Tsk.MANUAL_FINISH).copy());
        if (hasEarlyFinish)
        {
            task.setValueInternal(Tsk.EARLY_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
        }
        if (hasLateFinish)
        {
            task.setValueInternal(Tsk.LATE_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
        }
    }

    // Returns true if any subtask has no actual finish date.
    private static boolean hasActualFinish(AssignmentList<Task> subTasks)
    {
        Iterator<Task> it = subTasks.iterator();
        try
        {
            // Returns from inside the loop at the first subtask whose ACTUAL_FINISH is MIN_VALUE;
            // an empty list yields false.
            while (it.hasNext())
            {
                final Task subTask = it.next();
                final DateTimeValue actFinish = subTask.getValueInternal(Tsk.ACTUAL_FINISH);
                if (DateTimeValue.areEqual(actFinish, DateTimeValue.MIN_VALUE))
                {
                    return true;
                }
            }
            return false;
        }
        finally
        {
            // The finally block also runs on the early return above, so a closable iterator is
            // disposed on every exit path; the later loops in this class use the same pattern.
            if (TypeUtil.isInstance(it, ClosableIterator.class))
            {
                ((ClosableIterator)it).dispose();
            }
        }
    }

    /**
     * Remaining duration is duration minus actual duration; a duration of 10 units with 4 actual
     * stores 6. Callers run this after calcDuration and calcActualDuration so both inputs are
     * current.
     */
    private static void updateRemainingDuration(Task task)
    {
        task.set(Tsk.REMAINING_DURATION.Clone(), task.get(Tsk.DURATION.Clone()).subtract(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone()).Clone());
    }

    /**
     * Recomputes DURATION and MANUAL_DURATION as the working time between START and FINISH under
     * the task's effective calendar. Manual tasks are skipped, and nothing is written unless both
     * dates are set, so a half-dated task keeps its old duration.
     */
    private static void calcDuration(Task task)
    {
        if (NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone())))
        {
            return;
        }
        if (!DateTimeValue.areEqual(task.getValueInternal(Tsk.START), DateTimeValue.MIN_VALUE) && !DateTimeValue.areEqual(task.getValueInternal(Tsk.FINISH), DateTimeValue.MIN_VALUE))
        {
            // One calendar query feeds both fields written below.
            final ValueAccumulator durationVal = task.getEffectiveCalendar().getWorkTimeBetween(task.getDateValue(Tsk.START).copy(), task.getDateValue(Tsk.FINISH).copy()).copy();
            task.set(Tsk.DURATION.Clone(), task.toDuration(durationVal.copy()).Clone());
            task.set(Tsk.MANUAL_DURATION.Clone(), task.toDuration(durationVal.copy()).Clone());
        }
    }

   /**
    * Sets START to the earliest set start and FINISH to the latest finish among the children that
    * pass the activeTaskFilter condition. It returns without change for a null task, a task
    * without children, a task flagged IS_NULL, or when no child passes the filter. recalcSummary
    * calls it before durations are recomputed.
    */
   static void rollUpStartFinish(Task task)
    {
        if (task == null || task.getChildren().size() <= 0)
        {
            return;
        }

        if (NullableBool.to_Boolean(task.get(Tsk.IS_NULL.Clone())))
        {
            return;
        }

        final ItemList<Task> filteredChildren = CollectionUtil.filterByCondition(task.getChildren(), new And<Task>(new Not<Task>(new IsNullCondition()), new ManualTaskCondition()));
        if (filteredChildren.size() <= 0)
        {
            return;
        }

        // The bounds start inverted, MAX for the start and MIN for the finish, so the first child
        // replaces both; children spanning t=5..8 and t=2..6 give START 2 and FINISH 8.
        DateTimeValue earliestStart = DateTimeValue.MAX_VALUE.copy();
        DateTimeValue latestFinish = DateTimeValue.MIN_VALUE.copy();
        Iterator<Task> iterator = filteredChildren.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task subTask = iterator.next();
                if (NullableBool.to_Boolean(subTask.get(Tsk.IS_NULL.Clone())))
                {
                    continue;
                }

                DateTimeValue startDate = subTask.getDateValue(Tsk.START).copy();
                // A MIN_VALUE start marks an unset date and is ignored. Finishes have no such
                // check, but a MIN_VALUE finish can never exceed latestFinish.
                if (DateTimeValue.greaterThan(earliestStart, startDate) && DateTimeValue.notEqual(startDate, DateTimeValue.MIN_VALUE))
                {
                    startDate.copyTo(earliestStart);
                }
                DateTimeValue finishDate = subTask.getDateValue(Tsk.FINISH).copy();
                if (DateTimeValue.lessThan(latestFinish, finishDate))
                {
                    finishDate.copyTo(latestFinish);
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }

        task.setValueInternal(Tsk.START.Clone(), earliestStart.copy());
        task.setValueInternal(Tsk.FINISH.Clone(), latestFinish.copy());

        if (DateTimeValue.areEqual(task.getValueInternal(Tsk.START), DateTimeValue.MIN_VALUE))
        {
            throw new TasksException(StringDecoder.decode(new byte[] { }) + task.getChildren().get(0));
        }
    }

    /**
     * Summary children contribute the totals aggregateChildren stored for them, and other children
     * contribute their own duration and actual duration. The ratio from CollectionUtil.ratioOf
     * over these sums sets percent complete and is applied to the task's own duration through
     * DurationFormat.divideBy. A zero own duration or a zero child total sets actual duration to
     * zero and leaves percent complete untouched.
     */
    private static void calcActualDuration(Task task, Dictionary<Task, ScheduleBounds> taskDurations)
    {
        final Duration totalDur = task.getDuration().Clone();
        // Checked first, so a zero-length summary returns before any child is read.
        if (ValueAccumulator.areEqual(totalDur.getTimeSpanValue(), ValueAccumulator.ZERO))
        {
            task.setActualDuration(task.toDuration(ValueAccumulator.ZERO.copy()).Clone());
            return;
        }

        ValueAccumulator totalDuration = ValueAccumulator.ZERO.copy();
        ValueAccumulator totalActDuration = ValueAccumulator.ZERO.copy();

        Iterator<Task> iterator = task.getChildren().iterator();
        try
        {
            while (iterator.hasNext())
            {
                final Task subTask = iterator.next();
                if (subTask.isSummary())
                {
                    // Needs an entry for each summary child. schedule runs aggregateChildren,
                    // which fills these entries, before scheduleChildren, so the totals reflect
                    // child values from before this pass.
                    final ScheduleBounds bounds = taskDurations.get_Item(subTask).copy();
                    ValueAccumulator.add(totalActDuration, bounds.getActualDuration()).copyTo(totalActDuration);
                    ValueAccumulator.add(totalDuration, bounds.getDuration()).copyTo(totalDuration);
                }
                else
                {
                    ValueAccumulator.add(totalActDuration, subTask.getActualDuration().getTimeSpanValue()).copyTo(totalActDuration);
                    ValueAccumulator.add(totalDuration, subTask.getDuration().getTimeSpanValue()).copyTo(totalDuration);
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }

        // Prevents the ratio below from using a zero total.
        if (ValueAccumulator.areEqual(totalDuration, ValueAccumulator.ZERO))
        {
            task.setActualDuration(task.toDuration(ValueAccumulator.ZERO.copy()).Clone());
            return;
        }

        final CostValue percent = CollectionUtil.ratioOf(totalActDuration.copy(), totalDuration.copy()).copy();
        final ValueAccumulator actDur = DurationFormat.divideBy(totalDur.getTimeSpanValue().copy(), percent.toDouble()).copy();

        // Percent complete is the ratio divided by a decoded constant, rounded by
        // MathHelper.roundToEven and converted with TypeUtil.toInt. It is set before
        // ACTUAL_DURATION is written.
        task.setPercentComplete(TypeUtil.toInt(MathHelper.roundToEven(CostValue.divide(percent, new CostValue(StringDecoder.decode(new byte[] { }))).toDouble()), 15));

        task.set(Tsk.ACTUAL_DURATION.Clone(), task.toDuration(actDur.copy()).Clone());
    }

    /**
     * Resets a task's constraint. The date becomes MIN_VALUE (unset), and the type is 0 when the
     * parent project's SCHEDULE_FROM_START is true and 1 otherwise. Requires a parent project.
     */
    static void setConstraintDefaults(Task task)
    {
        task.setValueInternal(Tsk.CONSTRAINT_DATE.Clone(), DateTimeValue.MIN_VALUE.copy());
        task.set(Tsk.CONSTRAINT_TYPE.Clone(), Integer.valueOf(task.getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue() ? 0 : 1));
    }

    /**
     * Rolls up a whole subtree. It throws ArgumentNullException for a null task and returns at
     * once for a task with no children. Only a root task gets the final pass that sets its own
     * dates and durations and, for preview calculations, its early start and finish from the
     * context; non-root tasks keep what scheduleChildren set.
     */
    static void schedule(Task task, boolean isPreviewCalc, boolean calculateSlack)
    {
        if (task == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
        }
        if (task.getChildren().size() < 1)
        {
            return;
        }

        // A fresh context per call, so totals and early dates from one call do not carry into the
        // next.
        final CalcContext ctx = new CalcContext();
        // Must run before scheduleChildren: it fills the dictionary that calcActualDuration reads,
        // and its bounds capture child dates before summaries are rewritten.
        final ScheduleBounds overallBounds = aggregateChildren(task, ctx.getTaskDurations()).copy();

        scheduleChildren(task, isPreviewCalc, calculateSlack, ctx);
        if (!task.isRoot())
        {
            return;
        }

        // Root dates come from the aggregated bounds and replace what scheduleChildren rolled up,
        // but only where the bounds hold a set date.
        if (DateTimeValue.greaterThan(overallBounds.getStart(), DateTimeValue.MIN_VALUE))
        {
            task.setValueInternal(Tsk.START.Clone(), overallBounds.getStart().copy());
        }

        if (DateTimeValue.greaterThan(overallBounds.getFinish(), DateTimeValue.MIN_VALUE))
        {
            task.setValueInternal(Tsk.FINISH.Clone(), overallBounds.getFinish().copy());
        }

        // Same order as in scheduleChildren: duration from the new dates, then actual duration,
        // then remaining duration from both.
        calcDuration(task);
        calcActualDuration(task, ctx.getTaskDurations());
        updateRemainingDuration(task);

        // These are the earliest START and latest FINISH across every summary that
        // scheduleChildren processed.
        if (isPreviewCalc)
        {
            task.setValueInternal(Tsk.EARLY_START.Clone(), ctx.getEarlyStart().copy());
            task.setValueInternal(Tsk.EARLY_FINISH.Clone(), ctx.getEarlyFinish().copy());
        }
    }

    /**
     * Recomputes a non-manual summary bottom-up. Children go first, so each child summary has its
     * new dates before this task rolls them up. Then come start and finish, durations, and finally
     * TaskScheduler.scheduleTask. Non-summary and manual tasks return at once, which also ends the
     * recursion at leaves.
     */
    static void recalcSummary(Task task)
    {
        if (!task.get(Tsk.IS_SUMMARY.Clone()).booleanValue())
        {
            return;
        }

        if (task.get(Tsk.IS_MANUAL.Clone()).getValue())
        {
            return;
        }

        Iterator<Task> iterator = task.getChildren().iterator();
        try
        {
            while (iterator.hasNext())
            {
                recalcSummary(iterator.next());
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }

        // Durations are recalculated from the dates just rolled up, and scheduling runs last on
        // the updated values.
        rollUpStartFinish(task);
        task.recalculateDurations();
        TaskScheduler.scheduleTask(task);
    }

    /**
     * A null or empty child list is left alone; otherwise the children's chainHelper is reset.
     */
    static void clearChildTasks(Task task)
    {
        if (task.getChildren() != null && task.getChildren().size() > 0)
        {
            task.getChildren().chainHelper.reset();
        }
    }

    /**
     * Sets TYPE to 1 on the task and recursively below it, stopping at each task that is neither a
     * summary nor the root. The root is changed even when it is not a summary, and leaf children
     * return at the first check.
     */
    static void resetTaskType(Task task)
    {
        if (!task.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && !task.isRoot())
        {
            return;
        }
        if (task.get(Tsk.TYPE.Clone()).intValue() != 1)
        {
            task.set(Tsk.TYPE.Clone(), Integer.valueOf(1));
        }

        Iterator<Task> iterator = task.getChildren().iterator();
        try
        {
            while (iterator.hasNext())
            {
                resetTaskType(iterator.next());
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }
    }

    /**
     * Post-order walk: every child is handled before the task itself, so rolled-up child summaries
     * feed this task's roll-up. Leaves and manual-with-text tasks return at once. For each other
     * task it rolls up the start, records it in ctx, rolls up the finish, records it, then derives
     * duration, actual duration and remaining duration.
     */
    private static void scheduleChildren(Task task, boolean isPreviewCalc, boolean calculateSlack, CalcContext ctx)
    {
        if (task.getChildren().size() < 1 || task.isManualWithText())
        {
            return;
        }

        Iterator<Task> iterator = task.getChildren().iterator();
        try
        {
            while (iterator.hasNext())
            {
                scheduleChildren(iterator.next(), isPreviewCalc, calculateSlack, ctx);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }

        // Filtered after the recursive calls, so the kept children already carry their rolled-up
        // dates.
        final ItemList<Task> subTasks = CollectionUtil.filterByCondition(task.getChildren(), activeTaskFilter);

        rollUpStart(task, subTasks, isPreviewCalc, calculateSlack);
        // A summary whose start is still MIN_VALUE after roll-up aborts the whole run with a
        // TasksException naming its first child. A manual summary reaches this check with its
        // START unchanged by rollUpStart.
        if (DateTimeValue.areEqual(task.getValueInternal(Tsk.START), DateTimeValue.MIN_VALUE))
        {
            throw new TasksException(StringDecoder.decode(new byte[] { }) + task.getChildren().get(0));
        }
        // ctx starts with MAX_VALUE for the early start and MIN_VALUE for the early finish, so the
        // first summary visited sets both, and min and max then widen them.
        ctx.setEarlyStart(DateShiftUtil.min(ctx.getEarlyStart().copy(), task.getDateValue(Tsk.START).copy()).copy());

        rollUpFinish(task, subTasks, isPreviewCalc, calculateSlack);
        ctx.setEarlyFinish(DateShiftUtil.max(ctx.getEarlyFinish().copy(), task.getDateValue(Tsk.FINISH).copy()).copy());

        calcDuration(task);
        calcActualDuration(task, ctx.getTaskDurations());
        updateRemainingDuration(task);
    }

    /**
     * Builds ScheduleBounds for a task from its children and stores them in taskDurations under
     * that task. It recurses into summary children first, so every summary in the subtree gets an
     * entry. Other children add their own duration, actual duration, start and finish. Summary
     * children add their totals, plus their manual start and finish when they are manual and those
     * dates are later than MIN_VALUE. Dates are merged with DateShiftUtil.minSkipMin and
     * earliestNonMin.
     */
    private static ScheduleBounds aggregateChildren(Task task, Dictionary<Task, ScheduleBounds> taskDurations)
    {
        ValueAccumulator totalActDuration = ValueAccumulator.ZERO.copy();
        ValueAccumulator totalDuration = ValueAccumulator.ZERO.copy();

        // Both dates begin as MIN_VALUE, so a task with no children yields bounds with MIN_VALUE
        // start and finish, which schedule then skips.
        DateTimeValue latestFinish = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue earliestStart = DateTimeValue.MIN_VALUE.copy();

        Iterator<Task> iterator = task.getChildren().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task subTask = iterator.next();
                if (subTask.isSummary())
                {
                    final ScheduleBounds bounds = aggregateChildren(subTask, taskDurations).copy();
                    ValueAccumulator.add(totalActDuration, bounds.getActualDuration()).copyTo(totalActDuration);
                    ValueAccumulator.add(totalDuration, bounds.getDuration()).copyTo(totalDuration);
                    DateShiftUtil.minSkipMin(latestFinish.copy(), bounds.getFinish().copy()).copyTo(latestFinish);
                    DateShiftUtil.earliestNonMin(earliestStart.copy(), bounds.getStart().copy()).copyTo(earliestStart);
                    if (NullableBool.to_Boolean(subTask.isManual()) && DateTimeValue.greaterThan(subTask.getManualFinishDate(), DateTimeValue.MIN_VALUE))
                    {
                        DateShiftUtil.minSkipMin(latestFinish.copy(), subTask.getManualFinishDate().copy()).copyTo(latestFinish);
                    }
                    if (NullableBool.to_Boolean(subTask.isManual()) && DateTimeValue.greaterThan(subTask.getManualStartDate(), DateTimeValue.MIN_VALUE))
                    {
                        DateShiftUtil.earliestNonMin(earliestStart.copy(), subTask.getManualStartDate().copy()).copyTo(earliestStart);
                    }
                }
                else
                {
                    ValueAccumulator.add(totalActDuration, subTask.getActualDuration().getTimeSpanValue()).copyTo(totalActDuration);
                    ValueAccumulator.add(totalDuration, subTask.getDuration().getTimeSpanValue()).copyTo(totalDuration);
                    DateShiftUtil.minSkipMin(latestFinish.copy(), subTask.getFinishDate().copy()).copyTo(latestFinish);
                    DateShiftUtil.earliestNonMin(earliestStart.copy(), subTask.getStartDate().copy()).copyTo(earliestStart);
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }

        final ScheduleBounds bounds = new ScheduleBounds(totalActDuration.copy(), totalDuration.copy(), earliestStart.copy(), latestFinish.copy());
        // A copy is stored, separate from the instance returned to the caller.
        taskDurations.set_Item(task, bounds.copy());
        return bounds;
    }

    /**
     * Value-style holder for one task's aggregated actual duration, duration, earliest start and
     * latest finish. Getters and setters pass values through copy(), like the DateTimeValue and
     * ValueAccumulator handling elsewhere in the class.
     */
    private static class ScheduleBounds extends StructBase
    {
        private ValueAccumulator totalActualDuration = new ValueAccumulator();
        private DateTimeValue earliestStart = new DateTimeValue();
        private DateTimeValue latestFinish = new DateTimeValue();
        private ValueAccumulator totalDuration = new ValueAccumulator();

        public ScheduleBounds()
        {
        }

        /**
         * Argument order is actual duration, duration, start, finish, which is the order
         * aggregateChildren uses.
         */
        public ScheduleBounds(ValueAccumulator totalActualDuration, ValueAccumulator totalDuration, DateTimeValue earliestStart, DateTimeValue latestFinish)
        {
            this();
            setActualDuration(totalActualDuration.copy());
            setDuration(totalDuration.copy());
            setStart(earliestStart.copy());
            setFinish(latestFinish.copy());
        }

        /**
         * copyFrom writes this instance into its argument, so the new empty instance ends up
         * filled from this one.
         */
        public ScheduleBounds copy()
        {
            ScheduleBounds retValue = new ScheduleBounds();
            copyFrom(retValue);
            return retValue;
        }

        // Writes this instance's values into the given one.
        public void copyFrom(ScheduleBounds another)
        {
            totalActualDuration.copyTo(another.totalActualDuration);
            totalDuration.copyTo(another.totalDuration);
            earliestStart.copyTo(another.earliestStart);
            latestFinish.copyTo(another.latestFinish);
        }

        // Any two instances compare equal.
        private boolean isEqualTo(ScheduleBounds another)
        {
            return true;
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        /**
         * Copies this instance into param, which must be a ScheduleBounds or the cast throws
         * ClassCastException.
         */
        @Override
        public void CloneTo(Object param)
        {
            copyFrom((ScheduleBounds)param);
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        /**
         * null and objects of other types are unequal, and the same reference is equal; any other
         * instance is decided by isEqualTo.
         */
        @Override
        public boolean equals(Object otherObject)
        {
            if (ObjectEquality.referenceEquals(null, otherObject))
            {
                return false;
            }
            if (ObjectEquality.referenceEquals(this, otherObject))
            {
                return true;
            }
            if (!(otherObject instanceof ScheduleBounds))
            {
                return false;
            }
            return isEqualTo((ScheduleBounds)otherObject);
        }

        public final ValueAccumulator getActualDuration()
        {
            return totalActualDuration.copy();
        }
        private void setActualDuration(ValueAccumulator value)
        {
            totalActualDuration = value.copy();
        }

        public final DateTimeValue getStart()
        {
            return earliestStart.copy();
        }
        private void setStart(DateTimeValue value)
        {
            earliestStart = value.copy();
        }

        public final DateTimeValue getFinish()
        {
            return latestFinish.copy();
        }
        private void setFinish(DateTimeValue value)
        {
            latestFinish = value.copy();
        }

        public final ValueAccumulator getDuration()
        {
            return totalDuration.copy();
        }
        private void setDuration(ValueAccumulator value)
        {
            totalDuration = value.copy();
        }
    }

    /**
     * Per-run state for schedule. It holds the duration dictionary filled by aggregateChildren and
     * read by calcActualDuration, plus the earliest start and latest finish recorded by
     * scheduleChildren.
     */
    private static final class CalcContext {
        private DateTimeValue earlyStart;
        private Dictionary<Task, SummaryScheduler.ScheduleBounds> taskDurations;
        private DateTimeValue earlyFinish;

        public CalcContext()
        {
            earlyStart = new DateTimeValue();
            earlyFinish = new DateTimeValue();
            setTaskDurations(new Dictionary<Task, SummaryScheduler.ScheduleBounds>());
            setEarlyStart(DateTimeValue.MAX_VALUE.copy());
            setEarlyFinish(DateTimeValue.MIN_VALUE.copy());
        }

        /**
         * Returns the dictionary itself, not a copy, so entries added by aggregateChildren are
         * seen by calcActualDuration.
         */
        public final Dictionary<Task, SummaryScheduler.ScheduleBounds> getTaskDurations()
        {
            return taskDurations;
        }

        private void setTaskDurations(Dictionary<Task, SummaryScheduler.ScheduleBounds> value)
        {
            taskDurations = value;
        }

        public final DateTimeValue getEarlyStart()
        {
            return earlyStart.copy();
        }

        public final void setEarlyStart(DateTimeValue value)
        {
            earlyStart = value.copy();
        }

        public final DateTimeValue getEarlyFinish()
        {
            return earlyFinish.copy();
        }

        public final void setEarlyFinish(DateTimeValue value)
        {
            earlyFinish = value.copy();
        }
    }
}
