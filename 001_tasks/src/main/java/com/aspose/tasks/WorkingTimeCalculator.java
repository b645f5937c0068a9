/*
 * Calendar arithmetic over one calendar: it measures working time between two moments and moves a
 * moment forward or backward by working, elapsed or task durations. Most forward paths end in
 * addElapsedTime and most backward ones in subtractElapsedTime. The variants that take a second
 * reference calendar count, minute by minute, only the time computeWorkingDuration allows under
 * both calendars. Task variants spend the amount across a split task's parts, jumping over the
 * gaps between parts. Summary tasks and dates below the minimum date value are answered with the
 * minimum date value.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class WorkingTimeCalculator {
    /**
     * Calendar whose working times every method measures and steps through.
     */
    private final Calendar calendar;

    WorkingTimeCalculator(Calendar calendar) {
        this.calendar = calendar;
    }

    final ValueAccumulator getWorkingDuration(DateTimeValue start, DateTimeValue end, Calendar modelCalendar) {
        return computeWorkingDuration(start.copy(), end.copy(), modelCalendar, false);
    }

    final ValueAccumulator computeWorkingDuration(
            DateTimeValue start,
            DateTimeValue finish,
            Calendar refCalendar,
            boolean useNonWorkingTimes
    ) {
        // A null reference calendar counts as this same calendar. A reference calendar that never
        // works is ignored (altTimes stays null), so it does not zero the result.
        boolean sameCalendar = (refCalendar == null) || ObjectEquality.areEqual(calendar, refCalendar);

        WorkingTimeCollection selfTimes = calendar.getWorkingTimesTrimmed(start.copy());

        WorkingTimeCollection altTimes =
                sameCalendar || refCalendar.isEntirelyNonWorking()
                        ? null
                        : refCalendar.getWorkingTimesTrimmed(start.copy());

        ValueAccumulator totalDuration = ValueAccumulator.ZERO.copy();

        WorkingTime firstTime = selfTimes.getFirst();
        WorkingTime lastTime = selfTimes.getLast();

        // true when the range encloses every working time of the day
        boolean coversWholeRange = false;
        // Only the working times of start's day are examined. If start is at or before the first
        // one's start, and finish is at or after the last one's end aligned to finish's day, every
        // interval is counted in full without overlap checks.
        if (
                firstTime != null
                        && lastTime != null
                        && selfTimes.size() > 0
                        && DateTimeValue.lessOrEqual(start, firstTime.alignToStartDay(start.copy()))
                        && DateTimeValue.greaterOrEqual(finish, lastTime.alignToEndDay(finish.copy()))
        ) {
            coversWholeRange = true;
        }

        Iterator iterator = selfTimes.iterator();
        try {
            while (iterator.hasNext()) {
                WorkingTime workingTime = (WorkingTime) iterator.next();
                if (coversWholeRange) {
                    ValueAccumulator duration =
                            (altTimes == null
                                    ? workingTime.getDuration()
                                    : altTimes.sumDurations(workingTime)).copy();

                    ValueAccumulator.add(totalDuration, duration).copyTo(totalDuration);
                    continue;
                }

                // Intervals are placed on start's day. Those ending at or before start, or
                // starting at or after finish, contribute nothing.
                DateTimeValue timeStart = workingTime.alignToStartDay(start.copy()).copy();
                DateTimeValue timeEnd = workingTime.alignToEndDay(start.copy()).copy();

                if (
                        DateTimeValue.greaterOrEqual(timeStart, finish)
                                || DateTimeValue.lessOrEqual(timeEnd, start)
                ) {
                    continue;
                }

                // In this mode, WorkingRange measures the requested range both against the
                // interval and against the reference calendar's times.
                if (useNonWorkingTimes) {
                    WorkingRange range = new WorkingRange(start.copy(), finish.copy());
                    ValueAccumulator primaryDuration = range.computeWorkingTimeIn(workingTime).copy();

                    ValueAccumulator alternateDuration =
                            (altTimes == null
                                    ? primaryDuration
                                    : range.computeTotalWorkingTime(altTimes)).copy();

                    // Each interval adds the smaller of the two measures. For example, an own
                    // overlap of 60 minutes and a reference share of 30 minutes adds 30.
                    ValueAccumulator minimumDuration =
                            new ValueAccumulator(
                                    MathHelper.min(
                                            primaryDuration.getTicks(),
                                            alternateDuration.getTicks()
                                    )
                            );

                    ValueAccumulator.add(totalDuration, minimumDuration).copyTo(totalDuration);
                    continue;
                }

                // The requested span is wrapped as a WorkingTime so that its overlap with each
                // interval can be measured directly.
                WorkingTime requestedTime = new WorkingTime(start.copy(), finish.copy());
                ValueAccumulator primaryDuration = workingTime.overlapWith(requestedTime).copy();

                ValueAccumulator alternateDuration =
                        (altTimes == null
                                ? primaryDuration
                                : altTimes.sumDurations(requestedTime)).copy();

                ValueAccumulator minimumDuration =
                        new ValueAccumulator(
                                MathHelper.min(
                                        primaryDuration.getTicks(),
                                        alternateDuration.getTicks()
                                )
                        );

                ValueAccumulator.add(totalDuration, minimumDuration).copyTo(totalDuration);
            }
        } finally {
            // Iterators that need releasing are disposed even when the loop throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return totalDuration;
    }

    /**
     * Returns the working time left in the day from pos: the day total minus computeSpan(pos) when
     * pos is before finish, otherwise the full day total. A day with no working time gives zero.
     */
    private static ValueAccumulator sumWorkingTimeInDay(
            DateTimeValue pos,
            DateTimeValue finish,
            WorkingTimeCollection workingTimes
    ) {
        ValueAccumulator remaining = ValueAccumulator.ZERO.copy();
        ValueAccumulator dayTotal = workingTimes.getTotalDuration().copy();

        if (ValueAccumulator.lessOrEqual(dayTotal, ValueAccumulator.ZERO)) {
            return remaining;
        }

        if (DateTimeValue.lessThan(pos, finish)) {
            ValueAccumulator.subtract(dayTotal, workingTimes.computeSpan(pos.copy())).copyTo(remaining);
        } else {
            dayTotal.copyTo(remaining);
        }

        return remaining;
    }

    final DateTimeValue addWorkingTime(
            DateTimeValue time,
            ValueAccumulator workingTime,
            boolean clampToWorkEnd,
            boolean startWorkingTime
    ) {
        // A non-positive amount, or a calendar with no working days, leaves time unchanged.
        if (ValueAccumulator.lessOrEqual(workingTime, ValueAccumulator.ZERO) || calendar.countWorkingDays() == 0) {
            return time;
        }

        DateTimeValue pos = time.copy();
        DateTimeValue[] posRef = new DateTimeValue[] { pos };

        // When startWorkingTime is set, pos first skips past non-working days. A true result
        // returns that shifted position without adding any work.
        boolean startsOnWeekend = moveToWorkingStart(workingTime.copy(), startWorkingTime, posRef);
        posRef[0].copyTo(pos);

        if (startsOnWeekend) {
            return pos;
        }

        ValueAccumulator addedDuration = ValueAccumulator.ZERO.copy();
        WorkingTimeCollection cachedTimes = null;

        // Adds each day's remaining working time until a day would overshoot the target, then
        // backs that day out so the rest is placed inside it. Hitting workingTime exactly ends the
        // loop with nothing left to place.
        while (ValueAccumulator.lessThan(addedDuration, workingTime)) {
            WorkingTimeCollection currentDayTimes = cachedTimes;

            if (currentDayTimes == null) {
                currentDayTimes = calendar.getWorkingTimesCached(pos.copy());
            }

            ValueAccumulator durationInDay =
                    sumWorkingTimeInDay(pos.copy(), time.copy(), currentDayTimes).copy();

            ValueAccumulator.add(addedDuration, durationInDay).copyTo(addedDuration);

            if (ValueAccumulator.greaterThan(addedDuration, workingTime)) {
                ValueAccumulator.subtract(addedDuration, durationInDay).copyTo(addedDuration);
                break;
            }

            // The next day's times are kept in cachedTimes so the following iteration reuses them
            // instead of looking them up again.
            DateTimeValue nextDay = pos.addMinutes(1.0).copy();
            cachedTimes = calendar.getWorkingTimesCached(nextDay.copy());
            cachedTimes.computeDuration(nextDay.copy(), nextDay.getTimeOfDay().copy()).copyTo(pos);
        }

        ValueAccumulator remaining =
                ValueAccumulator.subtract(workingTime, addedDuration).copy();

        // The remainder, which is less than one day's work, is placed from pos by stepping through
        // the calendar's working time.
        addElapsedTime(pos.copy(), remaining).copyTo(pos);

        // A finish that lands on a day's first working start, or on a non-working day, is pulled
        // back to the previous work end.
        if (
                clampToWorkEnd
                        && (calendar.isFirstWorkingTimeStart(pos.copy())
                        || !calendar.isWorkingDay(pos.copy()))
        ) {
            calendar.getPreviousWorkEnd(pos.copy()).copyTo(pos);
        }

        return pos;
    }

    final DateTimeValue addElapsedTime(DateTimeValue start, ValueAccumulator time) {
        if (ValueAccumulator.lessOrEqual(time, ValueAccumulator.ZERO)) {
            return start;
        }

        if (calendar.isEntirelyNonWorking()) {
            return start;
        }

        // A calendar that works around the clock, with no exceptions and no non-working days,
        // needs no search, so plain addition is used.
        if (
                calendar.is24HourEveryDay()
                        && calendar.getExceptions().size() == 0
                        && calendar.countNonWorkingDays() == 0
        ) {
            return start.add(time.copy());
        }

        // Otherwise the iterator walks working times within a window of 500 days after start.
        WorkingTimeIterator2 iter =
                new WorkingTimeIterator2(
                        calendar,
                        start.copy(),
                        start.addDays(500).copy()
                );

        return iter.advanceTo(time.copy()).copy();
    }

    final DateTimeValue addWorkingDuration(DateTimeValue start, ValueAccumulator time, Calendar modelCal) {
        if (ValueAccumulator.lessOrEqual(time, ValueAccumulator.ZERO)) {
            return start;
        }

        Calendar effectiveRefCal = modelCal != null ? modelCal : calendar;

        // Without a distinct reference calendar, the calendar's own addWork does all the work. The
        // same holds when this calendar never works, in which case the reference calendar's
        // addWork is used.
        if (calendar.equals(effectiveRefCal) || calendar.isEntirelyNonWorking()) {
            return effectiveRefCal.addWork(start.copy(), time.copy());
        }

        DateTimeValue pos = start.copy();
        ValueAccumulator remaining = time.copy();

        // Spends the time one minute at a time, counting what computeWorkingDuration reports for
        // each minute against both calendars. For example, 8 hours of work takes at least 480
        // iterations.
        while (remaining.getTicks() > 0L) {
            ValueAccumulator available =
                    getWorkingDuration(
                            pos.copy(),
                            pos.copy().addMinutes(1.0).copy(),
                            effectiveRefCal
                    ).copy();

            ValueAccumulator nextRemaining =
                    ValueAccumulator.subtract(remaining, available).copy();

            // If the minute's share fits in what is left, pos steps forward one minute. Otherwise
            // the remainder is placed from pos with addElapsedTime.
            DateTimeValue nextPos =
                    ValueAccumulator.greaterOrEqual(nextRemaining, ValueAccumulator.ZERO)
                            ? pos.copy().addMinutes(1.0)
                            : addElapsedTime(pos.copy(), remaining.copy());

            nextPos.copyTo(pos);
            ValueAccumulator.subtract(remaining, available).copyTo(remaining);

            // Once the work is used up, pos is moved back to the previous work end and the loop
            // stops.
            if (ValueAccumulator.lessOrEqual(remaining, ValueAccumulator.ZERO)) {
                calendar.getPreviousWorkEnd(pos.copy()).copyTo(pos);
                break;
            }
        }

        // The same snap back applies after the loop when pos sits on a day's first working start
        // or on a non-working day.
        if (
                calendar.isFirstWorkingTimeStart(pos.copy())
                        || !calendar.isWorkingDay(pos.copy())
        ) {
            calendar.getPreviousWorkEnd(pos.copy()).copyTo(pos);
        }

        return pos;
    }

    /**
     * Elapsed durations are added directly and ignore the calendar. Other durations are spent as
     * working time across the task's split parts.
     */
    final DateTimeValue addTaskDuration(Task task, DateTimeValue start, Duration duration) {
        return duration.isElapsed()
                ? DateTimeValue.add(start, duration.getTimeSpanValue())
                : addTaskWorkingTime(task, start.copy(), duration.getTimeSpanValue().copy());
    }

    final DateTimeValue addTaskWorkingTime(Task task, DateTimeValue start, ValueAccumulator time) {
        DateTimeValue result = start.copy();

        if (ValueAccumulator.lessOrEqual(time, ValueAccumulator.ZERO)) {
            return result;
        }

        // A missing task, a start before the minimum date, or a summary task yields the minimum
        // date value.
        if (
                task == null
                        || DateTimeValue.lessThan(result.copy(), DateTimeValue.MIN_VALUE)
                        || task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()
        ) {
            return DateTimeValue.MIN_VALUE.copy();
        }

        SplitPartCollection splitParts = task.getSplitPartsLazy();

        // An unsplit task spends the time as elapsed working time from start.
        if (splitParts.size() < 2) {
            return addElapsedTime(result.copy(), time.copy());
        }

        // Amounts no larger than the task's duration are handed to the schedule calculator's
        // split-finish logic.
        if (ValueAccumulator.lessOrEqual(time, task.get(Tsk.DURATION.Clone()).getTimeSpanValue())) {
            return TaskScheduleCalculator.scheduleSplitFinish(task, result.copy());
        }

        // When the first part is non-empty, start is shifted by the difference between that part's
        // start and the task's start.
        if (
                task.getSplitParts().size() > 1
                        && !task.getSplitParts().getPart(0).isEmpty()
        ) {
            ValueAccumulator offset =
                    DateTimeValue.subtract(
                            task.getSplitParts().getPart(0).getStartValue(),
                            task.getDateValue(Tsk.START)
                    );

            result = result.add(offset.copy());
        }

        DateTimeValue partStart = result.copy();
        ValueAccumulator remaining = time.copy();

        // Spends the time part by part: the working time from partStart to a part's finish is used
        // up whole, then partStart jumps to the next part's start, skipping the gap. Example: with
        // parts holding 8h and 8h and a time of 20h, 16h are used and the last 4h are placed after
        // the last part's finish.
        for (int index = 0; index < splitParts.size(); index++) {
            SplitPart splitPart = splitParts.getPart(index);

            ValueAccumulator workTime =
                    calendar.getWorkTimeBetween(
                            partStart.copy(),
                            splitPart.getFinishValue().copy()
                    ).copy();

            if (ValueAccumulator.lessOrEqual(remaining, workTime)) {
                return addElapsedTime(partStart.copy(), remaining.copy());
            }

            ValueAccumulator.subtract(remaining, workTime).copyTo(remaining);

            DateTimeValue nextStart =
                    index == splitParts.size() - 1
                            ? splitPart.getFinishValue()
                            : splitParts.getPart(index + 1).getStartValue();

            nextStart.copyTo(partStart);
        }

        return addElapsedTime(partStart.copy(), remaining.copy());
    }

    /**
     * Used for around-the-clock calendars. With no exceptions, this is plain subtraction.
     * Otherwise moveBackByMinutes walks back, and the negated remainder it leaves (zero or more)
     * is added as minutes.
     */
    private DateTimeValue subtractBackwardTime(DateTimeValue start, ValueAccumulator duration) {
        if (calendar.getExceptions().size() == 0) {
            return start.subtract(duration.copy());
        }

        double remainingMinutes = duration.getTotalMinutes();
        double[] remainingMinutesRef = new double[] { remainingMinutes };

        DateTimeValue movedBack =
                moveBackByMinutes(start.copy(), remainingMinutesRef).copy();

        int negativeRemainingMinutes =
                TypeUtil.toInt(Double.valueOf(-remainingMinutesRef[0]), 14);

        return movedBack.add(
                new ValueAccumulator(0, negativeRemainingMinutes, 0)
        );
    }

    private DateTimeValue moveBackByMinutes(DateTimeValue start, double[] remainingMinutesRef) {
        double remainingMinutes = remainingMinutesRef[0];
        DateTimeValue time = start.copy();

        // Only working days reduce the remaining minutes, while non-working days are crossed one
        // minute at a time. The loop stops once the remainder is at or below zero, and that
        // remainder is returned through remainingMinutesRef.
        while (remainingMinutes > 0.0) {
            if (calendar.isWorkingDay(time.copy())) {
                double dayWorkedMinutes;

                // Before start, the step takes the minutes since the previous work end. At start
                // itself, a full 1440-minute day is taken.
                if (DateTimeValue.lessThan(time.copy(), start.copy())) {
                    DateTimeValue dayEnd = calendar.getPreviousWorkEnd(time.copy());
                    ValueAccumulator dayWorkedSpan = DateTimeValue.subtract(time.copy(), dayEnd);
                    dayWorkedMinutes = dayWorkedSpan.getTotalMinutes();
                } else {
                    // minutes in a whole day
                    dayWorkedMinutes = 1440.0;
                }

                remainingMinutes -= dayWorkedMinutes;
            }

            if (remainingMinutes > 0.0) {
                time.addMinutes(-1.0).copyTo(time);
            }
        }

        remainingMinutesRef[0] = remainingMinutes;
        return time;
    }

    final DateTimeValue subtractWorkingDuration(
            DateTimeValue start,
            ValueAccumulator duration,
            Calendar modelCal
    ) {
        // A non-positive duration, or a start before the minimum date, returns start unchanged.
        if (
                ValueAccumulator.lessOrEqual(duration, ValueAccumulator.ZERO)
                        || DateTimeValue.lessThan(start, DateTimeValue.MIN_VALUE)
        ) {
            return start;
        }

        // Without a reference calendar, or when the reference works around the clock, this
        // calendar's subtractWork2 does the whole job.
        if (modelCal == null || modelCal.is24HourEveryDay()) {
            return calendar.subtractWork2(start.copy(), duration.copy());
        }

        // When this calendar never works, or equals the reference calendar, the reference
        // calendar's subtractWork2 is used.
        if (calendar.isEntirelyNonWorking() || ObjectEquality.areEqual(calendar, modelCal)) {
            return modelCal.subtractWork2(start.copy(), duration.copy());
        }

        DateTimeValue pos = start.copy();
        ValueAccumulator remaining = duration.copy();

        // Walks backward a minute at a time, measuring each minute against both calendars. Once
        // what remains fits in a minute's share, the rest is placed with subtractElapsedTime, and
        // the loop ends when remaining drops to zero or below.
        while (remaining.getTicks() > 0L) {
            DateTimeValue prevMinute = pos.copy().copy();
            DateTimeValue rangeEnd =
                    DateTimeValue.lessThan(pos.copy(), start.copy())
                            ? pos.copy()
                            : pos.copy().addMinutes(1.0);

            ValueAccumulator available =
                    DateTimeValue.lessThan(pos.copy(), start.copy())
                            ? getWorkingDuration(prevMinute.copy(), rangeEnd.copy(), modelCal)
                            : getWorkingDuration(
                            prevMinute.copy(),
                            prevMinute.addMinutes(1.0).copy(),
                            modelCal
                    );

            available = available.copy();

            DateTimeValue nextPos =
                    ValueAccumulator.greaterThan(
                            ValueAccumulator.subtract(remaining, available),
                            ValueAccumulator.ZERO
                    )
                            ? pos.copy().addMinutes(-1.0)
                            : subtractElapsedTime(rangeEnd.copy(), remaining.copy());

            nextPos.copyTo(pos);
            ValueAccumulator.subtract(remaining, available).copyTo(remaining);
        }

        // The result stays where the calendar reports a working start; otherwise it moves to the
        // next work start.
        return calendar.hasWorkingTimeStart(pos.copy())
                ? pos
                : calendar.getNextWorkStartSame(pos.copy());
    }

    /**
     * Elapsed durations are subtracted directly; other durations go through the task's split
     * parts.
     */
    final DateTimeValue subtractTaskDuration(Task task, DateTimeValue endTime, Duration duration) {
        return duration.isElapsed()
                ? DateTimeValue.subtract(endTime, duration.getTimeSpanValue())
                : subtractTaskWorkingTime(task, endTime.copy(), duration.getTimeSpanValue().copy());
    }

    final DateTimeValue subtractTaskWorkingTime(Task task, DateTimeValue endTime, ValueAccumulator time) {
        // A finish before the minimum date throws here, whereas the forward path returns the
        // minimum date.
        if (DateTimeValue.lessThan(endTime, DateTimeValue.MIN_VALUE)) {
            throw new ArgumentOutOfRangeException(
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{})
            );
        }

        if (ValueAccumulator.lessOrEqual(time, ValueAccumulator.ZERO)) {
            return endTime;
        }

        if (task == null) {
            return DateTimeValue.MIN_VALUE.copy();
        }

        SplitPartCollection splitParts = task.getSplitParts();

        // An unsplit task goes straight to elapsed-time subtraction, and amounts within the task's
        // duration go to the schedule calculator.
        if (splitParts.size() < 2) {
            return subtractElapsedTime(endTime.copy(), time.copy());
        }

        if (ValueAccumulator.lessOrEqual(time, task.get(Tsk.DURATION.Clone()).getTimeSpanValue())) {
            return TaskScheduleCalculator.computeSplitFinish(task, endTime.copy());
        }

        return subtractSplitTaskTime(task, endTime.copy(), time.copy());
    }

    final DateTimeValue subtractElapsedTime(DateTimeValue finish, ValueAccumulator time) {
        if (DateTimeValue.lessThan(finish, DateTimeValue.MIN_VALUE)) {
            return DateTimeValue.MIN_VALUE.copy();
        }

        // Around-the-clock calendars go through subtractBackwardTime instead of walking intervals.
        if (calendar.is24HourEveryDay()) {
            return subtractBackwardTime(finish.copy(), time.copy());
        }

        boolean first = true;
        DateTimeValue end = finish.copy();
        WorkingTimeIterator iterator = new WorkingTimeIterator(calendar, finish.copy());
        WorkingTime workingTime;

        while (
                ValueAccumulator.greaterThan(time, ValueAccumulator.ZERO)
                        && (workingTime = iterator.next()) != null
        ) {
            DateTimeValue start =
                    iterator.getNextRange().getDate().copy();

            DateTimeValue workedEnd =
                    workingTime.alignToEndDay(start.copy()).copy();

            // After the first interval, end is always set to the current interval's end. On the
            // first interval, end stays at finish only when finish is not after the range date and
            // is before the interval's end.
            if (
                    !first
                            || DateTimeValue.greaterThan(end.copy(), start)
                            || DateTimeValue.greaterOrEqual(end.copy(), workedEnd.copy())
            ) {
                workedEnd.copyTo(end);
            }

            first = false;

            ValueAccumulator elapsedBetween =
                    DateTimeValue.subtract(end.copy(), start.copy()).copy();

            ValueAccumulator workingTimeStartDuration =
                    workingTime.getStart().getTimeOfDay().copy();

            ValueAccumulator subtractTime =
                    ValueAccumulator.subtract(elapsedBetween, time).copy();

            // surplus is the smaller of two values: elapsedBetween minus the interval's start time
            // of day, and the time still needed. Example: elapsedBetween 12h, start 8h, time 3h
            // gives max(8h, 9h) = 9h and a surplus of 3h, so time ends at zero. With time 6h,
            // max(8h, 6h) = 8h gives a surplus of 4h, and 2h carry into the next interval.
            ValueAccumulator maxTime =
                    maxOfDurations(workingTimeStartDuration, subtractTime).copy();

            ValueAccumulator surplus =
                    ValueAccumulator.subtract(elapsedBetween, maxTime).copy();

            ValueAccumulator.subtract(time, surplus).copyTo(time);
            DateTimeValue.subtract(end.copy(), surplus).copyTo(end);
        }

        return end;
    }

    private DateTimeValue subtractSplitTaskTime(Task task, DateTimeValue endTime, ValueAccumulator time) {
        SplitPartCollection splitParts = task.getSplitParts();
        // Work is measured on the task's effective calendar, while subtractElapsedTime steps
        // through this calculator's calendar.
        Calendar effectiveCalendar = task.getEffectiveCalendar();

        DateTimeValue previousWorkEnd =
                effectiveCalendar.getPreviousWorkEnd(endTime.copy()).copy();

        ValueAccumulator workBetween =
                effectiveCalendar.getWorkTimeBetween(
                        previousWorkEnd.copy(),
                        endTime.copy()
                );

        DateTimeValue currentPos = endTime.copy();

        // When there is no work between the previous work end and endTime, counting starts from
        // that work end rather than inside non-working time.
        if (DoubleUtils.areEqual(workBetween.getTotalMinutes(), 0.0)) {
            previousWorkEnd.copyTo(currentPos);
        }

        ValueAccumulator remaining = time.copy();

        // Uses up parts from the last down to the second, so part 0 is never measured here. After
        // each part, the position moves back by the distance between this part's finish and the
        // previous part's finish.
        for (int index = splitParts.size() - 1; index > 0; index--) {
            SplitPart splitPart = splitParts.get(index);

            ValueAccumulator workMinutes =
                    effectiveCalendar.getWorkTimeBetween(
                            splitPart.getStartValue().copy(),
                            splitPart.getFinishValue().copy()
                    ).copy();

            if (ValueAccumulator.lessOrEqual(remaining, workMinutes)) {
                return subtractElapsedTime(currentPos.copy(), remaining.copy());
            }

            ValueAccumulator.subtract(remaining, workMinutes).copyTo(remaining);

            ValueAccumulator gap =
                    DateTimeValue.subtract(
                            splitParts.getPart(index).getFinishValue(),
                            splitParts.getPart(index - 1).getFinishValue()
                    );

            double gapMinutes = gap.getTotalMinutes();

            currentPos.addMinutes(-gapMinutes).copyTo(currentPos);
        }

        // What is left is subtracted from the final position, and the result is shifted by the
        // task start minus the first part's start. That shift is zero when the first part is
        // empty.
        ValueAccumulator offset =
                task.getSplitParts().getPart(0).isEmpty()
                        ? ValueAccumulator.ZERO
                        : DateTimeValue.subtract(
                        task.getValueInternal(Tsk.START),
                        task.getSplitParts().getPart(0).getStartValue()
                ).copy();

        DateTimeValue afterSubtract =
                subtractElapsedTime(currentPos.copy(), remaining.copy());

        afterSubtract = afterSubtract.add(offset.copy());
        return afterSubtract.copy();
    }

    /**
     * Mirrors addTaskWorkingTime but starts from the task's own start. A missing or summary task,
     * or a start before the minimum date, gives the minimum date. A non-positive amount gives the
     * start, and an amount within the task's duration gives its finish.
     */
    final DateTimeValue getTaskStartAfter(Task task, ValueAccumulator workTime) {
        if (task == null) {
            return DateTimeValue.MIN_VALUE.copy();
        }

        if (ValueAccumulator.lessOrEqual(workTime, ValueAccumulator.ZERO)) {
            return task.getValueInternal(Tsk.START);
        }

        if (
                DateTimeValue.lessThan(
                        task.getValueInternal(Tsk.START),
                        DateTimeValue.MIN_VALUE
                )
                        || task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()
        ) {
            return DateTimeValue.MIN_VALUE;
        }

        SplitPartCollection splitParts = task.getSplitParts();

        if (splitParts.size() < 2) {
            return addElapsedTime(
                    task.getDateValue(Tsk.START).copy(),
                    workTime.copy()
            );
        }

        if (
                ValueAccumulator.lessOrEqual(
                        workTime,
                        task.get(Tsk.DURATION.Clone()).getTimeSpanValue()
                )
        ) {
            return task.getValueInternal(Tsk.FINISH);
        }

        // With a non-empty first part, this works out to that part's start (the task start plus
        // the part's offset); otherwise it is the task start.
        DateTimeValue partStart =
                (
                        task.getSplitParts().size() > 1
                                && !task.getSplitParts().getPart(0).isEmpty()
                )
                        ? task.getDateValue(Tsk.START)
                        .add(
                                DateTimeValue.subtract(
                                        task.getSplitParts().getPart(0).getStartValue(),
                                        task.getDateValue(Tsk.START)
                                ).copy()
                        )
                        : task.getValueInternal(Tsk.START);

        partStart = partStart.copy().copy();

        ValueAccumulator remaining = workTime.copy();

        for (int index = 0; index < splitParts.size(); index++) {
            SplitPart splitPart = splitParts.get(index);

            ValueAccumulator workingTime =
                    calendar.getWorkTimeBetween(
                            partStart.copy(),
                            splitPart.getFinishValue().copy()
                    );

            if (ValueAccumulator.lessOrEqual(remaining, workingTime)) {
                return addElapsedTime(partStart.copy(), remaining.copy());
            }

            ValueAccumulator.subtract(remaining, workingTime).copyTo(remaining);

            if (index == splitParts.size() - 1) {
                splitPart.getFinishValue()
                        .copyTo(partStart);
            } else {
                splitParts.getPart(index + 1).getStartValue()
                        .copyTo(partStart);
            }
        }

        return addElapsedTime(partStart.copy(), remaining.copy());
    }

    private static ValueAccumulator maxOfDurations(
            ValueAccumulator time1,
            ValueAccumulator time2
    ) {
        // On a tie, time1 is returned.
        return ValueAccumulator.greaterThan(time2, time1) ? time2 : time1;
    }

    /**
     * Returns false when startWorkingTime is off. Otherwise it moves posRef[0] to getWorkFinish of
     * the current position until a working day is reached, summing the skipped time. It returns
     * true when that sum is at most workingTime, and starting on a working day sums to zero.
     */
    private boolean moveToWorkingStart(
            ValueAccumulator workingTime,
            boolean startWorkingTime,
            DateTimeValue[] posRef
    ) {
        if (!startWorkingTime) {
            return false;
        }

        ValueAccumulator totalNonWorkingToday =
                ValueAccumulator.ZERO.copy();

        while (!calendar.isWorkingDay(posRef[0].copy())) {
            DateTimeValue nextDay =
                    calendar.getWorkFinish(posRef[0].copy()).copy();

            ValueAccumulator gap =
                    DateTimeValue.subtract(
                            nextDay.copy(),
                            posRef[0].copy()
                    );

            ValueAccumulator.add(totalNonWorkingToday, gap)
                    .copyTo(totalNonWorkingToday);

            nextDay.copyTo(posRef[0]);
        }

        return ValueAccumulator.lessOrEqual(totalNonWorkingToday, workingTime);
    }
}
