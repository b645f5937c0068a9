package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.lang.DateValue;
import com.aspose.tasks.private_.util.TypeUtil;

/**
 * Calendar-aware scheduling operations: adding/subtracting work time,
 * stepping between task split parts across working periods, and computing
 * movement in minutes.
 */
final class CalendarWorkScheduler {

    private final Calendar calendar;

    CalendarWorkScheduler(Calendar calendar) {
        this.calendar = calendar;
    }

    // Work available on a day; on the starting day the work before the start is excluded.
    private static com.aspose.tasks.private_.lang.TimeSpan computeWorkAmount(
            com.aspose.tasks.private_.lang.DateValue startDate,
            com.aspose.tasks.private_.lang.DateValue endDate,
            WorkingTimeCollection workingTime) {
        com.aspose.tasks.private_.lang.TimeSpan workDuration = com.aspose.tasks.private_.lang.TimeSpan.ZERO.copy();
        com.aspose.tasks.private_.lang.TimeSpan workTimeHours = workingTime.getTotalWorkTime().copy();
        if (com.aspose.tasks.private_.lang.TimeSpan.isLessOrEqual(workTimeHours, com.aspose.tasks.private_.lang.TimeSpan.ZERO)) {
            return workDuration;
        }
        if (com.aspose.tasks.private_.lang.DateValue.areEqual(startDate, endDate)) {
            com.aspose.tasks.private_.lang.TimeSpan.difference(workTimeHours, workingTime.getWorkBefore(startDate.copy())).copyTo(workDuration);
        } else {
            workTimeHours.copyTo(workDuration);
        }
        return workDuration;
    }

    final com.aspose.tasks.private_.lang.DateValue scheduleForward(
            com.aspose.tasks.private_.lang.DateValue dateValue,
            com.aspose.tasks.private_.lang.TimeSpan durationValue,
            boolean findWorkStart,
            boolean findWorkFinish) {
        if (com.aspose.tasks.private_.lang.TimeSpan.areEqual(durationValue, com.aspose.tasks.private_.lang.TimeSpan.ZERO)) {
            return dateValue;
        }
        if (calendar.isEmpty()) {
            return dateValue;
        }
        com.aspose.tasks.private_.lang.DateValue date = dateValue.copy();
        com.aspose.tasks.private_.lang.DateValue[] d = {date};
        boolean reached = reachedWorkTarget(durationValue.copy(), findWorkFinish, d);
        d[0].copyTo(date);
        if (reached) {
            return date;
        }
        com.aspose.tasks.private_.lang.TimeSpan durationSum = com.aspose.tasks.private_.lang.TimeSpan.ZERO.copy();
        WorkingTimeCollection wdi = null;
        while (com.aspose.tasks.private_.lang.TimeSpan.isLess(durationSum, durationValue)) {
            if (wdi == null) {
                wdi = calendar.getCachedWorkingTimes(date.copy());
            }
            com.aspose.tasks.private_.lang.TimeSpan workDuration = computeWorkAmount(date.copy(),
                    dateValue.copy(), wdi).copy();
            com.aspose.tasks.private_.lang.TimeSpan.sum(durationSum, workDuration).copyTo(durationSum);
            if (com.aspose.tasks.private_.lang.TimeSpan.isGreater(durationSum, durationValue)) {
                com.aspose.tasks.private_.lang.TimeSpan remainder = com.aspose.tasks.private_.lang.TimeSpan.difference(durationSum, workDuration);
                remainder.copyTo(durationSum);
                break;
            }
            com.aspose.tasks.private_.lang.DateValue newDate = date.addDays(1.0).copy();
            wdi = calendar.getCachedWorkingTimes(newDate.copy());
            DateValue nd = wdi.findWorkStart(newDate.copy(),
                    newDate.getTimeOfDay().copy());
            nd.copyTo(date);
        }
        com.aspose.tasks.private_.lang.TimeSpan durationRemainder = com.aspose.tasks.private_.lang.TimeSpan.difference(durationValue,
                durationSum).copy();
        addWorkTime(date.copy(), durationRemainder).copyTo(date);
        if (findWorkStart) {
            if (calendar.startsWorkingTimeAt(date.copy())
                    || !calendar.isWorkingAt(date.copy())) {
                calendar.findPreviousWorkEnd(date.copy())
                        .copyTo(date);
            }
        }
        return date;
    }

