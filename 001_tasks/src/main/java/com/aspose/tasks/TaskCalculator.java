package com.aspose.tasks;

import com.aspose.tasks.private_.system.ClosableIterator;
import com.aspose.tasks.private_.system.ValueAccumulator;
import com.aspose.tasks.private_.util.TypeUtil;

import java.util.Iterator;

final class TaskCalculator 
{
	static void updateActualWork(Task task)
	{
		try (ProjectScope scope = new ProjectScope(task.getParentProject()))
		{
			ValueAccumulator totalAw = ValueAccumulator.TimeUnitKind.copy();
			ValueAccumulator totalW = ValueAccumulator.TimeUnitKind.copy();

			Iterator iterator = task.getAssignments().iterator();
			try
			{
				while (iterator.hasNext())
				{
					ResourceAssignment res = (ResourceAssignment) iterator.next();
					if (ValueAccumulator.notEquals(res.get(Asn.WORK.Clone()).getTimeValue(), ValueAccumulator.TimeUnitKind))
					{
						ValueAccumulator.add(totalAw, res.get(Asn.ACTUAL_WORK.Clone()).getTimeValue()).copyTo(totalAw);
						ValueAccumulator.add(totalW, res.get(Asn.WORK.Clone()).getTimeValue()).copyTo(totalW);
					}
				}
			}
			finally
			{
				if (TypeUtil.isInstanceOf(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}

			if (ValueAccumulator.notEquals(totalW, ValueAccumulator.TimeUnitKind))
			{
				double percentComplete = CollectionUtil.percentage(totalAw.copy(), (task.get(Tsk.WORK.Clone()).getTimeValue()).copy());
				// sync PercentWorkComplete with the assignments' actual work
				task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(TypeUtil.toInt32(Double.valueOf(percentComplete), 14)));

				// update the task's Actual Work
				if (task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()) == 0)
				{
					task.set(Tsk.ACTUAL_WORK.Clone(), task.getParentProject().getZeroDuration().Clone());
				}
				else
				{
					Duration aw= task.getParentProject().createDuration(CollectionUtil.scaleDuration(task.get(Tsk.WORK.Clone()).Clone(), percentComplete).copy()).Clone();
					
					task.set(Tsk.ACTUAL_WORK.Clone(), aw.Clone());
				}

				// update its Remaining Work
				TaskWorkRollup.calculateRemainingWorkFromActual(task);

				// sync some fields if the task is completed
				if (task.get(Tsk.PERCENT_COMPLETE.Clone()) == 100)
				{
					task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), 100);
					task.set(Tsk.ACTUAL_WORK.Clone(), task.get(Tsk.WORK.Clone()).Clone());
					TaskWorkRollup.calculateRemainingWorkFromActual(task);
				}
			}
		}
	}

	static void rollUpCosts(Task task)
	{
		try (ProjectScope scope = new ProjectScope(task.getParentProject()))
		{
			com.aspose.tasks.private_.system.CostValue costItem = task.get(Tsk.FIXED_COST.Clone()) > 0
					   ? TypeUtil.toDecimal(task.get(Tsk.FIXED_COST.Clone()), 14)
					   : new com.aspose.tasks.private_.system.CostValue(StringDecoder.decode(new byte[]{75}));
			costItem = costItem.copy();

			com.aspose.tasks.private_.system.CostValue baseCostItem = new com.aspose.tasks.private_.system.CostValue(StringDecoder.decode(new byte[]{75}));
			baseCostItem = baseCostItem.copy();

			com.aspose.tasks.private_.system.CostValue remainingCostItem = new com.aspose.tasks.private_.system.CostValue(StringDecoder.decode(new byte[]{75}));
			remainingCostItem = remainingCostItem.copy();

			com.aspose.tasks.private_.system.CostValue overtimeCostItem = new com.aspose.tasks.private_.system.CostValue(StringDecoder.decode(new byte[]{75}));
			overtimeCostItem = overtimeCostItem.copy();

			com.aspose.tasks.private_.system.CostValue actualOvertimeCostItem = new com.aspose.tasks.private_.system.CostValue(StringDecoder.decode(new byte[]{75}));
			actualOvertimeCostItem = actualOvertimeCostItem.copy();

			com.aspose.tasks.private_.system.CostValue remainingOvertimeCostItem = new com.aspose.tasks.private_.system.CostValue(StringDecoder.decode(new byte[]{75}));
			remainingOvertimeCostItem = remainingOvertimeCostItem.copy();

			Iterator iterator = task.getAssignments().iterator();
			try
			{
				while (iterator.hasNext())
				{
					ResourceAssignment assignment = (ResourceAssignment) iterator.next();
					if (!assignment.includeInCostRollup())
					{
						continue;
					}

					com.aspose.tasks.private_.system.CostValue.add(costItem, zeroIfNull(assignment.getCostValue(Asn.COST).copy())).copyTo(costItem);
					com.aspose.tasks.private_.system.CostValue.add(baseCostItem, zeroIfNull(assignment.getCostValue(Asn.ACTUAL_COST).copy())).copyTo(baseCostItem);
					com.aspose.tasks.private_.system.CostValue.add(remainingCostItem, zeroIfNull(assignment.getCostValue(Asn.REMAINING_COST).copy())).copyTo(remainingCostItem);
					com.aspose.tasks.private_.system.CostValue.add(overtimeCostItem, zeroIfNull(assignment.getCostValue(Asn.OVERTIME_COST).copy())).copyTo(overtimeCostItem);
					com.aspose.tasks.private_.system.CostValue.add(actualOvertimeCostItem, zeroIfNull(assignment.getCostValue(Asn.ACTUAL_OVERTIME_COST).copy())).copyTo(actualOvertimeCostItem);
					com.aspose.tasks.private_.system.CostValue.add(remainingOvertimeCostItem, zeroIfNull(assignment.getCostValue(Asn.REMAINING_OVERTIME_COST).copy())).copyTo(remainingOvertimeCostItem);
				}
			}
			finally
			{
				if (TypeUtil.isInstanceOf(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}

			task.setInternal(Tsk.COST.Clone(), costItem.copy());
			task.setInternal(Tsk.ACTUAL_COST.Clone(), baseCostItem.copy());
			task.setInternal(Tsk.REMAINING_COST.Clone(), remainingCostItem.copy());
			task.setInternal(Tsk.OVERTIME_COST.Clone(), overtimeCostItem.copy());
			task.setInternal(Tsk.ACTUAL_OVERTIME_COST.Clone(), actualOvertimeCostItem.copy());
			task.setInternal(Tsk.REMAINING_OVERTIME_COST.Clone(), remainingOvertimeCostItem.copy());
			TaskCostHelper.updateCostVariance(task);
		}
	}

	static void updateProgress(Task task)
	{
		// update Stop and Resume dates
		if (task.get(Tsk.PERCENT_COMPLETE.Clone()) > 0)
		{
			Calendar calendar = task.getEffectiveCalendar();
			com.aspose.tasks.private_.system.DateTimeValue date = calendar.addDuration(task.getDateTime(Tsk.ACTUAL_START).toDate(),task.get(Tsk.ACTUAL_DURATION.Clone()).Clone());
			
			task.setInternal(Tsk.STOP.Clone(), date.toDate());
			com.aspose.tasks.private_.system.DateTimeValue resumeDate = new com.aspose.tasks.private_.system.DateTimeValue();

			if (task.get(Tsk.PERCENT_COMPLETE.Clone()) == 100)
			{
				task.getDateTime(Tsk.FINISH).copyTo(resumeDate);
			}
			else
			{
				if (calendar.isEndOfWorkDay(task.getDateTime(Tsk.STOP).toDate()))
				{
					date = calendar.nextWorkingStart(task.getDateTime(Tsk.STOP).toDate());
					date.copyTo(resumeDate);
				}
				else
				{
					date= calendar.getNextWorkStartSame(task.getDateTime(Tsk.STOP).toDate());
					date.copyTo(resumeDate);
				}
			}

			task.setInternal(Tsk.RESUME.Clone(), resumeDate.toDate());
		}

		ActualDatesUpdater.updateTaskActualFinish(task, task.get(Tsk.PERCENT_COMPLETE.Clone()));
		CriticalPathUpdater.updateCriticalFlag(task, task.get(Tsk.PERCENT_COMPLETE.Clone()));

		// reset Stop and Resume dates of not started tasks
		if (task.get(Tsk.PERCENT_COMPLETE.Clone()) == 0 && !NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone())))
		{
			task.setInternal(Tsk.STOP.Clone(), com.aspose.tasks.private_.system.DateTimeValue.EMPTY.toDate());
			task.setInternal(Tsk.RESUME.Clone(), com.aspose.tasks.private_.system.DateTimeValue.EMPTY.toDate());
		}
	}

	static void rollUpWork(Task task, boolean recursive)
	{
		try (ProjectScope scope = new ProjectScope(task.getParentProject()))
		{
			ValueAccumulator totalW = ValueAccumulator.TimeUnitKind.copy();
			ValueAccumulator totalAw = ValueAccumulator.TimeUnitKind.copy();
			ValueAccumulator totalRw = ValueAccumulator.TimeUnitKind.copy();
			ValueAccumulator totalREW = ValueAccumulator.TimeUnitKind.copy();
			ValueAccumulator totalOW = ValueAccumulator.TimeUnitKind.copy();
			ValueAccumulator totalAOW = ValueAccumulator.TimeUnitKind.copy();
			ValueAccumulator totalROW = ValueAccumulator.TimeUnitKind.copy();

			Iterator iterator = task.getWorkAssignments().iterator();
			try
			{
				while (iterator.hasNext())
				{
					ResourceAssignment res = (ResourceAssignment) iterator.next();
					ValueAccumulator.add(totalW, res.get(Asn.WORK.Clone()).getTimeValue()).copyTo(totalW);
					ValueAccumulator.add(totalAw, res.get(Asn.ACTUAL_WORK.Clone()).getTimeValue()).copyTo(totalAw);
					ValueAccumulator.add(totalRw, res.get(Asn.REMAINING_WORK.Clone()).getTimeValue()).copyTo(totalRw);
					ValueAccumulator.add(totalREW, res.get(Asn.REGULAR_WORK.Clone()).getTimeValue()).copyTo(totalREW);
					ValueAccumulator.add(totalOW, res.get(Asn.OVERTIME_WORK.Clone()).getTimeValue()).copyTo(totalOW);
					ValueAccumulator.add(totalAOW, res.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeValue()).copyTo(totalAOW);
					ValueAccumulator.add(totalROW, res.get(Asn.REMAINING_OVERTIME_WORK.Clone()).getTimeValue()).copyTo(totalROW);
				}
			}
			finally
			{
				if (TypeUtil.isInstanceOf(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}

			task.set(Tsk.WORK.Clone(), (task.getParentProject().createDuration(totalW.copy())).Clone());
			task.set(Tsk.ACTUAL_WORK.Clone(), (task.getParentProject().createDuration(totalAw.copy())).Clone());
			task.set(Tsk.REMAINING_WORK.Clone(), (task.getParentProject().createDuration(totalRw.copy())).Clone());
			task.set(Tsk.REGULAR_WORK.Clone(), (task.getParentProject().createDuration(totalREW.copy())).Clone());
			task.set(Tsk.OVERTIME_WORK.Clone(), (task.getParentProject().createDuration(totalOW.copy())).Clone());
			task.set(Tsk.ACTUAL_OVERTIME_WORK.Clone(), (task.getParentProject().createDuration(totalAOW.copy())).Clone());
			task.set(Tsk.REMAINING_OVERTIME_WORK.Clone(), (task.getParentProject().createDuration(totalROW.copy())).Clone());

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
		rollUpWork(task, true);
	}

	private static com.aspose.tasks.private_.system.CostValue zeroIfNull(com.aspose.tasks.private_.system.CostValue item)
	{
		return com.aspose.tasks.private_.system.CostValue.areEqual(item, com.aspose.tasks.private_.system.CostValue.NULL_VALUE)
					   ? TypeUtil.toDecimal(Integer.valueOf(0), 9)
					   : item;
	}

	static void clearAssignmentCalendars(Task task)
	{
		Iterator iterator = task.getAssignments().iterator();
		try
		{
			while (iterator.hasNext())
			{
				((ResourceAssignment) iterator.next()).setCalendar((Calendar)null);
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}
}
