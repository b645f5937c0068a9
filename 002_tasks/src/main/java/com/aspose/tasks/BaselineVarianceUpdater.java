/*
 * Computes a task's start and finish variances against its first baseline and stores them on the
 * task as durations. The start and finish steps mirror each other. A missing baseline, or a
 * baseline date equal to DateTimeValue.MIN_VALUE, gives a zero variance. Otherwise the working
 * time between the two dates is measured with the task's effective calendar.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class BaselineVarianceUpdater
{
    // A variance is the working time between the baseline date and the current date; it is negative when the baseline date is later.
    final void updateVariances(Task task)
    {
        final Calendar calendar = task.getEffectiveCalendar();
        // Only baseline index 0 is read. When it is null, both dates fall back to MIN_VALUE and
        // both variances become zero.
        final TaskBaseline b = task.getBaselines(). getBaseline(0);
        final DateTimeValue baselineStart = (b != null ? b. getStartTicks() : DateTimeValue.MIN_VALUE). copy();
        final DateTimeValue baselineFinish = (b != null ? b. getFinishTicks() : DateTimeValue.MIN_VALUE). copy();
        // Working time is always requested from the earlier date to the later one and negated when
        // the baseline is later, so the calendar never receives a reversed range.
        if (DateTimeValue.areEqual(baselineStart, DateTimeValue.MIN_VALUE))
            task.set(Tsk.START_VARIANCE.Clone(), task.toDuration(ValueAccumulator.ZERO.cloneValue()). Clone());
        else
            task.set(Tsk.START_VARIANCE.Clone(), (DateTimeValue.greaterThan(baselineStart, task.getDate(Tsk.START)) ? task.toDuration(ValueAccumulator.negate(calendar.getWorkingTimeBetween(task.getDate(Tsk.START).copy(), baselineStart.copy()). getTimeSpan()).cloneValue()) : task.toDuration(calendar.getWorkingTimeBetween(baselineStart.copy(), task.getDate(Tsk.START).copy()). getTimeSpan().cloneValue())). Clone());
        // Same rule as the start variance, applied to the finish date and the baseline finish.
        if (DateTimeValue.areEqual(baselineFinish, DateTimeValue.MIN_VALUE))
            task.set(Tsk.FINISH_VARIANCE.Clone(), task.toDuration(ValueAccumulator.ZERO.cloneValue()). Clone());
        else
            task.set(Tsk.FINISH_VARIANCE.Clone(), (DateTimeValue.greaterThan(baselineFinish, task.getDate(Tsk.FINISH)) ? task.toDuration(ValueAccumulator.negate(calendar.getWorkingTimeBetween(task.getDate(Tsk.FINISH).copy(), baselineFinish.copy()). getTimeSpan()).cloneValue()) : task.toDuration(calendar.getWorkingTimeBetween(baselineFinish.copy(), task.getDate(Tsk.FINISH).copy()). getTimeSpan().cloneValue())). Clone());
    }
}