    final com.aspose.tasks.private_.lang.DateValue addWorkTime(
            com.aspose.tasks.private_.lang.DateValue start,
            com.aspose.tasks.private_.lang.TimeSpan duration) {
        if (com.aspose.tasks.private_.lang.TimeSpan.isLessOrEqual(duration, com.aspose.tasks.private_.lang.TimeSpan.ZERO)) {
            return start;
        }
        if (calendar.isEmpty()) {
            return start;
        }
        if (calendar.isTwentyFourHour() && calendar.getExceptions().size() == 0) {
            return start.add(duration.copy());
        }
        return (new CalendarRangeIterator(calendar, start.copy(),
                start.addYears(
                        500)
                        .copy())).addWork(
                duration.copy()).copy();
    }

    final com.aspose.tasks.private_.lang.DateValue addDuration(
            Task task,
            com.aspose.tasks.private_.lang.DateValue start,
            Duration duration) {
        if (duration.isElapsed()) {
            return com.aspose.tasks.private_.lang.DateValue.plus(start, duration.getTimeSpan());
        }
        return addWorkForTask(task, start.copy(), duration.getTimeSpan().copy());
    }

    final com.aspose.tasks.private_.lang.DateValue addWorkForTask(
            Task task,
            com.aspose.tasks.private_.lang.DateValue start,
            com.aspose.tasks.private_.lang.TimeSpan duration) {
        com.aspose.tasks.private_.lang.DateValue dt = start.copy();
        if (com.aspose.tasks.private_.lang.TimeSpan.areEqual(duration, com.aspose.tasks.private_.lang.TimeSpan.ZERO)) {
            return dt;
        }
        if (task == null) {
            return com.aspose.tasks.private_.lang.DateValue.MIN_VALUE.copy();
        }
        if (com.aspose.tasks.private_.lang.DateValue.areEqual(dt,
                com.aspose.tasks.private_.lang.DateValue.MIN_VALUE)
                || task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            return com.aspose.tasks.private_.lang.DateValue.MIN_VALUE.copy();
        }
        SplitPartCollection splitParts = task.getSplitPartsOrCompute();
        if (splitParts.size() < 2) {
            return addWorkTime(dt.copy(), duration.copy());
        }
        if (com.aspose.tasks.private_.lang.TimeSpan.areEqual(duration,
                task.get(Tsk.DURATION
                        .Clone()).getTimeSpan())) {
            return TaskDateCalc.calcFinish(task, dt.copy());
        }
        if (task.getSplitParts().size() > 1
                && !task.getSplitParts().getItem(0).isEmpty()) {
            com.aspose.tasks.private_.lang.DateValue finish1 = task.getSplitParts().getItem(0).getStartValue();
            com.aspose.tasks.private_.lang.DateValue start1 = task.getDateValue(Tsk.START);
            com.aspose.tasks.private_.lang.TimeSpan cvt1 = com.aspose.tasks.private_.lang.DateValue.difference(finish1, start1).copy();
            dt = dt.add(cvt1.copy());
        }
        com.aspose.tasks.private_.lang.DateValue dt2 = dt.copy();
        com.aspose.tasks.private_.lang.TimeSpan durationRemainder = duration.copy();
        for (int i = 0; i < splitParts.size(); i++) {
            SplitPart splitPart = splitParts.getItem(i);
            com.aspose.tasks.private_.lang.DateValue finish = splitPart.getFinishValue();
            com.aspose.tasks.private_.lang.TimeSpan cld = calendar.getWorkTimeSpan(
                    dt2.copy(), finish);
            if (com.aspose.tasks.private_.lang.TimeSpan.isLessOrEqual(durationRemainder, cld)) {
                return addWorkTime(dt2.copy(), durationRemainder.copy());
            }
            com.aspose.tasks.private_.lang.TimeSpan.difference(durationRemainder, cld).copyTo(durationRemainder);
            (i == splitParts.size() - 1
                    ? splitPart.getFinishValue()
                    : splitParts.getItem(i + 1)
                            .getStartValue()).copyTo(dt2);
        }
        return addWorkTime(dt2.copy(), durationRemainder.copy());
    }

    private static com.aspose.tasks.private_.lang.TimeSpan maxWork(
            com.aspose.tasks.private_.lang.TimeSpan a,
            com.aspose.tasks.private_.lang.TimeSpan b) {
        return com.aspose.tasks.private_.lang.TimeSpan.isGreater(b, a) ? b : a;
    }

