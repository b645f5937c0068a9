/*
 * Moves dates forward and backward through the working time of one calendar, so that a date plus
 * or minus an amount of work lands on the matching working moment. Forward moves end in
 * addWorkTime, which walks a WorkingTimeIterator2 over a window of 500 years. Backward moves end
 * in subtractWorkTime, which walks working periods back with a WorkingTimeIterator. The task-aware
 * entry points treat elapsed durations as plain date arithmetic. For tasks with two or more split
 * parts they spend the work part by part and jump over the gaps between parts. MIN_VALUE is
 * returned for a null task and, in most entry points, for a summary task or an unset start.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;

/**
 * Calendar-aware scheduling operations: adding/subtracting work time,
 * stepping between task split parts across working periods, and computing
 * movement in minutes.
 */
final class CalendarWorkScheduler {

    /**
     * Calendar read by the instance methods. subtractWorkSplit measures part bounds against the
     * task's effective calendar instead, but its final backward walk still runs on this calendar.
     */
    private final Calendar calendar;

    CalendarWorkScheduler(Calendar calendar) {
        this.calendar = calendar;
    }

    // Work available on a day; on the starting day the work before the start is excluded.
    private static com.aspose.tasks.private_.runtime.ValueAccumulator computeWorkAmount(
            com.aspose.tasks.private_.runtime.DateTimeValue startDate,
            com.aspose.tasks.private_.runtime.DateTimeValue endDate,
            WorkingTimeCollection workingTime) {
        // The result starts at zero and stays zero when the day's total working time is zero or
        // negative, so a day off adds nothing.
        com.aspose.tasks.private_.runtime.ValueAccumulator workDuration = com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO.copy();
        com.aspose.tasks.private_.runtime.ValueAccumulator workTimeHours = workingTime.getTotalDuration().copy();
        if (com.aspose.tasks.private_.runtime.ValueAccumulator.lessOrEqual(workTimeHours, com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO)) {
            return workDuration;
        }
        // When the two dates are equal, whatever computeSpan returns for startDate is taken off
        // the day's total: a total of 8 hours and a span of 3 hours gives 5 hours. On any other
        // day the whole total counts.
        if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(startDate, endDate)) {
            com.aspose.tasks.private_.runtime.ValueAccumulator.subtract(workTimeHours, workingTime.computeSpan(startDate.copy())).copyTo(workDuration);
        } else {
            workTimeHours.copyTo(workDuration);
        }
        return workDuration;
    }

    final com.aspose.tasks.private_.runtime.DateTimeValue scheduleForward(
            com.aspose.tasks.private_.runtime.DateTimeValue dateValue,
            com.aspose.tasks.private_.runtime.ValueAccumulator durationValue,
            boolean findWorkStart,
            boolean findWorkFinish) {
        // Zero work and an empty calendar both return dateValue unchanged, before any walking.
        if (com.aspose.tasks.private_.runtime.ValueAccumulator.areEqual(durationValue, com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO)) {
            return dateValue;
        }
        if (calendar.isEmpty()) {
            return dateValue;
        }
        com.aspose.tasks.private_.runtime.DateTimeValue date = dateValue.copy();
        // The one-element array lets reachedWorkTarget hand back the date it moved over
        // non-working time, which is then copied into date. That helper only acts when
        // findWorkFinish is true.
        com.aspose.tasks.private_.runtime.DateTimeValue[] d = {date};
        boolean reached = reachedWorkTarget(durationValue.copy(), findWorkFinish, d);
        d[0].copyTo(date);
        if (reached) {
            return date;
        }
        // Whole days of work are summed into durationSum until the next day would pass
        // durationValue. The part of a day that is left over goes to addWorkTime below.
        com.aspose.tasks.private_.runtime.ValueAccumulator durationSum = com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO.copy();
        WorkingTimeCollection wdi = null;
        while (com.aspose.tasks.private_.runtime.ValueAccumulator.lessThan(durationSum, durationValue)) {
            // Working times are fetched here only for the first day; after that each loop pass
            // loads them for the day that date has just moved to.
            if (wdi == null) {
                wdi = calendar.getCachedWorkingTimes(date.copy());
            }
            // computeWorkAmount compares date with the original dateValue. Only the very first
            // day, if reachedWorkTarget did not move it, loses its work before the start; every
            // later day counts in full.
            com.aspose.tasks.private_.runtime.ValueAccumulator workDuration = computeWorkAmount(date.copy(),
                    dateValue.copy(), wdi).copy();
            com.aspose.tasks.private_.runtime.ValueAccumulator.add(durationSum, workDuration).copyTo(durationSum);
            // A day that pushes the sum past the target is taken back off, and the loop stops. For
            // example, a target of 20 hours with 8-hour days gives 8, then 16, then 24; the sum
            // drops back to 16, and 4 hours are left for addWorkTime.
            if (com.aspose.tasks.private_.runtime.ValueAccumulator.greaterThan(durationSum, durationValue)) {
                com.aspose.tasks.private_.runtime.ValueAccumulator remainder = com.aspose.tasks.private_.runtime.ValueAccumulator.subtract(durationSum, workDuration);
                remainder.copyTo(durationSum);
                break;
            }
            // The next day's working times are loaded, and computeDuration, given that day and
            // newDate's time of day, yields the date the next pass starts from.
            com.aspose.tasks.private_.runtime.DateTimeValue newDate = date.addDays(1.0).copy();
            wdi = calendar.getCachedWorkingTimes(newDate.copy());
            DateTimeValue nd = wdi.computeDuration(newDate.copy(),
                    newDate.getTimeOfDay().copy());
            nd.copyTo(date);
        }
        com.aspose.tasks.private_.runtime.ValueAccumulator durationRemainder = com.aspose.tasks.private_.runtime.ValueAccumulator.subtract(durationValue,
                durationSum).copy();
        addWorkTime(date.copy(), durationRemainder).copyTo(date);
        // With findWorkStart set, a result at the start of a working period or outside working
        // time is replaced by calendar.getPreviousWorkEnd for it.
        if (findWorkStart) {
            if (calendar.startsWorkingTimeAt(date.copy())
                    || !calendar.containsWorkingTime(date.copy())) {
                calendar.getPreviousWorkEnd(date.copy())
                        .copyTo(date);
            }
        }
        return date;
    }

    final com.aspose.tasks.private_.runtime.DateTimeValue addWorkTime(
            com.aspose.tasks.private_.runtime.DateTimeValue start,
            com.aspose.tasks.private_.runtime.ValueAccumulator duration) {
        // Zero or negative work, and an empty calendar, return start unchanged.
        if (com.aspose.tasks.private_.runtime.ValueAccumulator.lessOrEqual(duration, com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO)) {
            return start;
        }
        if (calendar.isEmpty()) {
            return start;
        }
        // A twenty-four-hour calendar without exceptions has no gaps, so work is added as plain
        // elapsed time: 9:00 plus 30 hours gives 15:00 on the next day.
        if (calendar.isTwentyFourHour() && calendar.getExceptions().size() == 0) {
            return start.add(duration.copy());
        }
        // Any other calendar is walked by a WorkingTimeIterator2 bounded to 500 years after start,
        // and advanceTo on it yields the date for the given work.
        return (new WorkingTimeIterator2(calendar, start.copy(),
                start.addYears(
                        500)
                        .copy())).advanceTo(
                duration.copy()).copy();
    }

    final com.aspose.tasks.private_.runtime.DateTimeValue addDuration(
            Task task,
            com.aspose.tasks.private_.runtime.DateTimeValue start,
            Duration duration) {
        // An elapsed duration ignores working hours and is added as calendar time. Any other
        // duration is treated as work and placed by addWorkForTask.
        if (duration.isElapsed()) {
            return com.aspose.tasks.private_.runtime.DateTimeValue.add(start, duration.getTimeSpanValue());
        }
        return addWorkForTask(task, start.copy(), duration.getTimeSpanValue().copy());
    }

    final com.aspose.tasks.private_.runtime.DateTimeValue addWorkForTask(
            Task task,
            com.aspose.tasks.private_.runtime.DateTimeValue start,
            com.aspose.tasks.private_.runtime.ValueAccumulator duration) {
        com.aspose.tasks.private_.runtime.DateTimeValue dt = start.copy();
        // Zero work returns the start before the task is even checked, so a null task with zero
        // work still gets its start back.
        if (com.aspose.tasks.private_.runtime.ValueAccumulator.areEqual(duration, com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO)) {
            return dt;
        }
        if (task == null) {
            return com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy();
        }
        // An unset start (MIN_VALUE) and a summary task both give MIN_VALUE.
        if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(dt,
                com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE)
                || task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            return com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy();
        }
        // The parts come from getSplitPartsOrCompute here, while the offset step below reads
        // getSplitParts. With fewer than two parts the task is one stretch of work from dt.
        SplitPartCollection splitParts = task.getSplitPartsOrCompute();
        if (splitParts.size() < 2) {
            return addWorkTime(dt.copy(), duration.copy());
        }
        // Asking for exactly the task's full duration is answered by TaskDateCalc.findLatestFinish
        // instead of walking the parts.
        if (com.aspose.tasks.private_.runtime.ValueAccumulator.areEqual(duration,
                task.get(Tsk.DURATION
                        .Clone()).getTimeSpanValue())) {
            return TaskDateCalc.findLatestFinish(task, dt.copy());
        }
        // When part 0 is not empty, dt moves by the distance from the task's start to that part's
        // start. A task starting at 8:00 whose part 0 starts at 10:00 moves dt 2 hours later.
        if (task.getSplitParts().size() > 1
                && !task.getSplitParts().getPart(0).isEmpty()) {
            com.aspose.tasks.private_.runtime.DateTimeValue finish1 = task.getSplitParts().getPart(0).getStartValue();
            com.aspose.tasks.private_.runtime.DateTimeValue start1 = task.getDateValue(Tsk.START);
            com.aspose.tasks.private_.runtime.ValueAccumulator cvt1 = com.aspose.tasks.private_.runtime.DateTimeValue.subtract(finish1, start1).copy();
            dt = dt.add(cvt1.copy());
        }
        com.aspose.tasks.private_.runtime.DateTimeValue dt2 = dt.copy();
        com.aspose.tasks.private_.runtime.ValueAccumulator durationRemainder = duration.copy();
        // Each part offers the work between dt2 and its finish. For two parts with 8 hours each
        // and 12 hours asked: the first part uses 8 hours, dt2 jumps to the second part's start,
        // and 4 hours are placed there by addWorkTime.
        for (int i = 0; i < splitParts.size(); i++) {
            SplitPart splitPart = splitParts.getPart(i);
            com.aspose.tasks.private_.runtime.DateTimeValue finish = splitPart.getFinishValue();
            com.aspose.tasks.private_.runtime.ValueAccumulator cld = calendar.getWorkTimeBetween(
                    dt2.copy(), finish);
            if (com.aspose.tasks.private_.runtime.ValueAccumulator.lessOrEqual(durationRemainder, cld)) {
                return addWorkTime(dt2.copy(), durationRemainder.copy());
            }
            // The part's work is used up, and dt2 jumps over the gap to the next part's start;
            // after the last part it stays at that part's finish.
            com.aspose.tasks.private_.runtime.ValueAccumulator.subtract(durationRemainder, cld).copyTo(durationRemainder);
            (i == splitParts.size() - 1
                    ? splitPart.getFinishValue()
                    : splitParts.getPart(i + 1)
                            .getStartValue()).copyTo(dt2);
        }
        // Work left over after every part has been used is placed beyond the last part's finish.
        return addWorkTime(dt2.copy(), durationRemainder.copy());
    }

    private static com.aspose.tasks.private_.runtime.ValueAccumulator maxWork(
            com.aspose.tasks.private_.runtime.ValueAccumulator a,
            com.aspose.tasks.private_.runtime.ValueAccumulator b) {
        // Equal values return a, since b wins only when strictly greater.
        return com.aspose.tasks.private_.runtime.ValueAccumulator.greaterThan(b, a) ? b : a;
    }

    private boolean reachedWorkTarget(
            com.aspose.tasks.private_.runtime.ValueAccumulator targetWork,
            boolean findWorkStart,
            com.aspose.tasks.private_.runtime.DateTimeValue[] date) {
        // With the flag unset, nothing moves and the answer is false.
        if (!findWorkStart) {
            return false;
        }
        com.aspose.tasks.private_.runtime.ValueAccumulator reachedWork = com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO
                .copy();
        // date[0] steps over non-working time to calendar.getEndAfter each time, and the time
        // skipped is summed; a step from 18:00 to 08:00 on the next day adds 14 hours. The moved
        // date reaches the caller through the array even when the answer is false.
        while (!calendar.containsWorkingTime(date[0].copy())) {
            DateTimeValue nd = calendar.getEndAfter(
                    date[0].copy()).copy();
            com.aspose.tasks.private_.runtime.ValueAccumulator.add(reachedWork,
                    com.aspose.tasks.private_.runtime.DateTimeValue.subtract(nd, date[0])).copyTo(reachedWork);
            nd.copyTo(date[0]);
        }
        return com.aspose.tasks.private_.runtime.ValueAccumulator.areEqual(reachedWork, targetWork);
    }

    private DateTimeValue subtractWork(
            com.aspose.tasks.private_.runtime.DateTimeValue dateValue,
            com.aspose.tasks.private_.runtime.ValueAccumulator duration) {
        // Without calendar exceptions, work is taken off as plain elapsed time.
        if (calendar.getExceptions().size() == 0) {
            return dateValue.subtract(duration.copy());
        }
        double workDurationMinutes = duration.getTotalMinutes(
        );
        // The one-element array lets advanceByMinutes return both the day it stops on and the
        // minutes it overshot, which is zero or negative.
        double[] minutes = { workDurationMinutes };
        DateTimeValue result = advanceByMinutes(dateValue.copy(), minutes).copy();
        double remaining = minutes[0];
        // the walk stops at or below zero minutes; move forward by the overshoot
        return result
                .add(new com.aspose.tasks.private_.runtime.ValueAccumulator(0,
                        TypeUtil.toInt(-remaining, 14), 0));
    }

    private DateTimeValue advanceByMinutes(
            com.aspose.tasks.private_.runtime.DateTimeValue start, double[] minutes) {
        // Zero or negative minutes skip the loop, returning start and leaving the array as it was.
        double remaining = minutes[0];
        DateTimeValue date = start.copy();
        while (remaining > 0) {
            // Only days that contain working time use up minutes; other days are stepped over for
            // free.
            if (calendar.containsWorkingTime(date.copy())) {
                double workDurationMinutes = 1440;
                // A day that contains working time counts as 1440 minutes, except the starting
                // date, which counts only the minutes since calendar.getPreviousWorkEnd for it.
                // For example, 2000 minutes from a start 600 minutes after that point leaves 1400,
                // and the day before brings it to -40, where the walk stops.
                if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(date, start)) {
                    DateTimeValue previousWorkTime = calendar
                            .getPreviousWorkEnd(date.copy());
                    workDurationMinutes = com.aspose.tasks.private_.runtime.DateTimeValue.subtract(date, previousWorkTime)
                            .getTotalMinutes();
                }
                remaining -= workDurationMinutes;
            }
            // The date steps back only while minutes remain, so the walk ends on the day that
            // brought the count to zero or below.
            if (remaining > 0) {
                date.addDays(-1.0).copyTo(date);
            }
        }
        minutes[0] = remaining;
        return date;
    }

    static DateTimeValue addWorkInCalendar(Calendar calendar,
            com.aspose.tasks.private_.runtime.DateTimeValue start,
            com.aspose.tasks.private_.runtime.ValueAccumulator offset) {
        // Static form of the iterator path of addWorkTime for any calendar. Unlike addWorkTime, it
        // has no shortcut for zero or negative work or for a twenty-four-hour calendar.
        if (calendar.isEmpty()) {
            return start;
        }
        return (new WorkingTimeIterator2(calendar, start.copy(),
                start.addYears(
                        500)))
                .advanceTo(
                        offset.copy());
    }

    final com.aspose.tasks.private_.runtime.DateTimeValue subtractDuration(Task task,
            com.aspose.tasks.private_.runtime.DateTimeValue start,
            Duration duration) {
        // An elapsed duration is subtracted as calendar time; any other duration is taken back as
        // work by subtractWorkForTask.
        if (duration.isElapsed()) {
            return com.aspose.tasks.private_.runtime.DateTimeValue.subtract(start, duration.getTimeSpanValue());
        }
        return subtractWorkForTask(task, start.copy(), duration.getTimeSpanValue().copy());
    }

    final com.aspose.tasks.private_.runtime.DateTimeValue subtractWorkForTask(Task task,
            com.aspose.tasks.private_.runtime.DateTimeValue start,
            com.aspose.tasks.private_.runtime.ValueAccumulator duration) {
        // An unset start throws, where the forward counterpart returns MIN_VALUE. This check runs
        // before the zero-work check, so even zero work from MIN_VALUE throws.
        if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(start,
                com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE)) {
            throw new ArgumentOutOfRangeException(
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }
        if (com.aspose.tasks.private_.runtime.ValueAccumulator.areEqual(duration,
                com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO)) {
            return start;
        }
        if (task == null) {
            return com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy();
        }
        com.aspose.tasks.private_.runtime.DateTimeValue dt = start.copy();
        SplitPartCollection listExceptions = task.getSplitParts();
        // With fewer than two parts from getSplitParts, the work is taken back along the calendar
        // alone.
        if (listExceptions.size() < 2) {
            return subtractWorkTime(dt.copy(), duration.copy());
        }
        com.aspose.tasks.private_.runtime.ValueAccumulator durationRemainder = duration.copy();
        com.aspose.tasks.private_.runtime.ValueAccumulator durationValue = task
                .get(Tsk.DURATION
                        .Clone())
                .getTimeSpanValue();
        // Exactly the task's full duration is answered by TaskDateCalc.findEarliestFinish;
        // anything else walks the parts backward.
        if (com.aspose.tasks.private_.runtime.ValueAccumulator.areEqual(duration, durationValue)) {
            return TaskDateCalc.findEarliestFinish(task, dt.copy());
        }
        return subtractWorkSplit(task, dt, durationRemainder);
    }

    final com.aspose.tasks.private_.runtime.DateTimeValue subtractWorkTime(
            com.aspose.tasks.private_.runtime.DateTimeValue start,
            com.aspose.tasks.private_.runtime.ValueAccumulator duration) {
        // MIN_VALUE passes through unchanged, and a twenty-four-hour calendar uses the
        // day-counting path of subtractWork.
        if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(start,
                com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE)) {
            return com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy();
        }
        if (calendar.isTwentyFourHour()) {
            return subtractWork(start.copy(), duration.copy());
        }
        WorkingTimeIterator wdEnum = new WorkingTimeIterator(calendar,
                start.copy());
        boolean first = true;
        DateTimeValue current = start.copy();
        WorkingTime workTime;
        // The walk ends once the work is used up or the iterator has no more periods; with work
        // left when periods run out, current stays at the last point reached.
        while (com.aspose.tasks.private_.runtime.ValueAccumulator.greaterThan(duration, com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO)
                && (workTime = wdEnum.next()) != null) {
            // The period's day comes from the date of the iterator's next range, and alignToEndDay
            // on that day gives the point that current moves to when it enters the period.
            com.aspose.tasks.private_.runtime.DateTimeValue workTimeEnd = wdEnum.getNextRange().getDate().copy();
            com.aspose.tasks.private_.runtime.DateTimeValue workTimeStart = workTime.alignToEndDay(workTimeEnd.copy())
                    .copy();
            // only the first period is entered conditionally; later ones always start at their end
            if (first) {
                // In the first period, current moves to that point only if it lies on an earlier
                // day or after that point; a start already inside the period keeps its own time.
                if (com.aspose.tasks.private_.runtime.DateTimeValue.lessThan(current.getDate(), workTimeEnd)
                        || com.aspose.tasks.private_.runtime.DateTimeValue.greaterThan(current, workTimeStart)) {
                    workTimeStart.copyTo(current);
                }
            } else {
                workTimeStart.copyTo(current);
            }
            first = false;
            // The work taken is the smaller of the remaining work and the time from the period's
            // start to current. With current at 17:00, a period starting at 08:00 and 3 hours
            // asked: the step is max(8h, 14h) = 14h, 3 hours are taken, and current becomes 14:00.
            // With 12 hours asked, the step is max(8h, 5h) = 8h, 9 hours are taken, and 3 hours go
            // on to the previous period.
            com.aspose.tasks.private_.runtime.ValueAccumulator finishToStart = com.aspose.tasks.private_.runtime.DateTimeValue
                    .subtract(current, workTimeEnd)
                    .copy();
            com.aspose.tasks.private_.runtime.ValueAccumulator startToEnd = workTime.getStart().getTimeOfDay().copy();
            com.aspose.tasks.private_.runtime.ValueAccumulator startToEndRemainder = com.aspose.tasks.private_.runtime.ValueAccumulator
                    .subtract(finishToStart,
                            duration)
                    .copy();
            com.aspose.tasks.private_.runtime.ValueAccumulator startToEndStep = maxWork(startToEnd,
                    startToEndRemainder).copy();
            com.aspose.tasks.private_.runtime.ValueAccumulator workDuration = com.aspose.tasks.private_.runtime.ValueAccumulator
                    .subtract(finishToStart,
                            startToEndStep)
                    .copy();
            com.aspose.tasks.private_.runtime.ValueAccumulator.subtract(duration, workDuration).copyTo(duration);
            com.aspose.tasks.private_.runtime.DateTimeValue.subtract(current, workDuration).copyTo(current);
        }
        return current;
    }

    private DateTimeValue subtractWorkSplit(Task task,
            com.aspose.tasks.private_.runtime.DateTimeValue start,
            com.aspose.tasks.private_.runtime.ValueAccumulator remainDuration) {
        SplitPartCollection splitParts = task.getSplitParts();
        Calendar cal = task.getEffectiveCalendar();
        // dt2 starts at the previous work end when no working minutes lie between it and start, so
        // the walk does not begin inside non-working time; otherwise it starts at start.
        com.aspose.tasks.private_.runtime.DateTimeValue dt = cal.getPreviousWorkEnd(start.copy()).copy();
        com.aspose.tasks.private_.runtime.DateTimeValue dt2;
        if (DoubleUtils.areEqual(
                cal.getWorkTimeBetween(dt.copy(),
                        start.copy()).getTotalMinutes(),
                0.0)) {
            dt2 = dt.copy();
        } else {
            dt2 = start.copy();
        }
        com.aspose.tasks.private_.runtime.ValueAccumulator durationRemainder = remainDuration.copy();
        // Parts are taken from the last down to index 1; part 0 is never measured here, and its
        // work is covered by the final subtractWorkTime.
        for (int i = splitParts.size() - 1; i > 0; i--) {
            SplitPart splitPart1 = splitParts.get(i);
            com.aspose.tasks.private_.runtime.ValueAccumulator cld = cal.getWorkTimeBetween(splitPart1.getStartValue(),
                    splitPart1.getFinishValue());
            // If the remaining work fits within this part's working time, it is taken back from
            // dt2 on this scheduler's calendar.
            if (com.aspose.tasks.private_.runtime.ValueAccumulator.lessOrEqual(durationRemainder, cld)) {
                return subtractWorkTime(dt2.copy(), durationRemainder.copy());
            }
            com.aspose.tasks.private_.runtime.ValueAccumulator.subtract(durationRemainder, cld).copyTo(durationRemainder);
            // Otherwise dt2 moves back by the minutes between this part's finish and the previous
            // part's finish. Finishes at 17:00 on one day and 12:00 on the day before move it back
            // 1740 minutes.
            dt2.addMinutes(
                    -com.aspose.tasks.private_.runtime.DateTimeValue
                            .subtract(splitParts
                                    .getPart(i)
                                    .getFinishValue(),
                                    splitParts
                                            .getPart(i - 1)
                                            .getFinishValue())
                            .getTotalMinutes()).copyTo(dt2);
        }
        com.aspose.tasks.private_.runtime.ValueAccumulator durationComplemented;
        // The final result is shifted by the task's start minus part 0's start, or not at all when
        // part 0 is empty. When part 0 starts 2 hours after the task's start, the result moves 2
        // hours earlier.
        if (task.getSplitParts().getPart(0).isEmpty()) {
            durationComplemented = com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO;
        } else {
            durationComplemented = com.aspose.tasks.private_.runtime.DateTimeValue
                    .subtract(task.getDateValue(Tsk.START),
                            task.getSplitParts().getPart(0)
                                    .getStartValue());
        }
        durationComplemented = durationComplemented.copy();
        return subtractWorkTime(dt2.copy(), durationRemainder.copy()).add(durationComplemented.copy());
    }

    /**
     * Resolves the finish for a task after a given amount of work, walking
     * forward from start across the task's split parts.
     */
    final com.aspose.tasks.private_.runtime.DateTimeValue getFinishAfterWork(Task task,
            com.aspose.tasks.private_.runtime.ValueAccumulator work) {
        // A null task gives MIN_VALUE, and zero work gives the task's own start.
        if (task == null) {
            return com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy();
        }
        if (com.aspose.tasks.private_.runtime.ValueAccumulator.areEqual(work,
                com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO)) {
            return task.getDateValue(Tsk.START);
        }
        // An unset start or a summary task gives MIN_VALUE.
        if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(
                task.getDateValue(Tsk.START),
                DateTimeValue.MIN_VALUE)
                || task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            return com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE;
        }
        SplitPartCollection splitParts = task.getSplitParts();
        // With fewer than two parts, the work is added to the task's start along the calendar
        // alone.
        if (splitParts.size() < 2) {
            return addWorkTime(task.getDateValue(Tsk.START)
                    .copy(), work.copy());
        }
        // Exactly the task's full duration returns the stored finish without walking the parts.
        if (com.aspose.tasks.private_.runtime.ValueAccumulator.areEqual(work,
                task.get(Tsk.DURATION
                        .Clone()).getTimeSpanValue())) {
            return task.getDateValue(Tsk.FINISH);
        }
        com.aspose.tasks.private_.runtime.DateTimeValue dt;
        // The task's start plus the distance to part 0's start puts dt on part 0's start, when
        // that part is not empty.
        if (task.getSplitParts().size() > 1
                && !task.getSplitParts().getPart(0).isEmpty()) {
            dt = task.getDateValue(Tsk.START)
                    .add(com.aspose.tasks.private_.runtime.DateTimeValue
                            .subtract(task
                                    .getSplitParts()
                                    .getPart(0)
                                    .getStartValue(),
                                    task.getDateValue(Tsk.START))
                            .copy());
        } else {
            dt = task.getDateValue(Tsk.START);
        }
        dt = dt.copy().copy();
        com.aspose.tasks.private_.runtime.ValueAccumulator durationRemainder = work.copy();
        // The same part-by-part walk as in addWorkForTask follows, but it starts from the task's
        // own dates rather than from a given date.
        for (int i = 0; i < splitParts.size(); i++) {
            SplitPart splitPart = splitParts.get(i);
            com.aspose.tasks.private_.runtime.DateTimeValue finish = splitPart.getFinishValue();
            com.aspose.tasks.private_.runtime.ValueAccumulator cld = calendar.getWorkTimeBetween(
                    dt.copy(), finish);
            if (com.aspose.tasks.private_.runtime.ValueAccumulator.lessOrEqual(durationRemainder, cld)) {
                return addWorkTime(dt.copy(), durationRemainder.copy());
            }
            com.aspose.tasks.private_.runtime.ValueAccumulator.subtract(durationRemainder, cld).copyTo(durationRemainder);
            (i == splitParts.size() - 1
                    ? splitPart.getFinishValue()
                    : splitParts.getPart(i + 1)
                            .getStartValue()).copyTo(dt);
        }
        return addWorkTime(dt.copy(), durationRemainder.copy());
    }

}
