/*
 * Pairs an integer index with a DateTimeValue time and gives the pair copy semantics. Each
 * instance owns its own DateTimeValue. copy, clone, Clone and CloneTo all go through copyTo, which
 * overwrites the target's index and copies time into the target's existing time object. equals
 * compares index and time by value.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.StructBase;

class TimedValue extends StructBase
{
    private int index;
    private final DateTimeValue time;
    
    public TimedValue() {
        this.time = new DateTimeValue();
        this.index = 0;
    }
    
    /**
     * Copies the given time into a fresh DateTimeValue instead of keeping the caller's reference.
     */
    TimedValue(final int index, final DateTimeValue time) {
        this.time = new DateTimeValue();
        this.index = index;
        time.copyTo(this.time);
    }
    
    public TimedValue copy() {
        final TimedValue other = new TimedValue();
        this.copyTo(other);
        return other;
    }
    
    public void copyTo(final TimedValue other) {
        other.index = this.index;
        this.time.copyTo(other.time);
    }
    
    private boolean sameValue(final TimedValue other) {
        return other.index == this.index && ObjectEquality.areEqual(other.time, this.time);
    }
    
    @Override
    public Object clone() {
        return this.copy();
    }
    
    @Override
    public boolean equals(final Object obj) {
        if (ObjectEquality.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectEquality.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof TimedValue)) {
            return false;
        }
        final TimedValue other = (TimedValue)obj;
        return this.sameValue(other);
    }
    
    final int getIndex() {
        return this.index;
    }
    
    /**
     * Returns the internal instance, not a copy, so changes made through it alter this value.
     */
    final DateTimeValue getTime() {
        return this.time;
    }
    
    @Override
    public Object Clone() {
        return this.copy();
    }
    
    @Override
    public void CloneTo(final Object o) {
        this.copyTo((TimedValue)o);
    }
}
