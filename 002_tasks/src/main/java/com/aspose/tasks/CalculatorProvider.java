package com.aspose.tasks;

/**
 * Provides date shifters for calendars.
 */
interface CalculatorProvider
{
    /**
     * Obtains a calendar date shifter for the supplied calendar and duration.
     * @param calendar Calendar to calculate with.
     * @param duration Duration used to configure the shifter.
     * @return Date shifter.
     */
    CalendarTimeAdjuster getCalculator(Calendar calendar, Duration duration);
}
