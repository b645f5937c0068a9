package com.aspose.tasks;

/**
 * Represents a recurrence pattern that constructs an automatic schedule of task occurrence on yearly basis.
 */
public class YearlyRecurrencePattern extends RecurrencePatternBase
{

	private YearlyRepetitionBase repetition;


	@Override
	DurationAdjuster getDurationCalculator(Calendar calendarBase, Duration rangeFactory)
	{
		return getRepetition().getCalculator(calendarBase, rangeFactory.Clone());
	}


	@Override
	Calendar resolveCalendar(Calendar calendarBase)
	{
		Calendar calendar = calendarBase;
		if (calendarBase == null) {
			calendar = getRepetition().createCalendar();
		}

		return calendar;
	}

	/**
	 * Gets the yearly repetition.
	 *
	 * @return Repetition.
	 */
	public final YearlyRepetitionBase getRepetition()
	{
		return this.repetition;
	}

	/**
	 * Sets the yearly repetition.
	 *
	 * @param value Repetition.
	 */
	public final void setRepetition(YearlyRepetitionBase value)
	{
		this.repetition = value;
	}

	@Override
	RecurrenceCalendarBase getCalendarValidator(Calendar calendarBase)
	{
		return getRepetition().getValidator(calendarBase);
	}
}
