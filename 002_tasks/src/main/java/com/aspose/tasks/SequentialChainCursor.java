package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.system.Duration;

final class SequentialChainCursor implements TaskScheduleInfo {
  private CalendarSegmentBuilder currentSource;
  private int pointIndex = -1;
  private int sourceIndex;
  private Duration startValue = new Duration();
  private DateTimeValue currentDate = new DateTimeValue();
  private Duration endValue = new Duration();
  private CalendarSegmentBuilder[] sources;
  private OriginWeight previousPoint;

  public SequentialChainCursor(CalendarSegmentBuilder... sources) {
    if ((sources == null) || (sources.length == 0)) {
      throw new ArgumentException(StringDecoder.decode(new byte[]{}));
    }
    this.sources = sources;
    currentSource = this.sources[0];
  }

  public SequentialChainCursor(CalendarSegmentBuilder first, CalendarSegmentBuilder second) {
    if ((first == null) && (second == null)) {
      throw new ArgumentException(StringDecoder.decode(new byte[]{}));
    }
    if ((first == null) || (second == null)) {
      sources = new CalendarSegmentBuilder[]{TypeUtil.coalesce(first, second)};
    } else {
      sources = new CalendarSegmentBuilder[]{first, second};
    }

    currentSource = sources[0];
  }

  @Override
  public final Duration getDuration() {
    return startValue.Clone();
  }

  private void setStartValue(Duration value) {
    startValue = value.Clone();
  }

  @Override
  public final DateTimeValue getStart() {
    return currentDate.copy();
  }

  private void setCurrentDate(DateTimeValue value) {
    currentDate = value.copy();
  }

  @Override
  public final Duration getWork() {
    return endValue.Clone();
  }

  private void setEndValue(Duration value) {
    endValue = value.Clone();
  }

  @Override
  public final boolean isScheduled() {
    for (; ; ) {
      pointIndex = pointIndex + 1;
      if (pointIndex < currentSource.getCount()) {
        break;
      }
      sourceIndex = sourceIndex + 1;
      if (sourceIndex >= sources.length) {
        return false;
      }
      currentSource = sources[sourceIndex];
      pointIndex = -1;
      previousPoint = null;
    }

    OriginWeight previous = previousPoint;
    previousPoint = currentSource.getItems().get(pointIndex);
    Duration prevStart = previous != null ? previous.getStartAmount() : Duration.ZERO;
    prevStart = prevStart.Clone();
    Duration prevEnd = previous != null ? previous.getOrigin() : Duration.ZERO;
    prevEnd = prevEnd.Clone();

    setStartValue(Duration.add(previousPoint.getStartAmount(), prevStart.Clone()));
    setEndValue(Duration.add(previousPoint.getOrigin(), prevEnd).copy());
    setCurrentDate(previousPoint.getDate().copy());
    return true;
  }
}
