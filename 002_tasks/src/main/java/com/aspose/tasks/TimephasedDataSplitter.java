/*
 * Turns assignment schedules and cost-rate data into lists of TimephasedData cut into day-sized
 * windows. The package-level entry points check their input, then hand intervals to the splitting
 * loops splitCostOverDays, splitWorkOverInterval and splitSpanByDay. Each loop moves from boundary
 * to boundary with the calendar's getEndAfter and appends every piece through mergeSegment or
 * mergeWorkSegment. Those two fold a piece into the previous one when both lie on one date. Inputs
 * given as running totals become per-piece amounts by subtracting the previous total. Pieces go
 * into the caller's collection, so entries already there may be merged with new ones.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.ValueBase;

/**
 * Splits timephased data over assignment calendar intervals.
 */
class TimephasedDataSplitter {

    /**
     * Appends a cost piece; when it can merge with the last entry, that entry is removed and
     * replaced by one piece spanning both, with the costs summed. For example, 08:00–12:00 at 40
     * plus 13:00–17:00 at 40 on the same date becomes 08:00–17:00 at 80.
     */
    private static void mergeSegment(
            Collection2<TimephasedData> result,
            DateRangeProvider task,
            DateTimeValue start,
            DateTimeValue finish,
            double costVal,
            byte mergeType,
            byte type) {
        TimephasedData current = createPointWithCost(task, start.copy(), finish.copy(), costVal, mergeType, type);
        if (result.size() > 0) {
            TimephasedData last = result.get(result.size() - 1);
            if (canMerge(task, last, current)) {
                result.removeAt(result.size() - 1);
                current = createPointWithCost(task, last.getStartDateTime().copy(), current.getFinishDateTime().copy(), last.getValueToCost() + current.getValueToCost(), mergeType, type);
            }
        }

        result.addItem(current);
    }

    /**
     * Same as mergeSegment, but for work pieces: the merged piece sums the two durations.
     */
    private static void mergeWorkSegment(
            Collection2<TimephasedData> result,
            DateRangeProvider task,
            DateTimeValue start,
            DateTimeValue finish,
            ValueAccumulator work,
            byte mergeType,
            byte type) {
        TimephasedData current = createPointWithWork(task, start.copy(), finish.copy(), work.copy(), mergeType, type);
        if (result.size() > 0) {
            TimephasedData last = result.get(result.size() - 1);
            if (canMerge(task, last, current)) {
                result.removeAt(result.size() - 1);
                current = createPointWithWork(task, last.getStartDateTime().copy(), current.getFinishDateTime().copy(), ValueAccumulator.add(last.getValueDuration(), current.getValueDuration()).copy(), mergeType, type);
            }
        }

        result.addItem(current);
    }

    /**
     * Merging needs the previous piece to start and finish on one date and the new piece to start
     * on that date. Neither piece may be merge-blocked, and the previous finish must not be the
     * calendar's last working moment, since a piece ending there closes its day.
     */
    private static boolean canMerge(DateRangeProvider task, TimephasedData prev, TimephasedData current) {
        return DateTimeValue.areEqual(prev.getStartDateTime().getDate(), prev.getFinishDateTime().getDate()) &&
                DateTimeValue.areEqual(current.getStartDateTime().getDate(), prev.getStartDateTime().getDate()) &&
                !prev.isMergeBlocked() &&
                !current.isMergeBlocked() &&
                !task.getCalendar2().isLastWorkingMoment(prev.getFinishDateTime().copy());
    }

    private static TimephasedData createPointWithWork(DateRangeProvider task, DateTimeValue start, DateTimeValue finish, ValueAccumulator duration, byte mergeType, byte type) {
        return TimephasedData.createFromValue(task.getOffset(), start.copy(), finish.copy(), duration.copy(), mergeType, type);
    }

    private static TimephasedData createPointWithCost(DateRangeProvider task, DateTimeValue start, DateTimeValue finish, double costValue, byte mergeType, byte type) {
        return TimephasedData.createCostWithType(task.getOffset(), start.copy(), finish.copy(), costValue, mergeType, type);
    }

