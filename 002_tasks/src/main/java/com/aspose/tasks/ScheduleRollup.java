package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.CurrencyValue;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.MathUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.budget.TimeSpan;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collections.ItemIterable;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.SnapshotBase;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;

class ScheduleRollup {
    private static final ICondition<Task> childFilter = new And<>(new Not<>(new NullTaskCondition()), new ManualTaskCondition());

    private static RollupData computeRollup(Task task, Dictionary<Task, RollupData> rollupMap) {
        TimeSpan actDur = TimeSpan.ZERO.copy();
        TimeSpan duration = TimeSpan.ZERO.copy();
        DateValue finishDate = DateValue.MIN_VALUE.copy();
        DateValue startDate = DateValue.MIN_VALUE.copy();
        Iterator iterator = task.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                Task child = (Task) iterator.next();
                if (child.isSummary()) {
                    RollupData rollup = computeRollup(child, rollupMap).copy();
                    TimeSpan.add(actDur, rollup.getActualDuration()).copyTo(actDur);
                    TimeSpan.add(duration, rollup.getDuration()).copyTo(duration);
                    ProjectDates.maxOfDefined(finishDate.copy(), rollup.getFinish().copy()).copyTo(finishDate);
                    ProjectDates.minOfDefined(startDate.copy(), rollup.getStart().copy()).copyTo(startDate);
                    if (NullableBool.to_Boolean(child.isManual())
                            && DateValue.greaterThan(child.getManualFinishValue(), DateValue.MIN_VALUE)) {
                        ProjectDates.maxOfDefined(finishDate.copy(), child.getManualFinishValue().copy()).copyTo(finishDate);
                    }

                    if (NullableBool.to_Boolean(child.isManual())
                            && DateValue.greaterThan(child.getManualStartValue(), DateValue.MIN_VALUE)) {
                        ProjectDates.minOfDefined(startDate.copy(), child.getManualStartValue().copy()).copyTo(startDate);
                    }
                } else {
                    TimeSpan.add(actDur, child.getActualDuration().getTimeSpanValue()).copyTo(actDur);
                    TimeSpan.add(duration, child.getDuration().getTimeSpanValue()).copyTo(duration);
                    ProjectDates.maxOfDefined(finishDate.copy(), child.getFinishValue().copy()).copyTo(finishDate);
                    ProjectDates.minOfDefined(startDate.copy(), child.getStartValue().copy()).copyTo(startDate);
                }
            }
        } finally {
            if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }

        RollupData rollup = new RollupData(actDur.copy(), duration.copy(), startDate.copy(), finishDate.copy());
        rollupMap.set_Item(task, rollup.copy());
        return rollup;
    }

    private static DateValue earliestActualStart(Collection2<Task> children) {
        boolean hasActuals = false;
        for (int i = 0; i < children.size(); i++) {
            hasActuals = DateValue.notEqual(children.getAt(i).getDateValue(Tsk.ACTUAL_START), DateValue.MIN_VALUE);
            if (hasActuals) {
                break;
            }
        }

        if (!hasActuals) {
            return DateValue.MIN_VALUE;
        }

        DateValue result = DateValue.MAX_VALUE.copy();

        for (int i = 0; i < children.size(); i++) {
            DateValue childStart = children.getAt(i).getDateValue(Tsk.START).copy();
            if (DateValue.notEqual(childStart, DateValue.MIN_VALUE) && DateValue.lessThan(childStart, result)) {
                childStart.copyTo(result);
            }
        }

        return result;
    }

    /** Returns true when at least one child has no actual finish date. */
    private static boolean hasChildWithoutActualFinish(ItemIterable<Task> children) {
        Iterator iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                Task child = (Task) iterator.next();
                if (DateValue.isEqual(child.getDateValue(Tsk.ACTUAL_FINISH), DateValue.MIN_VALUE)) {
                    return true;
                }
            }

            return false;
        } finally {
            if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
    }

    static void updateRemainingDuration(Task task) {
        task.set(Tsk.REMAINING_DURATION.Clone(), task.get(Tsk.DURATION.Clone()).subtract(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone()).Clone());
    }

    static void rollUpStartFinish(Task task) {
        if (task != null && task.getChildren().size() > 0 && !NullableBool.to_Boolean(task.get(Tsk.IS_NULL.Clone()))) {
            ItemList<Task> rolledUpChildren = TaskHelper2.filter(task.getChildren(), new And(new Not<>(new NullTaskCondition()), new ManualTaskCondition()));
            if (rolledUpChildren.size() <= 0) {
                return;
            }

            DateValue minStart = DateValue.MAX_VALUE.copy();
            DateValue maxFinish = DateValue.MIN_VALUE.copy();
            Iterator iterator = rolledUpChildren.iterator();

            try {
                while (iterator.hasNext()) {
                    Task child = (Task) iterator.next();
                    if (NullableBool.to_Boolean(child.get(Tsk.IS_NULL.Clone()))) {
                        continue;
                    }

                    DateValue childStart = child.getDateValue(Tsk.START).copy();
                    if (DateValue.greaterThan(minStart, childStart) && DateValue.notEqual(childStart, DateValue.MIN_VALUE)) {
                        childStart.copyTo(minStart);
                    }

                    DateValue childFinish = child.getDateValue(Tsk.FINISH).copy();
                    if (DateValue.lessThan(maxFinish, childFinish)) {
                        childFinish.copyTo(maxFinish);
                    }
                }
            } finally {
                if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                    ((CloseableIterator) iterator).dispose();
                }
            }

            task.setDateValue(Tsk.START.Clone(), minStart.copy());
            task.setDateValue(Tsk.FINISH.Clone(), maxFinish.copy());
            if (DateValue.isEqual(task.getDateValue(Tsk.START), DateValue.MIN_VALUE)) {
                throw new TasksException(StringDecoder.decode(new byte[]{}) + task.getChildren().getAt(0));
            }

            return;
        }
    }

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
                if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                    ((CloseableIterator) iterator).dispose();
                }
            }

            rollUpStartFinish(task);
            task.updateDurationFromTypes();
            TaskScheduler2.scheduleTask(task);
        }
    }

    private static void updateActualDuration(Task task, Dictionary<Task, RollupData> rollups) {
        Duration originDuration = task.getDuration().Clone();
        if (TimeSpan.isEqual(originDuration.getTimeSpanValue(), TimeSpan.ZERO)) {
            task.setActualDuration(task.createDuration(TimeSpan.ZERO.copy()).Clone());
            return;
        }

        TimeSpan sumDur = TimeSpan.ZERO.copy();
        TimeSpan sumActDur = TimeSpan.ZERO.copy();
        Iterator iterator = task.getChildren().iterator();

        try {
            while (iterator.hasNext()) {
                Task child = (Task) iterator.next();
                if (child.isSummary()) {
                    RollupData rollup = rollups.get_Item(child).copy();
                    TimeSpan.add(sumActDur, rollup.getActualDuration()).copyTo(sumActDur);
                    TimeSpan.add(sumDur, rollup.getDuration()).copyTo(sumDur);
                } else {
                    TimeSpan.add(sumActDur, child.getActualDuration().getTimeSpanValue()).copyTo(sumActDur);
                    TimeSpan.add(sumDur, child.getDuration().getTimeSpanValue()).copyTo(sumDur);
                }
            }
        } finally {
            if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }

        if (TimeSpan.isEqual(sumDur, TimeSpan.ZERO)) {
            task.setActualDuration(task.createDuration(TimeSpan.ZERO.copy()).Clone());
            return;
        }

        CurrencyValue ratio = TaskHelper2.ratioOf(sumActDur.copy(), sumDur.copy()).copy();
        TimeSpan actualDur = AmountMath.multiply(originDuration.getTimeSpanValue().copy(), ratio.copy()).copy();
        task.setPercentComplete(TypeUtil.castToInt32(MathUtil.round(CurrencyValue.multiply(ratio,
                new CurrencyValue(StringDecoder.decode(new byte[]{}))).copy()), 15));
        task.set(Tsk.ACTUAL_DURATION.Clone(), task.createDuration(actualDur.copy()).Clone());
    }

    static void resetConstraint(Task task) {
        task.setDateValue(Tsk.CONSTRAINT_DATE.Clone(), DateValue.MIN_VALUE.copy());
        task.set(Tsk.CONSTRAINT_TYPE.Clone(), task.getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue() ? 0 : 1);
    }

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
        if (!task.isRootLevel()) {
            return;
        }

        if (DateValue.greaterThan(rollupData.getStart(), DateValue.MIN_VALUE)) {
            task.setDateValue(Tsk.START.Clone(), rollupData.getStart().copy());
        }

        if (DateValue.greaterThan(rollupData.getFinish(), DateValue.MIN_VALUE)) {
            task.setDateValue(Tsk.FINISH.Clone(), rollupData.getFinish().copy());
        }

        updateDurationFromDates(task);
        updateActualDuration(task, ctx.getRollups());
        updateRemainingDuration(task);
        if (setStartAndFinish) {
            task.setDateValue(Tsk.EARLY_START.Clone(), ctx.getEarlyStart().copy());
            task.setDateValue(Tsk.EARLY_FINISH.Clone(), ctx.getEarlyFinish().copy());
        }

    }

    private static void setStartFromChildren(Task task, Collection2<Task> children, boolean setStartAndFinish, boolean setAdditionalStartAndFinish) {
        if (task == null || children.size() <= 0 || NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))) {
            return;
        }

        Task earliestChild = Extremes.findMin(Task.class, children, new TaskComparator2());
        if (DateValue.isEqual(earliestChild.getDateValue(Tsk.START), DateValue.MIN_VALUE)) {
            return;
        }

        task.setDateValue(Tsk.START.Clone(), earliestChild.getDateValue(Tsk.START).copy());
        task.setDateValue(Tsk.ACTUAL_START.Clone(), earliestActualStart(children).copy());
        task.setDateValue(Tsk.MANUAL_START.Clone(), earliestChild.getDateValue(Tsk.MANUAL_START).copy());
        if (setStartAndFinish) {
            task.setDateValue(Tsk.EARLY_START.Clone(), task.getDateValue(Tsk.START).copy());
        }

        if (setAdditionalStartAndFinish) {
            task.setDateValue(Tsk.LATE_START.Clone(), task.getDateValue(Tsk.START).copy());
        }

    }

    private static void setFinishFromChildren(Task task, ItemList<Task> children, boolean setStartAndFinish, boolean setAdditionalStartAndFinish) {
        if (task == null || children.size() <= 0 || NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))) {
            return;
        }

        Task latestChild = Extremes.findMin(Task.class, children, new TaskComparator());
        task.setDateValue(Tsk.FINISH.Clone(), latestChild.getDateValue(Tsk.FINISH).copy());
        if (!hasChildWithoutActualFinish((ItemIterable<Task>) children)) {
            task.setDateValue(Tsk.ACTUAL_FINISH.Clone(), latestChild.getDateValue(Tsk.ACTUAL_FINISH).copy());
        }

        task.setDateValue(Tsk.MANUAL_FINISH.Clone(), latestChild.getDateValue(Tsk.MANUAL_FINISH).copy());
        if (setStartAndFinish) {
            task.setDateValue(Tsk.EARLY_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
        }

        if (setAdditionalStartAndFinish) {
            task.setDateValue(Tsk.LATE_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
        }

    }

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
            if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }

        ItemList<Task> children = TaskHelper2.filter(task.getChildren(), childFilter);
        setStartFromChildren(task, (Collection2<Task>) children, setStartAndFinish, setAdditionalStartAndFinish);
        if (DateValue.isEqual(task.getDateValue(Tsk.START), DateValue.MIN_VALUE)) {
            throw new TasksException(StringDecoder.decode(new byte[]{}) + task.getChildren().getAt(0));
        }

        ctx.setEarlyStart(ProjectDates.min(ctx.getEarlyStart().copy(), task.getDateValue(Tsk.START).copy()).copy());
        setFinishFromChildren(task, children, setStartAndFinish, setAdditionalStartAndFinish);
        ctx.setEarlyFinish(ProjectDates.max(ctx.getEarlyFinish().copy(), task.getDateValue(Tsk.FINISH).copy()).copy());
        updateDurationFromDates(task);
        updateActualDuration(task, ctx.getRollups());
        updateRemainingDuration(task);
    }

    static void updateDurationFromDates(Task task) {
        if (NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))) {
            return;
        }

        if (!DateValue.isEqual(task.getDateValue(Tsk.START), DateValue.MIN_VALUE)
                && !DateValue.isEqual(task.getDateValue(Tsk.FINISH), DateValue.MIN_VALUE)) {
            TimeSpan workDuration = task.getEffectiveCalendar().getWorkingDuration(task.getDateValue(Tsk.START).copy(), task.getDateValue(Tsk.FINISH).copy()).copy();
            task.set(Tsk.DURATION.Clone(), task.createDuration(workDuration.copy()).Clone());
            task.set(Tsk.MANUAL_DURATION.Clone(), task.createDuration(workDuration.copy()).Clone());
            return;
        }
    }

    static void resetChildren(Task task) {
        if (task.getChildren() != null && task.getChildren().size() > 0) {
            task.getChildren().items.reset();
        }

    }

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
            if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }

    }

    private static final class RollupContext {
        private Dictionary<Task, RollupData> rollups;
        private DateValue earlyStart;
        private DateValue earlyFinish;

        public RollupContext() {
            this.earlyStart = new DateValue();
            this.earlyFinish = new DateValue();
            this.setRollups(new Dictionary<Task, RollupData>());
            this.setEarlyStart(DateValue.MAX_VALUE.copy());
            this.setEarlyFinish(DateValue.MIN_VALUE.copy());
        }

        public final Dictionary<Task, RollupData> getRollups() {
            return this.rollups;
        }

        private void setRollups(Dictionary<Task, RollupData> value) {
            this.rollups = value;
        }

        public final DateValue getEarlyStart() {
            return this.earlyStart.copy();
        }

        public final void setEarlyStart(DateValue value) {
            this.earlyStart = value.copy();
        }

        public final DateValue getEarlyFinish() {
            return this.earlyFinish.copy();
        }

        public final void setEarlyFinish(DateValue value) {
            this.earlyFinish = value.copy();
        }
    }

    private static class RollupData extends SnapshotBase {
        private TimeSpan actualDuration = new TimeSpan();
        private DateValue start = new DateValue();
        private DateValue finish = new DateValue();
        private TimeSpan duration = new TimeSpan();

        public RollupData() {
        }

        public RollupData(TimeSpan actualDuration, TimeSpan duration, DateValue start, DateValue finish) {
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

        public final TimeSpan getActualDuration() {
            return this.actualDuration.copy();
        }

        private void setActualDuration(TimeSpan value) {
            this.actualDuration = value.copy();
        }

        public final DateValue getStart() {
            return this.start.copy();
        }

        private void setStart(DateValue value) {
            this.start = value.copy();
        }

        public final DateValue getFinish() {
            return this.finish.copy();
        }

        private void setFinish(DateValue value) {
            this.finish = value.copy();
        }

        public final TimeSpan getDuration() {
            return this.duration.copy();
        }

        private void setDuration(TimeSpan value) {
            this.duration = value.copy();
        }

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
