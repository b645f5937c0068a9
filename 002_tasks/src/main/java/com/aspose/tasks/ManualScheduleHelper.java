package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.budget.TimeSpan;

class ManualScheduleHelper
{

	// Resets dates at the epoch to NA and swaps start and finish if they are reversed
	private static void fixManualDates(Task task)
	{
		DateValue manualStart = task.getDateValue(Tsk.MANUAL_START).toDate();
		DateValue manualFinish = task.getDateValue(Tsk.MANUAL_FINISH).toDate();

		if (DateValue.lessOrEqual(manualStart, ByteWriter.getEpochDate()))
		{
			DateValue.NA.copyTo(manualStart);
		}

		if (DateValue.lessOrEqual(manualFinish, ByteWriter.getEpochDate()))
		{
			DateValue.NA.copyTo(manualFinish);
		}

		if (DateValue.greaterThan(manualStart, manualFinish))
		{
			task.setDateValue(Tsk.MANUAL_START.Clone(), manualFinish.toDate());
			task.setDateValue(Tsk.MANUAL_FINISH.Clone(), manualStart.toDate());
		}
		else
		{
			task.setDateValue(Tsk.MANUAL_START.Clone(), manualStart.toDate());
			task.setDateValue(Tsk.MANUAL_FINISH.Clone(), manualFinish.toDate());
		}
	}

	public static boolean isManualWithoutText(Task task)
	{
		return NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))
				&& StringUtils.areEqual(task.get(Tsk.START_TEXT.Clone()), StringUtils.EMPTY)
				&& StringUtils.areEqual(task.get(Tsk.FINISH_TEXT.Clone()), StringUtils.EMPTY)
				&& StringUtils.areEqual(task.get(Tsk.DURATION_TEXT.Clone()), StringUtils.EMPTY);
	}

	static void setManualDates(Task task, DateValue start, DateValue finish, Duration duration)
	{
		if (task.get(Tsk.IS_MANUAL.Clone()).getValue())
		{
			task.setDateValue(Tsk.MANUAL_START.Clone(), start.toDate());
			task.setDateValue(Tsk.MANUAL_FINISH.Clone(), finish.toDate());
			fixManualDates(task);

			if (DateValue.notEquals(task.getDateValue(Tsk.MANUAL_START), DateValue.NA))
			{
				task.setDateValue(Tsk.START.Clone(), task.getDateValue(Tsk.MANUAL_START).toDate());
			}

			if (DateValue.notEquals(task.getDateValue(Tsk.MANUAL_FINISH), DateValue.NA))
			{
				task.setDateValue(Tsk.FINISH.Clone(), task.getDateValue(Tsk.MANUAL_FINISH).toDate());
			}

			task.set(Tsk.MANUAL_DURATION.Clone(), duration.Clone());

			if (TimeSpan.notEquals(task.get(Tsk.MANUAL_DURATION.Clone()).getTimeSpanValue(), TimeSpan.ZERO))
			{
				task.set(Tsk.DURATION.Clone(), task.get(Tsk.MANUAL_DURATION.Clone()).Clone());
			}

		}
		else
		{
			task.setDateValue(Tsk.MANUAL_START.Clone(), task.getDateValue(Tsk.START).toDate());
			task.setDateValue(Tsk.MANUAL_FINISH.Clone(), task.getDateValue(Tsk.FINISH).toDate());
			task.set(Tsk.MANUAL_DURATION.Clone(), task.get(Tsk.DURATION.Clone()).Clone());
		}
	}
}
