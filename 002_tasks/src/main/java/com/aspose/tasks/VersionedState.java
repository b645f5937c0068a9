/*
 * Value type that pairs a count with a DateTimeValue. copy, clone, Clone and CloneTo all go
 * through copyTo, which sets the target's count and writes the date into the target's own
 * DateTimeValue. equals compares both fields.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.budget.ObjectEquality;

class VersionedState extends StructBase {

    public VersionedState() {
        count = 0;
    }

    VersionedState(int count, DateTimeValue date) {
        this.count = count;
        date.copyTo(data);
    }

    private boolean equalsState(VersionedState other) {
        // The dates are compared with ObjectEquality.areEqual, not by reference.
        return (other.count == count && ObjectEquality.areEqual(other.data, data));
    }

    public VersionedState copy() {
        VersionedState clone = new VersionedState();
        copyTo(clone);
        return clone;
    }

    public void copyTo(VersionedState clone) {
        clone.count = count;
        data.copyTo(clone.data);
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    @Override
    public boolean equals(Object obj) {
        // Null never compares equal, and an object of another type gives false through the
        // instanceof check.
        if (ObjectEquality.referenceEquals(null, obj)) { return false; }
        if (ObjectEquality.referenceEquals(this, obj)) { return true; }
        return obj instanceof VersionedState && equalsState((VersionedState)obj);
    }

    final int getCount() {
        return count;
    }

    final DateTimeValue getData() {
        return data;
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object other) {
        this.copyTo((VersionedState)other);
    }

    private int count;
    /**
     * Final and created per instance; constructors and copyTo only write into it, so two states
     * never share this object.
     */
    private final DateTimeValue data = new DateTimeValue();
}