    /**
     * Takes a snapshot of the schedule's current start, duration and work, so splitEachInterval
     * can keep one while scheduleInfo moves on.
     */
    private static TimephasedValue toTimephasedValue(TaskScheduleInfo scheduleInfo) {
        return new TimephasedValue(scheduleInfo.getStart(), scheduleInfo.getDuration(), scheduleInfo.getWork());
    }

    /**
     * Helper method that splits assignment timephased data over day by day interval according to cost rate of assignment.
     *
     * @param task                  Owner task.
     * @param costRateTableEntryPxl Assignment cost rate table entry.
     * @param type                  Type of timephased data (Actual/Baseline and so on).
     * @param data                  Timephased data container.
     */
    static void splitTimephasedData(
            DateRangeProvider task, RateList costRateTableEntryPxl, byte type, Collection2<TimephasedData> data) {
        // A missing rate list or a zero total amount produces no pieces.
        if (costRateTableEntryPxl == null) {
            return;
        }

        if (costRateTableEntryPxl.getTotal().getAmount() == 0) {
            return;
        }

        // With no rate items, the total is split in one go; a total start of MIN_VALUE means it is
        // unset and falls back to the task timestamp.
        if (costRateTableEntryPxl.getItems().size() == 0) {
            DateTimeValue start = costRateTableEntryPxl.getTotal().getStart().copy();
            if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE)) {
                start = task.getTimestamp();
            }

