/*
 * Holds the working state for one resource assignment while its timephased work is processed. That
 * state is the task, the effective calendar, a wrapped list of timephased items, two date values,
 * a unit factor, a count and several status flags. The public constructor takes the task and
 * calendar from the assignment, and the private one then sets the dates, the validity and the
 * dirty flag before building the item list. Callers read and change this state through the
 * IndexedItemSource methods. reset puts the count, factor, dates and item list back to their
 * starting values, so one instance can serve another pass.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collections.Collection2;

final class AssignmentWorkContext implements IndexedItemSource<OriginWeight>
{
    public AssignmentWorkContext(ResourceAssignment assignment)
    {
        // A null assignment fails here, because getTask is called on it before any field is set.
        this(assignment.getTask(), assignment.getEffectiveCalendar(), assignment);
    }

    private AssignmentWorkContext(Task task, Calendar calendar, ResourceAssignment assignment)
    {
        // The finish value starts from the assignment's START date and the buffer from its FINISH
        // date, and reset repeats exactly this pairing.
        setFinishValue(assignment.getDateValue(Asn.START).copy());
        setStartValue(assignment.getDateValue(Asn.FINISH).copy());

        setTask(task);

        // The context is valid only when the task exists and its IS_MANUAL value is true; a null
        // task leaves it invalid without throwing, because the check short-circuits.
        setValid(task != null && task.get(Tsk.IS_MANUAL.Clone()).getValue());

        setCalendar(calendar);
        setAssignment(assignment);
        // Records whether the assignment was dirty at construction; nothing else sets this flag,
        // so later changes to the assignment do not update it.
        setCalculated(assignment.isDirty());
        // Must run after setAssignment, because initTimephased reads the items through
        // getAssignment.
        initTimephased();
    }

    private ResourceAssignment assignment;

    public final ResourceAssignment getAssignment()
    {
        return assignment;
    }

    private void setAssignment(ResourceAssignment value)
    {
        assignment = value;
    }

    private Calendar calendar;

    public final Calendar getCalendar()
    {
        return calendar;
    }

    private void setCalendar(Calendar value)
    {
        calendar = value;
    }

    private double units;

    public final double getUnits()
    {
        return units;
    }

    /**
     * The factor passed through the interface is stored as units and read back by getUnits; reset
     * sets it to 0.
     */
    @Override
    public final void setFactor(double value)
    {
        units = value;
    }

    private int count;

    @Override
    public final int getCount()
    {
        return count;
    }

    @Override
    public final void setCount(int value)
    {
        count = value;
    }

    private DateTimeValue startValue = new DateTimeValue();

    /**
     * The buffer is the start value, and each call hands out its copy() rather than the stored
     * field.
     */
    @Override
    public final DateTimeValue getBuffer()
    {
        return startValue.copy();
    }

    private void setStartValue(DateTimeValue value)
    {
        startValue = value.copy();
    }

    private boolean adjusted;

    public final boolean isAdjusted()
    {
        return adjusted;
    }

    public final void setAdjusted(boolean value)
    {
        adjusted = value;
    }

    private boolean complete;

    public final boolean isComplete()
    {
        return complete;
    }

    public final void setComplete(boolean value)
    {
        complete = value;
    }

    private boolean resolved;

    public final boolean isResolved()
    {
        return resolved;
    }

    public final void setResolved(boolean value)
    {
        resolved = value;
    }

    private DateTimeValue finishValue = new DateTimeValue();

    public final DateTimeValue getFinishValue()
    {
        return finishValue.copy();
    }

    private void setFinishValue(DateTimeValue value)
    {
        finishValue = value.copy();
    }

    private Task task;

    public final Task getTask()
    {
        return task;
    }

    private void setTask(Task value)
    {
        task = value;
    }

    private IndexedList<OriginWeight> timephased;

    @Override
    public final IndexedList<OriginWeight> getItems()
    {
        return timephased;
    }

    private void setTimephased(IndexedList<OriginWeight> value)
    {
        timephased = value;
    }

    /**
     * Uses the items of getStartTimephasedB when it is non-null, otherwise the type-one segment
     * items, and wraps either collection in a ListAdapter that getItems exposes.
     */
    private void initTimephased()
    {
        Collection2<OriginWeight> items = getAssignment().getStartTimephasedB() != null
            ? getAssignment().getStartTimephasedB().getItems()
            : getAssignment().getTypeOneSegments().getItems();
        setTimephased(new ListAdapter(items));
    }

    private boolean calculated;

    public final boolean isCalculated()
    {
        return calculated;
    }

    private void setCalculated(boolean value)
    {
        calculated = value;
    }

    private boolean valid;

    public final boolean isValid()
    {
        return valid;
    }

    private void setValid(boolean value)
    {
        valid = value;
    }

    /**
     * Clears the count and factor and rebuilds the item list and both dates from the assignment;
     * the adjusted, complete, resolved, calculated and valid flags keep their current values.
     */
    public final void reset()
    {
        setCount(0);
        initTimephased();
        setFinishValue(getAssignment().getDateValue(Asn.START).copy());
        setStartValue(getAssignment().getDateValue(Asn.FINISH).copy());
        setFactor(0);
    }
}
