package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.system.DateValue;
import com.aspose.tasks.private_.system.TimeSpan;

final class RangeCursor implements TaskScheduleInfo {	
  private TimeSpan startTime = new TimeSpan();
  private DateValue spanValue = new DateValue();
  private TimeSpan endTime = new TimeSpan();
  private OriginWeight current;
  private int index = -1;
  private final CalendarSegmentBuilder source;
  
  public RangeCursor(CalendarSegmentBuilder source) {
    if (source == null) { throw new ArgumentNullException(StringDecoder.decode(new byte[] { })); }
    this.source = source;
  }
  
  @Override
  public final TimeSpan getDuration() {
    return this.startTime.copy();
  }
  
  private void setStart(TimeSpan value) {
    startTime = value.copy();
  }
  
  @Override
  public final DateValue getStart() {
    return spanValue.copy();
  }
  
  private void setSpan(DateValue value) {
    spanValue = value.copy();
  }
  
  
  @Override
  public final TimeSpan getWork() {
    return endTime.copy();
  }
  
  private void setEnd(TimeSpan value) {
    endTime = value.copy();
  }
  
  @Override
  public final boolean isScheduled() {
    ++index;
    if (index >= source.getCount()) {
      return false;
    }
    
    OriginWeight previous = current;
    current = (OriginWeight) source.getItems().get(index);
    TimeSpan timeSpan = (previous != null ? previous.getStart() : TimeSpan.ZERO).copy();
    TimeSpan timeSpan2 = (previous != null ? previous.getOrigin() : TimeSpan.ZERO).copy();
    setStart(TimeSpan.subtract(current.getStart(), timeSpan.copy()));
    setEnd(TimeSpan.subtract(current.getOrigin(),timeSpan2).copy());
    setSpan(current.getSpan().copy());
    return true;
  }
  
}
