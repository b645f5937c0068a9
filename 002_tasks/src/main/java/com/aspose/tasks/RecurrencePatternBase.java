/*
 * Subclasses supply three hooks. initialize calls resolveCalendar first and passes its result to
 * both createCalculator and createValidator, so they share one calendar, and it hands on a clone
 * of the duration. Until initialize runs, getCalculator and getValidator return null.
 * RecurrenceRangeBase reads both through its pattern.
 */
package com.aspose.tasks;

/**
 * Represents the base class of recurrence patterns: the range of a task series and the rule that
 * picks its occurrence dates.
 */
public abstract class RecurrencePatternBase
{
	private RecurrenceRangeBase recurrenceRange;

	private CalendarTimeAdjuster calculator;

	private ScheduleCursor validator;

	/**
	 * Gets the recurrence range of the task series.
	 *
	 * @return The recurrence range.
	 */
	public final RecurrenceRangeBase getRecurrenceRange()
	{
		return this.recurrenceRange;
	}

	/**
	 * Sets the recurrence range of the task series.
	 *
	 * @param value The recurrence range.
	 */
	public final void setRecurrenceRange(RecurrenceRangeBase value)
	{
		this.recurrenceRange = value;
	}

	/**
	 * Prepares the occurrence calculator and validator for the given calendar and duration.
	 */
	final void initialize(Calendar calendar, Duration duration)
	{
		// The calendar passed in is only a default, and the subclass decides which calendar the
		// two hooks receive.
		Calendar cal = resolveCalendar(calendar);
		this.calculator = createCalculator(cal, duration.Clone());
		this.validator = createValidator(cal);
	}

	final CalendarTimeAdjuster getCalculator()
	{
		return this.calculator;
	}

	final ScheduleCursor getValidator()
	{
		return this.validator;
	}

	abstract CalendarTimeAdjuster createCalculator(Calendar cal, Duration dur);

	abstract Calendar resolveCalendar(Calendar defaultCalendar);

	abstract ScheduleCursor createValidator(Calendar cal);
}
