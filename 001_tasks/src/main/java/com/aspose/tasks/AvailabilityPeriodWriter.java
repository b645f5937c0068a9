/*
 * Writes an availability period's start date, rate and available units through the given writer.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class AvailabilityPeriodWriter implements EntryProcessor<AvailabilityPeriod> {
  /**
   * Floor for written start dates.
   */
  private static final DateTimeValue baseDate = new DateTimeValue(1984, 1, 1);
  /**
   * <p>Writes the specified availability period.</p>
   *
   */
  @Override
  public final void process(
      AvailabilityPeriod instance, FieldWriter writer) {
    AvailabilityPeriod p = instance;
    // DateShiftUtil.max keeps the later of the floor and the period start, so an earlier start is
    // written as the floor.
    writer.writeDate(StringDecoder.decode(new byte[] {}), DateShiftUtil.max(baseDate.toDate(),
      p.getStart().toDate()).toDate());
    writer.writeDecimal(StringDecoder.decode(new byte[] {}), p.getRate().copy().setMultiplier(1.0)
      .setOffset(-1.0).toDecimal());
    writer.writeDouble(StringDecoder.decode(new byte[] {}), p.getAvailableUnits());
  }
}
