/*
 * Sets or clears the actual start and finish dates on tasks and resource assignments from a
 * percent-complete value. Each static method reads the target's own fields, picks a branch from
 * the percentage and writes the result back with setDateAttribute, where DateTimeValue.MIN_VALUE
 * serves as the cleared date.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class ActualDateUpdater
{
	static void applyActualFinish(Task target, int percentComplete)
	{
		// Milestones keep their actual finish whatever the percentage. For any other task, a value
		// below 100, including 0, clears it, and 100 or more leaves it as it is.
		boolean current = NullableBool.to_Boolean(target.get(Tsk.IS_MILESTONE.Clone()));
		if (percentComplete == 0 && !current)
		{
			target.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), DateTimeValue.MIN_VALUE.copy());
		}

		if (percentComplete < 100 && !current)
		{
			target.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), DateTimeValue.MIN_VALUE.copy());
		}
	}

	static void applyPercentComplete(ResourceAssignment target, double percentComplete)
	{
		// The distance from 100 counts as below Double.MIN_VALUE only when it is exactly zero, so
		// only an exact 100.0 takes this branch.
		if (MathHelper.abs(percentComplete - 100.0) < Double.MIN_VALUE)
		{
			ValueAccumulator actualWork = target.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue().copy();
			// If no actual work is recorded, the owning task's duration, when there is a task, is
			// copied into actualWork and the finish is worked out from it.
			if (ValueAccumulator.areEqual(actualWork, ValueAccumulator.ZERO))
			{
				Task task = target.getTask();
				if (null != task)
				{
					task.get(Tsk.DURATION.Clone()).getTimeSpanValue().copyTo(actualWork);
				}
			}

			// The finish is the actual start, advanced by that work on the assignment's calendar,
			// or on the default calendar.
			target.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), target.getCalendarOrDefault().addWork(target.getDateValue(Asn.ACTUAL_START).copy(), actualWork.copy()).copy());
		}
		else if (percentComplete < 100.0)
		{
			target.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), DateTimeValue.MIN_VALUE.copy());
		}
	}

	static void applyActualStart(ResourceAssignment target, double percentComplete)
	{
		// Any progress copies the scheduled start into the actual start. So does an assignment
		// with zero work whose task start is the minimum date. Otherwise exactly zero clears the
		// actual start, and a negative value leaves it unchanged.
		if (percentComplete > 0.0 || (ValueAccumulator.areEqual(target.getWork().getTimeSpanValue(), ValueAccumulator.ZERO) && DateTimeValue.areEqual(target.getTask().getStartDate(), DateTimeValue.MIN_VALUE)))
		{
			target.setDateAttribute(Asn.ACTUAL_START.Clone(), target.getDateValue(Asn.START).copy());
		}
		else if (MathHelper.abs(percentComplete) < Double.MIN_VALUE)
		{
			target.setDateAttribute(Asn.ACTUAL_START.Clone(), DateTimeValue.MIN_VALUE.copy());
		}
	}
}
