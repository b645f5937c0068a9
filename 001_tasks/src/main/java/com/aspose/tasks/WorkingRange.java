/*
 * Holds a working-time window as two tick values within one day: a start, and an end kept in the
 * field span. It measures how much of other working times falls inside the window. The
 * constructors reduce both dates to their time of day, and computeWorkingTimeIn and
 * computeTotalWorkingTime add up overlaps as tick counts.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class WorkingRange extends com.aspose.tasks.private_.runtime.StructBase {
    private DateTimeValue span;
    private final DateTimeValue start;
    
    public WorkingRange() {
        this.span = new DateTimeValue();
        this.start = new DateTimeValue();
    }
    
    WorkingRange(DateTimeValue start, DateTimeValue finish) {
        this();
        toTimeOfDay(start.copy()).copyTo(this.start);
        toTimeOfDay(finish.copy()).copyTo(this.span);
        // An end at midnight means the end of the day, so 08:00 to 00:00 becomes 08:00 to 24:00.
        if (this.span.getTicks() == 0L) {
            // one day in ticks
            this.span = new DateTimeValue(864000000000L);
        }
    }
    
    public WorkingRange copy() {
        WorkingRange newInstance = new WorkingRange();
        // copyFrom writes this object's values into its argument, so here it fills the new
        // instance; CloneTo uses it the same way.
        copyFrom(newInstance);
        return newInstance;
    }
    
    public void copyFrom(WorkingRange obj) {
        this.start.copyTo(obj.start);
        this.span.copyTo(obj.span);
    }
    
    private static DateTimeValue toTimeOfDay(final DateTimeValue dt) {
        // The remainder keeps only the clock time, so dates on different days with the same clock
        // time give equal values.
        return new DateTimeValue(dt.getTicks() % 864000000000L);
    }
    
    @Override
    public Object clone() {
        return copy();
    }
    @Override
    public boolean equals(final Object obj) {
        if (!TypeUtil.isInstance(obj, WorkingRange.class)) {
            return false;
        }
        final WorkingRange other = TypeUtil.cast(obj, WorkingRange.class);
        return isSameRange(other.copy ().copy());
    }
    
    final boolean isSameRange(final WorkingRange other) {
        return getStart().equals(other.getStart().copy()) && getSpan().equals(other.getSpan().copy());
    }
    
    final DateTimeValue getSpan() {
        return span;
    }
    
    final ValueAccumulator computeWorkingTimeIn(final WorkingTime range) {
        // The overlap of the two windows in ticks is floored at zero: this window at 08:00-12:00
        // against 10:00-14:00 gives two hours, and disjoint windows give 0.
        long start = MathHelper.max(range.getStart().getTicks(), getStart().getTicks());
        long end = MathHelper.min(range.getEnd().getTicks(), getSpan().getTicks());
        return new ValueAccumulator(MathHelper.max(end - start, 0L));
    }
    
    final ValueAccumulator computeTotalWorkingTime(final WorkingTimeCollection ranges) {
        // An empty collection totals zero.
        ValueAccumulator total = ValueAccumulator.ZERO.copy();
        for (int i = 0; i < ranges.size(); i++) {
            WorkingTime range = ranges.get(i);
            ValueAccumulator.add(total, computeWorkingTimeIn(range)).copyTo(total);
        }
        return total;
    }
    
    final DateTimeValue getStart() {
        return start;
    }
    
    @Override
    public int hashCode() {
        int result;
        result = 17;
        result = 31 * result + getStart().hashCode();
        result = 31 * result + getSpan().hashCode();
        return result;
    }
    @Override
    public Object Clone() {
        return copy();
    }
    @Override
    public void CloneTo(Object obj){
        copyFrom((WorkingRange) obj);
    }
}
