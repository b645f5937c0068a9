/*
 * Rate iterator bound to one resource assignment. The base class receives the rates, time unit,
 * range, unit length and capacity. This subclass only supplies computeDuration, which delegates to
 * AssignmentCostCalculator with the stored assignment and the requested bounds and data type.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

/**
 * Configured to perform calculations on the resource assignment timephased data.
 */
final class TimephasedWorkCalculator2 extends RateIterator {
  /**
   * Used by every computeDuration call; it is not checked for null here.
   */
  private final ResourceAssignment assignment;

  public TimephasedWorkCalculator2(
          ResourceAssignment assignment,
          RateCollection rates,
          int timeUnit,
          DateTimeValue start,
          DateTimeValue end,
          Duration timeUnitLength,
          int timeUnitCapacity) {
    super(rates, timeUnit, start.copy(), end.copy(), timeUnitLength.Clone(), timeUnitCapacity);

    this.assignment = assignment;
  }

  @Override
  protected ValueAccumulator computeDuration(DateTimeValue start, DateTimeValue end, int dataType) {
    return AssignmentCostCalculator.calculate(this.assignment, start.copy(), end.copy(), dataType);
  }
}
