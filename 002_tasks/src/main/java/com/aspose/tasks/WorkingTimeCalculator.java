package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.ObjectHelper;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

/**
 * Adds, subtracts and sums working time on dates, using the working times and
 * exceptions of a calendar and the split parts of tasks.
 */
final class WorkingTimeCalculator {

    private static final class WrappedWorkingTime extends WorkingTime {
        public WrappedWorkingTime(DateTicks s, DateTicks f) {
            super(s.copy(), f.copy());
        }

        // Keeps only the ticks within one day (864000000000 ticks per day).
        @Override
        DateTicks wrapToDay(DateTicks date) {
            return new DateTicks(date.getTicks() % 864000000000L);
        }
    }

    private final Calendar calendar;

    WorkingTimeCalculator(Calendar calendar) {
        this.calendar = calendar;
    }

    final TimeUnits sumWorkingTime(DateTicks start, DateTicks f, Calendar fc) {
        return sumWorkingTimeCustom(start.copy(), f.copy(), fc, false);
    }

    final TimeUnits sumWorkingTimeCustom(DateTicks start, DateTicks f, Calendar fc, boolean isMicrosoft) {
        boolean hc = fc == null || ObjectHelper.areEqual(calendar, fc);
        WorkingTimeCollection wtc = calendar.getWorkingTimes(start.copy());
        WorkingTimeCollection resourceWtc = hc ? null : fc.getWorkingTimes(start.copy());
        TimeUnits res = TimeUnits.ZERO.copy();
        WorkingTime first = wtc.getFirstWorkingTime();
        WorkingTime last = wtc.getLastWorkingTime();
        boolean firstAndLast = (first != null && last != null && wtc.size() > 0) &&
                DateTicks.lessOrEqual(start, first.getStartOn(start.copy())) &&
                DateTicks.greaterOrEqual(f, last.getFinishOn(f.copy()));
        Iterator<WorkingTime> enumerator = wtc.iterator();
        try {
            while (enumerator.hasNext()) {
                WorkingTime wt = enumerator.next();
                if (firstAndLast) {
                    TimeUnits.add(res, hc ? wt.getWorkTime() : resourceWtc.getWorkingTimeWithin(wt)).copyInto(res);
                } else {
                    DateTicks beg = wt.getStartOn(start.copy()).copy();
                    DateTicks end = wt.getFinishOn(start.copy()).copy();
                    if (DateTicks.greaterThan(beg, f) || DateTicks.lessOrEqual(end, start)) {
                        continue;
                    }

                    WorkingTime overlapped = isMicrosoft ? new WrappedWorkingTime(start.copy(), f.copy()) :
                            new WorkingTime(start.copy(), f.copy());

                    TimeUnits baseCalendarTime = wt.getOverlap(overlapped).copy();
                    TimeUnits wtins = (hc ? baseCalendarTime : resourceWtc.getWorkingTimeWithin(overlapped)).copy();

                    TimeUnits.add(res, new TimeUnits(MathHelper.min(baseCalendarTime.getTicks(), wtins.getTicks()))).copyInto(res);
                }
            }
        } finally {
            if (BitOps.isInstance(enumerator, Disposable.class))
                ((Disposable) enumerator).dispose();
        }
        return res;
    }

    final DateTicks finishAfterWork(DateTicks d, TimeUnits time, boolean rec, boolean cal) {
        if (TimeUnits.equalTo(time, TimeUnits.ZERO) || calendar.getWorkingDaysCount() == 0)
            return d;

        DateTicks temp = d.copy();

        if (cal) {
            TimeUnits res = TimeUnits.ZERO.copy();

            // Skip non-working days, counting the elapsed time.
            while (!calendar.isWorkingDay(temp.copy())) {
                DateTicks next = calendar.nextDay(temp.copy()).copy();
                TimeUnits.add(res, DateTicks.difference(next, temp)).copyInto(res);
                next.copyInto(temp);
            }

            if (TimeUnits.equalTo(res, time))
                return temp;
        }

        TimeUnits rem_work = TimeUnits.ZERO.copy();
        while (TimeUnits.lessThan(rem_work, time)) {
            TimeUnits cur_wt = TimeUnits.ZERO.copy();

            TimeUnits wt = calendar.getWorkingTime(temp.copy()).copy();
            if (TimeUnits.greaterThan(wt, TimeUnits.ZERO)) {
                if (DateTicks.isEqual(temp, d))
                    TimeUnits.subtract(wt, calendar.getWorkingTimeBefore(temp.copy())).copyInto(cur_wt);
                else
                    wt.copyInto(cur_wt);
            }

            TimeUnits.add(rem_work, cur_wt).copyInto(rem_work);
            if (TimeUnits.greaterThan(rem_work, time)) {
                TimeUnits.subtract(rem_work, cur_wt).copyInto(rem_work);
                break;
            }

            calendar.nextDay(temp.copy()).copyInto(temp);
        }
        addWorkingTime(temp.copy(), TimeUnits.subtract(time, rem_work).copy()).copyInto(temp);

        if (rec && (calendar.isWorkingTimeStart(temp.copy()) || !calendar.isWorkingDay(temp.copy()))) {
            calendar.getPreviousWorkingTime(temp.copy()).copyInto(temp);
        }
        return temp;
    }

