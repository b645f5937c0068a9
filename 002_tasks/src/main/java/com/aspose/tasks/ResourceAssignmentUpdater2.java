package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTimeOffset;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.util.BitOps;

import java.util.Iterator;

final class ResourceAssignmentUpdater2
{
	final void updateActualWork(Task task)
	{
		try (ProjectFieldAccessor ignored = task.getParentProject().markDirty(
				new WrappingFieldValueHandler(task.getParentProject().getTransactionScope())))
		{
			TimeUnits taskActualWork = TimeUnits.ZERO.copy();
			TimeUnits taskWork = TimeUnits.ZERO.copy();
			Iterator iterator = task.getAssignments().iterator();
			try
			{
				while (iterator.hasNext())
				{
					ResourceAssignment assignment = (ResourceAssignment)iterator.next();
					if (TimeUnits.isNotEqual(assignment.get(Asn.WORK.Clone()).getTimeSpanCopy(),
							TimeUnits.ZERO))
					{
						TimeUnits.add(taskActualWork, assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanCopy())
								.copyTo(taskActualWork);
						TimeUnits.add(taskWork, assignment.get(Asn.WORK.Clone()).getTimeSpanCopy())
								.copyTo(taskWork);
					}
				}
			}
			finally
			{
				if (BitOps.isInstanceOf(iterator, Disposable.class))
				{
					((Disposable)iterator).dispose();
				}
			}

			if (TimeUnits.isNotEqual(taskWork, TimeUnits.ZERO))
			{
				double progress = CommonUtils.percentageOfDurations(taskActualWork.copy(),
						task.get(Tsk.WORK.Clone()).getTimeSpanCopy().copy());
				task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), BitOps.roundToInt(progress, 14));
				if (task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()) == 0)
				{
					task.set(Tsk.ACTUAL_WORK.Clone(), task.getParentProject().emptyWork().Clone());
				}
				else
				{
					TimeUnits scaledWork = CommonUtils.scaleDuration(task.get(Tsk.WORK.Clone()).Clone(), progress).copy();
					Duration nextActualWork = task.getParentProject().workFromUnit(scaledWork).Clone();
					task.set(Tsk.ACTUAL_WORK.Clone(), nextActualWork.Clone());
				}

