/*
 * Totals timephased data inside a date window, as cost in calculateCost and as duration in
 * calculateCostFromIterator. An item lying wholly inside the window counts in full. An item
 * crossing an edge is clipped to its overlap and contributes a share based on calendar working
 * time, through proportionalCost or overlapValue, with convertRate doing the scaling for cost.
 * Each loop also records a finish date and returns it with the total. nextWorkingTime separately
 * steps a date one day forward and may move it to a working start.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.DisposableIterator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;

/**
 * 表示 “时间-成本” 计算器。
 */
class TimephasedCostCalculator {

    /**
     * 计算 “时间-成本” 数据的总成本。
     *
     * @param calendar         用于计算的日历。
     * @param startDate        时间段开始日期。
     * @param finishDate       时间段结束日期。
     * @param timephasedDataSP “时间-成本” 数据。
     * @return 表示 “量值-日期” 对运算的结果。
     */
    static AmountAtInstant calculateCost(Calendar calendar, com.aspose.tasks.private_.runtime.DateTimeValue startDate, com.aspose.tasks.private_.runtime.DateTimeValue finishDate, DisposableIterator<TimephasedData> timephasedDataSP) {
        try {
        // Both totals start at zero and the finish at MIN_VALUE, so an empty or all-null iterator
        // returns a zero total with MIN_VALUE as the finish.
        double totalCost = 0;
        com.aspose.tasks.private_.runtime.DateTimeValue appointedFinishDate = com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.cloneValue();
        while (timephasedDataSP.hasNext()) {
            TimephasedData savedTimephasedData = timephasedDataSP.next();
            {
                // Null entries are skipped and change neither the total nor the finish date.
                if (savedTimephasedData == null) {
                    continue;
                }
                // Both bounds are inclusive; an item counts in full only when it starts at or
                // after startDate and finishes at or before finishDate.
                if (com.aspose.tasks.private_.runtime.DateTimeValue.greaterOrEqual(savedTimephasedData.startValue(), startDate) && com.aspose.tasks.private_.runtime.DateTimeValue.lessOrEqual(savedTimephasedData.finishValue(), finishDate)) {
                    totalCost += savedTimephasedData.getValueToCost();
                    // The finish is overwritten for each item rather than maximised, so the
                    // returned date comes from the last non-null item iterated.
                    savedTimephasedData.finishValue().copyTo(appointedFinishDate);
                } else {
                    // The fragment is the intersection of item and window: the later start and the
                    // earlier finish. For example, an item from 08:00 to 17:00 with a window from
                    // 12:00 to 20:00 gives a fragment from 12:00 to 17:00.
                    com.aspose.tasks.private_.runtime.DateTimeValue startFragment = DateUtils.max(savedTimephasedData.startValue().cloneValue(), startDate.cloneValue()).cloneValue();
                    com.aspose.tasks.private_.runtime.DateTimeValue finishFragment = DateUtils.min(savedTimephasedData.finishValue().cloneValue(), finishDate.cloneValue()).cloneValue();
                    finishFragment.copyTo(appointedFinishDate);
                    // Example: an item costing 80 over 8 working hours, with 5 working hours in
                    // the fragment, adds 80 / 8 × 5 = 50.
                    totalCost += proportionalCost(calendar, startFragment.cloneValue(), finishFragment.cloneValue(), savedTimephasedData);
                }
            }
        }
        return new AmountAtInstant(totalCost, appointedFinishDate.cloneValue());
        } finally {
            // The iterator is disposed whether the loop ends or throws, so it cannot be reused
            // after this call.
            if (timephasedDataSP != null) {
                timephasedDataSP.dispose();
            }
        }
    }

