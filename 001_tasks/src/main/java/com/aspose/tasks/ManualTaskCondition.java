/*
 * Tests a task for the manual-task rule and exposes that test through check(Object), which casts
 * its argument to Task.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class ManualTaskCondition implements ICondition
{
	public final boolean isEligible(Task task)
	{
		// Fails only when a manual task has start and finish both unequal to MIN_VALUE and a zero
		// duration.
		return !NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone())) ||
			DateTimeValue.areEqual(task.getDateValue(Tsk.START).copy(), DateTimeValue.MIN_VALUE.copy()) ||
			DateTimeValue.areEqual(task.getDateValue(Tsk.FINISH).copy(), DateTimeValue.MIN_VALUE.copy()) ||
			ValueAccumulator.notEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO);
	}

	@Override
	public boolean check(Object obj) {
		return isEligible((Task)obj);
	}
}
