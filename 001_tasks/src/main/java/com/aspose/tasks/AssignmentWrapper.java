/*
 * Keeps a mutable working copy of one resource assignment's scheduling state for a calculation
 * pass: start and finish dates, timephased segments, the owning task and calendar, and flags and
 * counters that callers set as they go. The constructor seeds everything from the assignment.
 * reset() puts the dates, the timephased list, the amount and the percentage back without touching
 * the task, calendar or flags. Dates go through copy() when stored and when returned.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

final class AssignmentWrapper
{
	private ResourceAssignment assignment;
	private double amount;
	private int percentage;
	private DateTimeValue finish = new DateTimeValue();
	private boolean resolved;
	private boolean manual;
	private Task task;
	private Collection2<OriginWeight> timephased;
	private boolean overdue;
	private DateTimeValue start = new DateTimeValue();
	private boolean summarised;
	private boolean overallocated;
	private boolean critical;
	private Calendar calendar;

	public AssignmentWrapper(ResourceAssignment assignment)
	{
		// The task and calendar come from the assignment itself. The calendar comes from
		// getCalendarOrDefault rather than an explicit one.
		this(assignment.getTask(), assignment.getCalendarOrDefault(), assignment);
	}

	public AssignmentWrapper(Task task, Calendar calendar, ResourceAssignment assignment)
	{
		// Start and finish are read through getDateValue with the Asn keys here, while reset()
		// re-reads them through getStartValue and getFinishValue.
		setStart(assignment.getDateValue(Asn.START).copy());
		setFinish(assignment.getDateValue(Asn.FINISH).copy());
		setTask(task);
		// A null task gives false. Otherwise the IS_MANUAL value is unboxed by the cast, so a null
		// value there would throw.
		setManual(task != null &&
			(boolean)task.get(Tsk.IS_MANUAL.Clone()).getValue());
		setCalendar(calendar);
		setAssignment(assignment);
		// The overallocated flag is seeded from the assignment's isComplete result, and nothing
		// else in this class changes it afterwards.
		setOverallocated(assignment.isComplete());

		// The start timephased items are used when getStartTimephasedB is non-null. Otherwise the
		// type-one segment items are used. reset() applies the same choice.
		setTimephased(assignment.getStartTimephasedB() != null ? assignment.getStartTimephasedB().getItems() : assignment.getTypeOneSegments().getItems());
	}

	public final ResourceAssignment getAssignment()
	{
		return assignment;
	}

	private void setAssignment(ResourceAssignment value)
	{
		assignment = value;
	}

	public final Calendar getCalendar()
	{
		return calendar;
	}

	private void setCalendar(Calendar value)
	{
		calendar = value;
	}

	public final double getAmount()
	{
		return amount;
	}

	public final void setAmount(double value)
	{
		amount = value;
	}

	public final int getPercentage()
	{
		return percentage;
	}

	public final void setPercentage(int value)
	{
		percentage = value;
	}

	public final DateTimeValue getFinish()
	{
		return finish.copy();
	}

	private void setFinish(DateTimeValue value)
	{
		finish = value.copy();
	}

	public final boolean getManual()
	{
		return manual;
	}

	public final void setManual(boolean value)
	{
		manual = value;
	}

	public final boolean getCritical()
	{
		return critical;
	}

	public final void setCritical(boolean value)
	{
		critical = value;
	}

	public final boolean getSummarised()
	{
		return summarised;
	}

	public final void setSummarised(boolean value)
	{
		summarised = value;
	}

	public final DateTimeValue getStart()
	{
		return start.copy();
	}

	private void setStart(DateTimeValue value)
	{
		start = value.copy();
	}

	public final Task getTask()
	{
		return task;
	}

	private void setTask(Task value)
	{
		task = value;
	}

	public final Collection2<OriginWeight> getTimephased()
	{
		// Returns the stored collection itself, so changes made through it by a caller change this
		// wrapper's state.
		return timephased;
	}

	private void setTimephased(Collection2<OriginWeight> value)
	{
		timephased = value;
	}

	public final boolean getOverallocated()
	{
		return overallocated;
	}

	private void setOverallocated(boolean value)
	{
		overallocated = value;
	}

	public final void setResolved(boolean value)
	{
		resolved = value;
	}

	public final boolean getOverdue()
	{
		return overdue;
	}

	private void setOverdue(boolean value)
	{
		overdue = value;
	}

	/** 
	 Restores the initial state taken from the <see cref="ResourceAssignment"/>.
	*/
	public final void reset()
	{
		// Percentage and amount return to zero, and resolved is set to true. Task, calendar,
		// manual, critical, summarised, overdue and overallocated keep their current values.
		setPercentage(0);
		setTimephased(getAssignment().getStartTimephasedB() != null ? getAssignment().getStartTimephasedB().getItems() : getAssignment().getTypeOneSegments().getItems());
		setStart(getAssignment().getStartValue().copy());
		setFinish(getAssignment().getFinishValue().copy());
		setAmount(0);
		setResolved(true);
	}
}
