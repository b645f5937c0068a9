/*
 * Implements the monthly hooks of RecurrencePatternBase by delegating to the repetition rule: it
 * supplies the time calculator and the validator, and a default calendar when none is given. The
 * repetition must be set before any hook runs, because each hook calls it without a null check.
 */
package com.aspose.tasks;

/**
 * Represents a recurrence pattern that constructs an automatic schedule of task occurrence on monthly basis.
 */
public class MonthlyRecurrencePattern extends RecurrencePatternBase
{
	private MonthlyRepetitionBase repetition;

	@Override
	CalendarTimeAdjuster createCalculator(Calendar cal, Duration dur)
	{
		return getRepetition().getCalculator(cal, dur.Clone());
	}

	@Override
	Calendar resolveCalendar(Calendar defaultCalendar)
	{
		Calendar cal = defaultCalendar;
		// A non-null calendar passed in always wins; only null falls back to the rule's default
		// calendar.
		if (cal == null) cal = getRepetition().createDefaultCalendar();

		return cal;
	}

	/**
	 * Gets repeat pattern rule.
	 */
	public final MonthlyRepetitionBase getRepetition()
	{
		return repetition;
	}

	/**
	 * Sets repeat pattern rule.
	 */
	public final void setRepetition(MonthlyRepetitionBase value)
	{
		repetition = value;
	}

	@Override
	ScheduleCursor createValidator(Calendar cal)
	{
		return getRepetition().getValidator(cal);
	}
}