    /**
     * 根据时间段对数据和日历计算总值。
     *
     * @param calendar         用于计算的日历。
     * @param startDate        时间段开始日期。
     * @param finishDate       时间段结束日期。
     * @param timephasedDataIS “时间-成本” 数据。
     * @return 表示 “时间间隔-日期” 对运算的结果。
     */
    static ValueSnapshot calculateCostFromIterator(Calendar calendar, com.aspose.tasks.private_.runtime.DateTimeValue startDate, com.aspose.tasks.private_.runtime.DateTimeValue finishDate, Iterator<TimephasedData> timephasedDataIS) {
        try {
        // ZERO is cloned because the accumulator is updated in place through copyInto, which would
        // otherwise alter the shared constant.
        com.aspose.tasks.private_.runtime.ValueAccumulator totalCost = com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO.cloneDuration();
        com.aspose.tasks.private_.runtime.DateTimeValue appointedFinishDate = com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.cloneValue();
        while (timephasedDataIS.hasNext()) {
            TimephasedData savedTimephasedData = timephasedDataIS.next();
            {
                if (savedTimephasedData == null) {
                    continue;
                }
                if (com.aspose.tasks.private_.runtime.DateTimeValue.greaterOrEqual(savedTimephasedData.startValue(), startDate) && com.aspose.tasks.private_.runtime.DateTimeValue.lessOrEqual(savedTimephasedData.finishValue(), finishDate)) {
                    // add yields the sum, which is copied back into the same totalCost object.
                    com.aspose.tasks.private_.runtime.ValueAccumulator.add(totalCost, savedTimephasedData.durationValue()).copyInto(totalCost);
                    savedTimephasedData.finishValue().copyTo(appointedFinishDate);
                } else {
                    com.aspose.tasks.private_.runtime.DateTimeValue startFragment = DateUtils.max(savedTimephasedData.startValue().cloneValue(), startDate.cloneValue()).cloneValue();
                    com.aspose.tasks.private_.runtime.DateTimeValue finishFragment = DateUtils.min(savedTimephasedData.finishValue().cloneValue(), finishDate.cloneValue()).cloneValue();
                    finishFragment.copyTo(appointedFinishDate);
                    com.aspose.tasks.private_.runtime.ValueAccumulator.add(totalCost, overlapValue(calendar, startFragment.cloneValue(), finishFragment.cloneValue(), savedTimephasedData)).copyInto(totalCost);
                }
            }
        }
        return new ValueSnapshot(totalCost.cloneDuration(), appointedFinishDate.cloneValue());
        } catch (java.lang.Throwable wp_t) {
            throw wp_t;
        }
    }

    /**
     * 根据时间段对数据和日历计算成本。
     *
     * @param calendar         用于计算的日历。
     * @param startDate        时间段开始日期。
     * @param finishDate       时间段结束日期。
     * @param timephasedData   “时间-成本” 数据。
     * @return 按工作时间比例分摊到时间段内的成本；
     * 如果日历在给定时间段内没有工作时间，返回 0。
     */
    private static double proportionalCost(Calendar calendar, com.aspose.tasks.private_.runtime.DateTimeValue startDate, com.aspose.tasks.private_.runtime.DateTimeValue finishDate, TimephasedData timephasedData) {
        // The fragment's working time is checked first; when the calendar has no working time in
        // the fragment, 0 is returned without scaling.
        com.aspose.tasks.private_.runtime.ValueAccumulator duration = calendar.workingDurationBetween(startDate.cloneValue(), finishDate.cloneValue()).cloneDuration();

        if (com.aspose.tasks.private_.runtime.ValueAccumulator.greaterThan(duration, com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO)) {
            // Measures work over the item's full span, which becomes the divisor in convertRate,
            // while the fragment's working time is the multiplier.
            com.aspose.tasks.private_.runtime.ValueAccumulator fragmentDuration = calendar.workBetween(timephasedData.startValue().cloneValue(), timephasedData.finishValue().cloneValue()).duration().cloneDuration();
            return convertRate(fragmentDuration.cloneDuration(), timephasedData.getValueToCost(), duration.cloneDuration());
        }

        return 0;
    }

