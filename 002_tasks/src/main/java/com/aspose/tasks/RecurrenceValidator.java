/*
 * Checks a set of recurring-task parameters and throws a ValidationException at the first rule
 * that fails. validate runs the checks in a fixed order: the pattern and its range must exist, and
 * a yearly, monthly, weekly or daily pattern must have a repetition. A weekly repetition must have
 * a nonzero weekday value, and the range start must be set. The end-by and end-after range checks
 * run last. Each of those range checks also requires that the start's time of day is not earlier
 * than the calendar's next working start from the start date, using a default calendar when none
 * is given.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class RecurrenceValidator {
  /**
   * Only read by this class; validate may be called any number of times and does not change the
   * parameters.
   */
  private final RecurringTaskParameters parameters;
  
  public RecurrenceValidator(RecurringTaskParameters parameters) {
    this.parameters = parameters;
  }
  
  /**
   * The pattern and range null checks must come first, because every later check dereferences
   * them.
   */
  public final void validate() {
    if (parameters.getRecurrencePattern() == null) {
      throw new ValidationException(StringDecoder.decode(new byte[]{}));
    }
    if (parameters.getRecurrencePattern().getRecurrenceRange() == null) {
      throw new ValidationException(StringDecoder.decode(new byte[]{}));
    }
    // The null check means the yearly repetition rule applies only when the pattern is a yearly
    // one. The monthly and daily checks below follow the same rule.
    final YearlyRecurrencePattern yearlyRecurrencePattern = TypeUtil.as(parameters.getRecurrencePattern(), YearlyRecurrencePattern.class);
    if (yearlyRecurrencePattern != null) {
      if (yearlyRecurrencePattern.getRepetition() == null) {
        throw new ValidationException(StringDecoder.decode(new byte[]{}));
      }
    }
    final MonthlyRecurrencePattern monthlyRecurrencePattern = TypeUtil.as(parameters.getRecurrencePattern(), MonthlyRecurrencePattern.class);
    if (monthlyRecurrencePattern != null) {
      if (monthlyRecurrencePattern.getRepetition() == null) {
        throw new ValidationException(StringDecoder.decode(new byte[]{}));
      }
    }
    validateWeekly();
    final DailyRecurrencePattern dailyRecurrencePattern = TypeUtil.as(parameters.getRecurrencePattern(), DailyRecurrencePattern.class);
    if (dailyRecurrencePattern != null) {
      if (dailyRecurrencePattern.getRepetition() == null) {
        throw new ValidationException(StringDecoder.decode(new byte[]{}));
      }
    }
    // A start date equal to MIN_VALUE counts as unset and is rejected before the range-specific
    // checks, which compare against it.
    if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(parameters.getRecurrencePattern().getRecurrenceRange().getStartDate(), com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE)) {
      throw new ValidationException(StringDecoder.decode(new byte[]{}));
    }
    // At most one of these does any work, since each returns early unless the range is of its own
    // kind.
    validateEndBy();
    validateEndAfter();
  }
  
  private void validateEndAfter() {
    final EndAfterRecurrenceRange endAfterRecurrenceRange = TypeUtil.as(parameters.getRecurrencePattern().getRecurrenceRange(), EndAfterRecurrenceRange.class);
    if (endAfterRecurrenceRange == null) {
      return;
    }
    // A count of zero occurrences is rejected.
    if (endAfterRecurrenceRange.getOccurrenceNumber() == 0) {
      throw new ValidationException(StringDecoder.decode(new byte[]{}));
    }
    
    // The default calendar is built only for this comparison; the parameters keep their null
    // calendar.
    Calendar cal = parameters.getCalendar();
    if (cal == null)
    {
      cal = Calendar.createDefaultCalendar();
    }
    
    // Time of day of the range start compared with the calendar's working start on that day
    final ValueAccumulator durationBetweenCalendars = cal.getNextWorkingStart(endAfterRecurrenceRange.getStartDate().getDate()).getTimeOfDay().copy();
    final ValueAccumulator endAfterDuration = endAfterRecurrenceRange.getStartDate().getTimeOfDay().copy();

    // For example, a range starting at 07:00 whose calendar's next working start from that date is
    // 08:00 fails here. The message is formatted with the two times of day, 07:00 and 08:00.
    if (ValueAccumulator.lessThan(endAfterDuration, durationBetweenCalendars))
    {
      throw new ValidationException(
          StringUtil.format(StringDecoder.decode(new byte[]{}),
          new Object[]{
            endAfterDuration.copy(),
            durationBetweenCalendars.copy()
          })
      );
    }
  }
  
  private void validateEndBy() {
    final EndByRecurrenceRange endByRecurrenceRange = TypeUtil.as(parameters.getRecurrencePattern().getRecurrenceRange(), EndByRecurrenceRange.class);
    if (endByRecurrenceRange == null) {
      return;
    }
    // An unset finish, equal to MIN_VALUE, is rejected before the ordering check.
    if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(endByRecurrenceRange.getFinishValue(), com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE)) {
      throw new ValidationException(StringDecoder.decode(new byte[]{}));
    }
    // The finish must not be earlier than the start; a finish equal to the start passes.
    if (com.aspose.tasks.private_.runtime.DateTimeValue.lessThan(endByRecurrenceRange.getFinishValue(), parameters.getRecurrencePattern().getRecurrenceRange().getStartDate())) {
      throw new ValidationException(StringDecoder.decode(new byte[]{}));
    }
    
    Calendar cal = parameters.getCalendar();
    if (cal == null)
    {
      cal = Calendar.createDefaultCalendar();
    }
    
    // Time of day of the range start compared with the calendar's working start on that day
    final ValueAccumulator durationBetweenCalendars = cal.getNextWorkingStart(endByRecurrenceRange.getStartDate().getDate()).getTimeOfDay().copy();
    final ValueAccumulator endByDuration = endByRecurrenceRange.getStartDate().getTimeOfDay().copy();
    
    // The same time-of-day rule as in validateEndAfter applies to end-by ranges.
    if (ValueAccumulator.lessThan(endByDuration, durationBetweenCalendars))
    {
      throw new ValidationException(
          StringUtil.format(StringDecoder.decode(new byte[]{}),
          new Object[] {
            endByDuration.copy(),
            durationBetweenCalendars.copy()
          })
      );
    }
  }
  
  private void validateWeekly() {
    final WeeklyRecurrencePattern weeklyRecurrencePattern = TypeUtil.as(parameters.getRecurrencePattern(), WeeklyRecurrencePattern.class);
    if (weeklyRecurrencePattern == null) {
      return;
    }
    if (weeklyRecurrencePattern.getRepetition() == null) {
      throw new ValidationException(StringDecoder.decode(new byte[]{}));
    }
    // A repetition that is not a WeeklyRepetition skips the weekday check.
    final WeeklyRepetition repetition = TypeUtil.as(weeklyRecurrencePattern.getRepetition(), WeeklyRepetition.class);
    if (repetition == null) {
      return;
    }
    // A weekday value of zero is rejected, while any nonzero value passes.
    if (repetition.getWeekDays() == 0) {
      throw new ValidationException(StringDecoder.decode(new byte[]{}));
    }
  }
}
