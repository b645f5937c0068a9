/*
 * Schedules resource assignments and recomputes their derived dates, work, percentages, costs and
 * variances. recalculate runs one fixed sequence of steps on a single assignment. scheduleTask
 * walks only those assignments of a task whose start or finish differs from the task's own. Each
 * such assignment is either split, when its recomputed start differs from the stored start, or
 * given a new finish by work contour. The only instance state is the PeakUnitsCalculator chosen at
 * construction. Work contour value 8 takes its own path almost everywhere: dates are read from the
 * existing timephased data instead of being computed.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class AssignmentScheduler
{
	/**
	 * Built once from the constructor flag and used only by scheduleAssignment, for contours other
	 * than 8.
	 */
	private final PeakUnitsCalculator workScheduler;

	/**
	 * Calendars are honoured by default.
	 */
	public AssignmentScheduler()
	{
		this(false);
	}

	/**
	 * The flag is handed to the peak-units calculator and affects only non-8 contours.
	 */
	public AssignmentScheduler(boolean ignoreCalendars)
	{
		workScheduler = new PeakUnitsCalculator(ignoreCalendars);
	}

	/**
	 * Contour 8 goes through the static setPeakUnits, which never sees the ignoreCalendars flag.
	 * Every other contour uses the instance calculator built in the constructor.
	 */
	final void scheduleAssignment(ResourceAssignment assignment)
	{
		if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() == 8)
		{
			PeakUnitsCalculator.setPeakUnits(assignment);
		}
		else
		{
			workScheduler.computePeakUnits(assignment);
		}
	}

	/**
	 * Assignments already aligned with both the task start and the task finish are filtered out
	 * beforehand, so they are left untouched here.
	 */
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
				// Iterators that hold resources are disposed even if scheduling an assignment
				// throws.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator)iterator).dispose();
				}
			}
	}

	/**
	 * Decides where the assignment should start and compares that with the stored start. The
	 * candidate begins at the split start, which is the task start plus the delay. When the task
	 * duration is zero and there is work, it is replaced by the task start. When the task has a
	 * date constraint, positive work and a type other than 1, it is replaced by the stored start.
	 * With positive work the candidate is moved to the next working moment. A mismatch with the
	 * stored start triggers a split; otherwise only the finish is recomputed.
	 */
	private void scheduleTaskAssignment(Task task, ResourceAssignment assignment)
	{
		adjustDelay(assignment);
		ValueAccumulator work = assignment.get(Asn.WORK.Clone()).getTimeSpanValue().copy();
		// Copies are taken because assignmentStart is overwritten in place later, and taskStart
		// must keep the split start to pass to scheduleSplit.
		DateTimeValue taskStart = computeSplitStart(task, assignment).copy();
		com.aspose.tasks.Duration duration = task.get(Tsk.DURATION.Clone()).Clone();
		DateTimeValue assignmentStart = taskStart.copy();
		// Zero work or elapsed duration keeps the split start unchanged.
		if (ValueAccumulator.areEqual(work, ValueAccumulator.ZERO) || duration.isElapsed())
		{
			taskStart.copyTo(assignmentStart);
		}
		else if (ValueAccumulator.areEqual(duration.getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			task.getDateValue(Tsk.START).copyTo(assignmentStart);
		}
		// With a constraint the stored start is reused, so a split can then only come from the
		// working-time snap below.
		if (task.hasDateConstraint() && ValueAccumulator.greaterThan(work, ValueAccumulator.ZERO))
		{
			if (task.get(Tsk.TYPE.Clone()).intValue() != 1)
			{
				assignment.getDateValue(Asn.START).copyTo(assignmentStart);
			}
		}
		if (ValueAccumulator.greaterThan(work, ValueAccumulator.ZERO))
		{
			assignment.getEffectiveCalendar().getNextWorkingStart(assignmentStart.copy()).copyTo(assignmentStart);
		}
		// Example: a stored start of 17:00 that snaps to 08:00 the next working day differs from
		// the candidate, so the assignment is split.
		if (DateTimeValue.notEqual(assignment.getDateValue(Asn.START), assignmentStart))
		{
			scheduleSplit(task, assignment, assignmentStart.copy(), taskStart.copy());
		}
		else
		{
			scheduleByContour(task, assignment);
		}
	}

	/**
	 * Contour 8 copies start and finish from the span of timephased data, unless the span is
	 * inverted (start later than end), as it can be with no data. Otherwise, with positive units,
	 * the start becomes the task start plus the delay added as work units. This happens only when
	 * that result is a real date and differs from the stored start, and the stop is then rederived
	 * from the duration.
	 */
	private void adjustStartFinish(ResourceAssignment assignment)
	{
		if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() == 8)
		{
			DateRange dateRange = assignment.getTimephasedRangeSpan();
			if (DateTimeValue.greaterThan(dateRange.getStart(), dateRange.getEnd()))
			{
				return;
			}
			assignment.setDateAttribute(Asn.START.Clone(), dateRange.getStart().copy());
			assignment.setDateAttribute(Asn.FINISH.Clone(), dateRange.getEnd().copy());
			return;
		}
		// Zero or negative units leave the dates as they are.
		if (assignment.get(Asn.UNITS.Clone()).doubleValue() <= 0)
		{
			return;
		}
		DateTimeValue finish = assignment.getEffectiveCalendar().addWorkUnits(assignment.getTask().getDateValue(Tsk.START).copy(), assignment.get(Asn.DELAY.Clone()).getTimeSpanValue().copy(), true, false).copy();
		if (DateTimeValue.areEqual(finish, DateTimeValue.MIN_VALUE))
		{
			return;
		}
		// Only an assignment with a resource and positive work is pushed off non-working time.
		if (assignment.getResource() != null && ValueAccumulator.greaterThan(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			assignment.getEffectiveCalendar().getNextWorkingStart(finish.copy()).copyTo(finish);
		}
		// The working-time snap can return a sentinel date, which must not be written as a start.
		if (DateTimeValue.areEqual(finish, DateTimeValue.MIN_VALUE) || DateTimeValue.areEqual(finish, DateTimeValue.MAX_VALUE))
		{
			return;
		}
		if (DateTimeValue.notEqual(assignment.getDateValue(Asn.START).copy(), finish))
		{
			assignment.setDateAttribute(Asn.START.Clone(), finish.copy());
			assignment.recalcStopFromDuration();
		}
	}

	/**
	 * Sets Stop to the point where completed work ends and Resume to where the remaining work
	 * picks up. Without overtime, a started assignment or task measures completed work from its
	 * actual work, or from the task's actual duration when actual work is zero. With overtime,
	 * only a started assignment moves the stop, using actual work minus actual overtime. In every
	 * other case Stop keeps its current value.
	 */
	static void updateStopResume(ResourceAssignment assignment)
	{
		DateTimeValue currentDate = assignment.getStopValue().copy();
		boolean hasStarted = assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() > 0;
		if (ValueAccumulator.lessOrEqual(assignment.get(Asn.OVERTIME_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			if (hasStarted || assignment.getTask().getPercentComplete() > 0)
			{
				// Zero actual work falls back to the task's actual duration, so task progress
				// still places the stop.
				com.aspose.tasks.Duration actualData = (ValueAccumulator.areEqual(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO) ? (com.aspose.tasks.Duration)assignment.getTask().get(Tsk.ACTUAL_DURATION.Clone()) : (com.aspose.tasks.Duration)assignment.get(Asn.ACTUAL_WORK.Clone())).Clone().Clone();
				ResourceAssignmentHelper.calcWorkForDuration(assignment, actualData).getDate().copyTo(currentDate);
			}
		}
		else if (hasStarted)
		{
			ResourceAssignmentHelper.calcWorkForAmount(assignment, ValueAccumulator.subtract(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanValue()).copy().copy()).getDate().copyTo(currentDate);
		}
		assignment.setDateAttribute(Asn.STOP.Clone(), currentDate.copy());
		DateTimeValue resumeDate = new DateTimeValue();
		// A stop at the start means nothing is done yet, so Resume equals Start. A complete
		// assignment resumes exactly at its stop. Otherwise Resume moves to the next working time
		// after the stop.
		if (DateTimeValue.areEqual(currentDate, assignment.getDateValue(Asn.START)))
		{
			assignment.getDateValue(Asn.START).copyTo(resumeDate);
		}
		else if (assignment.isComplete())
		{
			currentDate.copyTo(resumeDate);
		}
		else
		{
			assignment.getEffectiveCalendar().getNextWorkingStart(currentDate.copy()).copyTo(resumeDate);
		}
		assignment.setDateAttribute(Asn.RESUME.Clone(), resumeDate.copy());
	}

	final void updateVariances(ResourceAssignment assignment)
	{
		AssignmentBaseline baselinePlan = assignment.getBaselines().getBaselineByNumber(0);
		ValueAccumulator baselineWork = (baselinePlan != null ? baselinePlan.getWork().getTimeSpanValue() : ValueAccumulator.ZERO).copy();
		CostValue baselineCost = (baselinePlan != null ? baselinePlan.copyCostValue() : new CostValue(StringDecoder.decode(new byte[]{}))).copy();
		if (assignment.getResource() != null && !assignment.isWorkResource())
		{
			ValueAccumulator workVariance = ValueAccumulator.subtract(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), baselineWork).copy();
			assignment.set(Asn.WORK_VARIANCE.Clone(), assignment.getParentProject().toProjectWork(workVariance.copy()).Clone());
		}
		assignment.set(Asn.COST_VARIANCE.Clone(), TypeUtil.toDouble(CostValue.subtract(assignment.getCostValue(Asn.COST), baselineCost), 15));
	}

	/**
	 * The order matters. Timephased data is refreshed before it is marked, and work is updated
	 * from the contour before peak units are scheduled. Start and finish are adjusted before
	 * actual start, delay and stop or resume read them, and costs come last, once work and dates
	 * are final.
	 */
	final void recalculate(ResourceAssignment assignment)
	{
		if (assignment.isDirty())
		{
			refreshAssignment(assignment);
		}
		markTimephasedData(assignment);
		WorkUpdater.updateWorkFromContour(assignment);
		WorkUpdater.recalculateWork(assignment);
		resetSplits(assignment);
		scheduleAssignment(assignment);
		updateVariances(assignment);
		adjustStartFinish(assignment);
		updateActualStart(assignment);
		updateDelay(assignment);
		updateStopResume(assignment);
		AssignmentCostCalculator.updateActualCosts(assignment);
		FixedMaterialHelper.setMaterialFixed(assignment);
	}

	/**
	 * Either the assignment or its task reaching 100 percent copies Finish into Actual Finish.
	 */
	private static void updateActualFinish(ResourceAssignment assignment)
	{
		if (assignment.getPercentWorkComplete() == 100 || assignment.getTask().getPercentComplete() == 100)
		{
			assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), assignment.getDateValue(Asn.FINISH).copy());
		}
	}

	/**
	 * Any progress on the assignment or its task fixes Actual Start at Start. Completion of either
	 * also fixes Actual Finish at Finish.
	 */
	private static void updateActualStart(ResourceAssignment assignment)
	{
		Task task = assignment.getTask();
		int percentWorkComplete = assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue();
		int percentComplete = task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue();
		if (percentWorkComplete > 0 || percentComplete > 0)
		{
			assignment.setDateAttribute(Asn.ACTUAL_START.Clone(), assignment.getDateValue(Asn.START).copy());
			if (percentWorkComplete == 100 || percentComplete == 100)
			{
				assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), assignment.getDateValue(Asn.FINISH).copy());
			}
		}
	}

	/**
	 * The delay is the working time, on the assignment's calendar, from the task start to the
	 * assignment start, converted to a project duration. With no task, or a task start of
	 * MIN_VALUE, both ends are the assignment start, so the delay becomes zero.
	 */
	final void updateDelay(ResourceAssignment assignment)
	{
		DateTimeValue assignmentStart = assignment.getDateValue(Asn.START).copy();
		Task task = assignment.getTask();
		DateTimeValue taskStart = assignmentStart.copy();
		if (task != null && DateTimeValue.notEqual(task.getDateValue(Tsk.START), DateTimeValue.MIN_VALUE))
		{
			task.getDateValue(Tsk.START).copyTo(taskStart);
		}
		ValueAccumulator delay = (assignment.getEffectiveCalendar().getWorkTimeBetween(taskStart.copy(), assignmentStart.copy())).copy();
		com.aspose.tasks.Duration projectDelay = assignment.getParentProject().toProjectDuration(delay.copy()).Clone();
		assignment.set(Asn.DELAY.Clone(), projectDelay.Clone());
	}

	/**
	 * Valid only for contour 8. Finish becomes the end of the timephased span, and an inverted
	 * span leaves Finish unchanged.
	 */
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
		DateRange dRange = assignment.getTimephasedRangeSpan();
		if (DateTimeValue.lessOrEqual(dRange.getStart(), dRange.getEnd()))
		{
			assignment.setDateAttribute(Asn.FINISH.Clone(), dRange.getEnd().copy());
		}
	}

	/**
	 * Overtime cost and overtime work are each rebuilt as actual plus remaining.
	 */
	private void updateOvertimeCost(ResourceAssignment assignment)
	{
		CostValue newOvertimeCost = CostValue.add(assignment.getCostValue(Asn.ACTUAL_OVERTIME_COST), assignment.getCostValue(Asn.REMAINING_OVERTIME_COST)).copy();
		assignment.setCostAttribute(Asn.OVERTIME_COST.Clone(), newOvertimeCost);
		assignment.set(Asn.OVERTIME_WORK.Clone(), assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).add(assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).Clone()).Clone());
	}

	/**
	 * With positive work, percent work complete is derived by comparing actual work with work.
	 * Otherwise it is taken from the task. A milestone copies the task value only when its
	 * duration is positive, and leaves it unchanged otherwise. A type-1 task with zero work and
	 * more than one assignment is forced to 100.
	 */
	private void updatePercentComplete(ResourceAssignment assignment)
	{
		Task task = assignment.getTask();
		com.aspose.tasks.Duration baseWork = assignment.get(Asn.WORK.Clone()).Clone();
		if (baseWork.getTimeSpan() > 0)
		{
			assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), CollectionUtil.compareDurations(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone(), baseWork.Clone()));
		}
		else if (task == null)
		{
			return;
		}
		else if (NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone())))
		{
			if (ValueAccumulator.greaterThan(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
			{
				assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), task.get(Tsk.PERCENT_COMPLETE.Clone()));
			}
		}
		else if (task.get(Tsk.TYPE.Clone()).intValue() != 1)
		{
			assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), task.get(Tsk.PERCENT_COMPLETE.Clone()));
		}
		else if (baseWork.isZero() && task.getAssignments().size() > 1)
		{
			assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), 100);
		}
		else
		{
			assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), task.get(Tsk.PERCENT_COMPLETE.Clone()));
		}
	}

	/**
	 * Regular work is whatever part of Work is not overtime.
	 */
	private void updateRegularWork(ResourceAssignment assignment)
	{
		assignment.set(Asn.REGULAR_WORK.Clone(), assignment.get(Asn.WORK.Clone()).subtract(assignment.get(Asn.OVERTIME_WORK.Clone()).Clone()).Clone());
	}

	/**
	 * Rescales positive type-1 timephased values by the ratio of the passed value to the stored
	 * remaining work. If the two match, nothing changes. If either is zero, the data is rebuilt
	 * instead, which also avoids division by zero. Example: stored 480, passed 240 gives a scale
	 * of 0.5, so an entry of 60 minutes becomes 120.
	 */
	final void rescaleTimephasedWork(ResourceAssignment assignment, ValueAccumulator oldRemainingWork)
	{
		double oldRemainingWorkValue = assignment.get(Asn.REMAINING_WORK.Clone()).getTimeSpan();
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
				if (data.getTimephasedDataType() == 1 && ValueAccumulator.greaterThan(data.getValueRaw().copy(), ValueAccumulator.ZERO))
				{
					data.setValueRaw(ValueAccumulator.fromMinutes(data.getValueRaw().getTotalMinutes() / scale).copy());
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
	}

	/**
	 * A project scheduled from the start accepts only non-negative delays, and one scheduled from
	 * the finish accepts only non-positive delays. A delay of the wrong sign is reset to the
	 * project's zero duration.
	 */
	private static void adjustDelay(ResourceAssignment assignment)
	{
		boolean isScheduledFromStart = assignment.getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue();
		double delayValue = assignment.get(Asn.DELAY.Clone()).getTimeSpanValue().getTotalMinutes();
		if ((isScheduledFromStart && delayValue < 0) || (!isScheduledFromStart && delayValue > 0))
		{
			assignment.set(Asn.DELAY.Clone(), assignment.getParentProject().getDurationZero().Clone());
		}
	}

	/**
	 * A null task or a task with no assignments yields an empty list rather than null, so callers
	 * can iterate without checks.
	 */
	private com.aspose.tasks.private_.collection.AssignmentList<ResourceAssignment> getScheduledAssignments(Task task)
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
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator)iterator).dispose();
				}
			}
		return assignments;
	}

	/**
	 * Prices one day of work. It sums the timephased values for flags 81 and 3 that start on
	 * endDate's day. When the second sum is zero it uses the average daily overtime instead. The
	 * result is regular cost plus overtime cost as a double.
	 */
	final double computeWorkAmount(ResourceAssignment assignment, DateTimeValue endDate)
	{
		ValueAccumulator work = sumTimephasedWork(assignment, endDate.copy(), (byte) 81).copy();
		ValueAccumulator ot = sumTimephasedWork(assignment, endDate.copy(), (byte) 3).copy();
		if (ValueAccumulator.areEqual(ot, ValueAccumulator.ZERO))
		{
			ValueAccumulator rate = computeOvertimeRate(assignment, endDate.copy());
			rate.copyTo(ot);
		}
		return TypeUtil.toDouble(AssignmentCostCalculator.calculateCostForTime(assignment, false, work.copy()), 15) + TypeUtil.toDouble(AssignmentCostCalculator.calculateCostForTime(assignment, true, ot.copy()), 15);
	}

	/**
	 * Computes the finish as the assignment start plus a duration on the effective calendar. For
	 * task types 0 or -1 with a work resource, the duration is work (or task duration when work is
	 * zero) divided by units, with zero units treated as 1. Example: 16 hours at 0.5 units gives
	 * 32 hours. Other work assignments use the work derived from units. Non-work assignments use
	 * task duration minus delay.
	 */
	private DateTimeValue computeEndDate(Task task, ResourceAssignment assignment)
	{
		com.aspose.tasks.Duration durationToAdd = new com.aspose.tasks.Duration();
		if (assignment.isWorkResourceWithTask())
		{
			if ((task.get(Tsk.TYPE.Clone()).intValue() == 0 || task.get(Tsk.TYPE.Clone()).intValue() == -1) && assignment.isWorkResource())
			{
				((assignment.get(Asn.WORK.Clone()).isZero()) ? assignment.getTask().get(Tsk.DURATION.Clone()) : assignment.get(Asn.WORK.Clone())).CloneTo(durationToAdd);
				double units = TaskHelper2.isEqual(assignment.get(Asn.UNITS.Clone()).doubleValue(), 0) ? 1 : assignment.get(Asn.UNITS.Clone()).doubleValue();
				assignment.getParentProject().toProjectDuration(ValueAccumulator.fromHours(durationToAdd.getTimeSpanValue().getTotalHours() / units).copy()).CloneTo(durationToAdd);
			}
			else
			{
				assignment.getParentProject().toProjectDuration(TimephasedWorkCalculator.getWorkFromUnits(assignment).copy()).CloneTo(durationToAdd);
			}
		}
		else
		{
			task.get(Tsk.DURATION.Clone()).subtract(assignment.get(Asn.DELAY.Clone()).Clone()).CloneTo(durationToAdd);
		}
		return assignment.getEffectiveCalendar().addDuration(assignment.getDateValue(Asn.START).copy(), durationToAdd.Clone()).copy();
	}

	/**
	 * A task with no children returns MIN_VALUE.
	 */
	private static DateTimeValue maxSubtaskFinish(Task task)
	{
		DateTimeValue end = DateTimeValue.MIN_VALUE.copy();
			Iterator iterator = task.getChildren().iterator();
			try
			{
				while (iterator.hasNext())
				{
					Task subTask = (Task)iterator.next();
					if (DateTimeValue.greaterThan(subTask.getDateValue(Tsk.FINISH), end))
					{
						subTask.getDateValue(Tsk.FINISH).copyTo(end);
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
		return end;
	}

	/**
	 * Averages overtime work over the working days from start to finish. Example: 240 minutes over
	 * 4 working days gives 60 minutes. The result is zero outside the assignment's dates, without
	 * overtime, or when no working days fall in the range.
	 */
	private ValueAccumulator computeOvertimeRate(ResourceAssignment assignment, DateTimeValue date)
	{
		if (DateTimeValue.lessThan(date, assignment.getDateValue(Asn.START)) || DateTimeValue.greaterThan(date, assignment.getDateValue(Asn.FINISH)) || ValueAccumulator.lessOrEqual(assignment.get(Asn.OVERTIME_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			return ValueAccumulator.ZERO;
		}
		int durationInDays1 = assignment.getEffectiveCalendar().countWorkDays(assignment.getDateValue(Asn.START).copy(), assignment.getDateValue(Asn.FINISH).copy());
		return durationInDays1 != 0 ? ValueAccumulator.fromMinutes(assignment.get(Asn.OVERTIME_WORK.Clone()).getTimeSpanValue().getTotalMinutes() / durationInDays1) : ValueAccumulator.ZERO;
	}

	/**
	 * A positive delay is subtracted from the date as working time. Otherwise the zero or negative
	 * delay is added, and the result is moved to the next working moment unless the task has zero
	 * duration or is manual.
	 */
	final DateTimeValue computeNextDate(ResourceAssignment assignment, DateTimeValue date)
	{
		ValueAccumulator assignmentDelay = assignment.get(Asn.DELAY.Clone()).getTimeSpanValue().copy();
		if (assignmentDelay.getTotalMinutes() > 0)
		{
			return assignment.getEffectiveCalendar().subtractWork(date.copy(), assignmentDelay.copy());
		}
		DateTimeValue end = (assignment.getEffectiveCalendar().addWork(date.copy(), assignmentDelay.copy())).copy();
		if (ValueAccumulator.areEqual(assignment.getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			return end;
		}
		return (assignment.getTask().get(Tsk.IS_MANUAL.Clone()).getValue()) ? end : assignment.getEffectiveCalendar().getNextWorkingStart(end.copy());
	}

	/**
	 * Adds the delay as working time to the task start. When there is work, the result is moved to
	 * working time. If no working time remains ahead and the result reaches MAX_VALUE, the plain
	 * task start is returned instead.
	 */
	private DateTimeValue computeSplitStart(Task task, ResourceAssignment assignment)
	{
		DateTimeValue origin = (task.getDateValue(Tsk.START)).copy();
		Calendar cal = assignment.getEffectiveCalendar();
		DateTimeValue delayEnd = (cal.addWork(origin.copy(), assignment.get(Asn.DELAY.Clone()).getTimeSpanValue().copy())).copy();
		if (ValueAccumulator.greaterThan(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			cal.getNextWorkingStart(delayEnd.copy()).copyTo(delayEnd);
			if (DateTimeValue.areEqual(delayEnd, DateTimeValue.MAX_VALUE))
			{
				return origin;
			}
		}
		return delayEnd;
	}

	/**
	 * Only entries whose start falls on the same calendar day as finish are summed. The range
	 * itself always spans the assignment's full start to finish, filtered by requiredFlags.
	 */
	static ValueAccumulator sumTimephasedWork(ResourceAssignment assignment, DateTimeValue finish, byte requiredFlags)
	{
		ValueAccumulator workSum = ValueAccumulator.ZERO.copy();
			Iterator iterator = assignment.getTimephasedRange(assignment.getDateValue(Asn.START).copy(), assignment.getDateValue(Asn.FINISH).copy(), requiredFlags).iterator();
			try
			{
				while (iterator.hasNext())
				{
					TimephasedData timephasedData = (TimephasedData)iterator.next();
					if (DateTimeValue.areEqual(timephasedData.getStartRaw().getDate(), finish.getDate()))
					{
						ValueAccumulator.add(workSum, timephasedData.getValueRaw()).copyTo(workSum);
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
		return workSum;
	}

	/**
	 * Stop and Resume are cleared only for assignments with no actual start.
	 */
	private void resetStopResume(ResourceAssignment assignment)
	{
		if (DateTimeValue.notEqual(assignment.getDateValue(Asn.ACTUAL_START), DateTimeValue.MIN_VALUE))
		{
			return;
		}
		assignment.setDateAttribute(Asn.STOP.Clone(), DateTimeValue.MIN_VALUE.copy());
		assignment.setDateAttribute(Asn.RESUME.Clone(), DateTimeValue.MIN_VALUE.copy());
	}

	/**
	 * Rebuilds the two timephased segments around a split. The working time between the old stop
	 * and resume is captured before those fields are overwritten. The first segment is rebased at
	 * splitStart, and its finish is extended by that captured span. The second segment is then
	 * rebased at the new resume. Finally the cached timephased data is set to null.
	 */
	private static void splitAssignment(ResourceAssignment assignment, DateTimeValue splitStart, CalendarSegmentBuilder workBefore, CalendarSegmentBuilder workAfter)
	{
		ValueAccumulator originalRemainingSpan = assignment.getEffectiveCalendar().getWorkTimeBetween(assignment.getStopValue(), assignment.getResumeValue());
		CalendarSegmentBuilder beforeSegment = TimephasedMath.copyWithStart(workBefore, assignment.getEffectiveCalendar(), splitStart.copy());
		assignment.setStartTimephasedA(beforeSegment);
		DateTimeValue beforeStart = (TimephasedMath.getStartDate(beforeSegment));
		DateTimeValue beforeFinish = (ValueAccumulator.greaterThan(originalRemainingSpan.copy(), ValueAccumulator.ZERO.copy())) ? assignment.getEffectiveCalendar().addWorkUnits(TimephasedMath.getStartDate(beforeSegment), originalRemainingSpan.copy(), false, false) : beforeStart.copy();
		if (assignment.getEffectiveCalendar().isWithinWorkingTime(beforeFinish.copy()))
		{
			assignment.getEffectiveCalendar().findWorkStart(beforeFinish.copy()).copyTo(beforeFinish);
		}
		assignment.setStopValue(beforeStart.copy());
		assignment.setResumeValue(beforeFinish.copy());
		assignment.setStartTimephasedB(TimephasedMath.copyWithStart(workAfter, assignment.getEffectiveCalendar(), beforeFinish.copy()));
		assignment.setTimephasedData(null);
	}

	/**
	 * Cost and regular work are refreshed before percent complete, and Actual Finish is set from
	 * the new percent. Stop and Resume are cleared last, for unstarted assignments.
	 */
	final void updateActuals(ResourceAssignment assignment)
	{
		updateOvertimeCost(assignment);
		updateRegularWork(assignment);
		updatePercentComplete(assignment);
		updateActualFinish(assignment);
		resetStopResume(assignment);
	}

	/**
	 * Contour 8 keeps its timephased data as entered; other contours regenerate it.
	 */
	private void resetSplits(ResourceAssignment assignment)
	{
		if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != 8)
		{
			assignment.rebuildTimephasedData();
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
		assignment.resetTimephasedData();
	}

	/**
	 * Zero resets all actuals and returns. Otherwise actual work is the work scaled by the
	 * percent, and remaining work is the difference. Example: 40 hours of work with 10 hours
	 * actual leaves 30 hours remaining. Actual dates follow from the percent. Timephased data is
	 * reset last so it reflects the new actuals.
	 */
	final void setPercentComplete(ResourceAssignment assignment, int percentComplete)
	{
		if (percentComplete == 0)
		{
			assignment.resetActualValues();
			return;
		}
		assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), percentComplete);
		com.aspose.tasks.Duration actualWork = assignment.getParentProject().toProjectWork(TaskHelper2.scaleDuration(assignment.get(Asn.WORK.Clone()).Clone(), percentComplete).copy()).Clone();
		com.aspose.tasks.Duration remainingWork = assignment.get(Asn.WORK.Clone()).subtract(actualWork.Clone()).Clone();
		assignment.set(Asn.ACTUAL_WORK.Clone(), actualWork.Clone());
		assignment.set(Asn.REMAINING_WORK.Clone(), remainingWork.Clone());
		// Because zero returned earlier, only a negative percent reaches MIN_VALUE here.
		DateTimeValue actualStart = (assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() > 0 ? assignment.getDateValue(Asn.START) : DateTimeValue.MIN_VALUE).copy();
		assignment.setDateAttribute(Asn.ACTUAL_START.Clone(), actualStart.copy());
		if (assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() == 100)
		{
			DateTimeValue actualFinish = (assignment.getDateValue(Asn.FINISH)).copy();
			assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), actualFinish.copy());
		}
		updateActuals(assignment);
		assignment.resetTimephasedData();
	}

	/**
	 * Assignments aligned with the task on both start and finish are the only ones this returns
	 * false for.
	 */
	private boolean hasDifferentStartOrFinish(Task task, ResourceAssignment assignment)
	{
		return DateTimeValue.notEqual(task.getDateValue(Tsk.START), assignment.getDateValue(Asn.START)) || DateTimeValue.notEqual(task.getDateValue(Tsk.FINISH), assignment.getDateValue(Asn.FINISH));
	}

	/**
	 * Only contour 8 data is flagged as modified, which is every entry of the assignment.
	 */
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
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator)iterator).dispose();
				}
			}
	}

	/**
	 * previousFinish receives the recomputed assignment start and splitFinish receives the split
	 * start from scheduleTaskAssignment. The segment builders are read before refreshAssignment
	 * resets the timephased data. The finish becomes the task finish for type-1 tasks, for
	 * matching regular work or for elapsed durations. For a non-work assignment it is the start
	 * plus the task's working span. Otherwise it is the start plus the work derived from units.
	 */
	private void scheduleSplit(Task task, ResourceAssignment assignment, DateTimeValue previousFinish, DateTimeValue splitFinish)
	{
		CalendarSegmentBuilder workBeforeSplit = assignment.getStartTimephasedA();
		CalendarSegmentBuilder workAfterSplit = assignment.getStartTimephasedB();
		refreshAssignment(assignment);
		assignment.setDateAttribute(Asn.START.Clone(), previousFinish.copy());
		DateTimeValue newStart = new DateTimeValue();
		if (task.get(Tsk.TYPE.Clone()).intValue() == 1 || assignment.get(Asn.REGULAR_WORK.Clone()).equals(task.get(Tsk.REGULAR_WORK.Clone()).Clone()) || task.get(Tsk.DURATION.Clone()).isElapsed())
		{
			task.getDateValue(Tsk.FINISH).copyTo(newStart);
		}
		else if (!assignment.isWorkResourceWithTask())
		{
			ValueAccumulator estimatedDuration = assignment.getEffectiveCalendar().getWorkTimeBetween(task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(), task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy());
			newStart = (assignment.getEffectiveCalendar().addWork(assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy(), estimatedDuration.copy()));
		}
		else
		{
			newStart = (assignment.getEffectiveCalendar().addWork(assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy(), TimephasedWorkCalculator.getWorkFromUnits(assignment)));
		}
		assignment.setDateAttribute(Asn.FINISH.Clone(), newStart.copy());
		// A zero-length assignment stops and resumes at its start. For other contours the resume
		// moves to the next working time.
		if (DateTimeValue.areEqual(newStart, previousFinish))
		{
			assignment.setDateAttribute(Asn.STOP.Clone(), previousFinish.copy());
			assignment.setDateAttribute(Asn.RESUME.Clone(), previousFinish.copy());
		}
		else if (assignment.getWorkContour() != 8)
		{
			assignment.setDateAttribute(Asn.STOP.Clone(), previousFinish.copy());
			assignment.setDateAttribute(Asn.RESUME.Clone(), (assignment.getEffectiveCalendar().getNextWorkingStart(previousFinish.copy())).copy());
		}
		splitAssignment(assignment, splitFinish.copy(), workBeforeSplit, workAfterSplit);
		assignment.resetSplitPartsFrom(splitFinish.copy());
	}

	/**
	 * Contour 8 takes its finish from timephased data. Summary tasks use the latest subtask
	 * finish, and all others use computeEndDate.
	 */
	private void scheduleByContour(Task task, ResourceAssignment assignment)
	{
		switch (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue())
		{
			case 8:
				updateFinishFromContour(assignment);
				break;
			default:
				DateTimeValue newFinish = (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue() ? maxSubtaskFinish(task) : computeEndDate(task, assignment)).copy();
				assignment.setDateAttribute(Asn.FINISH.Clone(), newFinish.copy());
				break;
		}
	}
}
