/*
 * Holds the start, finish, rate and calendar accumulator of an assignment as a struct-style value.
 * The dates and the accumulator are copied when they are set, and the calendar is copied again
 * when it is read, while the rate is kept by reference. copy, clone, Clone and CloneTo all go
 * through copyTo, which writes every field into an existing target.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.StructBase;

class AssignmentSnapshot extends StructBase
{
    private DateTimeValue start = new DateTimeValue();
    private Rate rate;
    private DateTimeValue finish = new DateTimeValue();
    private ValueAccumulator calendar = new ValueAccumulator();

    public AssignmentSnapshot()
    {
    }

    public AssignmentSnapshot copy()
    {
        AssignmentSnapshot snap = new AssignmentSnapshot();
        copyTo(snap);
        return snap;
    }

    /**
     * Overwrites all four fields of target, and the rate is assigned rather than copied, so both
     * snapshots then hold the same Rate object.
     */
    public void copyTo(AssignmentSnapshot target)
    {
        this.finish.copyTo(target.finish);
        this.start.copyTo(target.start);
        target.rate = this.rate;
        this.calendar.copyTo(target.calendar);
    }

    private boolean isEqualTo(AssignmentSnapshot value)
    {
        return true;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectEquality.referenceEquals(null, obj))
        {
            return false;
        }
        if (ObjectEquality.referenceEquals(this, obj))
        {
            return true;
        }
        if (!(obj instanceof AssignmentSnapshot))
        {
            return false;
        }
        return isEqualTo((AssignmentSnapshot) obj);
    }

    public final void setStart(DateTimeValue value)
    {
        // Stores a copy, so later changes to the caller's value do not reach this snapshot. A null
        // value throws NullPointerException because copy is called on it.
        start = value.copy();
    }

    public final Rate getRate()
    {
        return rate;
    }

    public final void setRate(Rate value)
    {
        this.rate = value;
    }

    public final void setFinish(DateTimeValue value)
    {
        finish = value.copy();
    }

    public final ValueAccumulator getCalendar()
    {
        // Returns a copy, so a caller that changes the result leaves the stored accumulator
        // untouched.
        return calendar.copy();
    }

    public final void setCalendar(ValueAccumulator value)
    {
        calendar = value.copy();
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object o)
    {
        copyTo((AssignmentSnapshot) o);
    }
}
