/*
 * Rolls up a task collection. It sums durations, actual durations, work and actual work across the
 * tasks, and sets the stop and resume dates of the collection's owner task from its children. A
 * child that has children of its own is first processed through its child collection's
 * chainHelper, so nested levels are handled before the parent reads them. Two flags cache the
 * results: dirty marks the sums as computed and updated marks the dates as set. consumeDirtyFlag,
 * consumeUpdatedFlag and reset clear these flags so that the next call recomputes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class SummaryAggregator {
    private ValueAccumulator actualDurations = new ValueAccumulator();
    private ValueAccumulator actualWorks = new ValueAccumulator();
    private final TaskCollection tasks;
    private ValueAccumulator durations = new ValueAccumulator();
    /**
     * lastTask and pivotTime track the task with the earliest START among started tasks that are
     * not manual-with-text. updateSummaryTimes resets them to null and MAX_VALUE before each pass.
     */
    private Task lastTask;
    private DateTimeValue pivotTime = new DateTimeValue();
    private boolean dirty;
    private boolean updated;
    private ValueAccumulator works = new ValueAccumulator();

    public SummaryAggregator(TaskCollection tasks) {
        this.tasks = tasks;
    }

    /**
     * Each getter runs ensureAggregated first, so reading any one sum computes all four.
     */
    public final ValueAccumulator getActualDurations() {
        ensureAggregated();
        return actualDurations;
    }

    public final ValueAccumulator getActualWorks() {
        ensureAggregated();
        return actualWorks;
    }

    public final ValueAccumulator getDurations() {
        ensureAggregated();
        return durations;
    }

    public final ValueAccumulator getWorks() {
        ensureAggregated();
        return works;
    }

    /**
     * Folds one child into span: the span end becomes the earliest STOP seen and the span start
     * the earliest RESUME seen. A child without an actual start contributes its START to both. For
     * example, a started child with STOP day 5 and RESUME day 7 plus an unstarted child with START
     * day 3 give end 3, start 3 and count 1.
     */
    private void aggregateTask(Task task, SpanAccumulator span) {
        if (task.getChildren().size() > 0) {
            // The child's own dates are rolled up first, so the STOP and RESUME read below are
            // already current.
            task.getChildren().chainHelper.updateSummaryTimes();
        }
        DateTimeValue firstDate = new DateTimeValue();
        DateTimeValue secondDate = new DateTimeValue();
        if (task.hasActualStart()) {
            // Only started children are counted; updateSummaryTimes compares this count to zero
            // and to the collection size.
            span.setCount(span.getCount() + 1);
            task.getDateValue(Tsk.STOP).copyTo(firstDate);
            task.getDateValue(Tsk.RESUME).copyTo(secondDate);
            if (task.getChildren().size() == 0) {
                DateTimeValue candidate = task.getDateValue(Tsk.START).copy();
                // The strict lessThan keeps the earlier task in iteration order when two tasks
                // share the same START.
                if (!task.isManualWithText() && DateTimeValue.lessThan(candidate, pivotTime)) {
                    candidate.copyTo(pivotTime);
                    this.lastTask = task;
                }
            } else {
                DateTimeValue candidate = tasks.chainHelper.pivotTime.copy();
                if (!task.isManualWithText() && DateTimeValue.lessThan(candidate, pivotTime)) {
                    candidate.copyTo(pivotTime);
                    this.lastTask = tasks.chainHelper.lastTask;
                }
            }
        } else {
            task.getDateValue(Tsk.START).copyTo(firstDate);
            firstDate.copyTo(secondDate);
        }
        if (DateTimeValue.lessThan(firstDate, span.getEnd())) {
            span.setEnd(firstDate.copy());
        }
        if (DateTimeValue.lessThan(secondDate, span.getStart())) {
            span.setStart(secondDate.copy());
        }
    }

    // Sums the durations and work of the tasks once; the flag keeps the result until it is consumed.
    private void ensureAggregated() {
        if (dirty) {
            return;
        }
        // All four sums restart from ZERO so that a recompute does not add onto the previous
        // totals.
        ValueAccumulator.ZERO.copyTo(actualDurations);
        ValueAccumulator.ZERO.copyTo(durations);
        ValueAccumulator.ZERO.copyTo(actualWorks);
        ValueAccumulator.ZERO.copyTo(works);
        Iterator iterator = tasks.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task)iterator.next();
                if (task.getChildren().size() > 0) {
                    // For a task with children, the totals from the children's chainHelper are
                    // added instead of the task's own fields.
                    ValueAccumulator.add(actualDurations, task.getChildren().chainHelper.getActualDurations()).copyTo(actualDurations);
                    ValueAccumulator.add(durations, task.getChildren().chainHelper.getDurations()).copyTo(durations);
                    ValueAccumulator.add(actualWorks, task.getChildren().chainHelper.getActualWorks()).copyTo(actualWorks);
                    ValueAccumulator.add(works, task.getChildren().chainHelper.getWorks()).copyTo(works);
                    continue;
                }
                ValueAccumulator.add(actualDurations, task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue()).copyTo(actualDurations);
                ValueAccumulator.add(durations, task.get(Tsk.DURATION.Clone()).getTimeSpanValue()).copyTo(durations);
                ValueAccumulator.add(actualWorks, task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue()).copyTo(actualWorks);
                ValueAccumulator.add(works, task.get(Tsk.WORK.Clone()).getTimeSpanValue()).copyTo(works);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator)iterator).dispose();
            }
        }
        // Set only after the loop completes. If reading a task throws, the flag stays false and
        // the next getter starts again from zero.
        dirty = true;
    }

    /**
     * Returns whether the sums were cached and clears the flag, so the next getter recomputes
     * them.
     */
    public final boolean consumeDirtyFlag() {
        boolean wasDirty = this.dirty;
        this.dirty = false;
        return wasDirty;
    }

    // Sets the stop and resume dates of the owning task from its child tasks.
    final void updateSummaryTimes() {
        Task task = tasks.getOwner();
        if (updated) {
            return;
        }
        SpanAccumulator span = new SpanAccumulator();
        // Both ends start at MAX_VALUE so that any earlier child date replaces them through
        // lessThan.
        span.setEnd(DateTimeValue.MAX_VALUE.copy());
        span.setStart(DateTimeValue.MAX_VALUE.copy());
        lastTask = null;
        DateTimeValue.MAX_VALUE.copyTo(pivotTime);
        Iterator iterator = tasks.iterator();
        try {
            while (iterator.hasNext()) {
                aggregateTask((Task)iterator.next(), span);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator)iterator).dispose();
            }
        }
        // With no started child, both owner dates are set to MIN_VALUE.
        if (span.getCount() == 0) {
            task.setDateAttribute(Tsk.STOP.Clone(), DateTimeValue.MIN_VALUE.copy());
            task.setDateAttribute(Tsk.RESUME.Clone(), DateTimeValue.MIN_VALUE.copy());
        } else {
            // For a root owner whose children all have an actual start, the span is replaced by
            // the STOP and RESUME of lastTask.
            if (task.isRoot() && span.getCount() == tasks.size() && lastTask != null) {
                span.setEnd(lastTask.getDateValue(Tsk.STOP).copy());
                span.setStart(lastTask.getDateValue(Tsk.RESUME).copy());
            }
            task.setDateAttribute(Tsk.STOP.Clone(), span.getEnd().copy());
            task.setDateAttribute(Tsk.RESUME.Clone(), span.getStart().copy());
        }
        // Later calls return early until reset or consumeUpdatedFlag clears this flag.
        updated = true;
    }

    /**
     * Clears both caches at once, whereas consuming one flag leaves the other untouched.
     */
    final void reset() {
        this.dirty = false;
        this.updated = false;
    }

    public final boolean consumeUpdatedFlag() {
        boolean wasUpdated = this.updated;
        this.updated = false;
        return wasUpdated;
    }

    /**
     * Running state for one updateSummaryTimes pass: the number of started children and the
     * earliest end and start seen so far.
     */
    private static final class SpanAccumulator {
        private int count;
        private DateTimeValue start = new DateTimeValue();
        private DateTimeValue end = new DateTimeValue();

        public final int getCount() {
            return count;
        }

        public final void setCount(int count) {
            this.count = count;
        }

        public final DateTimeValue getStart() {
            return start.copy();
        }

        public final void setStart(DateTimeValue value) {
            start = value.copy();
        }

        public final DateTimeValue getEnd() {
            return end.copy();
        }

        public final void setEnd(DateTimeValue value) {
            end = value.copy();
        }
    }
}