    /**
     * 根据时间段对数据和日历计算 “时间-数据” 的重叠值。
     *
     * @param calendar         用于计算的日历。
     * @param startDate        时间段开始日期。
     * @param finishDate       时间段结束日期。
     * @param timephasedData   “时间-成本” 数据。
     * @return 数据在时间段内的重叠值。
     * 如果运算为无效（例如，如果日历并没有给定时间段的工作时间），返回零持续时间。
     */
    static com.aspose.tasks.private_.runtime.ValueAccumulator overlapValue(Calendar calendar, com.aspose.tasks.private_.runtime.DateTimeValue startDate, com.aspose.tasks.private_.runtime.DateTimeValue finishDate, TimephasedData timephasedData) {
        com.aspose.tasks.private_.runtime.ValueAccumulator duration = calendar.workingDurationBetween(startDate.cloneValue(), finishDate.cloneValue()).cloneDuration();

        if (com.aspose.tasks.private_.runtime.ValueAccumulator.greaterThan(duration, com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO)) {
            // The item's own duration is divided by the working time of its full span, and that
            // ratio is applied to the fragment's working ticks. For example, a 4-hour item spread
            // over 8 working hours gives 0.5, so a 2-hour fragment yields 1 hour.
            com.aspose.tasks.private_.runtime.ValueAccumulator fragmentDuration = calendar.workingDurationBetween(timephasedData.startValue().cloneValue(), timephasedData.finishValue().cloneValue()).cloneDuration();
            double ratio = timephasedData.durationValue().totalValue() / fragmentDuration.totalValue();
            return new com.aspose.tasks.private_.runtime.ValueAccumulator(TypeUtil.toInt(ratio * duration.ticks(), 14));
        }

        // The shared ZERO instance is returned rather than a copy; calculateCostFromIterator only
        // reads it through add.
        return com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO;
    }

    /**
     * 返回某个日历的下一个工作时间。
     *
     * @param current  当前时间。
     * @param calendar 用于计算的日历。
     * @return 下一个工作时间。
     */
    static com.aspose.tasks.private_.runtime.DateTimeValue nextWorkingTime(com.aspose.tasks.private_.runtime.DateTimeValue current, Calendar calendar) {
        // The default result is the same clock time one day later.
        com.aspose.tasks.private_.runtime.DateTimeValue nextDate = current.addDays(1.0).cloneValue();
        WorkingTimeCollection currentWorkingTimes = calendar.workingTimesOn(current.cloneValue());
        WorkingTimeCollection nextWorkingTimes = calendar.workingTimesOn(nextDate.cloneValue());
        WorkingTime currentWorkingTime = currentWorkingTimes.lastTime();
        WorkingTime nextWorkingTime = nextWorkingTimes.firstTime();
        com.aspose.tasks.private_.runtime.DateTimeValue nextFirstWorkingTime = (nextWorkingTime != null ? nextWorkingTime.startOn(nextDate.cloneValue()) : nextDate).cloneValue();
        // When both days have working times and the next day's first start is later than that
        // clock time, the result moves to that start. For example, Monday 06:00 with Tuesday
        // working 08:00 to 17:00 gives Tuesday 08:00.
        if (currentWorkingTime != null && nextWorkingTime != null && com.aspose.tasks.private_.runtime.DateTimeValue.greaterThan(nextFirstWorkingTime, nextDate)) {
            nextFirstWorkingTime.copyTo(nextDate);
        } else if (nextWorkingTimes.size() > 0 && com.aspose.tasks.private_.runtime.DateTimeValue.lessThan(nextWorkingTimes.lastTime().finishOn(nextDate.cloneValue()), nextDate)) {
            calendar.nextWorkingStartAfter(nextDate.cloneValue()).copyTo(nextDate);
        }

        // In other cases, such as a next day with no working times, the plain one-day step is
        // returned.
        return nextDate;
    }

    /**
     * 转换费率。
     *
     * @param fromDuration 原始费率对应的持续时间。
     * @param fromAmount   原始费率。
     * @param toDuration   需要转换到的持续时间。
     * @return 转换的费率。
     */
    static double convertRate(com.aspose.tasks.private_.runtime.ValueAccumulator fromDuration, double fromAmount, com.aspose.tasks.private_.runtime.ValueAccumulator toDuration) {
        // Scales by proportion: amount divided by fromDuration, times toDuration. For example, 80
        // over 8 hours converted to 5 hours gives 50. There is no zero guard here, so a zero
        // fromDuration gives an infinite or NaN double.
        return fromAmount / fromDuration.totalValue() * toDuration.totalValue();
    }
}