    private boolean reachedWorkTarget(
            com.aspose.tasks.private_.lang.TimeSpan targetWork,
            boolean findWorkStart,
            com.aspose.tasks.private_.lang.DateValue[] date) {
        if (!findWorkStart) {
            return false;
        }
        com.aspose.tasks.private_.lang.TimeSpan reachedWork = com.aspose.tasks.private_.lang.TimeSpan.ZERO
                .copy();
        while (!calendar.isWorkingAt(date[0].copy())) {
            DateValue nd = calendar.getEndAfter(
                    date[0].copy()).copy();
            com.aspose.tasks.private_.lang.TimeSpan.sum(reachedWork,
                    com.aspose.tasks.private_.lang.DateValue.difference(nd, date[0])).copyTo(reachedWork);
            nd.copyTo(date[0]);
        }
        return com.aspose.tasks.private_.lang.TimeSpan.areEqual(reachedWork, targetWork);
    }

    private DateValue subtractWork(
            com.aspose.tasks.private_.lang.DateValue dateValue,
            com.aspose.tasks.private_.lang.TimeSpan duration) {
        if (calendar.getExceptions().size() == 0) {
            return dateValue.subtract(duration.copy());
        }
        double workDurationMinutes = duration.getTotalMinutes(
        );
        double[] minutes = { workDurationMinutes };
        DateValue result = advanceByMinutes(dateValue.copy(), minutes).copy();
        double remaining = minutes[0];
        // the walk stops at or below zero minutes; move forward by the overshoot
        return result
                .add(new com.aspose.tasks.private_.lang.TimeSpan(0,
                        TypeUtil.convert(-remaining, 14), 0));
    }

    private DateValue advanceByMinutes(
            com.aspose.tasks.private_.lang.DateValue start, double[] minutes) {
        double remaining = minutes[0];
        DateValue date = start.copy();
        while (remaining > 0) {
            if (calendar.isWorkingAt(date.copy())) {
                double workDurationMinutes = 1440;
                if (com.aspose.tasks.private_.lang.DateValue.areEqual(date, start)) {
                    DateValue previousWorkTime = calendar
                            .findPreviousWorkEnd(date.copy());
                    workDurationMinutes = com.aspose.tasks.private_.lang.DateValue.difference(date, previousWorkTime)
                            .getTotalMinutes();
                }
                remaining -= workDurationMinutes;
            }
            if (remaining > 0) {
                date.addDays(-1.0).copyTo(date);
            }
        }
        minutes[0] = remaining;
        return date;
    }

    static DateValue addWorkInCalendar(ICalendar calendar,
            com.aspose.tasks.private_.lang.DateValue start,
            com.aspose.tasks.private_.lang.TimeSpan offset) {
        if (calendar.isEmpty()) {
            return start;
        }
        return (new CalendarRangeIterator(calendar, start.copy(),
                start.addYears(
                        500)))
                .advance(
                        offset.copy());
    }

    final com.aspose.tasks.private_.lang.DateValue subtractDuration(Task task,
            com.aspose.tasks.private_.lang.DateValue start,
            Duration duration) {
        if (duration.isElapsed()) {
            return com.aspose.tasks.private_.lang.DateValue.minus(start, duration.getTimeSpan());
        }
        return subtractWorkForTask(task, start.copy(), duration.getTimeSpan().copy());
    }

