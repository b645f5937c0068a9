/*
 * Rolls summary-task values up from child tasks: durations, actual durations, start and finish
 * dates, and the remaining duration and percent complete derived from them. In scheduleTask,
 * computeRollup first walks the subtree and caches a RollupData for every task it visits in a
 * RollupContext dictionary. scheduleTaskTree then works bottom-up, setting each summary's dates
 * from its filtered children before recomputing duration, actual duration and remaining duration.
 * updateActualDuration looks summary children up in that cache, so computeRollup must run before
 * the tree pass. The context also keeps the earliest start and latest finish met during the pass,
 * and the remaining static helpers act on a task independently.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class ScheduleRollup {
    /**
     * Shared by every scheduleTaskTree call: it keeps children that are not null tasks and that
     * pass ManualTaskCondition.
     */
    private static final ICondition<Task> childFilter = new And<>(new Not<>(new NullTaskCondition()), new ManualTaskCondition());

    /**
     * Recursive: durations and actual durations are summed over children, and a summary child
     * contributes its own recursive rollup instead of its fields. Start and finish begin at
     * MIN_VALUE and are merged through the IgnoringMin helpers. For example, leaf durations of 2d
     * and 3d plus a summary child rolling up to 4d give 9d. Every task visited, including the one
     * passed in, gets an entry in rollupMap.
     */
    private static RollupData computeRollup(Task task, Dictionary<Task, RollupData> rollupMap) {
        ValueAccumulator actDur = ValueAccumulator.ZERO.copy();
        ValueAccumulator duration = ValueAccumulator.ZERO.copy();
        DateTimeValue finishDate = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue startDate = DateTimeValue.MIN_VALUE.copy();
        Iterator iterator = task.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                Task child = (Task) iterator.next();
                if (child.isSummary()) {
                    // Nested summaries are recorded in rollupMap before their parent, and their
                    // own duration fields are never read here.
                    RollupData rollup = computeRollup(child, rollupMap).copy();
                    ValueAccumulator.add(actDur, rollup.getActualDuration()).copyTo(actDur);
                    ValueAccumulator.add(duration, rollup.getDuration()).copyTo(duration);
                    ProjectDates.laterIgnoringMin(finishDate.copy(), rollup.getFinish().copy()).copyTo(finishDate);
                    ProjectDates.earlierIgnoringMin(startDate.copy(), rollup.getStart().copy()).copyTo(startDate);
                    // A manual summary child with a manual finish set can push the finish past the
                    // one its rollup gives; the start check below does the same for its manual
                    // start.
                    if (NullableBool.to_Boolean(child.isManual())
                            && DateTimeValue.greaterThan(child.getManualFinishDate(), DateTimeValue.MIN_VALUE)) {
                        ProjectDates.laterIgnoringMin(finishDate.copy(), child.getManualFinishDate().copy()).copyTo(finishDate);
                    }

                    if (NullableBool.to_Boolean(child.isManual())
                            && DateTimeValue.greaterThan(child.getManualStartDate(), DateTimeValue.MIN_VALUE)) {
                        ProjectDates.earlierIgnoringMin(startDate.copy(), child.getManualStartDate().copy()).copyTo(startDate);
                    }
                } else {
                    ValueAccumulator.add(actDur, child.getActualDuration().getTimeSpanValue()).copyTo(actDur);
                    ValueAccumulator.add(duration, child.getDuration().getTimeSpanValue()).copyTo(duration);
                    ProjectDates.laterIgnoringMin(finishDate.copy(), child.getFinishDate().copy()).copyTo(finishDate);
                    ProjectDates.earlierIgnoringMin(startDate.copy(), child.getStartDate().copy()).copyTo(startDate);
                }
            }
        } finally {
            // Disposal sits in finally so a closable iterator is released even when the loop
            // throws; the later loops in this class follow the same pattern.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        RollupData rollup = new RollupData(actDur.copy(), duration.copy(), startDate.copy(), finishDate.copy());
        // A copy is cached, so later changes to the returned value do not reach the stored entry.
        rollupMap.set_Item(task, rollup.copy());
        return rollup;
    }

    /**
     * Returns MIN_VALUE unless at least one child has an actual start. Otherwise it returns the
     * earliest scheduled START (not ACTUAL_START) among children, skipping MIN_VALUE starts. For
     * example, starts Mon and Wed with any actual start present give Mon. If every start is
     * MIN_VALUE, the result stays MAX_VALUE.
     */
    private static DateTimeValue earliestActualStart(Collection2<Task> children) {
        boolean hasActuals = false;
        for (int i = 0; i < children.size(); i++) {
            hasActuals = DateTimeValue.notEqual(children.get(i).getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE);
            if (hasActuals) {
                break;
            }
        }

        if (!hasActuals) {
            return DateTimeValue.MIN_VALUE;
        }

        DateTimeValue result = DateTimeValue.MAX_VALUE.copy();

        for (int i = 0; i < children.size(); i++) {
            DateTimeValue childStart = children.get(i).getDateValue(Tsk.START).copy();
            if (DateTimeValue.notEqual(childStart, DateTimeValue.MIN_VALUE) && DateTimeValue.lessThan(childStart, result)) {
                childStart.copyTo(result);
            }
        }

        return result;
    }

    /** Returns true when at least one child has no actual finish date. */
    private static boolean hasChildWithoutActualFinish(AssignmentList<Task> children) {
        Iterator iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                Task child = (Task) iterator.next();
                // Returns on the first child whose actual finish is MIN_VALUE; an empty list
                // yields false.
                if (DateTimeValue.areEqual(child.getDateValue(Tsk.ACTUAL_FINISH), DateTimeValue.MIN_VALUE)) {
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
     * Remaining duration is duration minus actual duration, e.g. 5d − 2d = 3d. No other adjustment
     * is applied here.
     */
    static void updateRemainingDuration(Task task) {
        task.set(Tsk.REMAINING_DURATION.Clone(), task.get(Tsk.DURATION.Clone()).subtract(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone()).Clone());
    }

    /**
     * Acts only on a non-null task with children that is not flagged IS_NULL. It also returns when
     * no child passes the same filter as childFilter. Start becomes the earliest usable child
     * start and finish the latest child finish. If the task's start reads back as MIN_VALUE after
     * storing, a TasksException naming the first child is thrown.
     */
    static void rollUpStartFinish(Task task) {
        if (task != null && task.getChildren().size() > 0 && !NullableBool.to_Boolean(task.get(Tsk.IS_NULL.Clone()))) {
            ItemList<Task> rolledUpChildren = TaskHelper2.filter(task.getChildren(), new And(new Not<>(new NullTaskCondition()), new ManualTaskCondition()));
            if (rolledUpChildren.size() <= 0) {
                return;
            }

            DateTimeValue minStart = DateTimeValue.MAX_VALUE.copy();
            DateTimeValue maxFinish = DateTimeValue.MIN_VALUE.copy();
            Iterator iterator = rolledUpChildren.iterator();

            try {
                while (iterator.hasNext()) {
                    Task child = (Task) iterator.next();
                    // Children flagged IS_NULL are skipped, so none of their dates are used.
                    if (NullableBool.to_Boolean(child.get(Tsk.IS_NULL.Clone()))) {
                        continue;
                    }

                    DateTimeValue childStart = child.getDateValue(Tsk.START).copy();
                    // A MIN_VALUE start means unset and is never chosen. Finish needs no such test
                    // because maxFinish begins at MIN_VALUE, so an unset finish cannot win.
                    if (DateTimeValue.greaterThan(minStart, childStart) && DateTimeValue.notEqual(childStart, DateTimeValue.MIN_VALUE)) {
                        childStart.copyTo(minStart);
                    }

                    DateTimeValue childFinish = child.getDateValue(Tsk.FINISH).copy();
                    if (DateTimeValue.lessThan(maxFinish, childFinish)) {
                        childFinish.copyTo(maxFinish);
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            task.setDateAttribute(Tsk.START.Clone(), minStart.copy());
            task.setDateAttribute(Tsk.FINISH.Clone(), maxFinish.copy());
            if (DateTimeValue.areEqual(task.getDateValue(Tsk.START), DateTimeValue.MIN_VALUE)) {
                throw new TasksException(StringDecoder.decode(new byte[]{}) + task.getChildren().get(0));
            }

            return;
        }
    }

    /**
     * Acts only on summary tasks. A manual summary returns at once, so none of its descendants are
     * recalculated. The children are handled first (post-order), so nested summaries are settled
     * before this task rolls up their dates, recomputes durations and is rescheduled.
     */
    static void recalculateSummary(Task task) {
        if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            if (task.get(Tsk.IS_MANUAL.Clone()).getValue()) {
                return;
            }

            Iterator iterator = task.getChildren().iterator();

            try {
                while (iterator.hasNext()) {
                    Task child = (Task) iterator.next();
                    recalculateSummary(child);
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            rollUpStartFinish(task);
            task.recalculateDurations();
            TaskScheduler.scheduleTask(task);
        }
    }

    /**
     * A zero task duration gives zero actual duration without reading the children. Otherwise
     * ratio = summed child actual duration / summed child duration, and actual duration = task
     * duration × ratio. For example, children with 10h scheduled and 4h actual give 0.4, so an 8h
     * task gets 3.2h actual. Percent complete is set from the same ratio, scaled by a constant and
     * rounded to 0 decimals.
     */
    private static void updateActualDuration(Task task, Dictionary<Task, RollupData> rollups) {
        Duration originDuration = task.getDuration().Clone();
        if (ValueAccumulator.areEqual(originDuration.getTimeSpanValue(), ValueAccumulator.ZERO)) {
            task.setActualDuration(task.toDuration(ValueAccumulator.ZERO.copy()).Clone());
            return;
        }

        ValueAccumulator sumDur = ValueAccumulator.ZERO.copy();
        ValueAccumulator sumActDur = ValueAccumulator.ZERO.copy();
        Iterator iterator = task.getChildren().iterator();

        try {
            while (iterator.hasNext()) {
                Task child = (Task) iterator.next();
                if (child.isSummary()) {
                    // A summary child must already have an entry in rollups; computeRollup on an
                    // ancestor provides it before this runs.
                    RollupData rollup = rollups.get_Item(child).copy();
                    ValueAccumulator.add(sumActDur, rollup.getActualDuration()).copyTo(sumActDur);
                    ValueAccumulator.add(sumDur, rollup.getDuration()).copyTo(sumDur);
                } else {
                    ValueAccumulator.add(sumActDur, child.getActualDuration().getTimeSpanValue()).copyTo(sumActDur);
                    ValueAccumulator.add(sumDur, child.getDuration().getTimeSpanValue()).copyTo(sumDur);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // A zero total child duration would make the ratio a division by zero, so actual duration
        // is set to zero instead.
        if (ValueAccumulator.areEqual(sumDur, ValueAccumulator.ZERO)) {
            task.setActualDuration(task.toDuration(ValueAccumulator.ZERO.copy()).Clone());
            return;
        }

        CostValue ratio = TaskHelper2.ratioOf(sumActDur.copy(), sumDur.copy()).copy();
        ValueAccumulator actualDur = DurationFormat.multiply(originDuration.getTimeSpanValue().copy(), ratio.toDouble()).copy();
        task.setPercentComplete(TypeUtil.toInt(MathHelper.round(CostValue.multiply(ratio,
                new CostValue(StringDecoder.decode(new byte[]{}))).copy(), 0), 15));
        task.set(Tsk.ACTUAL_DURATION.Clone(), task.toDuration(actualDur.copy()).Clone());
    }

    /**
     * Clears the constraint date. The constraint type becomes 0 when the project schedules from
     * start and 1 otherwise.
     */
    static void resetConstraint(Task task) {
        task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), DateTimeValue.MIN_VALUE.copy());
        task.set(Tsk.CONSTRAINT_TYPE.Clone(), task.getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue() ? 0 : 1);
    }

    /**
     * A null task throws ArgumentNullException and a task without children is left unchanged. A
     * fresh RollupContext is used for each call, so cached rollups and early dates never leak
     * between calls. The two flags decide whether early and late start/finish fields are written
     * along the way.
     */
    static void scheduleTask(Task task, boolean setStartAndFinish, boolean setAdditionalStartAndFinish) {
        if (task == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (task.getChildren().size() < 1) {
            return;
        }

        RollupContext ctx = new RollupContext();
        RollupData rollupData = computeRollup(task, ctx.getRollups()).copy();
        scheduleTaskTree(task, setStartAndFinish, setAdditionalStartAndFinish, ctx);
        // A non-root task has already had its dates and durations set by the tree pass. Root-level
        // tasks also take the rollup start and finish when they are later than MIN_VALUE, then
        // have their durations recomputed.
        if (!task.isRootLevel()) {
            return;
        }

        if (DateTimeValue.greaterThan(rollupData.getStart(), DateTimeValue.MIN_VALUE)) {
            task.setDateAttribute(Tsk.START.Clone(), rollupData.getStart().copy());
        }

        if (DateTimeValue.greaterThan(rollupData.getFinish(), DateTimeValue.MIN_VALUE)) {
            task.setDateAttribute(Tsk.FINISH.Clone(), rollupData.getFinish().copy());
        }

        updateDurationFromDates(task);
        updateActualDuration(task, ctx.getRollups());
        updateRemainingDuration(task);
        if (setStartAndFinish) {
            // The context holds the earliest start and latest finish met across every summary in
            // the tree pass.
            task.setDateAttribute(Tsk.EARLY_START.Clone(), ctx.getEarlyStart().copy());
            task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), ctx.getEarlyFinish().copy());
        }

    }

    /**
     * Does nothing for a null task, no children or a manual task. The child ranked first by
     * TaskComparator2 supplies START and MANUAL_START; if its start is MIN_VALUE nothing changes.
     * ACTUAL_START comes from earliestActualStart, and EARLY_START and LATE_START mirror the new
     * START when their flags are set.
     */
    private static void setStartFromChildren(Task task, Collection2<Task> children, boolean setStartAndFinish, boolean setAdditionalStartAndFinish) {
        if (task == null || children.size() <= 0 || NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))) {
            return;
        }

        Task earliestChild = Extremes.findMin(Task.class, children, new TaskComparator2());
        if (DateTimeValue.areEqual(earliestChild.getDateValue(Tsk.START), DateTimeValue.MIN_VALUE)) {
            return;
        }

        task.setDateAttribute(Tsk.START.Clone(), earliestChild.getDateValue(Tsk.START).copy());
        task.setDateAttribute(Tsk.ACTUAL_START.Clone(), earliestActualStart(children).copy());
        task.setDateAttribute(Tsk.MANUAL_START.Clone(), earliestChild.getDateValue(Tsk.MANUAL_START).copy());
        if (setStartAndFinish) {
            task.setDateAttribute(Tsk.EARLY_START.Clone(), task.getDateValue(Tsk.START).copy());
        }

        if (setAdditionalStartAndFinish) {
            task.setDateAttribute(Tsk.LATE_START.Clone(), task.getDateValue(Tsk.START).copy());
        }

    }

    private static void setFinishFromChildren(Task task, ItemList<Task> children, boolean setStartAndFinish, boolean setAdditionalStartAndFinish) {
        if (task == null || children.size() <= 0 || NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))) {
            return;
        }

        // The child ranked first by TaskComparator supplies FINISH and MANUAL_FINISH.
        Task latestChild = Extremes.findMin(Task.class, children, new TaskComparator());
        task.setDateAttribute(Tsk.FINISH.Clone(), latestChild.getDateValue(Tsk.FINISH).copy());
        // The cast requires the filtered list to be an AssignmentList at runtime. ACTUAL_FINISH is
        // copied only when every child has an actual finish, so a partly finished summary keeps
        // its old value.
        if (!hasChildWithoutActualFinish((AssignmentList<Task>) children)) {
            task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), latestChild.getDateValue(Tsk.ACTUAL_FINISH).copy());
        }

        task.setDateAttribute(Tsk.MANUAL_FINISH.Clone(), latestChild.getDateValue(Tsk.MANUAL_FINISH).copy());
        if (setStartAndFinish) {
            task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
        }

        if (setAdditionalStartAndFinish) {
            task.setDateAttribute(Tsk.LATE_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
        }

    }

    /**
     * Tasks without children, or with manual text dates, end the recursion. The children are
     * scheduled first, so each summary reads already-updated child dates. The order is start,
     * start check and fold into the context's earliest start, then finish and fold into its latest
     * finish, then the three duration updates.
     */
    private static void scheduleTaskTree(Task task, boolean setStartAndFinish, boolean setAdditionalStartAndFinish, RollupContext ctx) {
        if (task.getChildren().size() < 1 || task.hasManualTextDates()) {
            return;
        }

        Iterator iterator = task.getChildren().iterator();

        try {
            while (iterator.hasNext()) {
                Task child = (Task) iterator.next();
                scheduleTaskTree(child, setStartAndFinish, setAdditionalStartAndFinish, ctx);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        ItemList<Task> children = TaskHelper2.filter(task.getChildren(), childFilter);
        setStartFromChildren(task, (Collection2<Task>) children, setStartAndFinish, setAdditionalStartAndFinish);
        if (DateTimeValue.areEqual(task.getDateValue(Tsk.START), DateTimeValue.MIN_VALUE)) {
            // A summary whose start is still MIN_VALUE after the rollup stops scheduling with a
            // TasksException that names its first child.
            throw new TasksException(StringDecoder.decode(new byte[]{}) + task.getChildren().get(0));
        }

        ctx.setEarlyStart(ProjectDates.earlier(ctx.getEarlyStart().copy(), task.getDateValue(Tsk.START).copy()).copy());
        setFinishFromChildren(task, children, setStartAndFinish, setAdditionalStartAndFinish);
        ctx.setEarlyFinish(ProjectDates.later(ctx.getEarlyFinish().copy(), task.getDateValue(Tsk.FINISH).copy()).copy());
        updateDurationFromDates(task);
        updateActualDuration(task, ctx.getRollups());
        updateRemainingDuration(task);
    }

    /**
     * Manual tasks keep their duration. When both start and finish are set, the working time
     * between them on the task's effective calendar is written to both DURATION and
     * MANUAL_DURATION. If either date is MIN_VALUE, nothing changes.
     */
    static void updateDurationFromDates(Task task) {
        if (NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))) {
            return;
        }

        if (!DateTimeValue.areEqual(task.getDateValue(Tsk.START), DateTimeValue.MIN_VALUE)
                && !DateTimeValue.areEqual(task.getDateValue(Tsk.FINISH), DateTimeValue.MIN_VALUE)) {
            ValueAccumulator workDuration = task.getEffectiveCalendar().getWorkTimeBetween(task.getDateValue(Tsk.START).copy(), task.getDateValue(Tsk.FINISH).copy()).copy();
            task.set(Tsk.DURATION.Clone(), task.toDuration(workDuration.copy()).Clone());
            task.set(Tsk.MANUAL_DURATION.Clone(), task.toDuration(workDuration.copy()).Clone());
            return;
        }
    }

    /**
     * The chain helper is reset only when the children list exists and is not empty.
     */
    static void resetChildren(Task task) {
        if (task.getChildren() != null && task.getChildren().size() > 0) {
            task.getChildren().chainHelper.reset();
        }

    }

    /**
     * Only summary or root-level tasks are normalized, and their TYPE is forced to 1. The
     * recursion reaches every child, but a non-summary, non-root child returns at once, so leaves
     * keep their type.
     */
    static void normalizeTaskType(Task task) {
        if (!task.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && !task.isRootLevel()) {
            return;
        }

        if (task.get(Tsk.TYPE.Clone()).intValue() != 1) {
            task.set(Tsk.TYPE.Clone(), 1);
        }
        Iterator iterator = task.getChildren().iterator();

        try {
            while (iterator.hasNext()) {
                Task child = (Task) iterator.next();
                normalizeTaskType(child);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

    }

    /**
     * Per-call state for scheduleTask: the rollup cache filled by computeRollup and the running
     * earliest start and latest finish.
     */
    private static final class RollupContext {
        private Dictionary<Task, RollupData> rollups;
        private DateTimeValue earlyStart;
        private DateTimeValue earlyFinish;

        /**
         * earlyStart begins at MAX_VALUE and earlyFinish at MIN_VALUE, so the first earlier/later
         * fold takes the task's own date.
         */
        public RollupContext() {
            this.earlyStart = new DateTimeValue();
            this.earlyFinish = new DateTimeValue();
            this.setRollups(new Dictionary<Task, RollupData>());
            this.setEarlyStart(DateTimeValue.MAX_VALUE.copy());
            this.setEarlyFinish(DateTimeValue.MIN_VALUE.copy());
        }

        public final Dictionary<Task, RollupData> getRollups() {
            return this.rollups;
        }

        private void setRollups(Dictionary<Task, RollupData> value) {
            this.rollups = value;
        }

        /**
         * Getters and setters copy, so a changed date only takes effect after it is written back
         * through the setter, as scheduleTaskTree does.
         */
        public final DateTimeValue getEarlyStart() {
            return this.earlyStart.copy();
        }

        public final void setEarlyStart(DateTimeValue value) {
            this.earlyStart = value.copy();
        }

        public final DateTimeValue getEarlyFinish() {
            return this.earlyFinish.copy();
        }

        public final void setEarlyFinish(DateTimeValue value) {
            this.earlyFinish = value.copy();
        }
    }

    /**
     * A value-style holder for one task's rolled-up actual duration, duration, start and finish.
     * Every getter and setter copies, so instances never share field objects.
     */
    private static class RollupData extends StructBase {
        private ValueAccumulator actualDuration = new ValueAccumulator();
        private DateTimeValue start = new DateTimeValue();
        private DateTimeValue finish = new DateTimeValue();
        private ValueAccumulator duration = new ValueAccumulator();

        public RollupData() {
        }

        public RollupData(ValueAccumulator actualDuration, ValueAccumulator duration, DateTimeValue start, DateTimeValue finish) {
            this();
            this.setActualDuration(actualDuration.copy());
            this.setDuration(duration.copy());
            this.setStart(start.copy());
            this.setFinish(finish.copy());
        }

        public RollupData copy() {
            RollupData copy = new RollupData();
            this.copyTo(copy);
            return copy;
        }

        /**
         * Writes into the target's existing field objects instead of replacing them.
         */
        public void copyTo(RollupData other) {
            this.actualDuration.copyTo(other.actualDuration);
            this.duration.copyTo(other.duration);
            this.start.copyTo(other.start);
            this.finish.copyTo(other.finish);
        }

        private boolean matches(RollupData other) {
            return true;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectEquality.referenceEquals(null, obj)) {
                return false;
            } else if (ObjectEquality.referenceEquals(this, obj)) {
                return true;
            } else {
                return !(obj instanceof RollupData) ? false : this.matches((RollupData) obj);
            }
        }

        public final ValueAccumulator getActualDuration() {
            return this.actualDuration.copy();
        }

        private void setActualDuration(ValueAccumulator value) {
            this.actualDuration = value.copy();
        }

        public final DateTimeValue getStart() {
            return this.start.copy();
        }

        private void setStart(DateTimeValue value) {
            this.start = value.copy();
        }

        public final DateTimeValue getFinish() {
            return this.finish.copy();
        }

        private void setFinish(DateTimeValue value) {
            this.finish = value.copy();
        }

        public final ValueAccumulator getDuration() {
            return this.duration.copy();
        }

        private void setDuration(ValueAccumulator value) {
            this.duration = value.copy();
        }

        /**
         * Clone and CloneTo delegate to copy and copyTo, so both give the same field-by-field
         * copy.
         */
        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object other) {
            this.copyTo((RollupData) other);
        }
    }
}
