/*
 * Supplies a calendar time adjuster for a given calendar and duration.
 */
package com.aspose.tasks;

interface CalculatorFactory2 {

	CalendarTimeAdjuster getCalculator(Calendar calendar, Duration duration);
}
