/*
 * Holds a series' start date and a link to its pattern. getCalculator and getValidator forward to
 * that pattern. Before initialize they throw NullPointerException, and they return null until the
 * pattern itself is initialized. Subclasses produce the series' work units.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * Represents the base class of recurrence ranges: where a task series starts and when it stops.
 */
public abstract class RecurrenceRangeBase
{
	/**
	 * DateTimeValue.MIN_VALUE until setStart is called.
	 */
	private DateTimeValue startDate = DateTimeValue.MIN_VALUE.copy();

	private RecurrencePatternBase pattern;

	/**
	 * Gets the start date of the recurrence range.
	 *
	 * @return The start date of the recurrence range.
	 */
	public final java.util.Date getStart()
	{
		return DateTimeValue.toDate(getStartDate());
	}

	/**
	 * Sets the start date of the recurrence range.
	 *
	 * @param value The start date of the recurrence range.
	 */
	public final void setStart(java.util.Date value)
	{
		// Converted with fromDate here and converted back with toDate in getStart.
		this.startDate = DateTimeValue.fromDate(value);
	}

	final DateTimeValue getStartDate()
	{
		return this.startDate.copy();
	}

	/**
	 * Binds the range to the pattern whose calculator and validator produce its occurrences.
	 */
	final void initialize(RecurrencePatternBase recurrencePattern)
	{
		this.pattern = recurrencePattern;
	}

	final CalendarTimeAdjuster getCalculator()
	{
		return this.pattern.getCalculator();
	}

	final ScheduleCursor getValidator()
	{
		return this.pattern.getValidator();
	}

	abstract AssignmentList<WorkUnit> getWorkUnits();
}
