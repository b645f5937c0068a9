package com.aspose.tasks;

import com.aspose.tasks.private_.core.DateTime;
import com.aspose.tasks.private_.core.StringUtil;
import com.aspose.tasks.private_.core.ValueAccumulator;

class ManualScheduleHelper
{
	private static void orderManualDates(Task task)
	{
		DateTime manualStart = task.getValueInternal(Tsk.MANUAL_START).copy();
		DateTime manualFinish = task.getValueInternal(Tsk.MANUAL_FINISH).copy();

		// dates before the base date are reset to the minimum value
		if (DateTime.lessThan(manualStart, ByteWriter.getBaseDate()))
		{
			DateTime.MIN_VALUE.copyTo(manualStart);
		}
		if (DateTime.lessThan(manualFinish, ByteWriter.getBaseDate()))
		{
			DateTime.MIN_VALUE.copyTo(manualFinish);
		}

		if (DateTime.greaterThan(manualStart, manualFinish))
		{
			task.putValue(Tsk.MANUAL_START.Clone(), manualFinish.copy());
			task.putValue(Tsk.MANUAL_FINISH.Clone(), manualStart.copy());
		}
		else
		{
			task.putValue(Tsk.MANUAL_START.Clone(), manualStart.copy());
			task.putValue(Tsk.MANUAL_FINISH.Clone(), manualFinish.copy());
		}
	}

	public static boolean isManualTask(Task task)
	{
		return NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone())) &&
				StringUtil.equal(task.get(Tsk.START_TEXT.Clone()), StringUtil.EMPTY) &&
				StringUtil.equal(task.get(Tsk.FINISH_TEXT.Clone()), StringUtil.EMPTY) &&
				StringUtil.equal(task.get(Tsk.DURATION_TEXT.Clone()), StringUtil.EMPTY);
	}

	static void applyManualSchedule(Task task, DateTime manualStart, DateTime manualFinish, Duration duration, byte format)
	{
		if (task.get(Tsk.IS_MANUAL.Clone()).getValue())
		{
			task.putValue(Tsk.MANUAL_START.Clone(), manualStart.copy());
			task.putValue(Tsk.MANUAL_FINISH.Clone(), manualFinish.copy());

			orderManualDates(task);

			if (DateTime.notEqual(task.getValueInternal(Tsk.MANUAL_START), DateTime.MIN_VALUE))
			{
				task.putValue(Tsk.START.Clone(), task.getValueInternal(Tsk.MANUAL_START).copy());
			}

			if (DateTime.notEqual(task.getValueInternal(Tsk.MANUAL_FINISH), DateTime.MIN_VALUE))
			{
				task.putValue(Tsk.FINISH.Clone(), task.getValueInternal(Tsk.MANUAL_FINISH).copy());
			}

			task.set(Tsk.MANUAL_DURATION.Clone(), duration.Clone());
			if (ValueAccumulator.notEqual(task.get(Tsk.MANUAL_DURATION.Clone()).getTimeSpan(), ValueAccumulator.ZERO))
			{
				task.set(Tsk.DURATION.Clone(), task.get(Tsk.MANUAL_DURATION.Clone()).Clone());
			}

			task.set(Tsk.DURATION_FORMAT.Clone(), format);
		}
		else
		{
            task.putValue(Tsk.MANUAL_START.Clone(), task.getValueInternal(Tsk.START).copy());
			task.putValue(Tsk.MANUAL_FINISH.Clone(), task.getValueInternal(Tsk.FINISH).copy());

			task.set(Tsk.MANUAL_DURATION.Clone(), task.get(Tsk.DURATION.Clone()).Clone());
		}
	}
}
