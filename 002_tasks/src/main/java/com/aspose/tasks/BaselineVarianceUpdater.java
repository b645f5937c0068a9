package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.TimeUnits;

final class BaselineVarianceUpdater
{
    // A variance is the working time between the baseline date and the current date; it is negative when the baseline date is later.
    final void updateVariances(Task task)
    {
        final Calendar calendar = task.getEffectiveCalendar();
        final TaskBaseline b = task.getBaselines(). getBaseline(0);
        final DateTicks baselineStart = (b != null ? b. getStartTicks() : DateTicks.NOT_SET). copy();
        final DateTicks baselineFinish = (b != null ? b. getFinishTicks() : DateTicks.NOT_SET). copy();
        if (DateTicks.areEqual(baselineStart, DateTicks.NOT_SET))
            task.set(Tsk.START_VARIANCE.Clone(), task.toDuration(TimeUnits.ZERO.cloneValue()). Clone());
        else
            task.set(Tsk.START_VARIANCE.Clone(), (DateTicks.isAfter(baselineStart, task.getDate(Tsk.START)) ? task.toDuration(TimeUnits.negate(calendar.getWorkingTimeBetween(task.getDate(Tsk.START).copy(), baselineStart.copy()). getTimeSpan()).cloneValue()) : task.toDuration(calendar.getWorkingTimeBetween(baselineStart.copy(), task.getDate(Tsk.START).copy()). getTimeSpan().cloneValue())). Clone());
        if (DateTicks.areEqual(baselineFinish, DateTicks.NOT_SET))
            task.set(Tsk.FINISH_VARIANCE.Clone(), task.toDuration(TimeUnits.ZERO.cloneValue()). Clone());
        else
            task.set(Tsk.FINISH_VARIANCE.Clone(), (DateTicks.isAfter(baselineFinish, task.getDate(Tsk.FINISH)) ? task.toDuration(TimeUnits.negate(calendar.getWorkingTimeBetween(task.getDate(Tsk.FINISH).copy(), baselineFinish.copy()). getTimeSpan()).cloneValue()) : task.toDuration(calendar.getWorkingTimeBetween(baselineFinish.copy(), task.getDate(Tsk.FINISH).copy()). getTimeSpan().cloneValue())). Clone());
    }
}
