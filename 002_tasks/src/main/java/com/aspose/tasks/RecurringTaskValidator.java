/*
 * Checks a recurring task's parameters rule by rule and throws ValidationException at the first
 * rule that fails, returning normally when all pass. The pattern and its range are null-checked
 * first, which lets every later rule dereference them. Per-pattern repetition checks and the range
 * start check follow, then the range-specific checks: an end-by range needs a finish on or after
 * the start, and an end-after range needs a non-zero occurrence count. For both range types, the
 * start must not precede the calendar's next working start.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

/**
 * Validates {@link RecurringTaskParameters}.
 */
final class RecurringTaskValidator {
    private final RecurringTaskParameters parameters;

    /**
     * @param p recurring task parameters to validate
     */
    public RecurringTaskValidator(RecurringTaskParameters p) {
        // Stored without a null check, so a null here fails only when validate runs.
        this.parameters = p;
    }

    /**
     * Runs all validation rules against the configured parameters.
     *
     * @throws ValidationException when any rule is not satisfied
     */
    public final void validate() {
        if (parameters.getRecurrencePattern() == null) {
            throw new ValidationException(StringDecoder.decode(new byte[]{}));
        }
        if (parameters.getRecurrencePattern().getRecurrenceRange() == null) {
            throw new ValidationException(StringDecoder.decode(new byte[]{}));
        }

        // Each pattern type is matched with instanceof, so a pattern that is none of the four
        // checked kinds skips the repetition checks.
        YearlyRecurrencePattern yp = (parameters.getRecurrencePattern() instanceof YearlyRecurrencePattern)
                ? (YearlyRecurrencePattern) parameters.getRecurrencePattern()
                : null;
        if (yp != null && yp.getRepetition() == null) {
            throw new ValidationException(StringDecoder.decode(new byte[]{}));
        }

        MonthlyRecurrencePattern mp = (parameters.getRecurrencePattern() instanceof MonthlyRecurrencePattern)
                ? (MonthlyRecurrencePattern) parameters.getRecurrencePattern()
                : null;
        if (mp != null && mp.getRepetition() == null) {
            throw new ValidationException(StringDecoder.decode(new byte[]{}));
        }

        WeeklyRecurrencePattern wp = (parameters.getRecurrencePattern() instanceof WeeklyRecurrencePattern)
                ? (WeeklyRecurrencePattern) parameters.getRecurrencePattern()
                : null;
        if (wp != null) {
            if (wp.getRepetition() == null) {
                throw new ValidationException(StringDecoder.decode(new byte[]{}));
            }
            WeeklyRepetition wr = (wp.getRepetition() instanceof WeeklyRepetition)
                    ? (WeeklyRepetition) wp.getRepetition()
                    : null;
            // A weekly repetition whose getWeekDays() is 0 fails; other repetition types under a
            // weekly pattern pass.
            if (wr != null && wr.getWeekDays() == 0) {
                throw new ValidationException(StringDecoder.decode(new byte[]{}));
            }
        }

        DailyRecurrencePattern dp = (parameters.getRecurrencePattern() instanceof DailyRecurrencePattern)
                ? (DailyRecurrencePattern) parameters.getRecurrencePattern()
                : null;
        if (dp != null && dp.getRepetition() == null) {
            throw new ValidationException(StringDecoder.decode(new byte[]{}));
        }

        // Rejects a range start equal to the minimum date value, whatever the range type.
        if (DateTimeValue.areEqual(this.parameters.getRecurrencePattern().getRecurrenceRange().getStartDate(), DateTimeValue.MIN_VALUE)) {
            throw new ValidationException(StringDecoder.decode(new byte[]{}));
        }

        EndByRecurrenceRange end = (this.parameters.getRecurrencePattern().getRecurrenceRange()
                instanceof EndByRecurrenceRange)
                ? (EndByRecurrenceRange) this.parameters.getRecurrencePattern().getRecurrenceRange()
                : null;
        if (end != null
                && DateTimeValue.areEqual(end.getFinishValue(), DateTimeValue.MIN_VALUE)) {
            throw new ValidationException(StringDecoder.decode(new byte[]{}));
        }

        // Runs after the minimum check, so an unset finish reports that rule rather than this
        // ordering rule; a finish equal to the start passes.
        if (end != null && DateTimeValue.lessThan(end.getFinishValue(), this.parameters.getRecurrencePattern()
                .getRecurrenceRange().getStartDate())) {
            throw new ValidationException(StringDecoder.decode(new byte[]{}));
        }

        if (end != null) {
            // Falls back to a default calendar when the task has none, so the working-time check
            // still runs.
            Calendar c = this.parameters.getCalendar();
            if (c == null) {
                c = Calendar.createDefaultCalendar();
            }

            ValueAccumulator projectStart = ValueAccumulator.fromTicks(c.getNextWorkingStart(end.getStartDate().getDate())
                    .getTicks());
            ValueAccumulator taskStart = ValueAccumulator.fromTicks(end.getStartDate().getTicks());
            // The start's date is handed to the calendar, and the start fails if its ticks fall
            // before the next working start returned; both values go into the message, start
            // first.
            if (ValueAccumulator.lessThan(taskStart, projectStart)) {
                throw new ValidationException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{taskStart.toString(), projectStart.toString()}));
            }
        }

        EndAfterRecurrenceRange aftEnd = (this.parameters.getRecurrencePattern().getRecurrenceRange()
                instanceof EndAfterRecurrenceRange)
                ? (EndAfterRecurrenceRange) this.parameters.getRecurrencePattern().getRecurrenceRange()
                : null;
        if (aftEnd != null && aftEnd.getOccurrenceNumber() == 0) {
            throw new ValidationException(StringDecoder.decode(new byte[]{}));
        }

        // Ranges of neither end type stop here; an end-by range has already had its working-start
        // check above.
        if (aftEnd == null) {
            return;
        }

        Calendar cc = this.parameters.getCalendar();
        if (cc == null) {
            cc = Calendar.createDefaultCalendar();
        }

        ValueAccumulator ps = ValueAccumulator.fromTicks(cc.getNextWorkingStart(aftEnd.getStartDate().getDate())
                .getTicks());
        ValueAccumulator ts = ValueAccumulator.fromTicks(aftEnd.getStartDate().getTicks());
        // Applies the same working-start rule as for end-by ranges, here to the end-after range's
        // start.
        if (ValueAccumulator.lessThan(ts, ps)) {
            throw new ValidationException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{ts.toString(), ps.toString()}));
        }
    }
}