    /** Returns the date reached by adding this much working time after this date. */
    final DateTicks addWorkingTime(DateTicks date, TimeUnits time) {
        if (TimeUnits.lessOrEqual(time, TimeUnits.ZERO))
            return date;

        if (calendar.hasNoWorkingTime())
            return date;

        DateTicks t = date.copy();
        TimeUnits mins = time.copy();

        if (calendar.isAllDayWorking() && calendar.getExceptions().size() == 0 && calendar.getModifiedDaysCount() == 0)
            return date.add(time.copy());

        DateTicks previous = t.copy();
        while (mins.getTicks() > 0) {
            boolean intervalLess1 = false;
            WorkingTimeCollection collection = calendar.getDayWorkingTimes(t.copy());

            if (collection.size() > 1)
                collection.sortItems();

            Iterator<WorkingTime> instances = collection.iterator();
            try {
                while (instances.hasNext()) {
                    WorkingTime wt = instances.next();
                    DateTicks t1 = t.getDate().add(wt.getStartTime().getTimeOfDay().copy()).copy();
                    DateTicks t2 = t.getDate().add(wt.getFinishTime().getTimeOfDay().copy()).copy();

                    // Special case when day turn-over
                    if (DateTicks.greaterThan(wt.getFinishTime().getDate(), wt.getStartTime().getDate()))
                        t2.addDays(1).copyInto(t2);

                    if (DateTicks.lessOrEqual(t, t1)) {
                        TimeUnits diff = t2.minus(t1.copy()).copy();
                        if (diff.getTicks() == 0)
                            TableLookup.UNIT.copyInto(diff);

                        intervalLess1 = TimeUnits.equalTo(diff, TableLookup.UNIT);
                        if (!TimeUnits.fits(mins, diff)) {
                            t1.add(mins.copy()).copyInto(t);
                            TimeUnits.ZERO.copyInto(mins);
                            break;
                        }
                        t2.copyInto(t);
                        mins.minus(diff.copy()).copyInto(mins);
                    } else if (DateTicks.greaterOrEqual(t, t1) && DateTicks.lessThan(t, t2)) {
                        if (!TimeUnits.fits(mins, t2.minus(t.copy()))) {
                            t.add(mins.copy()).copyInto(t);
                            TimeUnits.ZERO.copyInto(mins);
                            break;
                        }
                        mins.minus(t2.minus(t.copy()).copy()).copyInto(mins);
                        t2.copyInto(t);
                    } else if (DateTicks.greaterOrEqual(t, t1) && DateTicks.isEqual(t1, t2)) {
                        t.add(mins.copy()).copyInto(t);
                        mins.minus(t.minus(t1.copy()).copy()).copyInto(mins);
                    }
                    if (mins.getTicks() == 0)
                        break;

                }

            } finally {
                if (BitOps.isInstance(instances, Disposable.class))
                    ((Disposable) instances).dispose();
            }
            boolean oneMinuteWork = MathHelper.abs(DateTicks.difference(previous.getDate(), t.getDate()).getTotalDays()) - 1.0 < Double.MIN_VALUE;
            boolean shiftToNext = mins.getTicks() > 0
                    && !intervalLess1 && !calendar.isAllDayWorking()
                    && !oneMinuteWork;
            if (shiftToNext || collection.size() == 0 || DateTicks.isEqual(previous, t))
                t.getDate().addDays(1).copyInto(t);
            t.copyInto(previous);

        }

        return t;
    }

