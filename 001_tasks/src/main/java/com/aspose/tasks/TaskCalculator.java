/*
 * Recomputes a task's derived work, cost and progress fields from its resource assignments.
 * updateActualWork and rollUpCosts read getAssignments, while rollUpWork reads getOwnAssignments.
 * Each assignment total builds up in a mutable accumulator through add followed by copyTo, and the
 * finished totals are written back onto the task. updateProgress fills Stop and Resume from the
 * actual dates and the effective calendar, then refreshes actual finish and the critical flag. The
 * three rollup methods hold a ProjectScope on the task's project for their whole body, and every
 * assignment loop disposes its iterator in finally when it is a ClosableIterator.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class TaskCalculator 
{
	/**
	 * Derives percent work complete and actual work from assignments that carry work; if no
	 * assignment has work, the task is left unchanged.
	 */
	static void updateActualWork(Task task)
	{
		try (ProjectScope scope = new ProjectScope(task.getParentProject()))
		{
			ValueAccumulator totalAw = ValueAccumulator.ZERO.copy();
			ValueAccumulator totalW = ValueAccumulator.ZERO.copy();

			Iterator iterator = task.getAssignments().iterator();
			try
			{
				while (iterator.hasNext())
				{
					ResourceAssignment res = (ResourceAssignment) iterator.next();
					// Assignments with zero work are skipped, so their actual work adds nothing to
					// the totals.
					if (ValueAccumulator.notEqual(res.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
					{
						ValueAccumulator.add(totalAw, res.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue()).copyTo(totalAw);
						ValueAccumulator.add(totalW, res.get(Asn.WORK.Clone()).getTimeSpanValue()).copyTo(totalW);
					}
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}

			if (ValueAccumulator.notEqual(totalW, ValueAccumulator.ZERO))
			{
				// The numerator is summed assignment actual work, but the denominator is the
				// task's own Work field; totalW only decides whether this block runs.
				double percentComplete = CollectionUtil.percentage(totalAw.getTotalMinutes(), (task.get(Tsk.WORK.Clone()).getTimeSpanValue()).getTotalMinutes());
				// sync PercentWorkComplete with the assignments' actual work
				task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(TypeUtil.toInt(Double.valueOf(percentComplete), 14)));

				// update the task's Actual Work
				if (task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()) == 0)
				{
					// A stored percentage of 0 sets actual work to the project's zero duration
					// instead of scaling Work.
					task.set(Tsk.ACTUAL_WORK.Clone(), task.getParentProject().getDurationZero().Clone());
				}
				else
				{
					// Actual work is the task's Work scaled by the double percentage, then
					// converted to a project duration.
					Duration aw= task.getParentProject().toProjectDuration(CollectionUtil.scaleDuration(task.get(Tsk.WORK.Clone()).Clone(), percentComplete).copy()).Clone();
					
					task.set(Tsk.ACTUAL_WORK.Clone(), aw.Clone());
				}

				// update its Remaining Work
				TaskWorkRollup.calculateRemainingWorkFromActual(task);

				// sync some fields if the task is completed
				if (task.get(Tsk.PERCENT_COMPLETE.Clone()) == 100)
				{
					// A fully complete task overrides the assignment-based figures: work complete
					// becomes 100 and actual work equals Work. Remaining work is then recalculated
					// a second time to match.
					task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), 100);
					task.set(Tsk.ACTUAL_WORK.Clone(), task.get(Tsk.WORK.Clone()).Clone());
					TaskWorkRollup.calculateRemainingWorkFromActual(task);
				}
			}
		}
	}

	/**
	 * Sums six cost fields over costed assignments and stores them on the task, then updates cost
	 * variance.
	 */
	static void rollUpCosts(Task task)
	{
		try (ProjectScope scope = new ProjectScope(task.getParentProject()))
		{
			// Cost starts from the fixed cost when it is positive, otherwise from the same
			// starting constant used for the other five totals.
			com.aspose.tasks.private_.runtime.CostValue costItem = task.get(Tsk.FIXED_COST.Clone()) > 0
					   ? TypeUtil.toDecimal(task.get(Tsk.FIXED_COST.Clone()), 14)
					   : new com.aspose.tasks.private_.runtime.CostValue(StringDecoder.decode(new byte[]{75}));
			costItem = costItem.copy();

			com.aspose.tasks.private_.runtime.CostValue baseCostItem = new com.aspose.tasks.private_.runtime.CostValue(StringDecoder.decode(new byte[]{75}));
			baseCostItem = baseCostItem.copy();

			com.aspose.tasks.private_.runtime.CostValue remainingCostItem = new com.aspose.tasks.private_.runtime.CostValue(StringDecoder.decode(new byte[]{75}));
			remainingCostItem = remainingCostItem.copy();

			com.aspose.tasks.private_.runtime.CostValue overtimeCostItem = new com.aspose.tasks.private_.runtime.CostValue(StringDecoder.decode(new byte[]{75}));
			overtimeCostItem = overtimeCostItem.copy();

			com.aspose.tasks.private_.runtime.CostValue actualOvertimeCostItem = new com.aspose.tasks.private_.runtime.CostValue(StringDecoder.decode(new byte[]{75}));
			actualOvertimeCostItem = actualOvertimeCostItem.copy();

			com.aspose.tasks.private_.runtime.CostValue remainingOvertimeCostItem = new com.aspose.tasks.private_.runtime.CostValue(StringDecoder.decode(new byte[]{75}));
			remainingOvertimeCostItem = remainingOvertimeCostItem.copy();

			Iterator iterator = task.getAssignments().iterator();
			try
			{
				while (iterator.hasNext())
				{
					ResourceAssignment assignment = (ResourceAssignment) iterator.next();
					// Assignments whose resource is not costed add nothing to any of the six
					// totals.
					if (!assignment.isCostedResource())
					{
						continue;
					}

					com.aspose.tasks.private_.runtime.CostValue.add(costItem, zeroIfNull(assignment.getCostValue(Asn.COST).copy())).copyTo(costItem);
					// baseCostItem collects the assignments' actual cost and is stored as the
					// task's Actual Cost.
					com.aspose.tasks.private_.runtime.CostValue.add(baseCostItem, zeroIfNull(assignment.getCostValue(Asn.ACTUAL_COST).copy())).copyTo(baseCostItem);
					com.aspose.tasks.private_.runtime.CostValue.add(remainingCostItem, zeroIfNull(assignment.getCostValue(Asn.REMAINING_COST).copy())).copyTo(remainingCostItem);
					com.aspose.tasks.private_.runtime.CostValue.add(overtimeCostItem, zeroIfNull(assignment.getCostValue(Asn.OVERTIME_COST).copy())).copyTo(overtimeCostItem);
					com.aspose.tasks.private_.runtime.CostValue.add(actualOvertimeCostItem, zeroIfNull(assignment.getCostValue(Asn.ACTUAL_OVERTIME_COST).copy())).copyTo(actualOvertimeCostItem);
					com.aspose.tasks.private_.runtime.CostValue.add(remainingOvertimeCostItem, zeroIfNull(assignment.getCostValue(Asn.REMAINING_OVERTIME_COST).copy())).copyTo(remainingOvertimeCostItem);
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}

			task.setCostAttribute(Tsk.COST.Clone(), costItem.copy());
			task.setCostAttribute(Tsk.ACTUAL_COST.Clone(), baseCostItem.copy());
			task.setCostAttribute(Tsk.REMAINING_COST.Clone(), remainingCostItem.copy());
			task.setCostAttribute(Tsk.OVERTIME_COST.Clone(), overtimeCostItem.copy());
			task.setCostAttribute(Tsk.ACTUAL_OVERTIME_COST.Clone(), actualOvertimeCostItem.copy());
			task.setCostAttribute(Tsk.REMAINING_OVERTIME_COST.Clone(), remainingOvertimeCostItem.copy());
			// Cost variance is updated only after all six totals are stored on the task.
			TaskCostHelper.updateCostVariance(task);
		}
	}

	/**
	 * Only tasks with percent complete above 0 get new Stop and Resume dates; the actual finish
	 * and critical flag updates below run for every task.
	 */
	static void updateProgress(Task task)
	{
		// update Stop and Resume dates
		if (task.get(Tsk.PERCENT_COMPLETE.Clone()) > 0)
		{
			Calendar calendar = task.getEffectiveCalendar();
			// Stop is the actual start advanced by the actual duration on the task's effective
			// calendar.
			com.aspose.tasks.private_.runtime.DateTimeValue date = calendar.addDuration(task.getDateValue(Tsk.ACTUAL_START).copy(),task.get(Tsk.ACTUAL_DURATION.Clone()).Clone());
			
			task.setDateAttribute(Tsk.STOP.Clone(), date.copy());
			com.aspose.tasks.private_.runtime.DateTimeValue resumeDate = new com.aspose.tasks.private_.runtime.DateTimeValue();

			if (task.get(Tsk.PERCENT_COMPLETE.Clone()) == 100)
			{
				// For a finished task, Resume is simply the Finish date.
				task.getDateValue(Tsk.FINISH).copyTo(resumeDate);
			}
			else
			{
				// A Stop at the end of a working day resumes at the next working start; otherwise
				// getNextWorkStartSame picks the resume point from Stop.
				if (calendar.isEndOfWorkDay(task.getDateValue(Tsk.STOP).copy()))
				{
					date = calendar.nextWorkingStart(task.getDateValue(Tsk.STOP).copy());
					date.copyTo(resumeDate);
				}
				else
				{
					date= calendar.getNextWorkStartSame(task.getDateValue(Tsk.STOP).copy());
					date.copyTo(resumeDate);
				}
			}

			task.setDateAttribute(Tsk.RESUME.Clone(), resumeDate.copy());
		}

		ActualDatesUpdater.updateTaskActualFinish(task, task.get(Tsk.PERCENT_COMPLETE.Clone()));
		CriticalPathUpdater.updateCriticalFlag(task, task.get(Tsk.PERCENT_COMPLETE.Clone()));

		// reset Stop and Resume dates of not started tasks
		if (task.get(Tsk.PERCENT_COMPLETE.Clone()) == 0 && !NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone())))
		{
			// A task at 0 percent that is not a milestone has Stop and Resume reset to MIN_VALUE,
			// clearing values left by earlier updates; milestones keep theirs.
			task.setDateAttribute(Tsk.STOP.Clone(), com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy());
			task.setDateAttribute(Tsk.RESUME.Clone(), com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy());
		}
	}

	/**
	 * Rebuilds seven work fields from the task's own assignments. Actual dates and work variance
	 * are then refreshed, and with recursive set the parent tasks are refreshed too.
	 */
	static void rollUpWork(Task task, boolean recursive)
	{
		try (ProjectScope scope = new ProjectScope(task.getParentProject()))
		{
			ValueAccumulator totalW = ValueAccumulator.ZERO.copy();
			ValueAccumulator totalAw = ValueAccumulator.ZERO.copy();
			ValueAccumulator totalRw = ValueAccumulator.ZERO.copy();
			ValueAccumulator totalREW = ValueAccumulator.ZERO.copy();
			ValueAccumulator totalOW = ValueAccumulator.ZERO.copy();
			ValueAccumulator totalAOW = ValueAccumulator.ZERO.copy();
			ValueAccumulator totalROW = ValueAccumulator.ZERO.copy();

			Iterator iterator = task.getOwnAssignments().iterator();
			try
			{
				while (iterator.hasNext())
				{
					ResourceAssignment res = (ResourceAssignment) iterator.next();
					ValueAccumulator.add(totalW, res.get(Asn.WORK.Clone()).getTimeSpanValue()).copyTo(totalW);
					ValueAccumulator.add(totalAw, res.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue()).copyTo(totalAw);
					ValueAccumulator.add(totalRw, res.get(Asn.REMAINING_WORK.Clone()).getTimeSpanValue()).copyTo(totalRw);
					ValueAccumulator.add(totalREW, res.get(Asn.REGULAR_WORK.Clone()).getTimeSpanValue()).copyTo(totalREW);
					ValueAccumulator.add(totalOW, res.get(Asn.OVERTIME_WORK.Clone()).getTimeSpanValue()).copyTo(totalOW);
					ValueAccumulator.add(totalAOW, res.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanValue()).copyTo(totalAOW);
					ValueAccumulator.add(totalROW, res.get(Asn.REMAINING_OVERTIME_WORK.Clone()).getTimeSpanValue()).copyTo(totalROW);
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}

			// Each raw total is converted to a project duration before being stored.
			task.set(Tsk.WORK.Clone(), (task.getParentProject().toProjectDuration(totalW.copy())).Clone());
			task.set(Tsk.ACTUAL_WORK.Clone(), (task.getParentProject().toProjectDuration(totalAw.copy())).Clone());
			task.set(Tsk.REMAINING_WORK.Clone(), (task.getParentProject().toProjectDuration(totalRw.copy())).Clone());
			task.set(Tsk.REGULAR_WORK.Clone(), (task.getParentProject().toProjectDuration(totalREW.copy())).Clone());
			task.set(Tsk.OVERTIME_WORK.Clone(), (task.getParentProject().toProjectDuration(totalOW.copy())).Clone());
			task.set(Tsk.ACTUAL_OVERTIME_WORK.Clone(), (task.getParentProject().toProjectDuration(totalAOW.copy())).Clone());
			task.set(Tsk.REMAINING_OVERTIME_WORK.Clone(), (task.getParentProject().toProjectDuration(totalROW.copy())).Clone());

			// Actual dates and work variance run after all seven work fields are set.
			TaskFieldUpdater.updateActualDates(task);

			// update work variance
			TaskWorkRollup.calculateWorkVariance(task);

			if (recursive)
			{
				TaskProgressCalculator.refreshParentTasks(task);
			}
		}
	}

	static void recalculateWork(Task task)
	{
		// Work recalculation always runs recursively, so parent tasks are refreshed as well.
		rollUpWork(task, true);
	}

	private static com.aspose.tasks.private_.runtime.CostValue zeroIfNull(com.aspose.tasks.private_.runtime.CostValue item)
	{
		// MIN_VALUE becomes a zero decimal and any other value passes through, so MIN_VALUE adds 0
		// to a sum while 15 adds 15.
		return com.aspose.tasks.private_.runtime.CostValue.areEqual(item, com.aspose.tasks.private_.runtime.CostValue.MIN_VALUE)
					   ? TypeUtil.toDecimal(Integer.valueOf(0), 9)
					   : item;
	}

	/**
	 * Sets the calendar of each assignment returned by getAssignments to null. Unlike the rollups,
	 * this runs without a ProjectScope.
	 */
	static void clearAssignmentCalendars(Task task)
	{
		Iterator iterator = task.getAssignments().iterator();
		try
		{
			while (iterator.hasNext())
			{
				((ResourceAssignment) iterator.next()).setCalendarInternal((Calendar)null);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}
}
