package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.TimeUnits;

import java.util.Date;

/**
 Represents a single unit of work.
 */
public class WorkUnit
{
	private DateTicks from = new DateTicks();

	/**
	 Start date and time of this unit.
	 */
	public final java.util.Date getFrom()
	{
		return DateTicks.toDate(getFromValue());
	}

	/**
	 Start date and time of this unit.
	 */
	public void setFrom(java.util.Date value)
	{
		setFromValue(DateTicks.fromDate(value));
	}

	DateTicks getFromValue()
	{
		return from.copy();
	}

	void setFromValue(DateTicks value)
	{
		from = value.copy();
	}

	private DateTicks to = new DateTicks();

	/**
	 End date and time of this unit.
	 */
	public final java.util.Date getTo()
	{
		return DateTicks.toDate(getToValue());
	}

	/**
	 End date and time of this unit.
	 */
	public final void setTo(java.util.Date value)
	{
		setToValue(DateTicks.fromDate(value));
	}

	DateTicks getToValue()
	{
		return to.copy();
	}

	void setToValue(DateTicks value)
	{
		to = value.copy();
	}

	private TimeUnits work = new TimeUnits();

	/**
	 Work done during this time interval.
	 */
	public final double getWorkingHours()
	{
		return TimeUnits.toHours(getWork());
	}

	/**
	 Work done during this time interval.
	 */
	public final void setWorkingHours(double value)
	{
		setWork(TimeUnits.fromHours(value));
	}

	TimeUnits getWork()
	{
		return work.copy();
	}

	void setWork(TimeUnits value)
	{
		work = value.copy();
	}

	/**
	 Init unit
	 */
	public WorkUnit(Date from, Date to) {
		this(DateTicks.fromDate((java.util.Date)from), DateTicks.fromDate((java.util.Date)to));
	}
	WorkUnit(DateTicks from, DateTicks to) {
		setFromValue(from.copy());
		setToValue(to.copy());
	}

	WorkUnit(DateTicks from, DateTicks to, TimeUnits work)
	{
		this(from.copy(), to.copy());
		setWork(work.copy());
	}
}
