/*
 * Base for monthly repetition rules. It stores the month interval, always builds a
 * CalendarOffsetRange calculator and the default calendar itself, and leaves the validator to
 * subclasses through createValidator. Because getCalculator and getValidator are final, subclasses
 * can vary only the validator.
 */
package com.aspose.tasks;

/**
 * Represents the base class of patterns that repeat a task every Nth month.
 */
public abstract class MonthlyRepetitionBase implements ValidatorProvider, CalculatorProvider
{
	/**
	 * Starts at 1, one occurrence every month; the setter accepts any int without a range check.
	 */
	private int repetitionInterval = 1;

	protected MonthlyRepetitionBase()
	{
	}

	/**
	 * Gets the number of months between occurrences.
	 *
	 * @return The repetition interval.
	 */
	public final int getRepetitionInterval()
	{
		return this.repetitionInterval;
	}

	/**
	 * Sets the number of months between occurrences.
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
		return new CalendarOffsetRange(cal, dur.Clone());
	}

	final Calendar createDefaultCalendar()
	{
		return Calendar.createDefaultCalendar();
	}

	@Override
	public final ScheduleCursor getValidator(Calendar cal)
	{
		return createValidator(cal);
	}

	abstract ScheduleCursor createValidator(Calendar cal);
}
