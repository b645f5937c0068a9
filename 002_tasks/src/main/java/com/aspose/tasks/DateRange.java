package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.budget.ObjectEquality;

/**
 Provides range of dates.
 */
class DateRange extends StructBase {
    /**
     Initializes a new instance of the {@link DateRange} class.
     */
    public DateRange() {
    }

    /**
     Initializes a new instance of the {@link DateRange} class.
     
     @param startDate
     @param endDate
     */
    public DateRange(DateTimeValue startDate, DateTimeValue endDate) {
        this();
        startDate.copyTo(this.start);
        endDate.copyTo(this.end);
    }

    public DateRange copy() {
        DateRange copy = new DateRange();
        this.copyFrom(copy);
        return copy;
    }

    /// <summary>
    /// Copy properties of current instance to <paramref name="other"/>.
    /// </summary>
    /// <param name="other">A target object to copy properties of current instance to them.</param>
    public void copyFrom(DateRange other) {
        start.copyTo((other.start));
        end.copyTo((other.end));
    }

    /**
     @return A copy of this object.
     */
    @Override
    public Object clone() {
        return copy();
    }

    /**
     Gets the range of dates contains specific date or not.
     
     @param date DateTime object to compare with range.
     @return true if date is in range.
     */
    public final boolean containsDate(DateTimeValue date) {
        return DateTimeValue.greaterOrEqual(date, this.getStart()) && DateTimeValue.lessOrEqual(date, this.end);
    }

    /**
     Gets a value whether specified object is equal to{@link DateRange} object.
     
     @param other DateRange object.
     @return A value whether specified object is equal to{@link DateRange} object.
     */
    public final boolean equalsRange(DateRange other) {
        return this.getStart().equals(other.getStart().copy()) && this.getEnd().equals(other.getEnd().copy());
    }

    /**
     Gets a value whether specified object is equal to current instance.
     
     @param obj An object to compare of equality to current instance.
     @return A value whether specified object is equal to current instance.
     */
    @Override
    
    public boolean equals(Object obj) {
        if (ObjectEquality.referenceEquals(null, obj)) {
            return false;
        }

        return (TypeUtil.isInstance(obj, DateRange.class)) && this.equalsRange(TypeUtil.cast(obj, DateRange.class).copy());
    }

    private final DateTimeValue end = new DateTimeValue();

    /**
     Gets the end date of the range.
     
     @return The end date.
     */
    public final DateTimeValue getEnd() {
        return this.end;
    }

    private final DateTimeValue start = new DateTimeValue();

    /**
     Gets the start date of the range.
     
     @return The start date.
     */
    public final DateTimeValue getStart() {
        return this.start;
    }

    /**
     Gets the hash code for the current instance.
     
     @return The hash code for the current instance.
     */
    @Override
    public int hashCode() {
        return getStart().hashCode() * 397 ^ this.getEnd().hashCode();
    }


    /**
     @return An instance of {@link DateRange}.
     */
    @Override
    public Object Clone() {
        return copy();
    }

    /// <summary>
    /// Copy owned properties to <paramref name="targetObject"/> of <see cref="DateRange"/> object.
    /// </summary>
    /// <param name="targetObject">A <see cref="DateRange"/> object to copy information to it.</param>
    @Override
    public void CloneTo(Object targetObject) {
        copyFrom((DateRange) targetObject);
    }
}
