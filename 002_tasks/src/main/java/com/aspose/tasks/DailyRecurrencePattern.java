/*
 * Daily recurrence that hands both date calculation and date validation to its
 * DailyWorkRepetition, and falls back to a default calendar when none is supplied.
 */
package com.aspose.tasks;

/**
 * Represents a recurrence pattern that constructs an automatic schedule of task occurrence on daily basis.
 */
public class DailyRecurrencePattern extends RecurrencePatternBase
{
	private DailyWorkRepetition repetition;

	@Override
	CalendarTimeAdjuster createCalculator(Calendar cal, Duration dur)
	{
		// setRepetition must have been called first; a null repetition fails here and in
		// createValidator.
		return getRepetition().getCalculator(cal, dur.Clone());
	}

	@Override
	Calendar resolveCalendar(Calendar defaultCalendar)
	{
		Calendar cal = defaultCalendar;
		// Null means no calendar was given, so a new default calendar is built on each such call.
		if (cal == null) cal = Calendar.createDefaultCalendar();

		return cal;
	}

	/**
	 * Gets repeat pattern rule.
	 */
	public final DailyWorkRepetition getRepetition()
	{
		return repetition;
	}

	/**
	 * Sets repeat pattern rule.
	 */
	public final void setRepetition(DailyWorkRepetition value)
	{
		repetition = value;
	}

	@Override
	ScheduleCursor createValidator(Calendar cal)
	{
		return getRepetition().getValidator(cal);
	}
}
