/*
 * Checks a RecurringTaskParameters instance and throws ValidationException at the first broken
 * rule, so the order of the checks decides which message a caller gets. validate requires a
 * pattern and its range, a repetition for yearly, monthly, weekly and daily patterns, a nonzero
 * weekly day value, and a start date other than the minimum value. It then runs the end-by and
 * end-after checks. Each of these returns at once when the range is of the other kind.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeAccumulator;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

// Validation for a RecurringTaskParameters instance:
// required RecurrencePattern / RecurrenceRange / Repetition, weekly day-of-week mask,
// and the EndAfter/EndBy consistency checks.
final class RecurringTaskValidator
{
	/**
	 * Not copied: changes to the parameters after construction affect the next validate call.
	 */
	private final RecurringTaskParameters parameters;

	public RecurringTaskValidator(RecurringTaskParameters rules)
	{
		parameters = rules;
	}

	public final void validate()
	{
		// Must come first, since every later step dereferences the pattern.
		if (parameters.getRecurrencePattern() == null)
		{
			throw new ValidationException(StringDecoder.decode(new byte[]{}));
		}
		if (parameters.getRecurrencePattern().getRecurrenceRange() == null)
		{
			throw new ValidationException(StringDecoder.decode(new byte[]{}));
		}

		// TypeUtil.as yields null for other pattern classes, so each repetition check applies only
		// to its own pattern type.
		YearlyRecurrencePattern yearly = (YearlyRecurrencePattern)TypeUtil.as(parameters.getRecurrencePattern(), YearlyRecurrencePattern.class);
		if (yearly != null && yearly.getRepetition() == null)
		{
			throw new ValidationException(StringDecoder.decode(new byte[]{}));
		}

		MonthlyRecurrencePattern monthly = (MonthlyRecurrencePattern)TypeUtil.as(parameters.getRecurrencePattern(), MonthlyRecurrencePattern.class);
		if (monthly != null && monthly.getRepetition() == null)
		{
			throw new ValidationException(StringDecoder.decode(new byte[]{}));
		}

		validateWeeklyPattern();

		DailyRecurrencePattern daily = (DailyRecurrencePattern)TypeUtil.as(parameters.getRecurrencePattern(), DailyRecurrencePattern.class);
		if (daily != null && daily.getRepetition() == null)
		{
			throw new ValidationException(StringDecoder.decode(new byte[]{}));
		}

		// Runs before the range checks, so they can assume the start date is set.
		if (DateTimeValue.areEqual(parameters.getRecurrencePattern().getRecurrenceRange().getStartDate(), DateTimeValue.MIN_VALUE))
		{
			throw new ValidationException(StringDecoder.decode(new byte[]{}));
		}

		validateEndByRange();
		validateEndAfterRange();
	}

	private void validateEndAfterRange()
	{
		EndAfterRecurrenceRange range = (EndAfterRecurrenceRange)TypeUtil.as(
			parameters.getRecurrencePattern().getRecurrenceRange(),
			EndAfterRecurrenceRange.class);
		if (range == null)
		{
			return;
		}

		// An occurrence count of 0 is rejected before any calendar work.
		if (range.getOccurrenceNumber() == 0)
		{
			throw new ValidationException(StringDecoder.decode(new byte[]{}));
		}

		// Falls back to a default calendar when the parameters resolve none, so the check below
		// always has a calendar.
		Calendar cal = parameters.resolveCalendar();
		if (cal == null)
		{
			cal = Calendar.createDefaultCalendar();
		}

		DateTimeAccumulator ceiling = cal.resolveDate(range.getStartDate().getDatePart()).normalize().toAccumulator();
		DateTimeAccumulator start = range.getStartDate().normalize().toAccumulator();

		// Both dates are normalized first, and the error message receives the start and the
		// resolved date in that order.
		if (DateTimeAccumulator.isGreater(start, ceiling))
		{
			throw new ValidationException(StringUtil.format(
				StringDecoder.decode(new byte[]{}),
				new Object[] { start.toDateTime(), ceiling.toDateTime() }));
		}
	}

	private void validateEndByRange()
	{
		EndByRecurrenceRange range = (EndByRecurrenceRange)TypeUtil.as(
			parameters.getRecurrencePattern().getRecurrenceRange(),
			EndByRecurrenceRange.class);
		if (range == null)
		{
			return;
		}

		if (DateTimeValue.areEqual(range.getEndDate(), DateTimeValue.MIN_VALUE))
		{
			throw new ValidationException(StringDecoder.decode(new byte[]{}));
		}

		// range and the pattern's recurrence range are the same object here, so this compares the
		// end date with the range's own start.
		if (DateTimeValue.lessThan(range.getEndDate(), parameters.getRecurrencePattern().getRecurrenceRange().getStartDate()))
		{
			throw new ValidationException(StringDecoder.decode(new byte[]{}));
		}

		// Same calendar check as in validateEndAfterRange, applied only after both end-date checks
		// pass.
		Calendar cal = parameters.resolveCalendar();
		if (cal == null)
		{
			cal = Calendar.createDefaultCalendar();
		}

		DateTimeAccumulator ceiling = cal.resolveDate(range.getStartDate().getDatePart()).normalize().toAccumulator();
		DateTimeAccumulator start = range.getStartDate().normalize().toAccumulator();

		if (DateTimeAccumulator.isGreater(start, ceiling))
		{
			throw new ValidationException(StringUtil.format(
				StringDecoder.decode(new byte[]{}),
				new Object[] { start.toDateTime(), ceiling.toDateTime() }));
		}
	}

	private void validateWeeklyPattern()
	{
		WeeklyRecurrencePattern weekly = (WeeklyRecurrencePattern)TypeUtil.as(parameters.getRecurrencePattern(), WeeklyRecurrencePattern.class);
		if (weekly == null)
		{
			return;
		}

		if (weekly.getRepetition() == null)
		{
			throw new ValidationException(StringDecoder.decode(new byte[]{}));
		}

		WeeklyRepetition repetition = (WeeklyRepetition)TypeUtil.as(weekly.getRepetition(), WeeklyRepetition.class);
		// A repetition that is not a WeeklyRepetition skips this zero check.
		if (repetition != null && repetition.getWeekDays() == 0)
		{
			throw new ValidationException(StringDecoder.decode(new byte[]{}));
		}
	}
}