    final DateTicks subtractWorkingTimeInCalendar(DateTicks startTime, TimeUnits time, Calendar calendar1) {
        if (TimeUnits.equalTo(time, TimeUnits.ZERO) || DateTicks.isEqual(startTime, DateTicks.NONE))
            return startTime;

        if (calendar1 == null)
            return this.calendar.subtractWorkingTime(startTime.copy(), time.copy());

        if (this.calendar.hasNoWorkingTime() || ObjectHelper.areEqual(this.calendar, calendar1))
            return calendar1.subtractWorkingTime(startTime.copy(), time.copy());

        DateTicks t = startTime.copy();
        TimeUnits mins = time.copy();

        while (mins.getTicks() > 0) {
            DateTicks t1 = t.getDate().copy();
            TimeUnits diff = (DateTicks.isEqual(t, startTime) ? sumWorkingTime(t1.copy(), t.copy(), calendar1) :
                    sumWorkingTime(t1.copy(), t1.addDays(1).copy(), calendar1)).copy();

            (TimeUnits.greaterThan(TimeUnits.subtract(mins, diff), TimeUnits.ZERO) ?
                    t.getDate().addDays(-1)
                    : subtractWorkingTime(
                    (DateTicks.isEqual(t, startTime) ? t : t.getDate().addDays(1)).copy(), mins.copy()))
                    .copyInto(t);
            TimeUnits.subtract(mins, diff).copyInto(mins);
        }

        return this.calendar.isInWorkingTime(t.copy()) ?
                t :
                this.calendar.getNextWorkingTime(t.copy());
    }

    /** Returns a date that is before this time. */
    final DateTicks subtractDuration(Task task, DateTicks date, Duration duration) {
        return duration.isElapsed() ?
                DateTicks.subtractSpan(date, duration.getTimeUnits()) :
                subtractWork(task, date.copy(), duration.getTimeUnits().copy());
    }