				TaskWorkCalculator workUpdater = new TaskWorkCalculator();
				workUpdater.computeRemainingWork(task);
				if (task.get(Tsk.PERCENT_COMPLETE.Clone()) == 100)
				{
					task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), 100);
					task.set(Tsk.ACTUAL_WORK.Clone(), task.get(Tsk.WORK.Clone()).Clone());
					workUpdater.computeRemainingWork(task);
				}
			}
		}
	}

	final void updateActualCosts(Task task)
	{
		try (ProjectFieldAccessor ignored = task.getParentProject().markDirty(
				new WrappingFieldValueHandler(task.getParentProject().getTransactionScope())))
		{
			Money taskFixedCost = (task.get(Tsk.FIXED_COST.Clone()) > 0.0)
					? BitOps.toMoney(task.get(Tsk.FIXED_COST.Clone()), 14)
					: new Money(StringDecoder.decode(new byte[] { (byte)137}));
			taskFixedCost = taskFixedCost.copy();
			Money taskActualCost = new Money(StringDecoder.decode(new byte[] { (byte)137})).copy();
			Money taskRemainingCost = new Money(StringDecoder.decode(new byte[] { (byte)137})).copy();
			Money taskOvertimeCost = new Money(StringDecoder.decode(new byte[] { (byte)137})).copy();
			Money taskActualOvertimeCost = new Money(StringDecoder.decode(new byte[] { (byte)137})).copy();
			Money taskRemainingOvertimeCost = new Money(StringDecoder.decode(new byte[] { (byte)137})).copy();
			Iterator iterator = task.getAssignments().iterator();
			try
			{
				while (iterator.hasNext())
				{
					ResourceAssignment assignment = (ResourceAssignment)iterator.next();
					if (!assignment.isWorkOverrideActive())
					{
						continue;
					}

					Money.add(taskFixedCost, replaceNullCost(assignment.getCostValue(Asn.COST).copy()))
							.copyTo(taskFixedCost);
					Money.add(taskActualCost,
							replaceNullCost(assignment.getCostValue(Asn.ACTUAL_COST).copy()))
							.copyTo(taskActualCost);
					Money.add(taskRemainingCost,
							replaceNullCost(assignment.getCostValue(Asn.REMAINING_COST).copy()))
							.copyTo(taskRemainingCost);
					Money.add(taskOvertimeCost,
							replaceNullCost(assignment.getCostValue(Asn.OVERTIME_COST).copy()))
							.copyTo(taskOvertimeCost);
					Money.add(taskActualOvertimeCost,
							replaceNullCost(assignment.getCostValue(Asn.ACTUAL_OVERTIME_COST).copy()))
							.copyTo(taskActualOvertimeCost);
					Money.add(taskRemainingOvertimeCost,
							replaceNullCost(assignment.getCostValue(Asn.REMAINING_OVERTIME_COST).copy()))
							.copyTo(taskRemainingOvertimeCost);
				}
			}
			finally
			{
				if (BitOps.isInstanceOf(iterator, Disposable.class))
				{
					((Disposable)iterator).dispose();
				}
			}

			task.setCostValue(Tsk.COST.Clone(), taskFixedCost.copy());
			task.setCostValue(Tsk.ACTUAL_COST.Clone(), taskActualCost.copy());
			task.setCostValue(Tsk.REMAINING_COST.Clone(), taskRemainingCost.copy());
			task.setCostValue(Tsk.OVERTIME_COST.Clone(), taskOvertimeCost.copy());
			task.setCostValue(Tsk.ACTUAL_OVERTIME_COST.Clone(), taskActualOvertimeCost.copy());
			task.setCostValue(Tsk.REMAINING_OVERTIME_COST.Clone(), taskRemainingOvertimeCost.copy());
			new CostCalculator().calcCostVariance(task);
		}
	}

	final void updateProgressDates(Task task)
	{
		if (task.get(Tsk.PERCENT_COMPLETE.Clone()) > 0)
		{
			Calendar calendar = task.getCalendar();
			DateTimeOffset paused = calendar.addDuration(task.getDateValue(Tsk.ACTUAL_START).y(),
					task.get(Tsk.ACTUAL_DURATION.Clone()).Clone());
			task.setDateValue(Tsk.STOP.Clone(), paused.y());
			DateTimeOffset resumed = new DateTimeOffset();
			if (task.get(Tsk.PERCENT_COMPLETE.Clone()) == 100)
			{
				task.getDateValue(Tsk.FINISH).copyTo(resumed);
			}
			else
			{
				DateTimeOffset nextResume = calendar.isEndOfWorkingDay(task.getDateValue(Tsk.STOP).y())
						? calendar.getPreviousWorkingStart(task.getDateValue(Tsk.STOP).y())
						: calendar.getNextWorkingStart(task.getDateValue(Tsk.STOP).y());
				nextResume.copyTo(resumed);
			}

			task.setDateValue(Tsk.RESUME.Clone(), resumed.y());
		}

		AssignmentActualsUpdater.updateTaskActualFinish(task, task.get(Tsk.PERCENT_COMPLETE.Clone()));
		CriticalFlagUpdater.updateCritical(task, task.get(Tsk.PERCENT_COMPLETE.Clone()));
		if (task.get(Tsk.PERCENT_COMPLETE.Clone()) == 0 &&
				!NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone())))
		{
			task.setDateValue(Tsk.STOP.Clone(), DateTimeOffset.UNSET.y());
			task.setDateValue(Tsk.RESUME.Clone(), DateTimeOffset.UNSET.y());
		}
	}

	final void updateWorkFields(Task task, boolean calcCosts)
	{
		try (ProjectFieldAccessor ignored = task.getParentProject().markDirty(
				new WrappingFieldValueHandler(task.getParentProject().getTransactionScope())))
		{
			TimeUnits taskWork = TimeUnits.ZERO.copy();
			TimeUnits taskActualWork = TimeUnits.ZERO.copy();
			TimeUnits taskRemainingWork = TimeUnits.ZERO.copy();
			TimeUnits taskRegularWork = TimeUnits.ZERO.copy();
			TimeUnits taskOvertimeWork = TimeUnits.ZERO.copy();
			TimeUnits taskActualOvertimeWork = TimeUnits.ZERO.copy();
			TimeUnits taskRemainingOvertimeWork = TimeUnits.ZERO.copy();
			Iterator iterator = task.getAssignmentsInternal().iterator();
			try
			{
				while (iterator.hasNext())
				{
					ResourceAssignment assignment = (ResourceAssignment)iterator.next();
					TimeUnits.add(taskWork, assignment.get(Asn.WORK.Clone()).getTimeSpanCopy())
							.copyTo(taskWork);
					TimeUnits.add(taskActualWork, assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanCopy())
							.copyTo(taskActualWork);
					TimeUnits.add(taskRemainingWork,
							assignment.get(Asn.REMAINING_WORK.Clone()).getTimeSpanCopy())
							.copyTo(taskRemainingWork);
					TimeUnits.add(taskRegularWork, assignment.get(Asn.REGULAR_WORK.Clone()).getTimeSpanCopy())
							.copyTo(taskRegularWork);
					TimeUnits.add(taskOvertimeWork, assignment.get(Asn.OVERTIME_WORK.Clone()).getTimeSpanCopy())
							.copyTo(taskOvertimeWork);
					TimeUnits.add(taskActualOvertimeWork,
							assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanCopy())
							.copyTo(taskActualOvertimeWork);
					TimeUnits.add(taskRemainingOvertimeWork,
							assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).getTimeSpanCopy())
							.copyTo(taskRemainingOvertimeWork);
				}
			}
			finally
			{
				if (BitOps.isInstanceOf(iterator, Disposable.class))
				{
					((Disposable)iterator).dispose();
				}
			}

			task.set(Tsk.WORK.Clone(), task.getParentProject().workFromUnit(taskWork.copy()).Clone());
			task.set(Tsk.ACTUAL_WORK.Clone(),
					task.getParentProject().workFromUnit(taskActualWork.copy()).Clone());
			task.set(Tsk.REMAINING_WORK.Clone(),
					task.getParentProject().workFromUnit(taskRemainingWork.copy()).Clone());
			task.set(Tsk.REGULAR_WORK.Clone(),
					task.getParentProject().workFromUnit(taskRegularWork.copy()).Clone());
			task.set(Tsk.OVERTIME_WORK.Clone(),
					task.getParentProject().workFromUnit(taskOvertimeWork.copy()).Clone());
			task.set(Tsk.ACTUAL_OVERTIME_WORK.Clone(),
					task.getParentProject().workFromUnit(taskActualOvertimeWork.copy()).Clone());
			task.set(Tsk.REMAINING_OVERTIME_WORK.Clone(),
					task.getParentProject().workFromUnit(taskRemainingOvertimeWork.copy()).Clone());
			TaskProgressCalculator2 paceSetter = new TaskProgressCalculator2();
			paceSetter.updatePercentWorkComplete(task);
			paceSetter.updatePercentComplete(task);
			new TaskWorkCalculator().computeWorkVariance(task);
			if (calcCosts)
			{
				TaskProgressCalculator.calcBudgetCost(task);
			}
		}
	}

	final void updateWork(Task task)
	{
		updateWorkFields(task, true);
	}

	private static Money replaceNullCost(Money cost)
	{
		return Money.isEqual(cost, Money.ZERO) ? BitOps.toMoney(0, 9) : cost;
	}

	final void clearAssignmentCalendars(Task task)
	{
		Iterator iterator = task.getAssignments().iterator();
		try
		{
			while (iterator.hasNext())
			{
				((ResourceAssignment)iterator.next()).setCalendar((Calendar)null);
			}
		}
		finally
		{
			if (BitOps.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}
	}
}
