package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class ResourceAssignmentHelper
{
	private static void processChildren(Task task)
	{
		Iterator iterator = task.getChildren().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task value = (Task) iterator.next();

				TaskScheduler.scheduleTask(value);
			}
		}
		finally
		{
			if (iterator != null)
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	private static void updateTask(Task task)
	{
		if (task.isSummary()) // is summary task
		{
			ScheduleRollup.updateDurationFromDates(task);
			ScheduleRollup.updateRemainingDuration(task);
		}
		else
		{
			TaskScheduleCalculator2.updateDurations(task);
		}

	}

	private static void clampFinish(Task task, DateTimeValue value)
	{
		if (!task.isRootLevel())
		{
			return;
		}

		TaskScheduler.scheduleTask(task);

		if (DateTimeValue.greaterThan(value.copy(), task.getParentProject().getFinishValue()))
		{
			task.getParentProject().setFinishValue(value.copy());
		}

	}

	static ScheduleInterval[] buildSegments(CalendarSegmentBuilder usage, ICalendar subCalendar)
	{
		CalendarRangeIterator iter = new CalendarRangeIterator(subCalendar, usage.getRange().getStart());
		ItemList<ScheduleInterval> items = new ItemList<ScheduleInterval>();

		WorkingTime wt = null;
		DateTimeValue currentStart = usage.getRange().getStart();
		TaskScheduleInfo u = new RangeCursor(usage);
		ValueAccumulator workedDuration = ValueAccumulator.ZERO.copy();
		while (u.isScheduled())
		{
			ValueAccumulator remainingDuration = u.getDuration();
			CostValue totalCost = TaskHelper2.computeRate(u.getWork(), u.getDuration());
			while (ValueAccumulator.greaterThan(remainingDuration.copy(), ValueAccumulator.ZERO.copy()))
			{
				if (wt == null)
				{
					workedDuration = ValueAccumulator.ZERO.copy();
					wt = iter.nextWorkingTime();
				}
				ValueAccumulator min = ValueAccumulator.subtract(wt.getLength(), workedDuration.copy());
				DateTimeValue icsEndT = new DateTimeValue();
				DateTimeValue currentEnd = DateTimeValue.add(wt.getStartOn(iter.getCurrentDate()), workedDuration.copy());
				// a gap before the working interval gets its own zero-value segment
				if (DateTimeValue.lessThan(currentStart.copy(), currentEnd.copy()))
				{
					items.addItem(new ScheduleInterval(currentStart.copy(), currentEnd.copy(), new CostValue(StringDecoder.decode(new byte[]{89}))));
				}
				if (ValueAccumulator.lessThan(min.copy(), remainingDuration.copy()))
				{
					icsEndT = wt.getFinishOn(iter.getCurrentDate());
					remainingDuration = ValueAccumulator.subtract(remainingDuration.copy(), min.copy());
					wt = null;
					workedDuration = ValueAccumulator.ZERO.copy();
				}
				else
				{
					icsEndT = DateTimeValue.add(currentEnd.copy(), remainingDuration.copy());
					workedDuration = remainingDuration.copy();
					remainingDuration = ValueAccumulator.ZERO.copy();
				}
				items.addItem(new ScheduleInterval(currentEnd.copy(), icsEndT.copy(), totalCost.copy()));
				currentStart = icsEndT.copy();
			}
		}
		return (ScheduleInterval[])items.toArray(new ScheduleInterval[0]);
	}

	private static CalendarSegmentBuilder buildUsage(ScheduleInterval[] icsSegs, ICalendar subCalendar, ResourceAssignment assn)
	{
		if (icsSegs.length == 0)
		{
			return null;
		}

		CalendarSegmentBuilder newUsage = new CalendarSegmentBuilder();
		CalendarIterator cIter = new CalendarIterator(icsSegs, subCalendar);

		while (cIter.advance())
		{
			if (cIter.isBeforeWorkingEnd())
			{
				ValueAccumulator duration = DateTimeValue.subtract(cIter.getCurrentStart(), cIter.getCurrentEnd());
				newUsage.add(duration.copy(), cIter.getCurrentEnd(), DurationFormat.computeAmount(duration.copy(), TypeUtil.toDouble(cIter.getSegmentEnd(),15)), TypeUtil.toDouble(cIter.getSegmentEnd(),15));
			}
			else
			{
				if (CostValue.areEqual(cIter.getSegmentEnd(), new CostValue(StringDecoder.decode(new byte[]{89}))))
				{
					continue;
				}
				if (assn.getExceptionMap() == null)
				{
					assn.setExceptionMap(new CalendarExceptionMap());
				}
				assn.getExceptionMap().add(cIter.getCurrentEnd(), cIter.getCurrentStart());
				assn.invalidate();
				ValueAccumulator duration = DateTimeValue.subtract(cIter.getCurrentStart(), cIter.getCurrentEnd());
				double work = TypeUtil.toDouble(cIter.getSegmentEnd(),15);
				newUsage.add(duration.copy(), cIter.getCurrentEnd(), DurationFormat.computeAmount(duration.copy(), work), work);
			}
		}
		return newUsage;
	}

	private static void recalculateAssignment(ResourceAssignment assn, Calendar resourceCal, Calendar targetCal, ProcessStep ps)
	{
		DateTimeValue currentStart = assn.getStartValue();
		ValueAccumulator subInterval = resourceCal.subtractUnits(currentStart.copy(), assn.getScheduleData());
		final CalendarSegmentBuilder usage = assn.getTimephasedUsage();
		final CalendarSegmentBuilder timephasedWork = assn.getTimephasedWork();
		ScheduleInterval[] icsSegs = buildSegments(usage, resourceCal);
		CalendarSegmentBuilder newUsage = buildUsage(icsSegs, targetCal, assn);
		assn.setTimephasedUsage(newUsage);

		DateTimeValue endT = CalendarWorkScheduler.addWorkInCalendar(targetCal, currentStart.copy(), subInterval.copy());
		if (timephasedWork != null)
		{
			assn.setTimephasedWork(TimephasedMath.copyWithStart(timephasedWork, targetCal, endT.copy()));
			assn.setTimephasedStart(endT.copy());
		}
		assn.recalculate();
		ps.process();

		assn.setCalculationCalendar((Calendar)null);
		adjustFinish(assn, targetCal, timephasedWork);
	}

	public static void recalculateResource(Resource r, Calendar resourceCal, Calendar targetCal, ProcessStep ps)
	{
		Iterator iterator = r.getParentProject().getResourceAssignments().iterator();

		try
		{
			while (iterator.hasNext())
			{
				ResourceAssignment resourceAssignment = (ResourceAssignment) iterator.next();
				if (resourceAssignment.getResource() == null || !resourceAssignment.getResource().equals(r))
				{
					continue;
				}

				resourceAssignment.setCalculationCalendar((Calendar) null);

				if (ValueAccumulator.areEqual(resourceAssignment.getWorkValues().getWork(), ValueAccumulator.ZERO.copy()))
				{
					continue;
				}

				recalculateAssignment(resourceAssignment, resourceCal, targetCal, ps);
			}
		}
		finally
		{
			if (iterator != null)
			{
				((ClosableIterator) iterator).dispose();
			}

		}
	}

	private static void adjustFinish(ResourceAssignment assn, Calendar subCal, CalendarSegmentBuilder costUsage)
	{
		if (costUsage == null
				|| costUsage.getCount() == 0)
		{
			return;
		}

		DateTimeValue value = subCal.computeFinish(assn.getScheduleData(), costUsage.getRange().getFinish());

		if (DateTimeValue.areEqual(value.copy(), assn.getFinishValue()))
		{
			return;
		}

		assn.setFinishValue(subCal.computeFinish(assn.getScheduleData(), costUsage.getRange().getFinish()));

		propagateToParents(assn.getTask(), value.copy());
	}

	private static void propagateToParents(Task startTask, DateTimeValue value)
	{
		Task task = startTask;
		boolean calledPromotedTask = false;
		while (task != null)
		{
			if (DateTimeValue.greaterOrEqual(task.getFinishDate(), value.copy()))
			{
				if (calledPromotedTask)
				{
					processChildren(task);
				}
				TaskSpanCalculator.applySpan(task);
				task = task.getParentTask();
				continue;
			}

			task.setFinishValue(value.copy());
			calledPromotedTask = true;
			updateTask(task);
			TaskProgressUpdater.updateActualDates(task);
			TaskSpanCalculator.applySpan(task);
			processChildren(task);
			clampFinish(task, value.copy());
			task = task.getParentTask();
		}

	}
}
