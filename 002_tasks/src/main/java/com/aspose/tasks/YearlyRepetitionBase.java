/*
 * Base for yearly repetition rules. Its calculator is always a CalendarTimeConverter built from
 * the given calendar and a clone of the duration. Each subclass supplies its validator through
 * createValidator.
 */
package com.aspose.tasks;

public abstract class YearlyRepetitionBase implements CalendarValidatorProvider, CalculatorProvider {
    protected YearlyRepetitionBase() {
    }

    @Override
    public final CalendarDateShifter getCalculator(Calendar calendar, Duration duration) {
        return new CalendarTimeConverter(calendar, duration.Clone());
    }

    /**
     * Builds a new full-week calendar on every call rather than reusing a shared one.
     */
    final Calendar getCalendar() {
        Calendar calendar = Calendar.createFullWeekCalendar();
        return calendar;
    }

    @Override
    public final BaseCalendarWrapper getValidator(Calendar calendar) {
        return createValidator(calendar);
    }

    abstract BaseCalendarWrapper createValidator(Calendar calendar);
}
