package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

/**
 * Configured to perform calculations on the resource assignment timephased data.
 */
final class TimephasedWorkCalculator2 extends RateIterator {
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
    ValueAccumulator duration = ValueAccumulator.ZERO.copy();
    switch (this.assignment.get(Asn.WORK_CONTOUR.Clone()).intValue()) {
      case 8:
        Iterator<TimephasedData> iterator = filterByType(this.assignment.getTimephasedData(), dataType).iterator();
        try {
          while (iterator.hasNext()) {
            TimephasedData data = iterator.next();
            // Include all data that overlaps the timespan.
            if (!DateTimeValue.greaterOrEqual(data.getStartRaw(), end) && !DateTimeValue.greaterOrEqual(start, data.getFinishRaw())) {
              duration = ValueAccumulator.add(duration, data.getValueRaw());
            }
          }
        } finally {
          if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator) iterator).dispose();
          }
        }

        break;

      default:
        duration = this.assignment.getCalendarOrDefault().getWorkTimeBetween(start.copy(), end.copy());
        break;
    }
    return duration;
  }

  private AssignmentList<TimephasedData> filterByType(TimephasedDataCollection data, int type) {
    Predicate<TimephasedData> range = null;
    switch (type) {
      case 0:
        range =
            new Predicate<TimephasedData>() {
              @Override
              public boolean test(TimephasedData _d) {
                return _d.getTimephasedDataType() == 2;
              }
            };
        break;

      case 1:
        range =
            new Predicate<TimephasedData>() {
              @Override
              public boolean test(TimephasedData _d) {
                return _d.getTimephasedDataType() == 1;
              }
            };
        break;

      case 2:
        range =
            new Predicate<TimephasedData>() {
              @Override
              public boolean test(TimephasedData _d) {
                return _d.getTimephasedDataType() == 1 || _d.getTimephasedDataType() == 3;
              }
            };
        break;

      case 3:
        range =
            new Predicate<TimephasedData>() {
              @Override
              public boolean test(TimephasedData _d) {
                return _d.getTimephasedDataType() == 3;
              }
            };
        break;

      default:
        throw new ArgumentOutOfRangeException(
            StringDecoder.decode(new byte[] {}));
    }

    return CollectionUtil.filterByPredicate(data, range);
  }
}
