/*
 * Derives and rolls up work and duration fields across a task tree. Actual and remaining work of
 * summary tasks are replaced by recursive sums over children, while budget work is summed over the
 * task's own assignments. Other methods derive one field from two stored ones and clamp negative
 * results to the project's zero work. All methods write back into the task through set or
 * setValueInternal, so callers must run them after the fields they read are current.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class TaskWorkRollup
{
	static void rollUpWork(Task task)
	{
		// Actual work uses the project's work format for every level; remaining work is rolled up
		// second and reads the same format itself.
		TaskWorkRollup.rollUpActualWork(task, task.getParentProject().get(Prj.WORK_FORMAT.Clone()).byteValue());
		TaskWorkRollup.rollUpRemainingWork(task);
	}

	static void rollUpActualWork(Task task, byte workFormat)
	{
		final int count = task.getChildren().size();
		// Leaf tasks keep their own actual work; only summary tasks are overwritten.
		if (count == 0)
		{
			return;
		}

		Duration total = new Duration(task.getParentProject(), ValueAccumulator.ZERO.copy(), workFormat);
		for (int i = 0; i < task.getChildren().size(); i++)
		{
			Task child = task.getChildren().get(i);
			// Recursing before adding means the child's ACTUAL_WORK already holds its subtree
			// total, so children of 2h and 3h give the parent 5h.
			TaskWorkRollup.rollUpActualWork(child, workFormat);
			total.add(child.get(Tsk.ACTUAL_WORK.Clone()).Clone()).CloneTo(total);
		}

		task.set(Tsk.ACTUAL_WORK.Clone(), total.Clone());
	}

	static void rollUpBudgetWork(Task task)
	{
		// Sums BUDGET_WORK of the task's direct assignments only, without recursing into child
		// tasks; no assignments yields zero work.
		var resultWork = ValueAccumulator.ZERO.copy();
		Iterator iterator = task.getAssignments().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ResourceAssignment assignment = (ResourceAssignment) iterator.next();
				ValueAccumulator.add(resultWork, assignment.get(Asn.BUDGET_WORK.Clone()).getTimeSpanValue()).copyTo(resultWork);
			}
		}
		finally
		{
			// Iterators that need disposal are released even if reading an assignment throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		task.set(Tsk.BUDGET_WORK.Clone(), task.getParentProject().toProjectWork(resultWork.copy()).Clone());
	}

	static void resetTaskDates(Task task)
	{
		// Only tasks whose isNull is true are reset; every other task returns unchanged.
		if (!task.isNull().getValue())
		{
			return;
		}

		task.setValueInternal(Tsk.START.Clone(), DateTimeValue.MIN_VALUE.copy());
		task.set(Tsk.DURATION.Clone(), task.getParentProject().getDurationZero().Clone());
		task.setValueInternal(Tsk.FINISH.Clone(), DateTimeValue.MIN_VALUE.copy());
	}

	static void calculateRegularWork(Task task)
	{
		// Regular work is work minus overtime, clamped at zero: 8h work with 10h overtime gives
		// -2h, which becomes zero.
		task.set(Tsk.REGULAR_WORK.Clone(), task.getParentProject().toProjectWork(ValueAccumulator.subtract(task.get(Tsk.WORK.Clone()).getTimeSpanValue(), task.get(Tsk.OVERTIME_WORK.Clone()).getTimeSpanValue()).copy()).Clone());
		if (ValueAccumulator.lessThan(task.get(Tsk.REGULAR_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			task.set(Tsk.REGULAR_WORK.Clone(), task.getParentProject().getWorkZero().Clone());
		}
	}

	static void calculateRemainingDuration(Task task)
	{
		// Remaining duration is duration minus actual; when that is zero or less, remaining
		// becomes zero and actual duration is made equal to duration, so 5d with 6d actual gives 0
		// remaining and 5d actual.
		var remainingDurationAccumulator = ValueAccumulator.subtract(task.getDuration().getTimeSpanValue(), task.getActualDuration().getTimeSpanValue()).copy();
		task.set(Tsk.REMAINING_DURATION.Clone(), task.toDuration(remainingDurationAccumulator.copy()).Clone());
		if (ValueAccumulator.greaterThan(remainingDurationAccumulator, ValueAccumulator.ZERO))
			return;

		task.set(Tsk.REMAINING_DURATION.Clone(), task.toDuration(ValueAccumulator.ZERO.copy()).Clone());
		task.set(Tsk.ACTUAL_DURATION.Clone(), task.get(Tsk.DURATION.Clone()).Clone());
	}

	static void calculateRemainingWorkFromActual(Task task)
	{
		// Remaining work is work minus actual, clamped at zero, so 8h work and 3h actual gives 5h.
		task.set(Tsk.REMAINING_WORK.Clone(), task.getParentProject().toProjectWork(ValueAccumulator.subtract(task.get(Tsk.WORK.Clone()).getTimeSpanValue(), task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue()).copy()).Clone());
		if (ValueAccumulator.lessThan(task.get(Tsk.REMAINING_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			task.set(Tsk.REMAINING_WORK.Clone(), task.getParentProject().getWorkZero().Clone());
		}
	}

	private static void rollUpRemainingWork(Task task)
	{
		if (task.getChildren().size() == 0)
		{
			return;
		}

		// Same recursive pattern as actual work: each child's remaining work is rolled up before
		// it is added.
		Duration total = new Duration(task.getParentProject(), ValueAccumulator.ZERO.copy(), task.getParentProject().get(Prj.WORK_FORMAT.Clone()).byteValue());
		for (int i = 0; i < task.getChildren().size(); i++)
		{
			Task child = task.getChildren().get(i);
			TaskWorkRollup.rollUpRemainingWork(child);
			total.add(child.get(Tsk.REMAINING_WORK.Clone()).Clone()).CloneTo(total);
		}

		task.set(Tsk.REMAINING_WORK.Clone(), total.Clone());
	}

	static void updateRemainingWork(Task task)
	{
		// For leaves, remaining work changes only when work is non-zero and exceeds actual: 8h
		// work and 3h actual set 5h, but 8h actual leaves the old value.
		if (task.getChildren().size() == 0)
		{
			Duration work = task.getWork().Clone();
			Duration actualWork = task.getActualWork().Clone();
			if (ValueAccumulator.notEqual(work.getTimeSpanValue(), ValueAccumulator.ZERO) && ValueAccumulator.greaterThan(work.getTimeSpanValue(), actualWork.getTimeSpanValue()))
			{
				task.set(Tsk.REMAINING_WORK.Clone(), work.subtract(actualWork.Clone()).Clone());
			}
			return;
		}

		Duration total = new Duration(task.getParentProject(), ValueAccumulator.ZERO.copy(), task.getParentProject().get(Prj.WORK_FORMAT.Clone()).byteValue());
		Iterator iterator = task.getChildren().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task child = (Task) iterator.next();
				// Children are updated first so the sum below includes their refreshed values.
				TaskWorkRollup.updateRemainingWork(child);
				total.add(child.get(Tsk.REMAINING_WORK.Clone()).Clone()).CloneTo(total);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		task.set(Tsk.REMAINING_WORK.Clone(), total.Clone());
	}

	static void calculateWorkVariance(Task task)
	{
		// Variance is measured against baseline number 0, or zero work when it is absent: 10h work
		// against an 8h baseline gives 2h.
		TaskBaseline firstBaseline = task.getBaselines().findByNumber(0);
		Duration work = ((firstBaseline != null) ? (firstBaseline.getWork()) : (task.getParentProject().getWorkZero())).Clone();
		task.set(Tsk.WORK_VARIANCE.Clone(), task.get(Tsk.WORK.Clone()).subtract((work).Clone()).Clone());
	}
}
