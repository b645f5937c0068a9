package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.system.CloseableIterator;
import com.aspose.tasks.private_.system.CurrencyValue;
import com.aspose.tasks.private_.system.DateValue;
import com.aspose.tasks.private_.system.TimeSpan;

import java.util.Iterator;

class AssignmentScheduler
{
	private final PeakUnitsCalculator workScheduler;

	public AssignmentScheduler()
	{
		this(false);
	}

	public AssignmentScheduler(boolean ignoreCalendars)
	{
		workScheduler = new PeakUnitsCalculator(ignoreCalendars);
	}

	final void scheduleAssignment(ResourceAssignment assignment)
	{
		if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() == 8)
		{
			PeakUnitsCalculator.updatePeakUnitsFromContour(assignment);
		}
		else
		{
			workScheduler.updatePeakUnits(assignment);
		}
	}

	final void scheduleTask(Task task)
	{
			Iterator iterator = getScheduledAssignments(task).iterator();
			try
			{
				while (iterator.hasNext())
				{
					ResourceAssignment resourceAssignment = (ResourceAssignment)iterator.next();
					scheduleTaskAssignment(task, resourceAssignment);
				}
			}
			finally
			{
				if (com.aspose.tasks.private_.util.TypeUtil.isInstance(iterator, CloseableIterator.class))
				{
					((CloseableIterator)iterator).dispose();
				}
			}
	}

	private void scheduleTaskAssignment(Task task, ResourceAssignment assignment)
	{
		adjustDelay(assignment);
		TimeSpan work = assignment.get(Asn.WORK.Clone()).toTimeSpan().copy();
		DateValue taskStart = computeSplitStart(task, assignment).copy();
		com.aspose.tasks.Duration duration = task.get(Tsk.DURATION.Clone()).Clone();
		DateValue assignmentStart = taskStart.copy();
		if (TimeSpan.areEqual(work, TimeSpan.ZERO) || duration.isElapsed())
		{
			taskStart.copyTo(assignmentStart);
		}
		else if (TimeSpan.areEqual(duration.toTimeSpan(), TimeSpan.ZERO))
		{
			task.getDateValue(Tsk.START).copyTo(assignmentStart);
		}
		if (task.isAutoScheduled() && TimeSpan.greaterThan(work, TimeSpan.ZERO))
		{
			if (!task.isFixedDuration())
			{
				assignment.getDateValue(Asn.START).copyTo(assignmentStart);
			}
		}
		if (TimeSpan.greaterThan(work, TimeSpan.ZERO))
		{
			assignment.getEffectiveCalendar().getNextWorkingTime(assignmentStart.copy()).copyTo(assignmentStart);
		}
		if (DateValue.notEqual(assignment.getDateValue(Asn.START), assignmentStart))
		{
			scheduleSplit(task, assignment, assignmentStart.copy(), taskStart.copy());
		}
		else
		{
			scheduleByContour(task, assignment);
		}
	}

	private void adjustStartFinish(ResourceAssignment assignment)
	{
		if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() == 8)
		{
			DateRange dateRange = assignment.getContouredWork().getDateRange();
			if (DateValue.greaterThan(dateRange.getStart(), dateRange.getEnd()))
			{
				return;
			}
			assignment.setDateValue(Asn.START.Clone(), dateRange.getStart().copy());
			assignment.setDateValue(Asn.FINISH.Clone(), dateRange.getEnd().copy());
			return;
		}
		if (assignment.get(Asn.UNITS.Clone()).doubleValue() <= 0)
		{
			return;
		}
		DateValue finish = assignment.getEffectiveCalendar().addWorkUnits(assignment.getTask().getDateValue(Tsk.START).copy(), assignment.get(Asn.DELAY.Clone()).toTimeSpan().copy(), true, false).copy();
		if (DateValue.areEqual(finish, DateValue.MIN_VALUE))
		{
			return;
		}
		if (assignment.getResource() != null && TimeSpan.greaterThan(assignment.get(Asn.WORK.Clone()).toTimeSpan(), TimeSpan.ZERO))
		{
			assignment.getEffectiveCalendar().getNextWorkingTime(finish.copy()).copyTo(finish);
		}
		if (DateValue.areEqual(finish, DateValue.MIN_VALUE) || DateValue.areEqual(finish, DateValue.MAX_VALUE))
		{
			return;
		}
		if (DateValue.notEqual(assignment.getDateValue(Asn.START).copy(), finish))
		{
			assignment.setDateValue(Asn.START.Clone(), finish.copy());
			assignment.onStartChanged();
		}
	}

	static void updateStopResume(ResourceAssignment assignment)
	{
		DateValue currentDate = assignment.getStopDate().copy();
		boolean hasStarted = assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() > 0;
		if (!assignment.hasOvertime())
		{
			if (hasStarted || assignment.getTask().getPercentComplete() > 0)
			{
				com.aspose.tasks.Duration actualData = (TimeSpan.areEqual(assignment.get(Asn.ACTUAL_WORK.Clone()).toTimeSpan(), TimeSpan.ZERO) ? (com.aspose.tasks.Duration)assignment.getTask().get(Tsk.ACTUAL_DURATION.Clone()) : (com.aspose.tasks.Duration)assignment.get(Asn.ACTUAL_WORK.Clone())).Clone().Clone();
				AssignmentTimephasedHelper2.calcWorkForDuration(assignment, actualData).getLast().getStartRaw().copyTo(currentDate);
			}
		}
		else if (hasStarted)
		{
			AssignmentTimephasedHelper2.calcWorkForAmount(assignment, TimeSpan.subtract(assignment.get(Asn.ACTUAL_WORK.Clone()).toTimeSpan(), assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).toTimeSpan()).copy().copy()).getLast().getStartRaw().copyTo(currentDate);
		}
		assignment.setDateValue(Asn.STOP.Clone(), currentDate.copy());
		DateValue resumeDate = new DateValue();
		if (DateValue.areEqual(currentDate, assignment.getDateValue(Asn.START)))
		{
			assignment.getDateValue(Asn.START).copyTo(resumeDate);
		}
		else if (assignment.usesElapsedTime())
		{
			currentDate.copyTo(resumeDate);
		}
		else
		{
			assignment.getEffectiveCalendar().getNextWorkingTime(currentDate.copy()).copyTo(resumeDate);
		}
		assignment.setDateValue(Asn.RESUME.Clone(), resumeDate.copy());
	}

	final void updateVariances(ResourceAssignment assignment)
	{
		AssignmentBaseline baselinePlan = assignment.getBaselines().findByNumber(0);
		TimeSpan baselineWork = (baselinePlan != null ? baselinePlan.getWork().toTimeSpan() : TimeSpan.ZERO).copy();
		CurrencyValue baselineCost = (baselinePlan != null ? baselinePlan.getCostValue() : new CurrencyValue(StringDecoder.decode(new byte[]{}))).copy();
		if (assignment.getResource() != null && !assignment.isCostResource())
		{
			TimeSpan workVariance = TimeSpan.subtract(assignment.get(Asn.WORK.Clone()).toTimeSpan(), baselineWork).copy();
			assignment.set(Asn.WORK_VARIANCE.Clone(), assignment.getParentProject().toWorkDuration(workVariance.copy()).Clone());
		}
		assignment.set(Asn.COST_VARIANCE.Clone(), com.aspose.tasks.private_.util.TypeUtil.toDouble(CurrencyValue.subtract(assignment.getCurrencyValue(Asn.COST), baselineCost), 15));
	}

	final void recalculate(ResourceAssignment assignment)
	{
		if (assignment.isDirty())
		{
			refreshAssignment(assignment);
		}
		markTimephasedData(assignment);
		AssignmentFieldUpdater.updateWorkFields(assignment);
		AssignmentFieldUpdater.updateUnitsFields(assignment);
		resetSplits(assignment);
		scheduleAssignment(assignment);
		updateVariances(assignment);
		adjustStartFinish(assignment);
		updateActualStart(assignment);
		updateDelay(assignment);
		updateStopResume(assignment);
		AssignmentCostCalculator.updateCosts(assignment);
		FixedMaterialHelper.setFixedMaterial(assignment);
	}

	private static void updateActualFinish(ResourceAssignment assignment)
	{
		if (assignment.getPercentWorkComplete() == 100 || assignment.getTask().getPercentComplete() == 100)
		{
			assignment.setDateValue(Asn.ACTUAL_FINISH.Clone(), assignment.getDateValue(Asn.FINISH).copy());
		}
	}

	private static void updateActualStart(ResourceAssignment assignment)
	{
		Task task = assignment.getTask();
		int percentWorkComplete = assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue();
		int percentComplete = task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue();
		if (percentWorkComplete > 0 || percentComplete > 0)
		{
			assignment.setDateValue(Asn.ACTUAL_START.Clone(), assignment.getDateValue(Asn.START).copy());
			if (percentWorkComplete == 100 || percentComplete == 100)
			{
				assignment.setDateValue(Asn.ACTUAL_FINISH.Clone(), assignment.getDateValue(Asn.FINISH).copy());
			}
		}
	}

	final void updateDelay(ResourceAssignment assignment)
	{
		DateValue assignmentStart = assignment.getDateValue(Asn.START).copy();
		Task task = assignment.getTask();
		DateValue taskStart = assignmentStart.copy();
		if (task != null && DateValue.notEqual(task.getDateValue(Tsk.START), DateValue.MIN_VALUE))
		{
			task.getDateValue(Tsk.START).copyTo(taskStart);
		}
		TimeSpan delay = (assignment.getEffectiveCalendar().getWorkTimeSpan(taskStart.copy(), assignmentStart.copy())).copy();
		com.aspose.tasks.Duration projectDelay = assignment.getParentProject().toDuration(delay.copy()).Clone();
		assignment.set(Asn.DELAY.Clone(), projectDelay.Clone());
	}

	private void updateFinishFromContour(ResourceAssignment assignment)
	{
		if (assignment == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != 8)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		DateRange dRange = assignment.getContouredWork().getDateRange();
		if (DateValue.lessThanOrEqual(dRange.getStart(), dRange.getEnd()))
		{
			assignment.setDateValue(Asn.FINISH.Clone(), dRange.getEnd().copy());
		}
	}

	private void updateOvertimeCost(ResourceAssignment assignment)
	{
		CurrencyValue newOvertimeCost = CurrencyValue.add(assignment.getCurrencyValue(Asn.ACTUAL_OVERTIME_COST), assignment.getCurrencyValue(Asn.REMAINING_OVERTIME_COST)).copy();
		assignment.setCurrencyValue(Asn.OVERTIME_COST.Clone(), newOvertimeCost);
		assignment.set(Asn.OVERTIME_WORK.Clone(), assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).add(assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).Clone()).Clone());
	}

	private void updatePercentComplete(ResourceAssignment assignment)
	{
		Task task = assignment.getTask();
		com.aspose.tasks.Duration baseWork = assignment.get(Asn.WORK.Clone()).Clone();
		if (baseWork.toMinutes() > 0)
		{
			assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), TaskHelper2.percentOf(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone(), baseWork.Clone()));
		}
		else if (task == null)
		{
			return;
		}
		else if (NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone())))
		{
			if (TimeSpan.greaterThan(task.get(Tsk.DURATION.Clone()).toTimeSpan(), TimeSpan.ZERO))
			{
				assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), task.get(Tsk.PERCENT_COMPLETE.Clone()));
			}
		}
		else if (task.get(Tsk.TYPE.Clone()).intValue() != 1)
		{
			assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), task.get(Tsk.PERCENT_COMPLETE.Clone()));
		}
		else if (baseWork.isEmpty() && task.getAssignments().size() > 1)
		{
			assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), 100);
		}
		else
		{
			assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), task.get(Tsk.PERCENT_COMPLETE.Clone()));
		}
	}

	private void updateRegularWork(ResourceAssignment assignment)
	{
		assignment.set(Asn.REGULAR_WORK.Clone(), assignment.get(Asn.WORK.Clone()).subtract(assignment.get(Asn.OVERTIME_WORK.Clone()).Clone()).Clone());
	}

	final void rescaleTimephasedWork(ResourceAssignment assignment, TimeSpan oldRemainingWork)
	{
		double oldRemainingWorkValue = assignment.get(Asn.REMAINING_WORK.Clone()).toMinutes();
		double remainingWork = oldRemainingWork.getTotalMinutes();
		if (TaskHelper2.isEqual(oldRemainingWorkValue, remainingWork))
		{
			return;
		}
		if (TaskHelper2.isEqual(oldRemainingWorkValue, 0) || TaskHelper2.isEqual(remainingWork, 0))
		{
			refreshAssignment(assignment);
			return;
		}
		double scale = remainingWork / oldRemainingWorkValue;
		Iterator iterator = assignment.getTimephasedData().iterator();
		try
		{
			while (iterator.hasNext())
			{
				TimephasedData data = (TimephasedData)iterator.next();
				if (data.getTimephasedDataType() == 1 && TimeSpan.greaterThan(data.getValueRaw().copy(), TimeSpan.ZERO))
				{
					data.setValueRaw(TimeSpan.fromMinutes(data.getValueRaw().getTotalMinutes() / scale).copy());
				}
			}
		}
		finally
		{
			if (com.aspose.tasks.private_.util.TypeUtil.isInstance(iterator, CloseableIterator.class))
			{
				((CloseableIterator)iterator).dispose();
			}
		}
	}

	private static void adjustDelay(ResourceAssignment assignment)
	{
		boolean isScheduledFromStart = assignment.getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue();
		double delayValue = assignment.get(Asn.DELAY.Clone()).toTimeSpan().getTotalMinutes();
		if ((isScheduledFromStart && delayValue < 0) || (!isScheduledFromStart && delayValue > 0))
		{
			assignment.set(Asn.DELAY.Clone(), assignment.getParentProject().getDefaultDelay().Clone());
		}
	}

	private com.aspose.tasks.private_.collections.ItemIterable<ResourceAssignment> getScheduledAssignments(Task task)
	{
		if (task == null || task.getAssignments().size() == 0)
		{
			return new com.aspose.tasks.private_.collections.ItemList<ResourceAssignment>();
		}
		com.aspose.tasks.private_.collections.ItemList<ResourceAssignment> assignments = new com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.ResourceAssignment>();
			Iterator iterator = task.getAssignments().iterator();
			try
			{
				while (iterator.hasNext())
				{
					ResourceAssignment assignment = (ResourceAssignment)iterator.next();
					if (hasDifferentStartOrFinish(task, assignment))
					{
						assignments.addItem(assignment);
					}
				}
			}
			finally
			{
				if (com.aspose.tasks.private_.util.TypeUtil.isInstance(iterator, CloseableIterator.class))
				{
					((CloseableIterator)iterator).dispose();
				}
			}
		return assignments;
	}

	final double computeWorkAmount(ResourceAssignment assignment, DateValue endDate)
	{
		TimeSpan work = sumTimephasedWork(assignment, endDate.copy(), (byte) 81).copy();
		TimeSpan ot = sumTimephasedWork(assignment, endDate.copy(), (byte) 3).copy();
		if (TimeSpan.areEqual(ot, TimeSpan.ZERO))
		{
			TimeSpan rate = computeOvertimeRate(assignment, endDate.copy());
			rate.copyTo(ot);
		}
		return com.aspose.tasks.private_.util.TypeUtil.toDouble(AssignmentCostCalculator.calculateCost(assignment, false, work.copy()), 15) + com.aspose.tasks.private_.util.TypeUtil.toDouble(AssignmentCostCalculator.calculateCost(assignment, true, ot.copy()), 15);
	}

	private DateValue computeEndDate(Task task, ResourceAssignment assignment)
	{
		com.aspose.tasks.Duration durationToAdd = new com.aspose.tasks.Duration();
		if (assignment.isWorkDriven())
		{
			if ((task.get(Tsk.TYPE.Clone()).intValue() == 0 || task.get(Tsk.TYPE.Clone()).intValue() == -1) && assignment.isWorkResource())
			{
				((assignment.get(Asn.WORK.Clone()).isEmpty()) ? assignment.getTask().get(Tsk.DURATION.Clone()) : assignment.get(Asn.WORK.Clone())).CloneTo(durationToAdd);
				double units = TaskHelper2.isEqual(assignment.get(Asn.UNITS.Clone()).doubleValue(), 0) ? 1 : assignment.get(Asn.UNITS.Clone()).doubleValue();
				assignment.getParentProject().toDuration(TimeSpan.fromHours(durationToAdd.toTimeSpan().getTotalHours() / units).copy()).CloneTo(durationToAdd);
			}
			else
			{
				assignment.getParentProject().toDuration(AssignmentDurationCalculator.calculateDuration(assignment).copy()).CloneTo(durationToAdd);
			}
		}
		else
		{
			task.get(Tsk.DURATION.Clone()).subtract(assignment.get(Asn.DELAY.Clone()).Clone()).CloneTo(durationToAdd);
		}
		return assignment.getEffectiveCalendar().addDuration(assignment.getDateValue(Asn.START).copy(), durationToAdd.Clone()).copy();
	}

	private static DateValue maxSubtaskFinish(Task task)
	{
		DateValue end = DateValue.MIN_VALUE.copy();
			Iterator iterator = task.getSubtasks().iterator();
			try
			{
				while (iterator.hasNext())
				{
					Task subTask = (Task)iterator.next();
					if (DateValue.greaterThan(subTask.getDateValue(Tsk.FINISH), end))
					{
						subTask.getDateValue(Tsk.FINISH).copyTo(end);
					}
				}
			}
			finally
			{
				if (com.aspose.tasks.private_.util.TypeUtil.isInstance(iterator, CloseableIterator.class))
				{
					((CloseableIterator)iterator).dispose();
				}
			}
		return end;
	}

	private TimeSpan computeOvertimeRate(ResourceAssignment assignment, DateValue date)
	{
		if (DateValue.lessThan(date, assignment.getDateValue(Asn.START)) || DateValue.greaterThan(date, assignment.getDateValue(Asn.FINISH)) || TimeSpan.lessThanOrEqual(assignment.get(Asn.OVERTIME_WORK.Clone()).toTimeSpan(), TimeSpan.ZERO))
		{
			return TimeSpan.ZERO;
		}
		int durationInDays1 = assignment.getEffectiveCalendar().countWorkDays(assignment.getDateValue(Asn.START).copy(), assignment.getDateValue(Asn.FINISH).copy());
		return durationInDays1 != 0 ? TimeSpan.fromMinutes(assignment.get(Asn.OVERTIME_WORK.Clone()).toTimeSpan().getTotalMinutes() / durationInDays1) : TimeSpan.ZERO;
	}

	final DateValue computeNextDate(ResourceAssignment assignment, DateValue date)
	{
		TimeSpan assignmentDelay = assignment.get(Asn.DELAY.Clone()).toTimeSpan().copy();
		if (assignmentDelay.getTotalMinutes() > 0)
		{
			return assignment.getEffectiveCalendar().subtractUnits(date.copy(), assignmentDelay.copy());
		}
		DateValue end = (assignment.getEffectiveCalendar().addUnits(date.copy(), assignmentDelay.copy())).copy();
		if (TimeSpan.areEqual(assignment.getTask().get(Tsk.DURATION.Clone()).toTimeSpan(), TimeSpan.ZERO))
		{
			return end;
		}
		return (assignment.getTask().get(Tsk.IS_MANUAL.Clone()).getValue()) ? end : assignment.getEffectiveCalendar().getNextWorkingTime(end.copy());
	}

	private DateValue computeSplitStart(Task task, ResourceAssignment assignment)
	{
		DateValue origin = (task.getDateValue(Tsk.START)).copy();
		Calendar cal = assignment.getEffectiveCalendar();
		DateValue delayEnd = (cal.addUnits(origin.copy(), assignment.get(Asn.DELAY.Clone()).toTimeSpan().copy())).copy();
		if (TimeSpan.greaterThan(assignment.get(Asn.WORK.Clone()).toTimeSpan(), TimeSpan.ZERO))
		{
			cal.getNextWorkingTime(delayEnd.copy()).copyTo(delayEnd);
			if (DateValue.areEqual(delayEnd, DateValue.MAX_VALUE))
			{
				return origin;
			}
		}
		return delayEnd;
	}

	static TimeSpan sumTimephasedWork(ResourceAssignment assignment, DateValue finish, byte requiredFlags)
	{
		TimeSpan workSum = TimeSpan.ZERO.copy();
			Iterator iterator = assignment.selectTimephasedData(assignment.getDateValue(Asn.START).copy(), assignment.getDateValue(Asn.FINISH).copy(), requiredFlags).iterator();
			try
			{
				while (iterator.hasNext())
				{
					TimephasedData timephasedData = (TimephasedData)iterator.next();
					if (DateValue.areEqual(timephasedData.getStartRaw().getDate(), finish.getDate()))
					{
						TimeSpan.add(workSum, timephasedData.getValueRaw()).copyTo(workSum);
					}
				}
			}
			finally
			{
				if (com.aspose.tasks.private_.util.TypeUtil.isInstance(iterator, CloseableIterator.class))
				{
					((CloseableIterator)iterator).dispose();
				}
			}
		return workSum;
	}

	private void resetStopResume(ResourceAssignment assignment)
	{
		if (DateValue.notEqual(assignment.getDateValue(Asn.ACTUAL_START), DateValue.MIN_VALUE))
		{
			return;
		}
		assignment.setDateValue(Asn.STOP.Clone(), DateValue.MIN_VALUE.copy());
		assignment.setDateValue(Asn.RESUME.Clone(), DateValue.MIN_VALUE.copy());
	}

	private static void splitAssignment(ResourceAssignment assignment, DateValue splitStart, CalendarSegmentBuilder workBefore, CalendarSegmentBuilder workAfter)
	{
		TimeSpan originalRemainingSpan = assignment.getEffectiveCalendar().getWorkTimeSpan(assignment.getSplitStart(), assignment.getSplitFinish());
		CalendarSegmentBuilder beforeSegment = TimephasedMath.copyWithStart(workBefore, assignment.getEffectiveCalendar(), splitStart.copy());
		assignment.setWorkBeforeSplit(beforeSegment);
		DateValue beforeStart = (TimephasedMath.getStart(beforeSegment, assignment.getEffectiveCalendar()));
		DateValue beforeFinish = (TimeSpan.greaterThan(originalRemainingSpan.copy(), TimeSpan.ZERO.copy())) ? assignment.getEffectiveCalendar().addWorkUnits(TimephasedMath.getStart(beforeSegment, assignment.getEffectiveCalendar()), originalRemainingSpan.copy(), false, false) : beforeStart.copy();
		if (assignment.getEffectiveCalendar().isWithinWorkingTime(beforeFinish.copy()))
		{
			assignment.getEffectiveCalendar().findWorkStart(beforeFinish.copy()).copyTo(beforeFinish);
		}
		assignment.setSplitStart(beforeStart.copy());
		assignment.setSplitFinish(beforeFinish.copy());
		assignment.setWorkAfterSplit(TimephasedMath.copyWithStart(workAfter, assignment.getEffectiveCalendar(), beforeFinish.copy()));
		assignment.setTimephasedData(null);
	}

	final void updateActuals(ResourceAssignment assignment)
	{
		updateOvertimeCost(assignment);
		updateRegularWork(assignment);
		updatePercentComplete(assignment);
		updateActualFinish(assignment);
		resetStopResume(assignment);
	}

	private void resetSplits(ResourceAssignment assignment)
	{
		if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != 8)
		{
			assignment.clearSplits();
		}
	}

	void clearSplitParts(ResourceAssignment assignment)
	{
		if (assignment == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		assignment.setSplitParts((SplitPartCollection) null);
	}

	void refreshAssignment(ResourceAssignment assignment)
	{
		assignment.refreshTimephasedData();
	}

	final void setPercentComplete(ResourceAssignment assignment, int percentComplete)
	{
		if (percentComplete == 0)
		{
			assignment.resetProgress();
			return;
		}
		assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), percentComplete);
		com.aspose.tasks.Duration actualWork = assignment.getParentProject().toWorkDuration(TaskHelper2.scaleDuration(assignment.get(Asn.WORK.Clone()).Clone(), percentComplete).copy()).Clone();
		com.aspose.tasks.Duration remainingWork = assignment.get(Asn.WORK.Clone()).subtract(actualWork.Clone()).Clone();
		assignment.set(Asn.ACTUAL_WORK.Clone(), actualWork.Clone());
		assignment.set(Asn.REMAINING_WORK.Clone(), remainingWork.Clone());
		DateValue actualStart = (assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() > 0 ? assignment.getDateValue(Asn.START) : DateValue.MIN_VALUE).copy();
		assignment.setDateValue(Asn.ACTUAL_START.Clone(), actualStart.copy());
		if (assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() == 100)
		{
			DateValue actualFinish = (assignment.getDateValue(Asn.FINISH)).copy();
			assignment.setDateValue(Asn.ACTUAL_FINISH.Clone(), actualFinish.copy());
		}
		assignment.getTask().getAssignmentScheduler().updateActuals(assignment);
		assignment.refreshTimephasedData();
	}

	private boolean hasDifferentStartOrFinish(Task task, ResourceAssignment assignment)
	{
		return DateValue.notEqual(task.getDateValue(Tsk.START), assignment.getDateValue(Asn.START)) || DateValue.notEqual(task.getDateValue(Tsk.FINISH), assignment.getDateValue(Asn.FINISH));
	}

	void markTimephasedData(ResourceAssignment assignment)
	{
		if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != 8)
		{
			return;
		}
			Iterator iterator = assignment.getTimephasedData().iterator();
			try
			{
				while (iterator.hasNext())
				{
					TimephasedData data = (TimephasedData)iterator.next();
					data.setModified(true);
				}
			}
			finally
			{
				if (com.aspose.tasks.private_.util.TypeUtil.isInstance(iterator, CloseableIterator.class))
				{
					((CloseableIterator)iterator).dispose();
				}
			}
	}

	private void scheduleSplit(Task task, ResourceAssignment assignment, DateValue previousFinish, DateValue splitFinish)
	{
		CalendarSegmentBuilder workBeforeSplit = assignment.getWorkBeforeSplit();
		CalendarSegmentBuilder workAfterSplit = assignment.getWorkAfterSplit();
		refreshAssignment(assignment);
		assignment.setDateValue(Asn.START.Clone(), previousFinish.copy());
		DateValue newStart = new DateValue();
		if (task.isFixedDuration() || assignment.get(Asn.REGULAR_WORK.Clone()).equals(task.get(Tsk.REGULAR_WORK.Clone()).Clone()) || task.get(Tsk.DURATION.Clone()).isElapsed())
		{
			task.getDateValue(Tsk.FINISH).copyTo(newStart);
		}
		else if (assignment.followsTaskDuration())
		{
			TimeSpan estimatedDuration = assignment.getEffectiveCalendar().getWorkTimeSpan(task.getTypedValue(DateValue.class, Tsk.START.Clone()).copy(), task.getTypedValue(DateValue.class, Tsk.FINISH.Clone()).copy());
			newStart = (assignment.getEffectiveCalendar().addUnits(assignment.getTypedValue(DateValue.class, Asn.START.Clone()).copy(), estimatedDuration.copy()));
		}
		else
		{
			newStart = (assignment.getEffectiveCalendar().addUnits(assignment.getTypedValue(DateValue.class, Asn.START.Clone()).copy(), AssignmentDurationCalculator.calculateDuration(assignment)));
		}
		assignment.setDateValue(Asn.FINISH.Clone(), newStart.copy());
		if (DateValue.areEqual(newStart, previousFinish))
		{
			assignment.setDateValue(Asn.STOP.Clone(), previousFinish.copy());
			assignment.setDateValue(Asn.RESUME.Clone(), previousFinish.copy());
		}
		else if (assignment.getWorkContour() != 8)
		{
			assignment.setDateValue(Asn.STOP.Clone(), previousFinish.copy());
			assignment.setDateValue(Asn.RESUME.Clone(), (assignment.getEffectiveCalendar().getNextWorkingTime(previousFinish.copy())).copy());
		}
		splitAssignment(assignment, splitFinish.copy(), workBeforeSplit, workAfterSplit);
		assignment.applySplit(splitFinish.copy());
	}

	private void scheduleByContour(Task task, ResourceAssignment assignment)
	{
		switch (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue())
		{
			case 8:
				updateFinishFromContour(assignment);
				break;
			default:
				DateValue newFinish = (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue() ? maxSubtaskFinish(task) : computeEndDate(task, assignment)).copy();
				assignment.setDateValue(Asn.FINISH.Clone(), newFinish.copy());
				break;
		}
	}
}
