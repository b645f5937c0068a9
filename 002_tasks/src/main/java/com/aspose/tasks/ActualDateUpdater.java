package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.MathUtil;
import com.aspose.tasks.private_.budget.TimeSpan;

class ActualDateUpdater
{
	static void applyActualFinish(Task target, int percentComplete)
	{
		boolean current = NullableBool.to_Boolean(target.get(Tsk.IS_MILESTONE.Clone()));
		if (percentComplete == 0 && !current)
		{
			target.setDateValue(Tsk.ACTUAL_FINISH.Clone(), DateValue.UNSPECIFIED.copy());
		}

		if (percentComplete < 100 && !current)
		{
			target.setDateValue(Tsk.ACTUAL_FINISH.Clone(), DateValue.UNSPECIFIED.copy());
		}
	}

	static void applyPercentComplete(ResourceAssignment target, double percentComplete)
	{
		if (MathUtil.abs(percentComplete - 100.0) < Double.MIN_VALUE)
		{
			TimeSpan actualWork = target.get(Asn.ACTUAL_WORK.Clone()).toTimeSpan().copy();
			if (TimeSpan.areEqual(actualWork, TimeSpan.ZERO))
			{
				Task task = target.getTask();
				if (null != task)
				{
					task.get(Tsk.DURATION.Clone()).toTimeSpan().copyTo(actualWork);
				}
			}

			target.setDateValue(Asn.ACTUAL_FINISH.Clone(), target.getWorkingCalendar().addTime(target.getDateValue(Asn.ACTUAL_START).copy(), actualWork.copy()).copy());
		}
		else if (percentComplete < 100.0)
		{
			target.setDateValue(Asn.ACTUAL_FINISH.Clone(), DateValue.UNSPECIFIED.copy());
		}
	}

	static void applyActualStart(ResourceAssignment target, double percentComplete)
	{
		if (percentComplete > 0.0 || (TimeSpan.areEqual(target.getWork().toTimeSpan(), TimeSpan.ZERO) && DateValue.areEqual(target.getTask().getStartDate(), DateValue.UNSPECIFIED)))
		{
			target.setDateValue(Asn.ACTUAL_START.Clone(), target.getDateValue(Asn.START).copy());
		}
		else if (MathUtil.abs(percentComplete) < Double.MIN_VALUE)
		{
			target.setDateValue(Asn.ACTUAL_START.Clone(), DateValue.UNSPECIFIED.copy());
		}
	}
}
