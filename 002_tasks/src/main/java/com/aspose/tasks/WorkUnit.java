package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Date;

/**
 Represents a single unit of work.
 */
public class WorkUnit
{
	private DateTimeValue from = new DateTimeValue();

	/**
	 Start date and time of this unit.
	 */
	public final java.util.Date getFrom()
	{
		return DateTimeValue.toDate(getFromValue());
	}

	/**
	 Start date and time of this unit.
	 */
	public void setFrom(java.util.Date value)
	{
		setFromValue(DateTimeValue.fromDate(value));
	}

	DateTimeValue getFromValue()
	{
		return from.copy();
	}

	void setFromValue(DateTimeValue value)
	{
		from = value.copy();
	}

	private DateTimeValue to = new DateTimeValue();

	/**
	 End date and time of this unit.
	 */
	public final java.util.Date getTo()
	{
		return DateTimeValue.toDate(getToValue());
	}

	/**
	 End date and time of this unit.
	 */
	public final void setTo(java.util.Date value)
	{
		setToValue(DateTimeValue.fromDate(value));
	}

	DateTimeValue getToValue()
	{
		return to.copy();
	}

	void setToValue(DateTimeValue value)
	{
		to = value.copy();
	}

	private ValueAccumulator work = new ValueAccumulator();

	/**
	 Work done during this time interval.
	 */
	public final double getWorkingHours()
	{
		return getWork().getTotalHours();
	}

	/**
	 Work done during this time interval.
	 */
	public final void setWorkingHours(double value)
	{
		setWork(ValueAccumulator.fromHours(value));
	}

	ValueAccumulator getWork()
	{
		return work.copy();
	}

	void setWork(ValueAccumulator value)
	{
		work = value.copy();
	}

	/**
	 Init unit
	 */
	public WorkUnit(Date from, Date to) {
		this(DateTimeValue.fromDate((java.util.Date)from), DateTimeValue.fromDate((java.util.Date)to));
	}
	WorkUnit(DateTimeValue from, DateTimeValue to) {
		setFromValue(from.copy());
		setToValue(to.copy());
	}

	WorkUnit(DateTimeValue from, DateTimeValue to, ValueAccumulator work)
	{
		this(from.copy(), to.copy());
		setWork(work.copy());
	}
}
