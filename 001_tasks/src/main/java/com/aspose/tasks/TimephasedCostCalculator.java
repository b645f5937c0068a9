/*
 * Works out cost and work from timephased data blocks within a date range, using a Calendar to
 * measure working time. calculateCost and calculateWork follow one pattern. A block lying wholly
 * in the range counts in full; any other block counts only by the share of its working time that
 * falls in an adjusted span. Each returns its total together with the finish of the block handled
 * last. nextWorkingStart finds where work starts again after an end time by looking at that day's
 * working intervals and the next day's. convertRate rescales an amount from one duration to
 * another.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.collection.ItemIterator;

class TimephasedCostCalculator {

    /**
     * The stream is disposed in the finally block whether the loop completes or throws.
     */
    static DatedValue calculateCost(Calendar calendar,
                                       DateTimeValue start, DateTimeValue finish,
                                       ItemIterator<TimephasedData> dataStream) {
        try {
            double totalCost = 0.0;
             // Holds the finish of the block handled last; it stays MIN_VALUE when the stream is
             // empty or holds only nulls.
             DateTimeValue startSplit = DateTimeValue.MIN_VALUE.copy();
            while (dataStream.hasNext()) {
                TimephasedData dataBlock = dataStream.next();
                if (dataBlock == null) {
                    continue;
                }

                // Both bounds are inclusive, so a block starting exactly at start and ending
                // exactly at finish counts in full.
                if (DateTimeValue.greaterOrEqual(
                        dataBlock.getStartRaw(),
                        start) &&
                        DateTimeValue.lessOrEqual(
                                dataBlock.getFinishRaw(),
                                finish)) {
                    totalCost += dataBlock.getValueToCost();
                    // copyTo writes into startSplit, so the value carries over to later
                    // iterations.
                    dataBlock.getFinishRaw().copyTo(startSplit);
                    continue;
                }

                DateTimeValue dataStart = DateShiftUtil.min(
                         dataBlock.getStartRaw().copy(),
                         start.copy()).copy();
                DateTimeValue dataFinish = DateShiftUtil.max(
                         dataBlock.getFinishRaw().copy(),
                         finish.copy()).copy();
                // For a block not wholly in range, the adjusted finish is what gets recorded.
                dataFinish.copyTo(startSplit);

                double costOverlap = TimephasedCostCalculator.calculateDataCost(
                                 calendar,
                                 dataStart.copy(),
                                 dataFinish.copy(),
                                 dataBlock);
                totalCost += costOverlap;
            }
            return new DatedValue(totalCost,
                                     startSplit.copy());
        } finally {
            // Skipping dispose on null keeps the finally block from throwing on its own.
            if (dataStream != null) {
                dataStream.dispose();
            }
        }
    }

    /**
     * Prorates the block's cost by working time: cost times the work in the split span, divided by
     * the work in the whole block. Example: a block costing 100 over 480 working minutes, with 120
     * working minutes in the split, gives 100 / 480 * 120 = 25.
     */
    private static double calculateDataCost(Calendar calendar,
                                            DateTimeValue splitStart,
                                            DateTimeValue splitFinish,
                                            TimephasedData dataBlock) {
         ValueAccumulator dataSplitWork = calendar
                         .getWorkUnitBetween(
                                 splitStart.copy(),
                                 splitFinish.copy())
                         .getWork()
                         .copy();
        // A split with no working time costs nothing, and the block's own work is then never
        // measured.
        if (ValueAccumulator.greaterThan(dataSplitWork,
                                                 ValueAccumulator.ZERO)) {
             ValueAccumulator totalDataWork = calendar
                             .getWorkUnitBetween(
                                     dataBlock.getStartRaw().copy(),
                                     dataBlock.getFinishRaw().copy())
                             .getWork()
                             .copy();
            double costRatio = dataBlock.getValueToCost() / totalDataWork.getTotalMinutes();
            double costAccumulated = dataSplitWork.getTotalMinutes() * costRatio;
            return costAccumulated;
        } else {
            return 0.0;
        }
    }

    static DateTimeValue nextWorkingStart(
            DateTimeValue endTime, Calendar calendar) {
        // The candidate start is exactly one day after endTime; both days' working times come from
        // the calendar's cache.
        DateTimeValue transitionStart = endTime.addDays(1.0).copy();
        WorkingTimeCollection currentDayIntervals = calendar.getWorkingTimesCached(
                endTime.copy());
        WorkingTimeCollection nextDayIntervals = calendar.getWorkingTimesCached(
                transitionStart.copy());

        WorkingTime lastToday = currentDayIntervals.getLast();
        WorkingTime firstNextDay = nextDayIntervals.getFirst();
        // With no first interval on the next day, the candidate stays at endTime plus one day.
        DateTimeValue nextStartDate = ((firstNextDay != null)
                                          ? firstNextDay.alignToStartDay(
                                                transitionStart.copy())
                                          : transitionStart).copy();
        // Taken only when both days have working time and aligning to the next day's first
        // interval moved the candidate.
        if (lastToday != null && firstNextDay != null &&
                DateTimeValue.notEqual(
                        nextStartDate,
                        transitionStart)) {
            nextStartDate.copyTo(transitionStart);
        } else {
            // Reached when either day has no interval, or when aligning left the candidate where
            // it was.
            if (nextDayIntervals.size() > 0) {
                WorkingTime lastInterval = nextDayIntervals.getLast();
                DateTimeValue relativeEnd = lastInterval.alignToEndDay(
                    transitionStart.copy());

                // the next day's work ends right at the transition, so move to the next working time
                if (DateTimeValue.areEqual(
                        relativeEnd,
                        transitionStart)) {
                    calendar.getNextWorkingStart(transitionStart.copy()).copyTo(transitionStart);
                }
            }
        }

        // copyTo updated transitionStart in place, so it holds whichever start was chosen.
        return transitionStart;
    }

    /**
     * Uses the same range test and bookkeeping as calculateCost, but sums work values instead of
     * costs; totalSpan plays the part of startSplit.
     */
    static ScheduleState calculateWork(Calendar calendar,
                            DateTimeValue start,
                            DateTimeValue finish,
                            Iterator<TimephasedData> allocationSet) {
        try {
             ValueAccumulator totalWork = ValueAccumulator.ZERO
                    .copy();
             DateTimeValue totalSpan = DateTimeValue.MIN_VALUE.copy();

            while (allocationSet.hasNext()) {
                TimephasedData segment = allocationSet.next();
                if (segment == null) {
                    continue;
                }

                if (DateTimeValue.greaterOrEqual(
                        segment.getStartRaw(),
                        start) &&
                        DateTimeValue.lessOrEqual(
                                segment.getFinishRaw(),
                                finish)) {
                    // The result of ValueAccumulator.add is copied into totalWork, so the running
                    // total is updated in place.
                    ValueAccumulator.add(
                        totalWork, segment.getValueRaw()).copyTo(totalWork);
                    segment.getFinishRaw().copyTo(totalSpan);
                    continue;
                }

                DateTimeValue adjStart = DateShiftUtil.min(
                         segment.getStartRaw().copy(),
                         start.copy()).copy();
                DateTimeValue adjFinish = DateShiftUtil.max(
                         segment.getFinishRaw().copy(),
                         finish.copy()).copy();
                adjFinish.copyTo(totalSpan);

                ValueAccumulator overlapWork = TimephasedCostCalculator.calculateDataWork(
                                 calendar,
                                 adjStart.copy(),
                                 adjFinish.copy(),
                                 segment);

                ValueAccumulator newest =
                                 ValueAccumulator.add(
                                         totalWork,
                                         overlapWork);
                newest.copyTo(totalWork);
            }

            // An empty or all-null iterator gives zero work and a MIN_VALUE span.
            ScheduleState result = new ScheduleState(
                             totalWork.copy(),
                             totalSpan.copy());
            return result;
        } finally {
        }
    }

    /**
     * Shares out a block's work by working time. The ratio is the block's work in minutes over the
     * block's working minutes, and it is applied to the split's ticks. Example: 240 minutes of
     * work over 480 working minutes gives 0.5, so a split of 2 working hours yields the ticks of 1
     * hour.
     */
    static ValueAccumulator calculateDataWork(Calendar calendar,
                                              DateTimeValue splitStart,
                                              DateTimeValue splitFinish,
                                              TimephasedData dataBlock) {
         ValueAccumulator dataSplitWork = calendar.getWorkTimeBetween(
                         splitStart.copy(),
                         splitFinish.copy()).copy();
        if (ValueAccumulator.greaterThan(dataSplitWork,
                                                 ValueAccumulator.ZERO)) {
             ValueAccumulator totalDataWork = calendar.getWorkTimeBetween(
                             dataBlock.getStartRaw().copy(),
                             dataBlock.getFinishRaw().copy()).copy();
            double workRatio =
                dataBlock.getValueRaw().getTotalMinutes() / totalDataWork.getTotalMinutes();
            // The product is a double; TypeUtil.toLong with 14 turns it into the tick count.
            long allocWorkD = TypeUtil.toLong(workRatio * dataSplitWork.getTicks(), 14);
            ValueAccumulator allocWork = new ValueAccumulator(allocWorkD);
            return allocWork;
        } else {
            // A split with no working time gets the shared ZERO constant.
            return ValueAccumulator.ZERO;
        }
    }

    /**
     * Converts a rate given for one duration to another duration.
     */
    static double convertRate(ValueAccumulator fromDuration, double fromAmount, ValueAccumulator toDuration) {
        // Amount per minute of the source duration, times the minutes of the target: 10 per 60
        // minutes becomes 80 per 480 minutes. A source duration of zero minutes gives an infinite
        // or NaN result under double division.
        return fromAmount / fromDuration.getTotalMinutes() * toDuration.getTotalMinutes();
    }
}
