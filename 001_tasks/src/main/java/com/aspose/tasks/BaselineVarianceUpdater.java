/*
 * Sets a task's start and finish variance fields from baseline number 0, measured as working time
 * in the task's effective calendar. Each variance is zero when there is no baseline or its date
 * equals MIN_VALUE; otherwise it is the work time between the baseline date and the task's date.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

/**
 * Computes baseline variance for a given task.
 */
final class BaselineVarianceUpdater
{
    final void updateVariances(Task task)
	{
		Calendar calendar = task.getEffectiveCalendar();
		// A missing baseline falls back to MIN_VALUE, so both checks below treat it the same as an
		// unset baseline date.
		TaskBaseline baseline = task.getBaselines().findByNumber(0);
		DateTimeValue baselineStart = ((baseline != null) ? baseline.copyStart() : DateTimeValue.MIN_VALUE)
				.copy();
		DateTimeValue baselineFinish = ((baseline != null) ? baseline.copyFinish() : DateTimeValue.MIN_VALUE)
				.copy();

		if (DateTimeValue.areEqual(baselineStart, DateTimeValue.MIN_VALUE))
		{
			task.set(Tsk.START_VARIANCE.Clone(), task.toDuration(ValueAccumulator.ZERO.copy()).Clone());
		}
		else
		{
			// Work time is always requested from the earlier date to the later one and the sign is
			// applied afterwards. A baseline later than the task start gives a negative variance,
			// and equal dates go to the second branch and give zero.
			task.set(Tsk.START_VARIANCE.Clone(), (DateTimeValue.greaterThan(baselineStart, task.getValueInternal(Tsk.START))
					? task.toDuration(ValueAccumulator.negate(calendar.getWorkTimeBetween(task.getDateValue(Tsk.START).copy(), baselineStart.copy())).copy())
					: task.toDuration(calendar
					.getWorkTimeBetween(baselineStart.copy(), task.getDateValue(Tsk.START).copy()).copy())).Clone());
		}

		if (DateTimeValue.areEqual(baselineFinish, DateTimeValue.MIN_VALUE))
		{
			task.set(Tsk.FINISH_VARIANCE.Clone(), task.toDuration(ValueAccumulator.ZERO.copy()).Clone());
		}
		else
		{
			task.set(Tsk.FINISH_VARIANCE.Clone(), (DateTimeValue.greaterThan(baselineFinish,
					task.getValueInternal(Tsk.FINISH))
					? task.toDuration(ValueAccumulator.negate(calendar.getWorkTimeBetween(task.getDateValue(Tsk.FINISH).copy(), baselineFinish.copy())).copy())
					: task.toDuration(calendar
					.getWorkTimeBetween(baselineFinish.copy(), task.getDateValue(Tsk.FINISH).copy()).copy())).Clone());
		}
	}
}
