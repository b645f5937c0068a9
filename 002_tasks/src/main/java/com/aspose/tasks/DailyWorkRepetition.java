/*
 * Every-Nth-working-day rule that supplies both the date calculator and the validator for a daily
 * pattern.
 */
package com.aspose.tasks;

/**
 * Represents pattern to repeat task every Nth working day.
 */
public class DailyWorkRepetition implements ValidatorProvider, CalculatorProvider
{
	/**
	 * Starts at 1, meaning every working day; the setter accepts any value, zero and negatives
	 * included, without checking.
	 */
	private int repetitionInterval = 1;

	/**
	 * Gets the number of working days between occurrences.
	 *
	 * @return The repetition interval.
	 */
	public final int getRepetitionInterval()
	{
		return this.repetitionInterval;
	}

	/**
	 * Sets the number of working days between occurrences.
	 *
	 * @param value The repetition interval.
	 */
	public final void setRepetitionInterval(int value)
	{
		this.repetitionInterval = value;
	}

	@Override
	public final CalendarTimeAdjuster getCalculator(Calendar cal, Duration dur)
	{
		// The interval plays no part in the calculator; only the validator below uses it.
		return new CalendarDateAdjuster(cal, dur.Clone());
	}

	@Override
	public final ScheduleCursor getValidator(Calendar cal)
	{
		return new IntervalCalendarIterator(cal, getRepetitionInterval());
	}
}
