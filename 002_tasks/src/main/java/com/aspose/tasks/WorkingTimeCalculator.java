/*
 * Moves dates forward or back by amounts of working time in the calendar given at construction,
 * and sums the working time between two dates, optionally limited by a second calendar. The
 * task-level methods (addDuration, addWork, finishWork, subtractDuration, subtractWork) choose one
 * of three paths: elapsed arithmetic, a plain calendar walk for tasks with fewer than two split
 * parts, or a split-aware walk. The split-aware walk uses up whole parts and hands the rest to
 * addWorkingTime or subtractWorkingTime inside the part where the work runs out. The
 * cross-calendar methods step one day at a time, measure each day with sumWorkingTime in the other
 * calendar, then finish inside the last day. The held calendar is the only shared state, and
 * values are mostly passed as copies because copyInto writes into an existing object.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * Adds, subtracts and sums working time on dates, using the working times and
 * exceptions of a calendar and the split parts of tasks.
 */
final class WorkingTimeCalculator {

    /**
     * Interval whose wrapToDay keeps only the time of day; sumWorkingTimeCustom builds one from
     * the sum window when isMicrosoft is set, instead of a plain WorkingTime.
     */
    private static final class WrappedWorkingTime extends WorkingTime {
        public WrappedWorkingTime(DateTimeValue s, DateTimeValue f) {
            super(s.copy(), f.copy());
        }

        // Keeps only the ticks within one day (864000000000 ticks per day).
        @Override
        DateTimeValue wrapToDay(DateTimeValue date) {
            return new DateTimeValue(date.getTicks() % 864000000000L);
        }
    }

    /**
     * Base calendar consulted by every method except subtractSplitWork, which measures in the
     * task's own calendar; set once and never replaced.
     */
    private final Calendar calendar;

    WorkingTimeCalculator(Calendar calendar) {
        this.calendar = calendar;
    }

    /**
     * Sums with a plain WorkingTime window, not the time-of-day wrapped one.
     */
    final ValueAccumulator sumWorkingTime(DateTimeValue start, DateTimeValue f, Calendar fc) {
        return sumWorkingTimeCustom(start.copy(), f.copy(), fc, false);
    }

