/*
 * Keeps a task's manual start, finish and duration in step with its scheduled values. For a manual
 * task the given dates are stored and normalized, then copied into START and FINISH unless they
 * ended at the minimum value, and a non-zero manual duration replaces DURATION. For an automatic
 * task the scheduled values are mirrored into the manual fields instead. setManualDates and
 * applyManualSchedule differ in which normalizer they call and how they write, and only
 * applyManualSchedule stores the duration format.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class ManualScheduleHelper
{

	// Resets dates at the epoch to NA and swaps start and finish if they are reversed
	private static void fixManualDates(Task task)
	{
		DateTimeValue manualStart = task.getDateValue(Tsk.MANUAL_START).copy();
		DateTimeValue manualFinish = task.getDateValue(Tsk.MANUAL_FINISH).copy();

		// Uses lessOrEqual, so a date equal to the base date is also reset, whereas
		// orderManualDates resets only dates strictly before it.
		if (DateTimeValue.lessOrEqual(manualStart, ByteWriter.getBaseDate()))
		{
			DateTimeValue.MIN_VALUE.copyTo(manualStart);
		}

		if (DateTimeValue.lessOrEqual(manualFinish, ByteWriter.getBaseDate()))
		{
			DateTimeValue.MIN_VALUE.copyTo(manualFinish);
		}

		// A reset date equals the minimum, so it never exceeds the other; if only finish was
		// reset, start is larger and the pair swaps, leaving start at the minimum and finish at
		// the real date.
		if (DateTimeValue.greaterThan(manualStart, manualFinish))
		{
			task.setDateAttribute(Tsk.MANUAL_START.Clone(), manualFinish.copy());
			task.setDateAttribute(Tsk.MANUAL_FINISH.Clone(), manualStart.copy());
		}
		else
		{
			task.setDateAttribute(Tsk.MANUAL_START.Clone(), manualStart.copy());
			task.setDateAttribute(Tsk.MANUAL_FINISH.Clone(), manualFinish.copy());
		}
	}

	public static boolean isManualWithoutText(Task task)
	{
		// True only for a manual task whose start, finish and duration text are all empty; any
		// text or an unset flag gives false.
		return NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))
				&& StringUtil.areEqual(task.get(Tsk.START_TEXT.Clone()), StringUtil.EMPTY)
				&& StringUtil.areEqual(task.get(Tsk.FINISH_TEXT.Clone()), StringUtil.EMPTY)
				&& StringUtil.areEqual(task.get(Tsk.DURATION_TEXT.Clone()), StringUtil.EMPTY);
	}

	static void setManualDates(Task task, DateTimeValue start, DateTimeValue finish, Duration duration)
	{
		if (task.get(Tsk.IS_MANUAL.Clone()).getValue())
		{
			task.setDateAttribute(Tsk.MANUAL_START.Clone(), start.copy());
			task.setDateAttribute(Tsk.MANUAL_FINISH.Clone(), finish.copy());
			fixManualDates(task);

			// A date left at the minimum after normalizing is not copied, so START keeps its
			// previous value.
			if (DateTimeValue.notEqual(task.getDateValue(Tsk.MANUAL_START), DateTimeValue.MIN_VALUE))
			{
				task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.MANUAL_START).copy());
			}

			if (DateTimeValue.notEqual(task.getDateValue(Tsk.MANUAL_FINISH), DateTimeValue.MIN_VALUE))
			{
				task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.MANUAL_FINISH).copy());
			}

			task.set(Tsk.MANUAL_DURATION.Clone(), duration.Clone());

			// A zero manual duration leaves DURATION untouched.
			if (ValueAccumulator.notEqual(task.get(Tsk.MANUAL_DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
			{
				task.set(Tsk.DURATION.Clone(), task.get(Tsk.MANUAL_DURATION.Clone()).Clone());
			}

		}
		else
		{
			// Automatic tasks ignore the passed start, finish and duration and copy the scheduled
			// ones instead.
			task.setDateAttribute(Tsk.MANUAL_START.Clone(), task.getDateValue(Tsk.START).copy());
			task.setDateAttribute(Tsk.MANUAL_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
			task.set(Tsk.MANUAL_DURATION.Clone(), task.get(Tsk.DURATION.Clone()).Clone());
		}
	}

	private static void orderManualDates(Task task)
	{
		DateTimeValue manualStart = task.getDateValue(Tsk.MANUAL_START).copy();
		DateTimeValue manualFinish = task.getDateValue(Tsk.MANUAL_FINISH).copy();

		// dates before the base date are reset to the minimum value
		if (DateTimeValue.lessThan(manualStart, ByteWriter.getBaseDate()))
		{
			DateTimeValue.MIN_VALUE.copyTo(manualStart);
		}
		if (DateTimeValue.lessThan(manualFinish, ByteWriter.getBaseDate()))
		{
			DateTimeValue.MIN_VALUE.copyTo(manualFinish);
		}

		if (DateTimeValue.greaterThan(manualStart, manualFinish))
		{
			task.setDateAttribute(Tsk.MANUAL_START.Clone(), manualFinish.copy());
			task.setDateAttribute(Tsk.MANUAL_FINISH.Clone(), manualStart.copy());
		}
		else
		{
			task.setDateAttribute(Tsk.MANUAL_START.Clone(), manualStart.copy());
			task.setDateAttribute(Tsk.MANUAL_FINISH.Clone(), manualFinish.copy());
		}
	}

	public static boolean isManualTask(Task task)
	{
		// Applies the same test as isManualWithoutText.
		return NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone())) &&
				StringUtil.areEqual(task.get(Tsk.START_TEXT.Clone()), StringUtil.EMPTY) &&
				StringUtil.areEqual(task.get(Tsk.FINISH_TEXT.Clone()), StringUtil.EMPTY) &&
				StringUtil.areEqual(task.get(Tsk.DURATION_TEXT.Clone()), StringUtil.EMPTY);
	}

	static void applyManualSchedule(Task task, DateTimeValue manualStart, DateTimeValue manualFinish, Duration duration, byte format)
	{
		if (task.get(Tsk.IS_MANUAL.Clone()).getValue())
		{
			task.setDateAttribute(Tsk.MANUAL_START.Clone(), manualStart.copy());
			task.setDateAttribute(Tsk.MANUAL_FINISH.Clone(), manualFinish.copy());

			// Normalization reads the values just stored, so it must come after both writes.
			orderManualDates(task);

			if (DateTimeValue.notEqual(task.getValueInternal(Tsk.MANUAL_START), DateTimeValue.MIN_VALUE))
			{
				task.putValue(Tsk.START.Clone(), task.getDateValue(Tsk.MANUAL_START).copy());
			}

			if (DateTimeValue.notEqual(task.getValueInternal(Tsk.MANUAL_FINISH), DateTimeValue.MIN_VALUE))
			{
				task.putValue(Tsk.FINISH.Clone(), task.getDateValue(Tsk.MANUAL_FINISH).copy());
			}

			task.set(Tsk.MANUAL_DURATION.Clone(), duration.Clone());
			if (ValueAccumulator.notEqual(task.get(Tsk.MANUAL_DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
			{
				task.set(Tsk.DURATION.Clone(), task.get(Tsk.MANUAL_DURATION.Clone()).Clone());
			}

			// Only manual tasks get the format stored.
			task.setField(Byte.class, Tsk.DURATION_FORMAT.Clone(), format);
		}
		else
		{
            task.putValue(Tsk.MANUAL_START.Clone(), task.getDateValue(Tsk.START).copy());
			task.putValue(Tsk.MANUAL_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());

			task.set(Tsk.MANUAL_DURATION.Clone(), task.get(Tsk.DURATION.Clone()).Clone());
		}
	}
}