    final com.aspose.tasks.private_.lang.DateValue subtractWorkForTask(Task task,
            com.aspose.tasks.private_.lang.DateValue start,
            com.aspose.tasks.private_.lang.TimeSpan duration) {
        if (com.aspose.tasks.private_.lang.DateValue.areEqual(start,
                com.aspose.tasks.private_.lang.DateValue.MIN_VALUE)) {
            throw new ArgumentOutOfRangeException(
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }
        if (com.aspose.tasks.private_.lang.TimeSpan.areEqual(duration,
                com.aspose.tasks.private_.lang.TimeSpan.ZERO)) {
            return start;
        }
        if (task == null) {
            return com.aspose.tasks.private_.lang.DateValue.MIN_VALUE.copy();
        }
        com.aspose.tasks.private_.lang.DateValue dt = start.copy();
        SplitPartCollection listExceptions = task.getSplitParts();
        if (listExceptions.size() < 2) {
            return subtractWorkTime(dt.copy(), duration.copy());
        }
        com.aspose.tasks.private_.lang.TimeSpan durationRemainder = duration.copy();
        com.aspose.tasks.private_.lang.TimeSpan durationValue = task
                .get(Tsk.DURATION
                        .Clone())
                .getTimeSpan();
        if (com.aspose.tasks.private_.lang.TimeSpan.areEqual(duration, durationValue)) {
            return TaskDateCalc.calcStart(task, dt.copy());
        }
        return subtractWorkSplit(task, dt, durationRemainder);
    }

    final com.aspose.tasks.private_.lang.DateValue subtractWorkTime(
            com.aspose.tasks.private_.lang.DateValue start,
            com.aspose.tasks.private_.lang.TimeSpan duration) {
        if (com.aspose.tasks.private_.lang.DateValue.areEqual(start,
                com.aspose.tasks.private_.lang.DateValue.MIN_VALUE)) {
            return com.aspose.tasks.private_.lang.DateValue.MIN_VALUE.copy();
        }
        if (calendar.isTwentyFourHour()) {
            return subtractWork(start.copy(), duration.copy());
        }
        WorkingTimeIterator wdEnum = new WorkingTimeIterator(calendar,
                start.copy());
        boolean first = true;
        DateValue current = start.copy();
        WorkingTime workTime;
        while (com.aspose.tasks.private_.lang.TimeSpan.isGreater(duration, com.aspose.tasks.private_.lang.TimeSpan.ZERO)
                && (workTime = wdEnum.nextWorkingTime()) != null) {
            com.aspose.tasks.private_.lang.DateValue workTimeEnd = wdEnum.getCurrentDay().getDayStart().copy();
            com.aspose.tasks.private_.lang.DateValue workTimeStart = workTime.getToDateOn(workTimeEnd.copy())
                    .copy();
            // only the first period is entered conditionally; later ones always start at their end
            if (first) {
                if (com.aspose.tasks.private_.lang.DateValue.isBefore(current.getDate(), workTimeEnd)
                        || com.aspose.tasks.private_.lang.DateValue.isAfter(current, workTimeStart)) {
                    workTimeStart.copyTo(current);
                }
            } else {
                workTimeStart.copyTo(current);
            }
            first = false;
            com.aspose.tasks.private_.lang.TimeSpan finishToStart = com.aspose.tasks.private_.lang.DateValue
                    .difference(current, workTimeEnd)
                    .copy();
            com.aspose.tasks.private_.lang.TimeSpan startToEnd = workTime.getFromDate().getTimeOfDay().copy();
            com.aspose.tasks.private_.lang.TimeSpan startToEndRemainder = com.aspose.tasks.private_.lang.TimeSpan
                    .difference(finishToStart,
                            duration)
                    .copy();
            com.aspose.tasks.private_.lang.TimeSpan startToEndStep = maxWork(startToEnd,
                    startToEndRemainder).copy();
            com.aspose.tasks.private_.lang.TimeSpan workDuration = com.aspose.tasks.private_.lang.TimeSpan
                    .difference(finishToStart,
                            startToEndStep)
                    .copy();
            com.aspose.tasks.private_.lang.TimeSpan.difference(duration, workDuration).copyTo(duration);
            com.aspose.tasks.private_.lang.DateValue.minus(current, workDuration).copyTo(current);
        }
        return current;
    }

    private DateValue subtractWorkSplit(Task task,
            com.aspose.tasks.private_.lang.DateValue start,
            com.aspose.tasks.private_.lang.TimeSpan remainDuration) {
        SplitPartCollection splitParts = task.getSplitParts();
        Calendar cal = task.getCalendarOrDefault();
        com.aspose.tasks.private_.lang.DateValue dt = cal.findPreviousWorkEnd(start.copy()).copy();
        com.aspose.tasks.private_.lang.DateValue dt2;
        if (DoubleComparison.areEqual(
                cal.getWorkTimeSpan(dt.copy(),
                        start.copy()).getTotalMinutes(),
                0.0)) {
            dt2 = dt.copy();
        } else {
            dt2 = start.copy();
        }
        com.aspose.tasks.private_.lang.TimeSpan durationRemainder = remainDuration.copy();
        for (int i = splitParts.size() - 1; i > 0; i--) {
            SplitPart splitPart1 = splitParts.get(i);
            com.aspose.tasks.private_.lang.TimeSpan cld = cal.getWorkTimeSpan(splitPart1.getStartValue(),
                    splitPart1.getFinishValue());
            if (com.aspose.tasks.private_.lang.TimeSpan.isLessOrEqual(durationRemainder, cld)) {
                return subtractWorkTime(dt2.copy(), durationRemainder.copy());
            }
            com.aspose.tasks.private_.lang.TimeSpan.difference(durationRemainder, cld).copyTo(durationRemainder);
            dt2.addMinutes(
                    -com.aspose.tasks.private_.lang.DateValue
                            .difference(splitParts
                                    .getItem(i)
                                    .getFinishValue(),
                                    splitParts
                                            .getItem(i - 1)
                                            .getFinishValue())
                            .getTotalMinutes()).copyTo(dt2);
        }
        com.aspose.tasks.private_.lang.TimeSpan durationComplemented;
        if (task.getSplitParts().getItem(0).isEmpty()) {
            durationComplemented = com.aspose.tasks.private_.lang.TimeSpan.ZERO;
        } else {
            durationComplemented = com.aspose.tasks.private_.lang.DateValue
                    .difference(task.getDateValue(Tsk.START),
                            task.getSplitParts().getItem(0)
                                    .getStartValue());
        }
        durationComplemented = durationComplemented.copy();
        return subtractWorkTime(dt2.copy(), durationRemainder.copy()).add(durationComplemented.copy());
    }

    /**
     * Resolves the finish for a task after a given amount of work, walking
     * forward from start across the task's split parts.
     */
    final com.aspose.tasks.private_.lang.DateValue getFinishAfterWork(Task task,
            com.aspose.tasks.private_.lang.TimeSpan work) {
        if (task == null) {
            return com.aspose.tasks.private_.lang.DateValue.MIN_VALUE.copy();
        }
        if (com.aspose.tasks.private_.lang.TimeSpan.areEqual(work,
                com.aspose.tasks.private_.lang.TimeSpan.ZERO)) {
            return task.getDateValue(Tsk.START);
        }
        if (com.aspose.tasks.private_.lang.DateValue.areEqual(
                task.getDateValue(Tsk.START),
                DateValue.MIN_VALUE)
                || task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            return com.aspose.tasks.private_.lang.DateValue.MIN_VALUE;
        }
        SplitPartCollection splitParts = task.getSplitParts();
        if (splitParts.size() < 2) {
            return addWorkTime(task.getDateValue(Tsk.START)
                    .copy(), work.copy());
        }
        if (com.aspose.tasks.private_.lang.TimeSpan.areEqual(work,
                task.get(Tsk.DURATION
                        .Clone()).getTimeSpan())) {
            return task.getDateValue(Tsk.FINISH);
        }
        com.aspose.tasks.private_.lang.DateValue dt;
        if (task.getSplitParts().size() > 1
                && !task.getSplitParts().getItem(0).isEmpty()) {
            dt = task.getDateValue(Tsk.START)
                    .add(com.aspose.tasks.private_.lang.DateValue
                            .difference(task
                                    .getSplitParts()
                                    .getItem(0)
                                    .getStartValue(),
                                    task.getDateValue(Tsk.START))
                            .copy());
        } else {
            dt = task.getDateValue(Tsk.START);
        }
        dt = dt.copy().copy();
        com.aspose.tasks.private_.lang.TimeSpan durationRemainder = work.copy();
        for (int i = 0; i < splitParts.size(); i++) {
            SplitPart splitPart = splitParts.get(i);
            com.aspose.tasks.private_.lang.DateValue finish = splitPart.getFinishValue();
            com.aspose.tasks.private_.lang.TimeSpan cld = calendar.getWorkTimeSpan(
                    dt.copy(), finish);
            if (com.aspose.tasks.private_.lang.TimeSpan.isLessOrEqual(durationRemainder, cld)) {
                return addWorkTime(dt.copy(), durationRemainder.copy());
            }
            com.aspose.tasks.private_.lang.TimeSpan.difference(durationRemainder, cld).copyTo(durationRemainder);
            (i == splitParts.size() - 1
                    ? splitPart.getFinishValue()
                    : splitParts.getItem(i + 1)
                            .getStartValue()).copyTo(dt);
        }
        return addWorkTime(dt.copy(), durationRemainder.copy());
    }

}
