package com.aspose.tasks;

import com.aspose.tasks.private_.conversion.TypeUtil;
import com.aspose.tasks.private_.system.DateValue;
import com.aspose.tasks.private_.system.MathUtil;
import com.aspose.tasks.private_.system.TimeSpan;

class TaskProgressUpdater
{
	static void updateActualDates(Task task)
	{
		Duration actualDuration = task.get(Tsk.DURATION.Clone()).Clone();
		if (!NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone())) || TimeSpan.notEqual(actualDuration.toTimeSpan(), TimeSpan.ZERO))
		{
			updatePercentCompleteFromDuration(task, actualDuration.Clone());
		}

		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0)
		{
			task.setDateValue(Tsk.ACTUAL_START.Clone(), task.getDateValue(Tsk.START).copy());
		}

		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() == 100 && !task.get(Tsk.IS_SUMMARY.Clone()).booleanValue())
		{
			task.setDateValue(Tsk.ACTUAL_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
		}
	}

	static void updatePercentComplete(Task task, TimeSpan actual, TimeSpan workCompleted)
	{
		if (!NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone())))
		{
			double value = PercentCalculator.percentOf(task.get(Tsk.ACTUAL_WORK.Clone()).Clone(), task.get(Tsk.WORK.Clone()).Clone());

			double result;

			if (task.isRootLevel())
			{
				result = MathUtil.round(MathUtil.floor(value));
			}
			else
			{
				result = MathUtil.round(value);
			}
			int percentWorkComplete = TypeUtil.toInt(Double.valueOf(result), 14);
			percentWorkComplete = percentWorkComplete > 100 ? 100 : percentWorkComplete;

			task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), percentWorkComplete);

			double complete = PercentCalculator.percentOf(actual.getTicks(), workCompleted.getTicks());

			double percentComplete;

			if (task.isRootLevel())
			{
				percentComplete = MathUtil.round(MathUtil.floor(complete));
			}
			else
			{
				percentComplete = MathUtil.round(complete);
			}
			int percentComplete1 = TypeUtil.toInt(Double.valueOf(percentComplete), 14);
			percentComplete1 = percentComplete1 > 100 ? 100 : percentComplete1;

			task.set(Tsk.PERCENT_COMPLETE.Clone(), percentComplete1);
		}

		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0)
		{
			task.setDateValue(Tsk.ACTUAL_START.Clone(), task.getDateValue(Tsk.START).copy());
		}

		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() == 100)
		{
			task.setDateValue(Tsk.ACTUAL_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
		}
	}

	private static void updatePercentCompleteFromDuration(Task task, Duration duration)
	{
		int value = PercentCalculator.compareDurations(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone(), duration.Clone());

		value = value > 100 ? 100 : value;

		task.set(Tsk.PERCENT_COMPLETE.Clone(), value);

		if (TimeSpan.areEqual(task.get(Tsk.WORK.Clone()).toTimeSpan(), TimeSpan.ZERO) && TimeSpan.areEqual(task.get(Tsk.ACTUAL_WORK.Clone()).toTimeSpan(), TimeSpan.ZERO))
		{
			if (value == 100)
			{
				task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), value);
			}
		}
		else
		{
			double workPercent = PercentCalculator.percentOf(task.get(Tsk.ACTUAL_WORK.Clone()).Clone(), task.get(Tsk.WORK.Clone()).Clone());
			value = TypeUtil.toInt(Double.valueOf(MathUtil.round(workPercent)), 14);

			value = value > 100 ? 100 : value;

			task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), value);
		}
	}

	static void updateActualDuration(Task task)
	{
		if (TimeSpan.greaterThan(task.get(Tsk.ACTUAL_WORK.Clone()).toTimeSpan(), TimeSpan.ZERO) && TimeSpan.areEqual(task.get(Tsk.ACTUAL_DURATION.Clone()).toTimeSpan(), TimeSpan.ZERO))
		{
			Duration actualDuration = (TimeSpan.lessThan(task.get(Tsk.ACTUAL_WORK.Clone()).toTimeSpan(), task.get(Tsk.DURATION.Clone()).toTimeSpan())) ? (Duration)task.get(Tsk.ACTUAL_WORK.Clone()) : (Duration)task.get(Tsk.DURATION.Clone());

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

		DateValue manualStartDate = task.getDateValue(Tsk.MANUAL_START).copy();

		DateValue manualFinishDate = task.getDateValue(Tsk.MANUAL_FINISH).copy();

		Duration manualDuration = task.get(Tsk.MANUAL_DURATION.Clone()).Clone();

		// Derive the missing end of the range from the other end and the duration
		if (DateValue.areEqual(manualFinishDate, DateValue.MIN_VALUE) && DateValue.notEqual(manualStartDate, DateValue.MIN_VALUE) && manualDuration.getAmount() > 0)
		{
			{
				DateValue newFinishDate = task.getScheduleCalendar().addDuration(manualStartDate.copy(), manualDuration.Clone()).copy();

				task.setDateValue(Tsk.MANUAL_FINISH.Clone(), newFinishDate.copy());
			}
		}
		else if (DateValue.areEqual(manualStartDate, DateValue.MIN_VALUE) && DateValue.notEqual(manualFinishDate, DateValue.MIN_VALUE) && manualDuration.getAmount() > 0)
		{
			DateValue newStartDate = task.getScheduleCalendar().subtractDuration(manualFinishDate.copy(), manualDuration.Clone());

			task.setDateValue(Tsk.MANUAL_START.Clone(), newStartDate.copy());
		}
	}

	static void scheduleAutoDates(Task task)
	{
		DateValue finishDate = task.getDateValue(Tsk.FINISH).copy();

		DateValue startDate = task.getDateValue(Tsk.START).copy();

		Duration duration = task.get(Tsk.DURATION.Clone()).Clone();

		if (DateValue.areEqual(finishDate, DateValue.MIN_VALUE) && DateValue.notEqual(startDate, DateValue.MIN_VALUE) && duration.getAmount() > 0)
		{
				DateValue newFinishDate = task.getScheduleCalendar().addDuration(startDate.copy(), duration.Clone()).copy();

				task.setDateValue(Tsk.FINISH.Clone(), newFinishDate.copy());

		}
		else if (DateValue.areEqual(startDate, DateValue.MIN_VALUE) && DateValue.notEqual(finishDate, DateValue.MIN_VALUE) && duration.getAmount() > 0)
		{
			DateValue newStartDate = task.getScheduleCalendar().subtractDuration(finishDate.copy(), duration.Clone());

			task.setDateValue(Tsk.START.Clone(), newStartDate.copy());
		}
	}

	static void updateWorkFromActualWork(Task task)
	{
		updateWorkFromDuration(task, task.get(Tsk.ACTUAL_WORK.Clone()).Clone());
	}

	static void updateWorkFromDuration(Task task, Duration duration)
	{
		if (TimeSpan.areEqual(duration.toTimeSpan(), TimeSpan.ZERO))
		{
			return;
		}

		if (TimeSpan.areEqual(task.get(Tsk.WORK.Clone()).toTimeSpan(), TimeSpan.ZERO))
		{
			Duration work = (TimeSpan.lessThan(duration.toTimeSpan(), task.get(Tsk.DURATION.Clone()).toTimeSpan())) ? (Duration)task.get(Tsk.DURATION.Clone()) : duration;

			task.set(Tsk.WORK.Clone(), work.Clone());
		}
		else if (TimeSpan.notEqual(task.get(Tsk.ACTUAL_WORK.Clone()).toTimeSpan(), task.get(Tsk.WORK.Clone()).toTimeSpan()))
		{
			task.set(Tsk.WORK.Clone(), task.get(Tsk.ACTUAL_WORK.Clone()).Clone());
		}
	}
}
