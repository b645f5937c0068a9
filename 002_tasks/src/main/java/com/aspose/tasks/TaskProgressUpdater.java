package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class TaskProgressUpdater
{
	static void updateActualDates(Task task)
	{
		Duration actualDuration = task.get(Tsk.DURATION.Clone()).Clone();
		if (!NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone())) || ValueAccumulator.notEqual(actualDuration.getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			updatePercentCompleteFromDuration(task, actualDuration.Clone());
		}

		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0)
		{
			task.setDateAttribute(Tsk.ACTUAL_START.Clone(), task.getDateValue(Tsk.START).copy());
		}

		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() == 100 && !task.get(Tsk.IS_SUMMARY.Clone()).booleanValue())
		{
			task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
		}
	}

	static void updatePercentComplete(Task task, ValueAccumulator actual, ValueAccumulator workCompleted)
	{
		if (!NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone())))
		{
			double value = PercentCalculator.percentOf(task.get(Tsk.ACTUAL_WORK.Clone()).Clone(), task.get(Tsk.WORK.Clone()).Clone());

			double result;

			if (task.isRootLevel())
			{
				result = MathHelper.roundToEven(MathHelper.floor(value));
			}
			else
			{
				result = MathHelper.roundToEven(value);
			}
			int percentWorkComplete = TypeUtil.toInt(Double.valueOf(result), 14);
			percentWorkComplete = percentWorkComplete > 100 ? 100 : percentWorkComplete;

			task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), percentWorkComplete);

			double complete = PercentCalculator.percentOf(actual.getTicks(), workCompleted.getTicks());

			double percentComplete;

			if (task.isRootLevel())
			{
				percentComplete = MathHelper.roundToEven(MathHelper.floor(complete));
			}
			else
			{
				percentComplete = MathHelper.roundToEven(complete);
			}
			int percentComplete1 = TypeUtil.toInt(Double.valueOf(percentComplete), 14);
			percentComplete1 = percentComplete1 > 100 ? 100 : percentComplete1;

			task.set(Tsk.PERCENT_COMPLETE.Clone(), percentComplete1);
		}

		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0)
		{
			task.setDateAttribute(Tsk.ACTUAL_START.Clone(), task.getDateValue(Tsk.START).copy());
		}

		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() == 100)
		{
			task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
		}
	}

	private static void updatePercentCompleteFromDuration(Task task, Duration duration)
	{
		int value = PercentCalculator.compareDurations(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone(), duration.Clone());

		value = value > 100 ? 100 : value;

		task.set(Tsk.PERCENT_COMPLETE.Clone(), value);

		if (ValueAccumulator.areEqual(task.get(Tsk.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO) && ValueAccumulator.areEqual(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			if (value == 100)
			{
				task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), value);
			}
		}
		else
		{
			double workPercent = PercentCalculator.percentOf(task.get(Tsk.ACTUAL_WORK.Clone()).Clone(), task.get(Tsk.WORK.Clone()).Clone());
			value = TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(workPercent)), 14);

			value = value > 100 ? 100 : value;

			task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), value);
		}
	}

	static void updateActualDuration(Task task)
	{
		if (ValueAccumulator.greaterThan(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO) && ValueAccumulator.areEqual(task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			Duration actualDuration = (ValueAccumulator.lessThan(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue(), task.get(Tsk.DURATION.Clone()).getTimeSpanValue())) ? (Duration)task.get(Tsk.ACTUAL_WORK.Clone()) : (Duration)task.get(Tsk.DURATION.Clone());

			actualDuration = actualDuration.Clone();

			task.set(Tsk.ACTUAL_DURATION.Clone(), actualDuration.Clone());
		}
	}

	static void applyConstraint(Task task)
	{
		ConstraintApplier applier = new ConstraintApplier();
		applier.applyConstraint(task, task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue());
	}

	static void scheduleManualDates(Task task)
	{
		if (!NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone())))
		{
			return;
		}

		DateTimeValue manualStartDate = task.getDateValue(Tsk.MANUAL_START).copy();

		DateTimeValue manualFinishDate = task.getDateValue(Tsk.MANUAL_FINISH).copy();

		Duration manualDuration = task.get(Tsk.MANUAL_DURATION.Clone()).Clone();

		// Derive the missing end of the range from the other end and the duration
		if (DateTimeValue.areEqual(manualFinishDate, DateTimeValue.MIN_VALUE) && DateTimeValue.notEqual(manualStartDate, DateTimeValue.MIN_VALUE) && manualDuration.getTimeSpanValue() > 0)
		{
			{
				DateTimeValue newFinishDate = task.getScheduleCalendar().addDuration(manualStartDate.copy(), manualDuration.Clone()).copy();

				task.setDateAttribute(Tsk.MANUAL_FINISH.Clone(), newFinishDate.copy());
			}
		}
		else if (DateTimeValue.areEqual(manualStartDate, DateTimeValue.MIN_VALUE) && DateTimeValue.notEqual(manualFinishDate, DateTimeValue.MIN_VALUE) && manualDuration.getTimeSpanValue() > 0)
		{
			DateTimeValue newStartDate = task.getScheduleCalendar().subtractDuration(manualFinishDate.copy(), manualDuration.Clone());

			task.setDateAttribute(Tsk.MANUAL_START.Clone(), newStartDate.copy());
		}
	}

	static void scheduleAutoDates(Task task)
	{
		DateTimeValue finishDate = task.getDateValue(Tsk.FINISH).copy();

		DateTimeValue startDate = task.getDateValue(Tsk.START).copy();

		Duration duration = task.get(Tsk.DURATION.Clone()).Clone();

		if (DateTimeValue.areEqual(finishDate, DateTimeValue.MIN_VALUE) && DateTimeValue.notEqual(startDate, DateTimeValue.MIN_VALUE) && duration.getTimeSpanValue() > 0)
		{
				DateTimeValue newFinishDate = task.getScheduleCalendar().addDuration(startDate.copy(), duration.Clone()).copy();

				task.setDateAttribute(Tsk.FINISH.Clone(), newFinishDate.copy());

		}
		else if (DateTimeValue.areEqual(startDate, DateTimeValue.MIN_VALUE) && DateTimeValue.notEqual(finishDate, DateTimeValue.MIN_VALUE) && duration.getTimeSpanValue() > 0)
		{
			DateTimeValue newStartDate = task.getScheduleCalendar().subtractDuration(finishDate.copy(), duration.Clone());

			task.setDateAttribute(Tsk.START.Clone(), newStartDate.copy());
		}
	}

	static void updateWorkFromActualWork(Task task)
	{
		updateWorkFromDuration(task, task.get(Tsk.ACTUAL_WORK.Clone()).Clone());
	}

	static void updateWorkFromDuration(Task task, Duration duration)
	{
		if (ValueAccumulator.areEqual(duration.getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			return;
		}

		if (ValueAccumulator.areEqual(task.get(Tsk.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			Duration work = (ValueAccumulator.lessThan(duration.getTimeSpanValue(), task.get(Tsk.DURATION.Clone()).getTimeSpanValue())) ? (Duration)task.get(Tsk.DURATION.Clone()) : duration;

			task.set(Tsk.WORK.Clone(), work.Clone());
		}
		else if (ValueAccumulator.notEqual(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue(), task.get(Tsk.WORK.Clone()).getTimeSpanValue()))
		{
			task.set(Tsk.WORK.Clone(), task.get(Tsk.ACTUAL_WORK.Clone()).Clone());
		}
	}
}
