package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.ObjectHelper;
import com.aspose.tasks.private_.ir.StructBase;

class TimedValue extends StructBase
{
    private int index;
    private final DateTicks time;
    
    public TimedValue() {
        this.time = new DateTicks();
        this.index = 0;
    }
    
    TimedValue(final int index, final DateTicks time) {
        this.time = new DateTicks();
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
        return other.index == this.index && ObjectHelper.areEqual(other.time, this.time);
    }
    
    @Override
    public Object clone() {
        return this.copy();
    }
    
    @Override
    public boolean equals(final Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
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
    
    final DateTicks getTime() {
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
