/*
 * Walks the points of one or more CalendarSegmentBuilder sources in array order, one point per
 * isScheduled call, and exposes the current point through the TaskScheduleInfo getters. For each
 * point, getDuration and getWork report its duration and origin added to those of the point just
 * before it in the same source. getStart reports the point's own start. The getters hold
 * meaningful values only after isScheduled has returned true.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class SequentialChainCursor implements TaskScheduleInfo {
  private CalendarSegmentBuilder currentSource;
  /**
   * Starts at -1 so the first isScheduled call moves to index 0.
   */
  private int pointIndex = -1;
  private int sourceIndex;
  private ValueAccumulator startValue = new ValueAccumulator();
  private DateTimeValue currentDate = new DateTimeValue();
  private ValueAccumulator endValue = new ValueAccumulator();
  private CalendarSegmentBuilder[] sources;
  private OriginWeight previousPoint;

  public SequentialChainCursor(CalendarSegmentBuilder... sources) {
    if ((sources == null) || (sources.length == 0)) {
      throw new ArgumentException(StringDecoder.decode(new byte[]{}));
    }
    this.sources = sources;
    currentSource = this.sources[0];
  }

  /**
   * Chosen for exactly two arguments; when one is null only one entry is kept, and both null is
   * rejected.
   */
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
  public final ValueAccumulator getDuration() {
    return startValue.copy();
  }

  private void setStartValue(ValueAccumulator value) {
    startValue = value.copy();
  }

  @Override
  public final DateTimeValue getStart() {
    return currentDate.copy();
  }

  private void setCurrentDate(DateTimeValue value) {
    currentDate = value.copy();
  }

  @Override
  public final ValueAccumulator getWork() {
    return endValue.copy();
  }

  private void setEndValue(ValueAccumulator value) {
    endValue = value.copy();
  }

  @Override
  public final boolean isScheduled() {
    // Advances to the next point, skipping sources with no items, and returns false once the last
    // source is exhausted.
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
      // Clearing the previous point at a source boundary keeps the first point of a source from
      // being summed with the last point of the one before.
      previousPoint = null;
    }

    OriginWeight previous = previousPoint;
    previousPoint = currentSource.getItems().get(pointIndex);
    ValueAccumulator prevStart = previous != null ? previous.getDuration() : ValueAccumulator.ZERO;
    prevStart = prevStart.copy();
    ValueAccumulator prevEnd = previous != null ? previous.getOrigin() : ValueAccumulator.ZERO;
    prevEnd = prevEnd.copy();

    // Only the immediately preceding point is added, not a running total: durations 2, 3 and 4 are
    // reported as 2, 5 and 7.
    setStartValue(ValueAccumulator.add(previousPoint.getDuration(), prevStart.copy()));
    setEndValue(ValueAccumulator.add(previousPoint.getOrigin(), prevEnd).copy());
    setCurrentDate(previousPoint.getStart().copy());
    return true;
  }
}
