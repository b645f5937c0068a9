/*
 * Yearly recurrence that hands calendar-time calculation and date validation to its
 * YearlyRepetitionBase, and uses that repetition's default calendar when none is given.
 */
package com.aspose.tasks;

public class YearlyRecurrencePattern extends RecurrencePatternBase
{
  private YearlyRepetitionBase repetition;

  @Override
  CalendarTimeAdjuster createCalculator(Calendar cal, Duration dur)
  {
    // The repetition must be set first; the duration is cloned before it is passed on.
    return getRepetition().getCalculator(cal, dur.Clone());
  }

  @Override
  Calendar resolveCalendar(Calendar defaultCalendar)
  {
    Calendar cal = defaultCalendar;
    // A non-null calendar passed in always takes priority over the default.
    if (cal == null) cal = getRepetition().createDefaultCalendar();

    return cal;
  }

  /**
   * Gets repeat pattern rule.
   */
  public final YearlyRepetitionBase getRepetition()
  {
    return repetition;
  }

  /**
   * Sets repeat pattern rule.
   */
  public final void setRepetition(YearlyRepetitionBase value)
  {
    repetition = value;
  }

  @Override
  ScheduleCursor createValidator(Calendar cal)
  {
    return getRepetition().getValidator(cal);
  }
}
