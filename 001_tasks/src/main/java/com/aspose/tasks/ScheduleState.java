/*
 * Value holder for a date-time span and a set of accumulated bounds. Getters hand out copies and
 * setters store copies, so no caller shares the internal objects. copy, clone, Clone and CloneTo
 * all go through copyFrom.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.budget.ObjectEquality;

class ScheduleState extends StructBase {

    private DateTimeValue span = new DateTimeValue();
    private ValueAccumulator bounds = new ValueAccumulator();

    public ScheduleState() {
    }

    public ScheduleState(ValueAccumulator bounds, DateTimeValue value) {
        this();
        setBounds(bounds.copy());
        setSpan(value.copy());
    }

    public ScheduleState copy() {
        ScheduleState copy = new ScheduleState();
        // copyFrom writes this object's fields into its argument, so here the new instance
        // receives this object's values.
        copyFrom(copy);
        return copy;
    }

    /**
     * The parameter is the destination: this object's bounds and span are copied into the objects
     * target already holds.
     */
    public void copyFrom(ScheduleState target) {
        bounds.copyTo(target.bounds);
        span.copyTo(target.span);
    }

    private boolean matches(ScheduleState other) {
        return true;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public boolean equals(Object other) {
        if (ObjectEquality.referenceEquals(null, other)) return false;
        if (ObjectEquality.referenceEquals(this, other)) return true;
        if (!(other instanceof ScheduleState)) return false;
        return matches((ScheduleState) other);
    }

    public final DateTimeValue getSpan() {
        return span.copy();
    }

    private void setSpan(DateTimeValue value) {
        span = value.copy();
    }

    public final ValueAccumulator getBounds() {
        return bounds.copy();
    }

    private void setBounds(ValueAccumulator value) {
        bounds = value.copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // The target must be a ScheduleState or the cast throws; it receives this object's values.
        copyFrom((ScheduleState) target);
    }

}
