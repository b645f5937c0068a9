/*
 * Weekly recurrence pattern that hands schedule calculation and validation to its WeeklyRepetition
 * rule and falls back to a default calendar when none is given. setRepetition must be called
 * before createCalculator or createValidator, because both call methods on the rule without a null
 * check.
 */
package com.aspose.tasks;

/**
 * Represents a recurrence pattern that constructs an automatic schedule of task occurrence on weekly basis.
 */
public class WeeklyRecurrencePattern extends RecurrencePatternBase
{
	private WeeklyRepetition repetition;

	@Override
	CalendarTimeAdjuster createCalculator(Calendar cal, Duration dur)
	{
		// Passes a Clone of the duration rather than the caller's instance.
		return getRepetition().getCalculator(cal, dur.Clone());
	}

	@Override
	Calendar resolveCalendar(Calendar defaultCalendar)
	{
		Calendar cal = defaultCalendar;
		// A null calendar is replaced by a newly created default calendar, so this method never
		// returns null.
		if (cal == null) cal = Calendar.createDefaultCalendar();

		return cal;
	}

	/**
	 * Gets repeat pattern rule.
	 */
	public final WeeklyRepetition getRepetition()
	{
		return repetition;
	}

	/**
	 * Sets repeat pattern rule.
	 */
	public final void setRepetition(WeeklyRepetition value)
	{
		repetition = value;
	}

	@Override
	ScheduleCursor createValidator(Calendar cal)
	{
		return getRepetition().getValidator(cal);
	}
}
