/*
 * Base for yearly repetition rules: every calculator is a CalendarOffsetRange built on a cloned
 * duration, while getValidator passes straight through to the subclass's createValidator.
 */
package com.aspose.tasks;

/**
 * A parent class for yearly repetition.
 */
public abstract class YearlyRepetitionBase implements ValidatorProvider, CalculatorProvider
{
  protected YearlyRepetitionBase()
  {
  }

  @Override
  public final CalendarTimeAdjuster getCalculator(Calendar cal, Duration dur)
  {
    return new CalendarOffsetRange(cal, dur.Clone());
  }

  final Calendar createDefaultCalendar()
  {
    // Used by YearlyRecurrencePattern when no calendar was supplied.
    return Calendar.createDefaultCalendar();
  }

  @Override
  public final ScheduleCursor getValidator(Calendar cal)
  {
    return createValidator(cal);
  }

  abstract ScheduleCursor createValidator(Calendar cal);
}