    final DateTicks subtractWork(Task task, DateTicks finishDate, TimeUnits work) {
        if (DateTicks.isEqual(finishDate, DateTicks.NONE))
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));

        if (TimeUnits.equalTo(work, TimeUnits.ZERO))
            return finishDate;

        if (task != null && !task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            if (task.getSplitParts().size() < 2)
                return subtractWorkingTime(finishDate.copy(), work.copy());

            if (TimeUnits.equalTo(work, task.get(Tsk.DURATION.Clone()).getTimeUnits()))
                return SplitTaskDates.getStart(task, finishDate.copy());

            return subtractSplitWork(task, finishDate.copy(), work.copy());
        } else
            return DateTicks.NONE.copy();

    }

    final DateTicks subtractWorkingTime(DateTicks finishDate, TimeUnits time) {
        if (DateTicks.isEqual(finishDate, DateTicks.NONE))
            return DateTicks.NONE.copy();

        if (this.calendar.isAllDayWorking())
            return moveBackWorkingTime(finishDate.copy(), time.copy());

        BackwardWorkingTimeIterator enumerator = new BackwardWorkingTimeIterator(calendar, finishDate.copy());
        boolean isFirstInterval = true;
        DateTicks result = finishDate.copy();

        WorkingTime wt;
        while (TimeUnits.greaterThan(time, TimeUnits.ZERO) && (wt = enumerator.nextWorkingTime()) != null) {

            DateTicks frontDate = enumerator.getCursor().getStart().copy();
            DateTicks backDate = wt.getFinishOn(frontDate.copy()).copy();

            // After the first interval the result always moves to the interval end.
            if (!isFirstInterval || DateTicks.notEqual(result.getDate(), frontDate) ||
                    DateTicks.greaterThan(result, backDate)) {
                backDate.copyInto(result);
            }
            isFirstInterval = false;

            TimeUnits spanTime = DateTicks.difference(result, frontDate).copy();
            TimeUnits newSpanTime = laterOf(wt.getStartTime().getTimeOfDay().copy(),
                    TimeUnits.subtract(spanTime, time).copy()).copy();
            TimeUnits subspanTime = TimeUnits.subtract(spanTime, newSpanTime).copy();

            TimeUnits.subtract(time, subspanTime).copyInto(time);
            DateTicks.subtractSpan(result, subspanTime).copyInto(result);
        }

        return result;
    }

    private static TimeUnits laterOf(TimeUnits x, TimeUnits y) {
        return TimeUnits.greaterThan(y, x) ? y : x;
    }

    private DateTicks moveBackWorkingTime(DateTicks startTime, TimeUnits time) {
        if (this.calendar.getExceptions().size() == 0)
            return startTime.subtract(time.copy());

        double minutes = time.getTotalMinutes();
        double[] remaining = {minutes};
        DateTicks t = stepBackMinutes(startTime.copy(), remaining).copy();
        double left = remaining[0];
        return t.add(new TimeUnits(0, BitOps.roundDigits(Double.valueOf(-left), 14), 0));
    }

    private DateTicks stepBackMinutes(DateTicks time, double[] minutes) {
        double mins = minutes[0];
        DateTicks t = time.copy();

        while (mins > 0) {
            if (this.calendar.isWorkingDay(t.copy())) {
                double minsDiff = DateTicks.isEqual(t, time) ?
                        DateTicks.difference(t, this.calendar.getPreviousWorkingTime(t.copy())).getTotalMinutes() :
                        1440.0;

                mins -= minsDiff;
            }

            if (mins > 0)
                t.addDays(-1).copyInto(t);
        }

        minutes[0] = mins;
        return t;
    }

    final DateTicks addWorkingTimeInCalendar(DateTicks startTime, TimeUnits time, Calendar calendar) {
        if (TimeUnits.equalTo(time, TimeUnits.ZERO))
            return startTime;

        Calendar calendar1 = calendar;
        if (calendar1 == null)
            calendar1 = this.calendar;

        if (!this.calendar.equals(calendar1) && !this.calendar.hasNoWorkingTime()) {
            DateTicks t = startTime.copy();
            TimeUnits mins = time.copy();

            while (mins.getTicks() > 0) {
                TimeUnits diff = sumWorkingTime(t.copy(), t.getDate().addDays(1).copy(), calendar1).copy();
                (TimeUnits.fits(TimeUnits.subtract(mins, diff), TimeUnits.ZERO) ? t.getDate().addDays(1)
                        : addWorkingTime(t.copy(), mins.copy()))
                        .copyInto(t);
                TimeUnits.subtract(mins, diff).copyInto(mins);
                if (TimeUnits.equalTo(mins, TimeUnits.ZERO)) {
                    this.calendar.getPreviousWorkingTime(t.copy()).copyInto(t);
                    break;

                }
            }

            if (this.calendar.isWorkingTimeStart(t.copy()) || !this.calendar.isWorkingDay(t.copy()))
                this.calendar.getPreviousWorkingTime(t.copy()).copyInto(t);

            return t;
        }

        return calendar1.addWorkingTime(startTime.copy(), time.copy());
    }

    /** Returns the date reached by adding this duration after this date. */
    final DateTicks addDuration(Task task, DateTicks date, Duration duration) {
        if (duration.isElapsed())
            return DateTicks.addSpan(date, duration.getTimeUnits());

        return addWork(task, date.copy(), duration.getTimeUnits().copy());
    }

    final DateTicks addWork(Task task, DateTicks startDate, TimeUnits work) {
        DateTicks start = startDate.copy();
        if (TimeUnits.equalTo(work, TimeUnits.ZERO))
            return start;

        if (task != null && !DateTicks.isEqual(start, DateTicks.NONE) &&
                !task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            SplitPartCollection splitParts = task.getEffectiveSplitParts();
            if (splitParts.size() < 2)
                return addWorkingTime(start.copy(), work.copy());

            if (TimeUnits.equalTo(work, task.get(Tsk.DURATION.Clone()).getTimeUnits()))
                return SplitTaskDates.getFinish(task, start.copy());

            (task.getSplitParts().size() > 1 && !task.getSplitParts().getPart(0).isComplete() ?
                    start.add(DateTicks.difference(task.getSplitParts().getPart(0).getStartTicks(), task.getDate(Tsk.START)).copy())
                    :
                    start).copyInto(start);

            DateTicks tmp = start.copy();
            TimeUnits remainedWork = work.copy();
            for (int i = 0; i < splitParts.size(); i++) {
                SplitPart split = splitParts.getPart(i);

                TimeUnits splitWork = calendar.getWorkingDuration(tmp.copy(), split.getFinishTicks().copy()).toTimeUnits().copy();
                if (TimeUnits.lessOrEqual(remainedWork, splitWork))
                    return addWorkingTime(tmp.copy(), remainedWork.copy());
                TimeUnits.subtract(remainedWork, splitWork).copyInto(remainedWork);
                (i == splitParts.size() - 1 ? split.getFinishTicks() :
                        splitParts.getPart(i + 1).getStartTicks()).copyInto(tmp);
            }

            return addWorkingTime(tmp.copy(), remainedWork.copy());
        }
        return DateTicks.NONE.copy();
    }

    private DateTicks subtractSplitWork(Task task, DateTicks finishDate, TimeUnits work) {
        SplitPartCollection splitParts = task.getSplitParts();
        Calendar calendar = task.getCalendar();

        DateTicks tmp = calendar.getPreviousWorkingTime(finishDate.copy()).copy();

        // Without working time between the previous working time and the finish, start from the former
        DateTicks endDate;
        if (CommonUtils.isNearlyEqualDouble(calendar.getWorkingDuration(tmp.copy(), finishDate.copy()).toTimeUnits().getTotalMinutes(), 0.0))
            endDate = tmp;
        else
            endDate = finishDate;

        endDate = endDate.copy();
        TimeUnits mins = work.copy();
        for (int i = splitParts.size() - 1; i > 0; i--) {
            SplitPart split = splitParts.get(i);
            TimeUnits splitTime = calendar.getWorkingDuration(split.getStartTicks().copy(), split.getFinishTicks().copy()).toTimeUnits().copy();
            if (TimeUnits.lessOrEqual(mins, splitTime))
                return subtractWorkingTime(endDate.copy(), mins.copy());

            TimeUnits.subtract(mins, splitTime).copyInto(mins);
            endDate.addMinutes(-DateTicks.difference(splitParts.getPart(i).getFinishTicks(), splitParts.getPart(i - 1).getFinishTicks()).getTotalMinutes()).copyInto(endDate);
        }

        TimeUnits offset;
        if (task.getSplitParts().getPart(0).isComplete())
            offset = TimeUnits.ZERO.copy();
        else
            offset = DateTicks.difference(task.getDate(Tsk.START), task.getSplitParts().getPart(0).getStartTicks()).copy();

        return subtractWorkingTime(endDate.copy(), mins.copy()).add(offset.copy());

    }

    final DateTicks finishWork(Task task, TimeUnits work) {
        if (task == null)
            return DateTicks.NONE.copy();

        if (TimeUnits.equalTo(work, TimeUnits.ZERO))
            return task.getDate(Tsk.START);

        if (!DateTicks.isEqual(task.getDate(Tsk.START), DateTicks.NONE) &&
                !task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            SplitPartCollection splitParts = task.getSplitParts();
            if (splitParts.size() < 2)
                return addWorkingTime(task.getDate(Tsk.START).copy(), work.copy());

            if (TimeUnits.equalTo(work, task.get(Tsk.DURATION.Clone()).getTimeUnits()))
                return task.getDate(Tsk.FINISH);

            DateTicks tmp = task.getSplitParts().size() > 1 && !task.getSplitParts().getPart(0).isComplete() ?
                    task.getDate(Tsk.START).add(DateTicks.difference(task.getSplitParts().getPart(0).getStartTicks(), task.getDate(Tsk.START)).copy())
                    :
                    task.getDate(Tsk.START);
            tmp = tmp.copy().copy();

            TimeUnits remainedWork = work.copy();
            for (int i = 0; i < splitParts.size(); i++) {
                SplitPart split = splitParts.get(i);

                TimeUnits splitWork = calendar.getWorkingDuration(tmp.copy(), split.getFinishTicks().copy()).toTimeUnits().copy();
                if (TimeUnits.lessOrEqual(remainedWork, splitWork))
                    return addWorkingTime(tmp.copy(), remainedWork.copy());
                TimeUnits.subtract(remainedWork, splitWork).copyInto(remainedWork);
                DateTicks nextSplitFinish = i == splitParts.size() - 1 ? split.getFinishTicks() :
                        splitParts.getPart(i + 1).getStartTicks();

                nextSplitFinish.copyInto(tmp);
            }

            return addWorkingTime(tmp.copy(), remainedWork.copy());
        } else
            return DateTicks.NONE;
    }
}
