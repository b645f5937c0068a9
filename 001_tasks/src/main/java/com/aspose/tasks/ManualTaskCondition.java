package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class ManualTaskCondition implements ICondition
{
	public final boolean isEligible(Task task)
	{
		return !NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone())) ||
			DateValue.areEqual(task.getValueInternal(Tsk.START).getValue(), DateValue.EMPTY.copy()) ||
			DateValue.areEqual(task.getValueInternal(Tsk.FINISH).getValue(), DateValue.EMPTY.copy()) ||
			ValueAccumulator.isNonZero(task.get(Tsk.DURATION.Clone()).getValue(), ValueAccumulator.DEFAULT_UNIT);
	}

	@Override
	public boolean check(Object obj) {
		return isEligible((Task)obj);
	}
}
