/*
 * Rolls resource assignment values up into their task and derives the task's progress fields from
 * them. The work and cost methods sum values per assignment inside a ProjectScope for the task's
 * project. They write the totals back to the task, then call helpers that derive variance,
 * remaining work, percentages or budget cost after those writes. updateProgressDates works instead
 * from percent complete, the task calendar and actual start. Each assignment loop disposes its
 * iterator in a finally block when the iterator is a ClosableIterator, and the class keeps no
 * state between calls.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class ResourceAssignmentUpdater2
{
	/**
	 * Derives percent work complete and actual work from the assignments, and leaves the task
	 * untouched when the counted work sums to zero.
	 */
	final void updateActualWork(Task task)
	{
		try (ProjectScope ignored = new ProjectScope(task.getParentProject()))
		{
			ValueAccumulator taskActualWork = ValueAccumulator.ZERO.copy();
			ValueAccumulator taskWork = ValueAccumulator.ZERO.copy();
			Iterator iterator = task.getAssignments().iterator();
			try
			{
				while (iterator.hasNext())
				{
					ResourceAssignment assignment = (ResourceAssignment)iterator.next();
					// Assignments with zero work are skipped entirely: one with Work 0 and Actual
					// Work 2h adds nothing to either total, not even its actual work.
					if (ValueAccumulator.notEqual(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(),
							ValueAccumulator.ZERO))
					{
						ValueAccumulator.add(taskActualWork, assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue())
								.copyTo(taskActualWork);
						ValueAccumulator.add(taskWork, assignment.get(Asn.WORK.Clone()).getTimeSpanValue())
								.copyTo(taskWork);
					}
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator)iterator).dispose();
				}
			}

			if (ValueAccumulator.notEqual(taskWork, ValueAccumulator.ZERO))
			{
				// The percentage is taken against the task's own Work field, not against taskWork;
				// the summed work only decides whether this branch runs.
				double progress = CommonUtils.percentageOfDecimals(taskActualWork.copy(),
						task.get(Tsk.WORK.Clone()).getTimeSpanValue().copy());
				task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), TypeUtil.toInt(progress, 14));
				// Reads back the stored integer, so a progress that converts to 0 sets actual work
				// to the project's zero work instead of scaling Work.
				if (task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()) == 0)
				{
					task.set(Tsk.ACTUAL_WORK.Clone(), task.getParentProject().getWorkZero().Clone());
				}
				else
				{
					ValueAccumulator scaledWork = CommonUtils.scaleDuration(task.get(Tsk.WORK.Clone()).Clone(), progress).copy();
					Duration nextActualWork = task.getParentProject().toProjectWork(scaledWork).Clone();
					task.set(Tsk.ACTUAL_WORK.Clone(), nextActualWork.Clone());
				}

				TaskWorkCalculator workUpdater = new TaskWorkCalculator();
				workUpdater.calculateRemainingWork(task);
				// A task already at 100 percent complete replaces the derived values: actual work
				// becomes all of Work, and remaining work is calculated again because the first
				// call used the scaled actual work.
				if (task.get(Tsk.PERCENT_COMPLETE.Clone()) == 100)
				{
					task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), 100);
					task.set(Tsk.ACTUAL_WORK.Clone(), task.get(Tsk.WORK.Clone()).Clone());
					workUpdater.calculateRemainingWork(task);
				}
			}
		}
	}

	/**
	 * Sums six cost fields over the costed assignments and writes them to the task; cost variance
	 * is computed only after all six are written.
	 */
	final void updateActualCosts(Task task)
	{
		try (ProjectScope ignored = new ProjectScope(task.getParentProject()))
		{
			// Task cost starts from the fixed cost when that is positive, so COST ends up as fixed
			// cost plus assignment costs; otherwise it starts from the same constant value as the
			// other five totals.
			CostValue taskFixedCost = (task.get(Tsk.FIXED_COST.Clone()) > 0.0)
					? TypeUtil.toDecimal(task.get(Tsk.FIXED_COST.Clone()), 14)
					: new CostValue(StringDecoder.decode(new byte[] { (byte)137}));
			taskFixedCost = taskFixedCost.copy();
			CostValue taskActualCost = new CostValue(StringDecoder.decode(new byte[] { (byte)137})).copy();
			CostValue taskRemainingCost = new CostValue(StringDecoder.decode(new byte[] { (byte)137})).copy();
			CostValue taskOvertimeCost = new CostValue(StringDecoder.decode(new byte[] { (byte)137})).copy();
			CostValue taskActualOvertimeCost = new CostValue(StringDecoder.decode(new byte[] { (byte)137})).copy();
			CostValue taskRemainingOvertimeCost = new CostValue(StringDecoder.decode(new byte[] { (byte)137})).copy();
			Iterator iterator = task.getAssignments().iterator();
			try
			{
				while (iterator.hasNext())
				{
					ResourceAssignment assignment = (ResourceAssignment)iterator.next();
					// An assignment for which isCostedResource is false adds nothing to any of the
					// six totals.
					if (!assignment.isCostedResource())
					{
						continue;
					}

					CostValue.add(taskFixedCost, replaceNullCost(assignment.getCostValue(Asn.COST).copy()))
							.copyTo(taskFixedCost);
					CostValue.add(taskActualCost,
							replaceNullCost(assignment.getCostValue(Asn.ACTUAL_COST).copy()))
							.copyTo(taskActualCost);
					CostValue.add(taskRemainingCost,
							replaceNullCost(assignment.getCostValue(Asn.REMAINING_COST).copy()))
							.copyTo(taskRemainingCost);
					CostValue.add(taskOvertimeCost,
							replaceNullCost(assignment.getCostValue(Asn.OVERTIME_COST).copy()))
							.copyTo(taskOvertimeCost);
					CostValue.add(taskActualOvertimeCost,
							replaceNullCost(assignment.getCostValue(Asn.ACTUAL_OVERTIME_COST).copy()))
							.copyTo(taskActualOvertimeCost);
					CostValue.add(taskRemainingOvertimeCost,
							replaceNullCost(assignment.getCostValue(Asn.REMAINING_OVERTIME_COST).copy()))
							.copyTo(taskRemainingOvertimeCost);
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator)iterator).dispose();
				}
			}

			task.setCostAttribute(Tsk.COST.Clone(), taskFixedCost.copy());
			task.setCostAttribute(Tsk.ACTUAL_COST.Clone(), taskActualCost.copy());
			task.setCostAttribute(Tsk.REMAINING_COST.Clone(), taskRemainingCost.copy());
			task.setCostAttribute(Tsk.OVERTIME_COST.Clone(), taskOvertimeCost.copy());
			task.setCostAttribute(Tsk.ACTUAL_OVERTIME_COST.Clone(), taskActualOvertimeCost.copy());
			task.setCostAttribute(Tsk.REMAINING_OVERTIME_COST.Clone(), taskRemainingOvertimeCost.copy());
			new CostCalculator().calcCostVariance(task);
		}
	}

	/**
	 * Stop is the date the task calendar reaches from actual start after the actual duration.
	 * Resume is Finish at 100 percent; otherwise it is the previous work start when Stop ends a
	 * workday, or the next working start when it does not.
	 */
	final void updateProgressDates(Task task)
	{
		if (task.get(Tsk.PERCENT_COMPLETE.Clone()) > 0)
		{
			Calendar calendar = task.getCalendar();
			DateTimeValue paused = calendar.addDuration(task.getDateValue(Tsk.ACTUAL_START).copy(),
					task.get(Tsk.ACTUAL_DURATION.Clone()).Clone());
			task.setDateAttribute(Tsk.STOP.Clone(), paused.copy());
			DateTimeValue resumed = new DateTimeValue();
			if (task.get(Tsk.PERCENT_COMPLETE.Clone()) == 100)
			{
				task.getDateValue(Tsk.FINISH).copyTo(resumed);
			}
			else
			{
				// Reads Stop back from the task, so the write just above must come first.
				DateTimeValue nextResume = calendar.isEndOfWorkDay(task.getDateValue(Tsk.STOP).copy())
						? calendar.getPreviousWorkStart(task.getDateValue(Tsk.STOP).copy())
						: calendar.getNextWorkingStart(task.getDateValue(Tsk.STOP).copy());
				nextResume.copyTo(resumed);
			}

			task.setDateAttribute(Tsk.RESUME.Clone(), resumed.copy());
		}

		// These two run for every percent, including 0, after Stop and Resume are settled.
		AssignmentActualsUpdater.updateTaskActualFinish(task, task.get(Tsk.PERCENT_COMPLETE.Clone()));
		CriticalFlagUpdater.updateCritical(task, task.get(Tsk.PERCENT_COMPLETE.Clone()));
		// A task at 0 percent has Stop and Resume reset to DateTimeValue.MIN_VALUE unless it is a
		// milestone, which keeps the values it had.
		if (task.get(Tsk.PERCENT_COMPLETE.Clone()) == 0 &&
				!NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone())))
		{
			task.setDateAttribute(Tsk.STOP.Clone(), DateTimeValue.MIN_VALUE.copy());
			task.setDateAttribute(Tsk.RESUME.Clone(), DateTimeValue.MIN_VALUE.copy());
		}
	}

	/**
	 * Unlike updateActualWork, this sums over getOwnAssignments and filters nothing, so zero-work
	 * assignments still add their other work fields.
	 */
	final void updateWorkFields(Task task, boolean calcCosts)
	{
		try (ProjectScope ignored = new ProjectScope(task.getParentProject()))
		{
			ValueAccumulator taskWork = ValueAccumulator.ZERO.copy();
			ValueAccumulator taskActualWork = ValueAccumulator.ZERO.copy();
			ValueAccumulator taskRemainingWork = ValueAccumulator.ZERO.copy();
			ValueAccumulator taskRegularWork = ValueAccumulator.ZERO.copy();
			ValueAccumulator taskOvertimeWork = ValueAccumulator.ZERO.copy();
			ValueAccumulator taskActualOvertimeWork = ValueAccumulator.ZERO.copy();
			ValueAccumulator taskRemainingOvertimeWork = ValueAccumulator.ZERO.copy();
			Iterator iterator = task.getOwnAssignments().iterator();
			try
			{
				while (iterator.hasNext())
				{
					ResourceAssignment assignment = (ResourceAssignment)iterator.next();
					ValueAccumulator.add(taskWork, assignment.get(Asn.WORK.Clone()).getTimeSpanValue())
							.copyTo(taskWork);
					ValueAccumulator.add(taskActualWork, assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue())
							.copyTo(taskActualWork);
					ValueAccumulator.add(taskRemainingWork,
							assignment.get(Asn.REMAINING_WORK.Clone()).getTimeSpanValue())
							.copyTo(taskRemainingWork);
					ValueAccumulator.add(taskRegularWork, assignment.get(Asn.REGULAR_WORK.Clone()).getTimeSpanValue())
							.copyTo(taskRegularWork);
					ValueAccumulator.add(taskOvertimeWork, assignment.get(Asn.OVERTIME_WORK.Clone()).getTimeSpanValue())
							.copyTo(taskOvertimeWork);
					ValueAccumulator.add(taskActualOvertimeWork,
							assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanValue())
							.copyTo(taskActualOvertimeWork);
					ValueAccumulator.add(taskRemainingOvertimeWork,
							assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).getTimeSpanValue())
							.copyTo(taskRemainingOvertimeWork);
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator)iterator).dispose();
				}
			}

			// Each total goes through toProjectWork before it is stored, and the calculators below
			// run only after all seven totals are on the task.
			task.set(Tsk.WORK.Clone(), task.getParentProject().toProjectWork(taskWork.copy()).Clone());
			task.set(Tsk.ACTUAL_WORK.Clone(),
					task.getParentProject().toProjectWork(taskActualWork.copy()).Clone());
			task.set(Tsk.REMAINING_WORK.Clone(),
					task.getParentProject().toProjectWork(taskRemainingWork.copy()).Clone());
			task.set(Tsk.REGULAR_WORK.Clone(),
					task.getParentProject().toProjectWork(taskRegularWork.copy()).Clone());
			task.set(Tsk.OVERTIME_WORK.Clone(),
					task.getParentProject().toProjectWork(taskOvertimeWork.copy()).Clone());
			task.set(Tsk.ACTUAL_OVERTIME_WORK.Clone(),
					task.getParentProject().toProjectWork(taskActualOvertimeWork.copy()).Clone());
			task.set(Tsk.REMAINING_OVERTIME_WORK.Clone(),
					task.getParentProject().toProjectWork(taskRemainingOvertimeWork.copy()).Clone());
			TaskProgressCalculator2 paceSetter = new TaskProgressCalculator2();
			paceSetter.updatePercentWorkComplete(task);
			paceSetter.updatePercentComplete(task);
			new TaskWorkCalculator().calculateWorkVariance(task);
			// Budget cost is recomputed only when asked for; updateWork always asks for it.
			if (calcCosts)
			{
				TaskCostHelper.updateBudgetCost(task);
			}
		}
	}

	final void updateWork(Task task)
	{
		updateWorkFields(task, true);
	}

	/**
	 * Any cost equal to CostValue.ZERO is swapped for TypeUtil.toDecimal(0, 9) before it is added;
	 * other costs pass through unchanged.
	 */
	private static CostValue replaceNullCost(CostValue cost)
	{
		return CostValue.areEqual(cost, CostValue.ZERO) ? TypeUtil.toDecimal(0, 9) : cost;
	}

	/**
	 * Sets the calendar of every assignment of the task to null, without opening a ProjectScope.
	 */
	final void clearAssignmentCalendars(Task task)
	{
		Iterator iterator = task.getAssignments().iterator();
		try
		{
			while (iterator.hasNext())
			{
				((ResourceAssignment)iterator.next()).setCalendarInternal((Calendar)null);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}
}
