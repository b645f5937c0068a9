/*
 * Steps through the source's items and, for the current one, exposes its start and how much its
 * duration and origin changed since the previous item. source must not be null.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class RangeCursor implements TaskScheduleInfo {	
  private ValueAccumulator startTime = new ValueAccumulator();
  private DateTimeValue spanValue = new DateTimeValue();
  private ValueAccumulator endTime = new ValueAccumulator();
  private OriginWeight current;
  /**
   * Set to -1 until isScheduled first runs; each call advances it once.
   */
  private int index = -1;
  private final CalendarSegmentBuilder source;
  
  public RangeCursor(CalendarSegmentBuilder source) {
    if (source == null) { throw new ArgumentNullException(StringDecoder.decode(new byte[] { })); }
    this.source = source;
  }
  
  @Override
  public final ValueAccumulator getDuration() {
    // Returns the duration difference held in startTime, not a start time.
    return this.startTime.copy();
  }
  
  private void setStart(ValueAccumulator value) {
    startTime = value.copy();
  }
  
  @Override
  public final DateTimeValue getStart() {
    return spanValue.copy();
  }
  
  private void setSpan(DateTimeValue value) {
    spanValue = value.copy();
  }
  
  
  @Override
  public final ValueAccumulator getWork() {
    return endTime.copy();
  }
  
  private void setEnd(ValueAccumulator value) {
    endTime = value.copy();
  }
  
  /**
   * Returns false once index reaches source.getCount(). getDuration then gives current minus
   * previous duration, and getWork gives current minus previous origin. The first item is compared
   * against zero, so durations of 3h then 5h give 3h, then 2h.
   */
  @Override
  public final boolean isScheduled() {
    ++index;
    if (index >= source.getCount()) {
      return false;
    }
    
    OriginWeight previous = current;
    current = (OriginWeight) source.getItems().get(index);
    ValueAccumulator timeSpan = (previous != null ? previous.getDuration() : ValueAccumulator.ZERO).copy();
    ValueAccumulator timeSpan2 = (previous != null ? previous.getOrigin() : ValueAccumulator.ZERO).copy();
    setStart(ValueAccumulator.subtract(current.getDuration(), timeSpan.copy()));
    setEnd(ValueAccumulator.subtract(current.getOrigin(),timeSpan2).copy());
    setSpan(current.getStart().copy());
    return true;
  }
  
}