            splitCostOverDays(task, start.copy(), costRateTableEntryPxl.getTotal().getDuration().copy(),
                    costRateTableEntryPxl.getTotal().getAmount(), type, data);
            return;
        }

        // Items hold running totals, so each split uses the difference from the previous item. For
        // example, items (8h, 100) and (16h, 250) produce splits of 8h costing 100 and 8h costing
        // 150.
        double accumulatedValue = 0;
        ValueAccumulator accumulatedDuration = ValueAccumulator.ZERO.copy();
        Calendar calendar = task.getCalendar2();

        for (int i = 0; i < costRateTableEntryPxl.getItems().size(); i++) {
            NonNegativeQuantity item = (NonNegativeQuantity) costRateTableEntryPxl.getItems().get(i);
            // A zero-amount item only advances the duration total, so the next item's split starts
            // after its span while its amount difference is still taken from the last nonzero
            // item.
            if (DoubleComparer.isZero(item.getAmount())) {
                item.getDuration().copyTo(accumulatedDuration);
                continue;
            }

            // An item starting at the day's last working moment is moved to the next working
            // start, so its first window does not cover only non-working time. The item itself is
            // modified.
            if (calendar.isLastWorkingMoment(item.getStart().copy())) {
                item.setStart(calendar.getEndAfter(item.getStart().copy()).copy());
            }

            // An item that exceeds the total in both duration and amount is clamped. What remains
            // of the total duration and amount is split, and no later items are read.
            if (ValueAccumulator.greaterThan(item.getDuration(), costRateTableEntryPxl.getTotal().getDuration()) && item.getAmount() > costRateTableEntryPxl.getTotal().getAmount()) {
                ValueAccumulator sourceToDate = ValueAccumulator.subtract(costRateTableEntryPxl.getTotal().getDuration(), accumulatedDuration);
                splitCostOverDays(task, item.getStart().copy(),
                        sourceToDate.copy(),
                        costRateTableEntryPxl.getTotal().getAmount() - accumulatedValue, type, data);
                return;
            }

            ValueAccumulator currentDuration = ValueAccumulator.subtract(item.getDuration(), accumulatedDuration);
            splitCostOverDays(task, item.getStart().copy(), currentDuration.copy(), item.getAmount() - accumulatedValue, type, data);
            // Running totals are updated only after the split, so the next item subtracts this
            // item's values.
            accumulatedValue = item.getAmount();
            item.getDuration().copyTo(accumulatedDuration);
        }
    }

    /**
     * Splits one interval into day windows and prices each window with AssignmentCostCalculator.
     * The work snapshot for a window is its calendar working duration times a rate, computed by
     * DurationFormat.divideBy from cost and work. The interval end is the start advanced by work
     * units on the effective calendar.
     */
    private static void splitWorkOverInterval(
            ResourceAssignment assignment,
            DateTimeValue start,
            ValueAccumulator work,
            ValueAccumulator cost,
            byte type,
            Collection2<TimephasedData> data) {
        Calendar calendar = assignment.getEffectiveCalendar();
        double hourRate = DurationFormat.divideBy(cost.copy(), work.copy());
        DateTimeValue start1 = start.copy();
        DateTimeValue finish = calendar.addUnits(start.copy(), work.copy()).copy();
        // The first boundary is exactly one day after the start; later boundaries come from
        // getEndAfter on the previous boundary.
        DateTimeValue dateTime = start.addDays(1.0).copy();
        boolean hasWork = ValueAccumulator.greaterThan(work, ValueAccumulator.ZERO);
        // The fixed-cost flag passed to the cost calculator is set only when type is 3.
        boolean calcFixedCost = (type == 3);
        while (DateTimeValue.lessOrEqual(dateTime, finish)) {
            ValueAccumulator calWorkDur = calendar.getWorkDuration(start1.copy(), dateTime.copy()).copy();
            ValueAccumulator snapshotWorkDelta = DurationFormat.multiply(calWorkDur.copy(), hourRate).copy();

            CostValue expCost = AssignmentCostCalculator.calculate(assignment,
                    start1.copy(), dateTime.copy(), snapshotWorkDelta.copy(), calcFixedCost).getCost();

            // With no positive work, windows are still emitted, but with zero cost, so the covered
            // span stays continuous.
            if (hasWork) {
                mergeSegment(data, assignment.getDateRangeProvider(), start1.copy(), dateTime.copy(), TypeUtil.toDouble(expCost, 15), (byte) 4, type);
            } else {
                mergeSegment(data, assignment.getDateRangeProvider(), start1.copy(), dateTime.copy(), 0, (byte) 4, type);
            }

            dateTime.copyTo(start1);
            calendar.getEndAfter(dateTime.copy()).copyTo(dateTime);
        }

        // Whatever remains between the last boundary and the finish becomes one final partial
        // window.
        if (DateTimeValue.lessThan(start1, finish)) {
            ValueAccumulator calWorkDur = calendar.getWorkDuration(start1.copy(), finish.copy()).copy();
            ValueAccumulator snapshotWorkDelta = DurationFormat.multiply(calWorkDur.copy(), hourRate).copy();
            CostValue expCost = AssignmentCostCalculator.calculate(assignment,
                    start1.copy(), finish.copy(), snapshotWorkDelta.copy(), calcFixedCost).getCost();

            if (hasWork) {
                mergeSegment(data, assignment.getDateRangeProvider(), start1.copy(), finish.copy(), TypeUtil.toDouble(expCost, 15), (byte) 4, type);
            } else {
                mergeSegment(data, assignment.getDateRangeProvider(), start1.copy(), finish.copy(), 0, (byte) 4, type);
            }
        }
    }

    /**
     * Splits an assignment's work and cost into day windows. A null builder returns at once.
     */
    static void splitAssignment(
            DateRangeProvider task, CalendarSegmentBuilder data, byte type, ItemList<TimephasedData> result) {
        if (data == null || data == new CalendarSegmentBuilder()) {
            return;
        }

        // The task's payload must be a ResourceAssignment; any other payload raises
        // ArgumentException.
        ResourceAssignment assignment = TypeUtil.as(task.getPayload(), ResourceAssignment.class);
        if (assignment == null) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // compare returning 1 means the totals' work is greater than zero. When it is, but the
        // assignment's units equal 0, nothing is produced.
        boolean hasDuration = ValueAccumulator.compare(data.getTotals().getWork().copy(), ValueAccumulator.ZERO.copy()) == 1;

        if (hasDuration
                && DoubleComparer.isEqual(((Double) assignment.getTyped(Double.class, Asn.UNITS.Clone())).doubleValue(), 0.0)) {
            return;
        }

        // With no segments, the totals are split as a single interval, and the segment loop below
        // then has nothing to do.
        if (data.getSegments().size() == 0) {
            splitWorkOverInterval(assignment, data.getTotals().getStart().copy(), data.getTotals().getDuration().copy(), data.getTotals().getWork().copy(), type, result);
        }

        // Segment duration and work are running totals. For example, durations 8h and 24h with
        // work 8h and 16h produce a second call with 16h and 8h.
        ValueAccumulator partialWork = ValueAccumulator.ZERO.copy();
        ValueAccumulator partialCost = ValueAccumulator.ZERO.copy();

        Iterator iterator = data.getSegments().iterator();
        try {
            while (iterator.hasNext()) {
                OriginWeight segment = (OriginWeight) iterator.next();
                splitWorkOverInterval(assignment, segment.getStart().copy(),
                        ValueAccumulator.subtract(segment.getDuration(), partialWork).copy(),
                        ValueAccumulator.subtract(segment.getWork(), partialCost).copy(), type, result);
                segment.getDuration().copyTo(partialWork);
                segment.getWork().copyTo(partialCost);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Spreads a fixed cost over day windows at an hourly rate from calculateRate. Each window
     * costs its working hours times that rate, so at a rate of 10 a window with 8 working hours
     * costs 80.
     */
    private static void splitCostOverDays(
            DateRangeProvider task,
            DateTimeValue start,
            ValueAccumulator work,
            double costValue,
            byte type,
            Collection2<TimephasedData> data) {
        Calendar calendar = task.getCalendar2();
        DateTimeValue start1 = start.copy();
        DateTimeValue finish = calendar.addUnits(start.copy(), work.copy()).copy();
        DateTimeValue dateTime = start.addDays(1.0).copy();
        boolean hasWork = ValueAccumulator.greaterThan(work, ValueAccumulator.ZERO);
        double hourRate = NonNegativeQuantity.calculateRate(costValue, work.copy());

        while (DateTimeValue.lessOrEqual(dateTime, finish)) {
            ValueAccumulator calWorkDur = calendar.getWorkDuration(start1.copy(), dateTime.copy()).copy();
            double expCost = calWorkDur.getTotalHours() * hourRate;

            if (hasWork) {
                mergeSegment(data, task, start1.copy(), dateTime.copy(), expCost, (byte) 4, type);
            } else {
                mergeSegment(data, task, start1.copy(), dateTime.copy(), 0, (byte) 4, type);
            }

            dateTime.copyTo(start1);
            calendar.getEndAfter(dateTime.copy()).copyTo(dateTime);
        }

        if (DateTimeValue.lessThan(start1, finish)) {
            ValueAccumulator calWorkDur = calendar.getWorkDuration(start1.copy(), finish.copy()).copy();
            double expCost = calWorkDur.getTotalHours() * hourRate;

            if (hasWork) {
                mergeSegment(data, task, start1.copy(), finish.copy(), expCost, (byte) 4, type);
            } else {
                mergeSegment(data, task, start1.copy(), finish.copy(), 0, (byte) 4, type);
            }
        }
    }

    /**
     * Copies segments into a new builder up to rangeFinish and passes that builder to the callback
     * once. If the range ends before the data starts, nothing is passed.
     */
    static void splitWithCallback(
            DateRangeProvider task,
            CalendarSegmentBuilder data,
            DateTimeValue rangeStart,
            DateTimeValue rangeFinish,
            SegmentCallback segmentCallback,
            byte type,
            ItemList<TimephasedData> result
    ) {
        if (data == null) {
            return;
        }

        if (DateTimeValue.lessThan(rangeFinish.copy(), data.getTotals().getStart())) {
            return;
        }

        Calendar calendar = task.getCalendar2();
        // The copy keeps the original start, so its segments line up with the source.
        CalendarSegmentBuilder tempA = new CalendarSegmentBuilder();
        tempA.getTotals().setStart(data.getTotals().getStart().copy());
        ValueAccumulator accumulatedWorkDuration = ValueAccumulator.ZERO.copy();
        ValueAccumulator accumulatedCostDuration = ValueAccumulator.ZERO.copy();

        Iterator iterator = data.getSegments().iterator();
        try {
            while (iterator.hasNext()) {
                OriginWeight segment = (OriginWeight) iterator.next();
                // The end of this segment's own share, found by adding its duration less the
                // running total, in calendar units from the segment start.
                DateTimeValue finishWWL = calendar.addUnits(
                        segment.getStart(), ValueAccumulator.subtract(segment.getDuration(), accumulatedWorkDuration.copy()));
                // A segment that runs past rangeFinish is added only up to rangeFinish, and the
                // callback then gets the clipped builder. Later segments are dropped.
                if (DateTimeValue.greaterThan(finishWWL.copy(), rangeFinish.copy())) {
                    tempA.addSegmentUntil(calendar, segment.getStart(), rangeFinish.copy(), segment.getUnits());
                    segmentCallback.accept(task, tempA, type, result);
                    return;
                }
                tempA.addSegment(ValueAccumulator.subtract(segment.getDuration(), accumulatedWorkDuration.copy()), segment.getStart(), ValueAccumulator.subtract(segment.getWork(), accumulatedCostDuration.copy()), segment.getUnits());
                // A segment ending exactly at rangeFinish is kept whole, and the copy stops there.
                if (DateTimeValue.areEqual(finishWWL.copy(), rangeFinish.copy())) {
                    segmentCallback.accept(task, tempA, type, result);
                    return;
                }
                segment.getDuration().copyTo(accumulatedWorkDuration);
                segment.getWork().copyTo(accumulatedCostDuration);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Reached only when every segment ends before rangeFinish; the callback then gets a full
        // copy.
        segmentCallback.accept(task, tempA, type, result);
    }

    /**
     * Splits assignment's timephased data over assignment calendar day-by-day periods.
     */
    static void splitTimephasedNoRange(
            DateRangeProvider task,
            CalendarSegmentBuilder data,
            byte type,
            Collection2<TimephasedData> result) {
        if (data == null) {
            return;
        }

        // Zero total work produces nothing. With no segments, the totals are split as one span.
        if (ValueAccumulator.areEqual(data.getTotals().getWork(), ValueAccumulator.ZERO.copy())) {
            return;
        }

        if (data.getSegments().size() == 0) {
            splitEmptyAssignment(task, data, type, result);
            return;
        }

        // The range passed on runs from the totals start to the finish the builder reports for the
        // task calendar.
        DateTimeValue finishDate = data.getTotals().getStart();
        DateTimeValue finish = data.getFinish(task.getCalendar2());
        RangeCursor cursor = new RangeCursor(data);

        splitEachInterval(task, cursor, type, finishDate.copy(), finish.copy(), result);
    }

    /**
     * Splits assignment timephased data over assignment calendar day-by-day in specific range.
     */
    static void splitRange(
            DateRangeProvider task,
            DateTimeValue rangeStart,
            DateTimeValue rangeFinish,
            CalendarSegmentBuilder data,
            byte type,
            Collection2<TimephasedData> result) {
        if (data == null) {
            return;
        }

        if (ValueAccumulator.areEqual(data.getTotals().getWork(), ValueAccumulator.ZERO.copy())) {
            return;
        }

        if (data.getSegments().size() == 0) {
            splitEmptyAssignment(task, data, type, result);
            return;
        }

        // Unlike splitTimephasedNoRange, this uses the caller's range bounds as given.
        RangeCursor cursor = new RangeCursor(data);
        splitEachInterval(task, cursor, type, rangeStart.copy(), rangeFinish.copy(), result);
    }

    /**
     * On each pass, the current schedule snapshot is split from the earlier of rangeStart and the
     * schedule start. It runs to the later of rangeFinish and the tail's start, or, with no tail,
     * the end the calendar gives for the schedule's duration. The tail is re-read from
     * scheduleInfo on each pass; the loop ends once scheduleInfo stops reporting scheduled.
     */
    static void splitEachInterval(
            DateRangeProvider task,
            TaskScheduleInfo scheduleInfo,
            byte type,
            DateTimeValue rangeStart,
            DateTimeValue rangeFinish,
            Collection2<TimephasedData> result) {
        if (scheduleInfo == null) {
            return;
        }

        Calendar calendar = task.getCalendar2();
        // the first interval is only split when it carries work
        boolean isFixedStart = true;
        if (!scheduleInfo.isScheduled()) {
            return;
        }
        TimephasedValue schedule = toTimephasedValue(scheduleInfo);

        Optional<TimephasedValue> tailOpt = scheduleInfo.isScheduled() ? new Optional<>(toTimephasedValue(scheduleInfo)) : new Optional<>();
        Optional<DateTimeValue> startOpt;
        while (true) {
            startOpt = tailOpt.hasValue() ?
                    new Optional<>(tailOpt.getValue().getStart()) : new Optional<>();

            // A start at the day's last working moment is moved to the next working start, so no
            // empty window opens the split.
            DateTimeValue intervalStart1 = ProjectDates.earlier(rangeStart.copy(), schedule.getStart());
            if (calendar.isLastWorkingMoment(intervalStart1.copy())) {
                intervalStart1 = calendar.getEndAfter(intervalStart1.copy());
            }

            if (!isFixedStart || ValueAccumulator.greaterThan(schedule.getWork(), ValueAccumulator.ZERO.copy())) {
                DateTimeValue intervalFinish1 = ProjectDates.later(
                        (startOpt.hasValue() ? startOpt.getValue().copy() : task.getCalendar2().addWorkUnits(
                                schedule.getStart(), schedule.getDuration(), true, ValueAccumulator.areEqual(schedule.getWork(), ValueAccumulator.ZERO.copy()))).copy(),
                        rangeFinish.copy());

                splitSpanByDay(task, intervalStart1.copy(), intervalFinish1.copy(),
                        schedule.getDuration(), schedule.getWork(), type, result);
            }

            // Only the first pass can be skipped for zero work; every later pass splits whatever
            // it holds.
            isFixedStart = false;

            if (!tailOpt.hasValue()) {
                break;
            }

            // The tail becomes the current schedule, and a fresh tail is read for the next pass.
            schedule = tailOpt.getValue().copy();
            tailOpt = scheduleInfo.isScheduled() ? new Optional<>(toTimephasedValue(scheduleInfo)) : new Optional<>();
        }
    }

    /**
     * Splits the builder's totals as one span when there are no segments. A MIN_VALUE start means
     * unset and falls back to the task timestamp; the finish comes from addWorkUnits over the
     * total duration.
     */
    private static void splitEmptyAssignment(
            DateRangeProvider task,
            CalendarSegmentBuilder data,
            byte type,
            Collection2<TimephasedData> result) {
        DateTimeValue rangeStart = data.getTotals().getStart();
        if (DateTimeValue.areEqual(rangeStart.copy(), DateTimeValue.MIN_VALUE.copy())) {
            rangeStart = task.getTimestamp();
        }

        DateTimeValue rangeFinish = task.getCalendar2().addWorkUnits(
                rangeStart.copy(), data.getTotals().getDuration(), true, ValueAccumulator.areEqual(data.getTotals().getWork(), ValueAccumulator.ZERO.copy()));

        splitSpanByDay(task, rangeStart.copy(), rangeFinish.copy(), data.getTotals().getDuration(), data.getTotals().getWork(), type, result);
    }

    /**
     * Emits one work piece per calendar day between the bounds. Each piece's work is the day's
     * working duration times a rate computed by DurationFormat.divideBy from cost and work. If
     * that rate is 0.5, a day with 8 working hours gets 4h.
     */
    private static void splitSpanByDay(
            DateRangeProvider task,
            DateTimeValue rangeStart,
            DateTimeValue rangeFinish,
            ValueAccumulator work,
            ValueAccumulator cost,
            byte type,
            Collection2<TimephasedData> result) {
        Calendar calendar = task.getCalendar2();
        double hourRate = DurationFormat.divideBy(cost.copy(), work.copy());
        // With zero cost, and on non-working days, pieces are still emitted, but with zero work,
        // so the whole span stays covered.
        boolean zeroCost = ValueAccumulator.areEqual(cost, ValueAccumulator.ZERO);
        // The first boundary is the next day from rangeStart on the task calendar; later
        // boundaries come from getEndAfter.
        DateTimeValue dayEnd = CalendarDays.nextDay(rangeStart.copy(), calendar).copy();
        DateTimeValue dateTime = rangeStart.copy();

        while (DateTimeValue.lessOrEqual(dayEnd, rangeFinish)) {
            ValueAccumulator intervalWork = ValueAccumulator.ZERO.copy();
            if (calendar.isWorkingDay(dateTime.copy()) && !zeroCost) {
                DurationFormat.multiply(calendar.getWorkDuration(dateTime.copy(), dayEnd.copy()).copy().copy(), hourRate).copyTo(intervalWork);
            }

            mergeWorkSegment(result, task, dateTime.copy(), dayEnd.copy(), intervalWork.copy(), (byte) 4, type);

            dayEnd.copyTo(dateTime);
            calendar.getEndAfter(dayEnd.copy()).copyTo(dayEnd);
        }

        // Time left after the last full day boundary becomes one closing partial piece.
        if (DateTimeValue.lessThan(dateTime, rangeFinish)) {
            ValueAccumulator intervalWork = ValueAccumulator.ZERO.copy();
            if (calendar.isWorkingDay(dateTime.copy()) && !zeroCost) {
                DurationFormat.multiply(calendar.getWorkDuration(dateTime.copy(), rangeFinish.copy()).copy().copy(), hourRate).copyTo(intervalWork);
            }

            mergeWorkSegment(result, task, dateTime.copy(), rangeFinish.copy(), intervalWork.copy(), (byte) 4, type);
        }
    }

    /**
     * Value type that holds a schedule's start, duration and work. Setters and getters store and
     * return copies, so a snapshot cannot be changed through a value it was built from or handed
     * out.
     */
    private static final class TimephasedValue extends StructBase {
        private ValueAccumulator duration = new ValueAccumulator();
        private DateTimeValue start = new DateTimeValue();
        private ValueAccumulator work = new ValueAccumulator();

        public TimephasedValue(DateTimeValue start, ValueAccumulator duration, ValueAccumulator work) {
            this();
            setStart(start.copy());
            setDuration(duration.copy());
            setWork(work.copy());
        }

        public TimephasedValue() {}

        public TimephasedValue copy() {
            TimephasedValue value = new TimephasedValue();
            copyTo(value);
            return value;
        }

        /**
         * Copies each field into the target, replacing the target's values.
         */
        public void copyTo(TimephasedValue value) {
            value.start = start.copy();
            value.duration = duration.copy();
            value.work = work.copy();
        }

        /**
         * Two values are equal when start, duration and work all compare equal; null and other
         * types are never equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (ObjectEquality.referenceEquals(obj, null)) {
                return false;
            }
            if (ObjectEquality.referenceEquals(obj, this)) {
                return true;
            }
            if (!TypeUtil.isInstance(obj, TimephasedValue.class)) {
                return false;
            }
            return equalsValue((TimephasedValue) obj);
        }

        private boolean equalsValue(TimephasedValue other) {
            return DateTimeValue.areEqual(other.start.copy(), start.copy()) && ValueAccumulator.areEqual(other.duration.copy(), duration.copy())
                    && ValueAccumulator.areEqual(other.work.copy(), work.copy());
        }

        public final ValueAccumulator getDuration() {
            return duration.copy();
        }

        private void setDuration(ValueAccumulator value) {
            duration = value.copy();
        }

        public final DateTimeValue getStart() {
            return start.copy();
        }

        private void setStart(DateTimeValue value) {
            start = value.copy();
        }

        public final ValueAccumulator getWork() {
            return work.copy();
        }

        private void setWork(ValueAccumulator value) {
            work = value.copy();
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object o) {
            copyTo((TimephasedValue) o);
        }
    }

    /**
     * Receives the builder that splitWithCallback copied and clipped to the range, together with
     * the type and the result list to fill.
     */
    abstract static class SegmentCallback extends ValueBase {
        public abstract void accept(DateRangeProvider task, CalendarSegmentBuilder data, byte type, ItemList<TimephasedData> result);
    }
}