    final ValueAccumulator sumWorkingTimeCustom(DateTimeValue start, DateTimeValue f, Calendar fc, boolean isMicrosoft) {
        // hc is true when there is no second calendar or it equals the base one, so only
        // base-calendar intervals count and resourceWtc stays null.
        boolean hc = fc == null || ObjectEquality.areEqual(calendar, fc);
        WorkingTimeCollection wtc = calendar.getWorkingTimes(start.copy());
        WorkingTimeCollection resourceWtc = hc ? null : fc.getWorkingTimes(start.copy());
        ValueAccumulator res = ValueAccumulator.ZERO.copy();
        WorkingTime first = wtc.getFirstWorkingTime();
        WorkingTime last = wtc.getLastWorkingTime();
        // When the window covers the day from the first interval's start to the last interval's
        // finish, every interval counts in full, or only the part the second calendar works within
        // it.
        boolean firstAndLast = (first != null && last != null && wtc.size() > 0) &&
                DateTimeValue.lessOrEqual(start, first.getStartOn(start.copy())) &&
                DateTimeValue.greaterOrEqual(f, last.getFinishOn(f.copy()));
        Iterator<WorkingTime> enumerator = wtc.iterator();
        try {
            while (enumerator.hasNext()) {
                WorkingTime wt = enumerator.next();
                if (firstAndLast) {
                    ValueAccumulator.add(res, hc ? wt.getWorkTime() : resourceWtc.getWorkingTimeWithin(wt)).copyInto(res);
                } else {
                    DateTimeValue beg = wt.getStartOn(start.copy()).copy();
                    DateTimeValue end = wt.getFinishOn(start.copy()).copy();
                    // Intervals that start after f, or end at or before start, add nothing; an
                    // interval starting exactly at f is kept but overlaps by zero.
                    if (DateTimeValue.greaterThan(beg, f) || DateTimeValue.lessOrEqual(end, start)) {
                        continue;
                    }

                    WorkingTime overlapped = isMicrosoft ? new WrappedWorkingTime(start.copy(), f.copy()) :
                            new WorkingTime(start.copy(), f.copy());

                    ValueAccumulator baseCalendarTime = wt.getOverlap(overlapped).copy();
                    // With a second calendar this is its working time inside the whole window, not
                    // just inside wt, so the min on the next line caps each interval's share by
                    // it. E.g. overlap 2h and resource time 1h in the window adds 1h.
                    ValueAccumulator wtins = (hc ? baseCalendarTime : resourceWtc.getWorkingTimeWithin(overlapped)).copy();

                    ValueAccumulator.add(res, new ValueAccumulator(MathHelper.min(baseCalendarTime.getTicks(), wtins.getTicks()))).copyInto(res);
                }
            }
        } finally {
            // Closable iterators are released even when the loop throws.
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class))
                ((ClosableIterator) enumerator).dispose();
        }
        return res;
    }

    /**
     * Returns d unchanged for zero time or a calendar with no working days, so the day loop below
     * cannot run forever over days that add nothing.
     */
    final DateTimeValue finishAfterWork(DateTimeValue d, ValueAccumulator time, boolean rec, boolean cal) {
        if (ValueAccumulator.areEqual(time, ValueAccumulator.ZERO) || calendar.getWorkingDaysCount() == 0)
            return d;

        DateTimeValue temp = d.copy();

        // In calendar mode, skipped non-working days count as elapsed time; if that alone equals
        // the request, the first working day reached is the answer.
        if (cal) {
            ValueAccumulator res = ValueAccumulator.ZERO.copy();

            // Skip non-working days, counting the elapsed time.
            while (!calendar.isWorkingDay(temp.copy())) {
                DateTimeValue next = calendar.nextDay(temp.copy()).copy();
                ValueAccumulator.add(res, DateTimeValue.subtract(next, temp)).copyInto(res);
                next.copyInto(temp);
            }

            if (ValueAccumulator.areEqual(res, time))
                return temp;
        }

        ValueAccumulator rem_work = ValueAccumulator.ZERO.copy();
        // Adds whole days of working time until one more day would overshoot. E.g. with 8h days
        // and 10h requested, the first day brings the total to 8h and the second would make 16h,
        // so it is backed out and the remaining 2h are added from that day.
        while (ValueAccumulator.lessThan(rem_work, time)) {
            ValueAccumulator cur_wt = ValueAccumulator.ZERO.copy();

            ValueAccumulator wt = calendar.getWorkingTime(temp.copy()).copy();
            if (ValueAccumulator.greaterThan(wt, ValueAccumulator.ZERO)) {
                // Only on the starting day is the working time before d removed, so the first day
                // counts just what is left after d.
                if (DateTimeValue.areEqual(temp, d))
                    ValueAccumulator.subtract(wt, calendar.getWorkingTimeBefore(temp.copy())).copyInto(cur_wt);
                else
                    wt.copyInto(cur_wt);
            }

            ValueAccumulator.add(rem_work, cur_wt).copyInto(rem_work);
            if (ValueAccumulator.greaterThan(rem_work, time)) {
                ValueAccumulator.subtract(rem_work, cur_wt).copyInto(rem_work);
                break;
            }

            calendar.nextDay(temp.copy()).copyInto(temp);
        }
        // Finishes inside the stopping day with whatever the whole days did not cover; this is
        // zero when they matched exactly.
        addWorkingTime(temp.copy(), ValueAccumulator.subtract(time, rem_work).copy()).copyInto(temp);

        // With rec, a result sitting exactly at an interval start or on a non-working day is
        // pulled back to the previous working time, so a finish ends a working period rather than
        // opening the next.
        if (rec && (calendar.isWorkingTimeStart(temp.copy()) || !calendar.isWorkingDay(temp.copy()))) {
            calendar.getPreviousWorkingTime(temp.copy()).copyInto(temp);
        }
        return temp;
    }

    /** Returns the date reached by adding this much working time after this date. */
    final DateTimeValue addWorkingTime(DateTimeValue date, ValueAccumulator time) {
        // Zero or negative time, or a calendar without working time, leaves the date as is.
        if (ValueAccumulator.lessOrEqual(time, ValueAccumulator.ZERO))
            return date;

        if (calendar.hasNoWorkingTime())
            return date;

        DateTimeValue t = date.copy();
        ValueAccumulator mins = time.copy();

        // With round-the-clock working and no exceptions or modified days, working time equals
        // elapsed time.
        if (calendar.isAllDayWorking() && calendar.getExceptions().size() == 0 && calendar.getModifiedDaysCount() == 0)
            return date.add(time.copy());

        DateTimeValue previous = t.copy();
        // Each pass works through one day's intervals in sorted order, then decides whether to
        // jump to the next midnight.
        while (mins.getTicks() > 0) {
            boolean intervalLess1 = false;
            WorkingTimeCollection collection = calendar.getDayWorkingTimes(t.copy());

            if (collection.size() > 1)
                collection.sortItems();

            Iterator<WorkingTime> instances = collection.iterator();
            try {
                while (instances.hasNext()) {
                    WorkingTime wt = instances.next();
                    // Interval bounds are rebuilt on t's date from the intervals' times of day; an
                    // interval whose finish date is after its start date ends on the following
                    // day.
                    DateTimeValue t1 = t.getDate().add(wt.getStartTime().getTimeOfDay().copy()).copy();
                    DateTimeValue t2 = t.getDate().add(wt.getFinishTime().getTimeOfDay().copy()).copy();

                    // Special case when day turn-over
                    if (DateTimeValue.greaterThan(wt.getFinishTime().getDate(), wt.getStartTime().getDate()))
                        t2.addDays(1).copyInto(t2);

                    // t is at or before the interval: the whole interval is available. A
                    // zero-length interval counts as TableLookup.UNIT, and intervalLess1 records
                    // that such an interval was last used.
                    if (DateTimeValue.lessOrEqual(t, t1)) {
                        ValueAccumulator diff = t2.minus(t1.copy()).copy();
                        if (diff.getTicks() == 0)
                            TableLookup.UNIT.copyInto(diff);

                        intervalLess1 = ValueAccumulator.areEqual(diff, TableLookup.UNIT);
                        // When the remainder does not fit the interval, the result lands inside it
                        // at t1 plus the remainder and all time is used up.
                        if (!ValueAccumulator.fits(mins, diff)) {
                            t1.add(mins.copy()).copyInto(t);
                            ValueAccumulator.ZERO.copyInto(mins);
                            break;
                        }
                        t2.copyInto(t);
                        mins.minus(diff.copy()).copyInto(mins);
                    } else if (DateTimeValue.greaterOrEqual(t, t1) && DateTimeValue.lessThan(t, t2)) {
                        if (!ValueAccumulator.fits(mins, t2.minus(t.copy()))) {
                            t.add(mins.copy()).copyInto(t);
                            ValueAccumulator.ZERO.copyInto(mins);
                            break;
                        }
                        mins.minus(t2.minus(t.copy()).copy()).copyInto(mins);
                        t2.copyInto(t);
                    } else if (DateTimeValue.greaterOrEqual(t, t1) && DateTimeValue.areEqual(t1, t2)) {
                        t.add(mins.copy()).copyInto(t);
                        mins.minus(t.minus(t1.copy()).copy()).copyInto(mins);
                    }
                    if (mins.getTicks() == 0)
                        break;

                }

            } finally {
                if (TypeUtil.isInstance(instances, ClosableIterator.class))
                    ((ClosableIterator) instances).dispose();
            }
            // True when t's date is no more than one day from the date at the start of the pass,
            // i.e. the same or the next day.
            boolean oneMinuteWork = MathHelper.abs(DateTimeValue.subtract(previous.getDate(), t.getDate()).getTotalDays()) - 1.0 < Double.MIN_VALUE;
            boolean shiftToNext = mins.getTicks() > 0
                    && !intervalLess1 && !calendar.isAllDayWorking()
                    && !oneMinuteWork;
            // Jumps to the next midnight also when the day has no intervals or t did not move
            // during the pass, which keeps the outer loop advancing.
            if (shiftToNext || collection.size() == 0 || DateTimeValue.areEqual(previous, t))
                t.getDate().addDays(1).copyInto(t);
            t.copyInto(previous);

        }

        return t;
    }

    final DateTimeValue subtractWorkingTimeInCalendar(DateTimeValue startTime, ValueAccumulator time, Calendar calendar1) {
        // Zero time or a minimum start returns the start unchanged.
        if (ValueAccumulator.areEqual(time, ValueAccumulator.ZERO) || DateTimeValue.areEqual(startTime, DateTimeValue.MIN_VALUE))
            return startTime;

        if (calendar1 == null)
            return this.calendar.subtractWorkingTime(startTime.copy(), time.copy());

        // Without own working time, or with the same calendar, the other calendar does the whole
        // subtraction.
        if (this.calendar.hasNoWorkingTime() || ObjectEquality.areEqual(this.calendar, calendar1))
            return calendar1.subtractWorkingTime(startTime.copy(), time.copy());

        DateTimeValue t = startTime.copy();
        ValueAccumulator mins = time.copy();

        // Walks back one day at a time. E.g. start Tue 10:00, 10h, second calendar 8:00–17:00: Tue
        // midnight to 10:00 gives 2h, and 8h remain, so t becomes Mon 0:00. Monday gives 8h, which
        // is not less than the remainder, so subtractWorkingTime runs from Tue 0:00 for 8h in the
        // base calendar.
        while (mins.getTicks() > 0) {
            DateTimeValue t1 = t.getDate().copy();
            // On the first day only the time from midnight up to the start is measured; on later
            // days t is a midnight and the whole day is measured.
            ValueAccumulator diff = (DateTimeValue.areEqual(t, startTime) ? sumWorkingTime(t1.copy(), t.copy(), calendar1) :
                    sumWorkingTime(t1.copy(), t1.addDays(1).copy(), calendar1)).copy();

            (ValueAccumulator.greaterThan(ValueAccumulator.subtract(mins, diff), ValueAccumulator.ZERO) ?
                    t.getDate().addDays(-1)
                    : subtractWorkingTime(
                    (DateTimeValue.areEqual(t, startTime) ? t : t.getDate().addDays(1)).copy(), mins.copy()))
                    .copyInto(t);
            ValueAccumulator.subtract(mins, diff).copyInto(mins);
        }

        // A result outside the base calendar's working time moves forward to its next working
        // time.
        return this.calendar.isInWorkingTime(t.copy()) ?
                t :
                this.calendar.getNextWorkingTime(t.copy());
    }

    /** Returns a date that is before this time. */
    final DateTimeValue subtractDuration(Task task, DateTimeValue date, Duration duration) {
        // Elapsed durations subtract plain clock time; others walk back through working time.
        return duration.isElapsed() ?
                DateTimeValue.subtract(date, duration.getTimeUnits()) :
                subtractWork(task, date.copy(), duration.getTimeUnits().copy());
    }

    final DateTimeValue subtractWork(Task task, DateTimeValue finishDate, ValueAccumulator work) {
        // A minimum finish date is rejected with an exception, while null or summary tasks yield
        // the minimum date.
        if (DateTimeValue.areEqual(finishDate, DateTimeValue.MIN_VALUE))
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));

        if (ValueAccumulator.areEqual(work, ValueAccumulator.ZERO))
            return finishDate;

        if (task != null && !task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            if (task.getSplitParts().size() < 2)
                return subtractWorkingTime(finishDate.copy(), work.copy());

            // Subtracting the whole duration of a split task gives its start as computed by
            // SplitTaskDates.
            if (ValueAccumulator.areEqual(work, task.get(Tsk.DURATION.Clone()).getTimeUnits()))
                return SplitTaskDates.getStart(task, finishDate.copy());

            return subtractSplitWork(task, finishDate.copy(), work.copy());
        } else
            return DateTimeValue.MIN_VALUE.copy();

    }

    /**
     * Walks back over working intervals from the finish date, taking time off each one until none
     * is left or the iterator runs out.
     */
    final DateTimeValue subtractWorkingTime(DateTimeValue finishDate, ValueAccumulator time) {
        if (DateTimeValue.areEqual(finishDate, DateTimeValue.MIN_VALUE))
            return DateTimeValue.MIN_VALUE.copy();

        // Round-the-clock calendars step back by days instead of by intervals.
        if (this.calendar.isAllDayWorking())
            return moveBackWorkingTime(finishDate.copy(), time.copy());

        BackwardWorkingTimeIterator enumerator = new BackwardWorkingTimeIterator(calendar, finishDate.copy());
        boolean isFirstInterval = true;
        DateTimeValue result = finishDate.copy();

        WorkingTime wt;
        while (ValueAccumulator.greaterThan(time, ValueAccumulator.ZERO) && (wt = enumerator.nextWorkingTime()) != null) {

            DateTimeValue frontDate = enumerator.getCursor().getStart().copy();
            DateTimeValue backDate = wt.getFinishOn(frontDate.copy()).copy();

            // After the first interval the result always moves to the interval end.
            if (!isFirstInterval || DateTimeValue.notEqual(result.getDate(), frontDate) ||
                    DateTimeValue.greaterThan(result, backDate)) {
                backDate.copyInto(result);
            }
            isFirstInterval = false;

            // Span from frontDate to the result. E.g. with frontDate at midnight, result 17:00, an
            // interval 13:00–17:00 and 2h left: the new span is max(13h, 15h) = 15h, so 2h are
            // taken and the result is 15:00. With 6h left, 4h are taken, the result stops at 13:00
            // and 2h carry to earlier intervals.
            ValueAccumulator spanTime = DateTimeValue.subtract(result, frontDate).copy();
            ValueAccumulator newSpanTime = laterOf(wt.getStartTime().getTimeOfDay().copy(),
                    ValueAccumulator.subtract(spanTime, time).copy()).copy();
            ValueAccumulator subspanTime = ValueAccumulator.subtract(spanTime, newSpanTime).copy();

            // time is decremented in place, so every caller in this class passes a copy.
            ValueAccumulator.subtract(time, subspanTime).copyInto(time);
            DateTimeValue.subtract(result, subspanTime).copyInto(result);
        }

        return result;
    }

    private static ValueAccumulator laterOf(ValueAccumulator x, ValueAccumulator y) {
        // Ties return x.
        return ValueAccumulator.greaterThan(y, x) ? y : x;
    }

    private DateTimeValue moveBackWorkingTime(DateTimeValue startTime, ValueAccumulator time) {
        // Without exceptions, working time is plain elapsed time.
        if (this.calendar.getExceptions().size() == 0)
            return startTime.subtract(time.copy());

        double minutes = time.getTotalMinutes();
        double[] remaining = {minutes};
        DateTimeValue t = stepBackMinutes(startTime.copy(), remaining).copy();
        double left = remaining[0];
        // left is zero or negative after stepping back; its negation moves the date forward by the
        // overshoot.
        return t.add(new ValueAccumulator(0, TypeUtil.toInt(Double.valueOf(-left), 14), 0));
    }

    /**
     * Steps back day by day, counting minutes. The first day counts the span back to the previous
     * working time, each later working day counts 1440, and non-working days count nothing. The
     * remainder is returned through the one-element array. E.g. 2000 minutes with 600 on the first
     * day leaves 1400; one day back leaves -40 and the loop stops there.
     */
    private DateTimeValue stepBackMinutes(DateTimeValue time, double[] minutes) {
        double mins = minutes[0];
        DateTimeValue t = time.copy();

        while (mins > 0) {
            if (this.calendar.isWorkingDay(t.copy())) {
                double minsDiff = DateTimeValue.areEqual(t, time) ?
                        DateTimeValue.subtract(t, this.calendar.getPreviousWorkingTime(t.copy())).getTotalMinutes() :
                        1440.0;

                mins -= minsDiff;
            }

            // Only steps back while minutes remain, so t ends on the day that used them up.
            if (mins > 0)
                t.addDays(-1).copyInto(t);
        }

        minutes[0] = mins;
        return t;
    }

    final DateTimeValue addWorkingTimeInCalendar(DateTimeValue startTime, ValueAccumulator time, Calendar calendar) {
        if (ValueAccumulator.areEqual(time, ValueAccumulator.ZERO))
            return startTime;

        Calendar calendar1 = calendar;
        if (calendar1 == null)
            calendar1 = this.calendar;

        // With a different calendar and own working time, walks forward day by day, measuring each
        // day to the next midnight in the other calendar and finishing inside the base calendar.
        // Otherwise the other calendar, or this one when none is given, does the addition.
        if (!this.calendar.equals(calendar1) && !this.calendar.hasNoWorkingTime()) {
            DateTimeValue t = startTime.copy();
            ValueAccumulator mins = time.copy();

            while (mins.getTicks() > 0) {
                // Measures from t, so the first day counts only the time after the start.
                ValueAccumulator diff = sumWorkingTime(t.copy(), t.getDate().addDays(1).copy(), calendar1).copy();
                (ValueAccumulator.fits(ValueAccumulator.subtract(mins, diff), ValueAccumulator.ZERO) ? t.getDate().addDays(1)
                        : addWorkingTime(t.copy(), mins.copy()))
                        .copyInto(t);
                ValueAccumulator.subtract(mins, diff).copyInto(mins);
                // When the time is used up exactly, the result is pulled back to the previous
                // working time, so it ends the working day instead of sitting at the next
                // midnight.
                if (ValueAccumulator.areEqual(mins, ValueAccumulator.ZERO)) {
                    this.calendar.getPreviousWorkingTime(t.copy()).copyInto(t);
                    break;

                }
            }

            // Same pull-back when the result opens an interval or lands on a non-working day.
            if (this.calendar.isWorkingTimeStart(t.copy()) || !this.calendar.isWorkingDay(t.copy()))
                this.calendar.getPreviousWorkingTime(t.copy()).copyInto(t);

            return t;
        }

        return calendar1.addWorkingTime(startTime.copy(), time.copy());
    }

    /** Returns the date reached by adding this duration after this date. */
    final DateTimeValue addDuration(Task task, DateTimeValue date, Duration duration) {
        // Elapsed durations add plain clock time; others add working time through addWork.
        if (duration.isElapsed())
            return DateTimeValue.add(date, duration.getTimeUnits());

        return addWork(task, date.copy(), duration.getTimeUnits().copy());
    }

    final DateTimeValue addWork(Task task, DateTimeValue startDate, ValueAccumulator work) {
        DateTimeValue start = startDate.copy();
        if (ValueAccumulator.areEqual(work, ValueAccumulator.ZERO))
            return start;

        // Null tasks, minimum start dates and summary tasks yield the minimum date.
        if (task != null && !DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE) &&
                !task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            SplitPartCollection splitParts = task.getEffectiveSplitParts();
            if (splitParts.size() < 2)
                return addWorkingTime(start.copy(), work.copy());

            // Adding the whole duration of a split task gives its finish as computed by
            // SplitTaskDates.
            if (ValueAccumulator.areEqual(work, task.get(Tsk.DURATION.Clone()).getTimeUnits()))
                return SplitTaskDates.getFinish(task, start.copy());

            (task.getSplitParts().size() > 1 && !task.getSplitParts().getPart(0).isComplete() ?
                    start.add(DateTimeValue.subtract(task.getSplitParts().getPart(0).getStartTicks(), task.getDate(Tsk.START)).copy())
                    :
                    start).copyInto(start);

            // Uses up parts in order. E.g. parts Mon 8:00–17:00 and Wed 8:00–17:00 with 8h each,
            // 12h of work from Mon 8:00: Monday takes 8h, tmp jumps to Wed 8:00, and the last 4h
            // are added there.
            DateTimeValue tmp = start.copy();
            ValueAccumulator remainedWork = work.copy();
            for (int i = 0; i < splitParts.size(); i++) {
                SplitPart split = splitParts.getPart(i);

                // Working time from tmp to the part's finish; on the first part tmp may be after
                // the part start.
                ValueAccumulator splitWork = calendar.getWorkingDuration(tmp.copy(), split.getFinishValue().copy()).toTimeUnits().copy();
                if (ValueAccumulator.lessOrEqual(remainedWork, splitWork))
                    return addWorkingTime(tmp.copy(), remainedWork.copy());
                ValueAccumulator.subtract(remainedWork, splitWork).copyInto(remainedWork);
                (i == splitParts.size() - 1 ? split.getFinishValue() :
                        splitParts.getPart(i + 1).getStartTicks()).copyInto(tmp);
            }

            // Work left after the last part continues past its finish.
            return addWorkingTime(tmp.copy(), remainedWork.copy());
        }
        return DateTimeValue.MIN_VALUE.copy();
    }

    private DateTimeValue subtractSplitWork(Task task, DateTimeValue finishDate, ValueAccumulator work) {
        SplitPartCollection splitParts = task.getSplitParts();
        // Part lengths are measured in the task's own calendar.
        Calendar calendar = task.getCalendar();

        DateTimeValue tmp = calendar.getPreviousWorkingTime(finishDate.copy()).copy();

        // Without working time between the previous working time and the finish, start from the former
        DateTimeValue endDate;
        // Treated as zero within a tolerance on the minutes.
        if (CommonUtils.isNearlyEqualDouble(calendar.getWorkingDuration(tmp.copy(), finishDate.copy()).toTimeUnits().getTotalMinutes(), 0.0))
            endDate = tmp;
        else
            endDate = finishDate;

        endDate = endDate.copy();
        ValueAccumulator mins = work.copy();
        // Uses up parts from last to second; part 0 is handled after the loop together with the
        // offset.
        for (int i = splitParts.size() - 1; i > 0; i--) {
            SplitPart split = splitParts.get(i);
            ValueAccumulator splitTime = calendar.getWorkingDuration(split.getStartValue().copy(), split.getFinishValue().copy()).toTimeUnits().copy();
            if (ValueAccumulator.lessOrEqual(mins, splitTime))
                return subtractWorkingTime(endDate.copy(), mins.copy());

            ValueAccumulator.subtract(mins, splitTime).copyInto(mins);
            // Moves endDate back by the distance between this part's finish and the previous
            // part's finish.
            endDate.addMinutes(-DateTimeValue.subtract(splitParts.getPart(i).getFinishTicks(), splitParts.getPart(i - 1).getFinishTicks()).getTotalMinutes()).copyInto(endDate);
        }

        ValueAccumulator offset;
        // An incomplete first part shifts the result by the gap between the task start and that
        // part's start.
        if (task.getSplitParts().getPart(0).isComplete())
            offset = ValueAccumulator.ZERO.copy();
        else
            offset = DateTimeValue.subtract(task.getDate(Tsk.START), task.getSplitParts().getPart(0).getStartTicks()).copy();

        return subtractWorkingTime(endDate.copy(), mins.copy()).add(offset.copy());

    }

    /**
     * Like addWork, but always counts from the task's start date and uses its split parts as
     * stored. It returns the task finish when the work equals the whole duration.
     */
    final DateTimeValue finishWork(Task task, ValueAccumulator work) {
        if (task == null)
            return DateTimeValue.MIN_VALUE.copy();

        // Zero work finishes where the task starts.
        if (ValueAccumulator.areEqual(work, ValueAccumulator.ZERO))
            return task.getDate(Tsk.START);

        if (!DateTimeValue.areEqual(task.getDate(Tsk.START), DateTimeValue.MIN_VALUE) &&
                !task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            SplitPartCollection splitParts = task.getSplitParts();
            if (splitParts.size() < 2)
                return addWorkingTime(task.getDate(Tsk.START).copy(), work.copy());

            if (ValueAccumulator.areEqual(work, task.get(Tsk.DURATION.Clone()).getTimeUnits()))
                return task.getDate(Tsk.FINISH);

            // An incomplete first part moves the starting point by the offset from the task start
            // to that part's start.
            DateTimeValue tmp = task.getSplitParts().size() > 1 && !task.getSplitParts().getPart(0).isComplete() ?
                    task.getDate(Tsk.START).add(DateTimeValue.subtract(task.getSplitParts().getPart(0).getStartTicks(), task.getDate(Tsk.START)).copy())
                    :
                    task.getDate(Tsk.START);
            tmp = tmp.copy().copy();

            ValueAccumulator remainedWork = work.copy();
            for (int i = 0; i < splitParts.size(); i++) {
                SplitPart split = splitParts.get(i);

                ValueAccumulator splitWork = calendar.getWorkingDuration(tmp.copy(), split.getFinishValue().copy()).toTimeUnits().copy();
                if (ValueAccumulator.lessOrEqual(remainedWork, splitWork))
                    return addWorkingTime(tmp.copy(), remainedWork.copy());
                ValueAccumulator.subtract(remainedWork, splitWork).copyInto(remainedWork);
                DateTimeValue nextSplitFinish = i == splitParts.size() - 1 ? split.getFinishValue() :
                        splitParts.getPart(i + 1).getStartTicks();

                nextSplitFinish.copyInto(tmp);
            }

            return addWorkingTime(tmp.copy(), remainedWork.copy());
        } else
            return DateTimeValue.MIN_VALUE;
    }
}
