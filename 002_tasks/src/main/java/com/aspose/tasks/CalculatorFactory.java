/*
 * Interface that picks a DateShifterBase for a given calendar and duration.
 */
package com.aspose.tasks;

interface CalculatorFactory {
    DateShifterBase getCalculator(Calendar calendar, Duration duration);
}
