/*
 * Weekly repetition rule made of an interval in weeks and a weekday bit mask. getValidator passes
 * both values to a RecurringDayFilter, and getCalculator wraps the calendar and duration in a
 * CalendarOffsetRange. By default the rule repeats every week on no weekdays, with an interval of
 * 1 and a mask of 0.
 */
package com.aspose.tasks;

/**
 * Represents pattern to repeat task on the given weekdays of every Nth week.
 */
public class WeeklyRepetition implements ValidatorProvider, CalculatorProvider
{
	/**
	 * Defaults to 1, meaning every week; the setter stores any int as given.
	 */
	private int repetitionInterval = 1;

	/**
	 * Bit mask of weekdays; for example, Monday and Friday together are 2 | 32 = 34.
	 */
	private int weekDays;

	/**
	 * Gets the number of weeks between occurrences.
	 *
	 * @return The repetition interval.
	 */
	public final int getRepetitionInterval()
	{
		return this.repetitionInterval;
	}

	/**
	 * Sets the number of weeks between occurrences.
	 *
	 * @param value The repetition interval.
	 */
	public final void setRepetitionInterval(int value)
	{
		this.repetitionInterval = value;
	}

	/**
	 * Gets the weekdays to repeat on: one bit a day, Sunday 1, Monday 2, ... Saturday 64.
	 *
	 * @return The weekday bits.
	 */
	public final int getWeekDays()
	{
		return this.weekDays;
	}

	/**
	 * Sets the weekdays to repeat on: one bit a day, Sunday 1, Monday 2, ... Saturday 64.
	 *
	 * @param value The weekday bits.
	 */
	public final void setWeekDays(int value)
	{
		this.weekDays = value;
	}

	@Override
	public final CalendarTimeAdjuster getCalculator(Calendar cal, Duration dur)
	{
		return new CalendarOffsetRange(cal, dur.Clone());
	}

	@Override
	public final ScheduleCursor getValidator(Calendar cal)
	{
		// Reads the interval and mask at call time as primitives, so setter calls made later
		// affect only validators built afterwards.
		return new RecurringDayFilter(cal, getRepetitionInterval(), getWeekDays());
	}
}
