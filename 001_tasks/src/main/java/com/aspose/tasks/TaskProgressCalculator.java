/*
 * Applies a percent-complete value to a task and its resource assignments, then rolls the result
 * up the summary tree. updatePercentComplete and applyIntProgress are the entry points. The first
 * checks the range and the calculation mode, then dispatches to the summary path or the leaf path.
 * The second chooses between task-level updates and per-assignment updates, based on the task's
 * work and the kind of assignments it has. Leaf updates set the task's actuals first, then each
 * assignment's actual work, cost, stop and resume, then re-total the task. Summary updates spread
 * the percent over chains of child tasks before updating the summary itself, and both entry points
 * finish with refreshParentTasks.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class TaskProgressCalculator
{
	/**
	 * One updater is shared by every updateAssignmentProgress call; applyIntPercent creates its
	 * own instead.
	 */
	private static final ScheduleUpdater assignmentPercentCalc = new ScheduleUpdater();

	public static void refreshParentTasks(Task task)
	{
		// Walks up one level per pass, so the nearest parent is recomputed from its children
		// before its own parent reads it; a root task ends the loop at once.
		while (task.getParentTask() != null)
		{
			Task parentTask = task.getParentTask();
			syncActualValues(parentTask);
			task = parentTask;
		}
	}

	public static void applyPercentComplete(final Task task, final double percent)
	{
		// Task-level actuals are written first, then the three TaskCalculator steps run in this
		// fixed order.
		updateActualValues(task, percent);
		TaskCalculator.updateActualWork(task);

		TaskCalculator.updateProgress(task);

		TaskCalculator.rollUpCosts(task);
	}

	private static void updateTaskProgress(Task task, double percent)
	{
		// Summary tasks take the chain-distribution path; all other tasks take the assignment
		// path.
		if (task.get(Tsk.IS_SUMMARY.Clone()))
		{
			updateSummaryProgress(task, percent);
		}
		else
		{
			updateLeafTaskProgress(task, percent);
		}
	}

	private static void updateLeafTaskProgress(final Task task, final double percent)
	{
		// Scales DURATION by the percent and adds that much work to START on the task calendar;
		// each assignment's progress is then measured at the resulting date.
		ValueAccumulator durationOfRemWork = CollectionUtil.scaleDuration(task.get(Tsk.DURATION.Clone()).Clone().Clone(), percent).copy();
		DateTimeValue endDate =
			task.getEffectiveCalendar().addWork(task.getDateValue(Tsk.START).copy(),
					durationOfRemWork.copy(), true, false)
				.copy();

		// Without real assignments, only task-level values change and the TaskCalculator re-totals
		// below are skipped; when exactly one assignment exists, it is still updated against
		// endDate.
		if (task.getAssignments().size() == 0 || (task.hasOnlyUnassignedResource()))
		{
			updateActualValues(task, percent);
			if (task.getAssignments().size() == 1)
			{
				updateAssignmentProgress(task, task.getAssignments().getAt(0), endDate.copy(), percent);
			}
			return;
		}

		updateActualValues(task, percent);

		Iterator iterator = task.getAssignments().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ResourceAssignment resAssignment = (ResourceAssignment) iterator.next();
				updateAssignmentProgress(task, resAssignment, endDate.copy(), percent);
			}
		}
		finally
		{
			// Disposes the iterator when it is a ClosableIterator, even if an update throws; the
			// same pattern closes every loop in this class.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		TaskCalculator.updateActualWork(task);

		TaskCalculator.updateProgress(task);

		TaskCalculator.rollUpCosts(task);
	}

	private static void applyIntPercent(Task task, int percentComplete)
	{
		// When the task has assignments, each one gets the integer percent through a fresh
		// updater, and then applyPercentComplete recomputes the task's actuals and totals.
		if (task.getAssignments().size() == 0)
		{
			updateActualValues(task, percentComplete);
		}
		else
		{
			ScheduleUpdater assignmentScheduler = new ScheduleUpdater();
			Iterator iterator = task.getAssignments().iterator();
			try
			{
				while (iterator.hasNext())
				{
					ResourceAssignment assignment = (ResourceAssignment) iterator.next();
					assignmentScheduler.setPercentComplete(assignment, percentComplete);
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}

			applyPercentComplete(task, (double)percentComplete);
		}
	}

	public static void updatePercentComplete(Task task, double percentageComplete)
	{
		// Values outside 0 to 100, and tasks with no project, are ignored without any change.
		if (percentageComplete > 100 || percentageComplete < 0)
		{
			return;
		}
		Project parentProject = task.getParentProject();
		if (parentProject == null)
		{
			return;
		}

		// Only calculation modes 1 and 2 apply the update; any other mode leaves the task
		// untouched.
		switch (parentProject.getCalculationMode())
		{
			case 1:
			case 2:
				// The scope covers both the task update and the ancestor refresh, and it is closed
				// on leaving the block, also when an update throws.
				try (ProjectScope scope = new ProjectScope(parentProject))
				{
					updateTaskProgress(task, percentageComplete);

					refreshParentTasks(task);
				}
				break;
			default:
				break;
		}
	}

	private static void updateAssignmentProgress(Task task, ResourceAssignment resAssignment, DateTimeValue date,
		double percent)
	{
		// Total work comes from the assignment's work for duration, and actual work from its
		// partial work up to date; their rounded percentage becomes the assignment's percent
		// complete.
		ValueAccumulator totalWork = resAssignment.getWorkForDuration().getTimeSpanValue().copy();
		ValueAccumulator actualWorkNearestDate =
			ResourceAssignmentHelper.calcPartialWork(resAssignment, date.copy()).copy();

		int percentComplete = TypeUtil.toInt(Double.valueOf(MathHelper.round(
			CollectionUtil.percentageOfRates(actualWorkNearestDate.copy(), totalWork.copy()), (short) 1)), 14);

		// A request of nearly 100 on an assignment whose partial work comes out as 0 still records
		// 100 rather than 0.
		if (percentComplete == 0 && CollectionUtil.nearlyEqual(percent, 100))
		{
			percentComplete = 100;
		}

		assignmentPercentCalc.setPercentComplete(resAssignment, percentComplete);

		// With nonzero work, remaining work is the work-or-duration value minus actual work.
		// Percent work complete is then actual over actual plus remaining, so 120 actual and 360
		// remaining minutes give 25.
		if (ValueAccumulator.notEqual(resAssignment.get(Asn.WORK.Clone()).getTimeSpanValue(),
			ValueAccumulator.ZERO))
		{
			ValueAccumulator durationOrWorkRem =
				resAssignment.getWorkOrTaskDuration().getTimeSpanValue().subtract(actualWorkNearestDate.copy()).copy();
			resAssignment.set(Asn.ACTUAL_WORK.Clone(),
				resAssignment.getParentProject().toProjectWork(actualWorkNearestDate.copy()).Clone());
			resAssignment.set(Asn.REMAINING_WORK.Clone(),
				resAssignment.getParentProject().toProjectWork(durationOrWorkRem.copy()).Clone());

			int percentWorkComplete =
				TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(CollectionUtil.percentageOfRates(actualWorkNearestDate.copy(),
					actualWorkNearestDate.add(durationOrWorkRem.copy()).copy()))), 14);
			resAssignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(),
				percentWorkComplete);
		}
		else
		{
			// With zero work, the percent complete doubles as the percent work complete.
			resAssignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), percentComplete);
		}

		DateTimeValue assignFinish =
			resAssignment.getDateValue(Asn.FINISH).copy();
		// Stop and resume are never later than the assignment finish.
		resAssignment.setValueInternal(Asn.STOP.Clone(),
			ProjectDates.earlier(date.copy(), assignFinish.copy()).copy());
		// Resume is the next working start after date on the assignment's own calendar, not the
		// task's.
		DateTimeValue assignStartplusone = resAssignment.getEffectiveCalendar().getNextWorkingStart(date.copy()).copy();
		resAssignment.setValueInternal(Asn.RESUME.Clone(),
			ProjectDates.earlier(assignStartplusone.copy(), assignFinish.copy()).copy());

		ActualDatesUpdater.updateAssignmentActualStart(resAssignment, percentComplete);
		ActualDatesUpdater.updateAssignmentActualFinish(resAssignment, percentComplete);

		// Actual cost is priced from the ACTUAL_WORK just stored, so it must come after the work
		// updates above.
		final CostValue actualCost = AssignmentCostCalculator
			.calculateCostForDuration(resAssignment, false,
				resAssignment.get(Asn.ACTUAL_WORK.Clone()).Clone())
			.copy();

		Resource res = resAssignment.getResource();
		// Without a resource, no per-use cost is added and the resource totals at the end are
		// skipped.
		if (res != null)
		{
			// the per-use cost of the resource is added according to the assigned units
			CostValue.add(actualCost,
				CostValue.multiply(TypeUtil.toDecimal(resAssignment.get(Asn.UNITS.Clone()), 14),
					res.getCostValue(Rsc.COST_PER_USE))).copyTo(actualCost);
		}

		resAssignment.setValueInternal(
			Asn.ACTUAL_COST.Clone(),
			actualCost.copy());

		// Remaining cost prices REMAINING_WORK and adds the assignment's remaining overtime cost.
		resAssignment.setValueInternal(Asn.REMAINING_COST.Clone(),
			CostValue.add(AssignmentCostCalculator.calculateCostForDuration(resAssignment, false,
				resAssignment.get(Asn.REMAINING_WORK.Clone()).Clone()),
				resAssignment.getCostValue(Asn.REMAINING_OVERTIME_COST))
				.copy());

		// Milestone and zero-work cases may overwrite the work fields set above, so this must run
		// after them.
		applyAssignmentPercent(task, resAssignment, percentComplete);

		resAssignment.resetTimephasedData();

		if (res == null)
		{
			return;
		}

		// The resource's work is rebuilt from all of its assignments in the project, and then its
		// costs are recalculated.
		ResourceWorkCalculator.aggregateAssignmentWork(res,
			resAssignment.getParentProject().getAssignmentsFor(res));
		ResourceCostCalculator.calculateCosts(res);
	}

	private static void syncActualValues(Task task)
	{
		// Both values come from the children's aggregator: percent complete is a decimal ratio of
		// actual child duration over total child duration, and percent work complete is the
		// percentage of actual child work over child work.
		SummaryAggregator aggregator = task.getChildren().chainHelper;
		CostValue percentComplete =
			CollectionUtil.ratioOf(aggregator.getActualDurations().copy(), aggregator.getDurations().copy()).copy();

		double percentWorkComplete =
			CollectionUtil.percentageOfRates(aggregator.getActualWorks().copy(), aggregator.getWorks().copy());

		// Milestones keep their stored percents, so the checks below read whatever value the task
		// already holds.
		if (!NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone())))
		{
			// the ratio is scaled by an encoded decimal constant before rounding
			task.set(Tsk.PERCENT_COMPLETE.Clone(), Integer.valueOf(TypeUtil.toInt(MathHelper
				.round(CostValue.multiply(percentComplete,
					new CostValue(StringDecoder.decode(new byte[]{74, -73, -87}))).copy(), 0), 15)));

			task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(),
				Integer.valueOf(TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(percentWorkComplete)), 14)));
		}

		// Any progress pins actual, early and late start to the current start. At 100, the finish
		// becomes the actual finish, the task is rescheduled and work is marked fully complete.
		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0)
		{
			task.setValueInternal(Tsk.ACTUAL_START.Clone(),
				task.getDateValue(Tsk.START).copy());
			task.setValueInternal(Tsk.EARLY_START.Clone(),
				task.getDateValue(Tsk.ACTUAL_START).copy());
			task.setValueInternal(Tsk.LATE_START.Clone(),
				task.getDateValue(Tsk.ACTUAL_START).copy());

			if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() == 100)
			{
				task.setValueInternal(Tsk.ACTUAL_FINISH.Clone(),
					task.getDateValue(Tsk.FINISH).copy());

				TaskScheduler.scheduleTask(task);

				task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(100));
			}
		}

		// Once work has begun, WORK is replaced by the children's total work.
		if (task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue() > 0)
		{
			task.set(Tsk.WORK.Clone(),
				task.getParentProject().toProjectWork(aggregator.getWorks().copy()).Clone());
		}

		// Actual duration is the task's own duration times the ratio, so 600 minutes at 0.4 give
		// 240.
		task.set(Tsk.ACTUAL_DURATION.Clone(),
			task.toDuration(DurationFormat.multiply(task.getDuration().getTimeSpanValue().copy(), percentComplete.toDouble()).copy()).Clone());

		TaskWorkRollup.calculateRemainingDuration(task);

		// Actual work is WORK times percent work complete over 100, rounded and read as minutes;
		// 480 at 25 gives 120.
		double actualWork = MathHelper.round(
			task.get(Tsk.WORK.Clone()).toDouble() * percentWorkComplete / 100.0, 0);
		task.set(Tsk.ACTUAL_WORK.Clone(), task.getParentProject()
			.toProjectWork(ValueAccumulator.fromMinutes(actualWork).copy()).Clone());

		// Remaining work is derived from that actual work before the child tasks are cleared; the
		// finish, the critical flag and the remaining cost then follow the stored percent.
		TaskWorkRollup.calculateRemainingWorkFromActual(task);

		SummaryScheduler.clearChildTasks(task);

		ActualDatesUpdater.updateTaskActualFinish(task,
			task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue());
		CriticalPathUpdater.updateCriticalFlag(task,
			task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue());

		TaskCostHelper.updateRemainingCost(task);
	}

	public static void applyIntProgress(final Task task, int percentInteger)
	{
		// A task with no positive work only records the integer as percent work complete; its
		// other fields stay as they are.
		if (ValueAccumulator.lessOrEqual(task.get(Tsk.WORK.Clone()).getTimeSpanValue(),
			ValueAccumulator.ZERO))
		{
			task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), percentInteger);
		}
		else
		{
			// Non-summary tasks for which hasOnlyIdleAssignments holds get task-level values only;
			// all other tasks go through the assignment path.
			if (task.hasOnlyIdleAssignments() &&
				!(task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()))
			{
				updateActualValues(task, percentInteger);
			}
			else
			{
				applyIntPercent(task, percentInteger);
			}
		}

		// Unlike updatePercentComplete, this path checks neither the range nor the calculation
		// mode before refreshing ancestors.
		try (ProjectScope scope = new ProjectScope(task.getParentProject()))
		{
			refreshParentTasks(task);
		}
	}

	private static void updateActualValues(final Task task, final double percent)
	{
		// Actual duration is DURATION scaled by the percent, and remaining duration is derived
		// from it.
		task.set(Tsk.ACTUAL_DURATION.Clone(), task.getParentProject()
			.toProjectDuration(CollectionUtil.scaleDuration(task.get(Tsk.DURATION.Clone()).Clone(), percent).copy())
			.Clone());

		TaskWorkRollup.calculateRemainingDuration(task);

		// Percent complete is rounded to one decimal before the integer conversion.
		task.set(Tsk.PERCENT_COMPLETE.Clone(),
			Integer.valueOf(TypeUtil.toInt(Double.valueOf(MathHelper.round(percent, (short) 1)), 14)));

		boolean taskDurationIsEmpty =
			ValueAccumulator.areEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(),
				ValueAccumulator.ZERO);

		boolean percentEqual100 = CollectionUtil.nearlyEqual(percent, 100);
		// A milestone with zero duration takes the percent as its percent work complete and keeps
		// its work values.
		if ((NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone())) &&
			taskDurationIsEmpty))
		{
			task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(),
				Integer.valueOf(TypeUtil.toInt(Double.valueOf(percent), 14)));
		}
		else
		{
			task.set(Tsk.ACTUAL_WORK.Clone(), task.getParentProject().toProjectWork(
				CollectionUtil.scaleDuration(task.get(Tsk.WORK.Clone()).Clone(), percent).copy())
				.Clone());

			TaskWorkRollup.calculateRemainingWorkFromActual(task);

			// Percent work complete is recomputed from the scaled actual work rather than taken
			// from the request, then forced to 100 when the request is nearly 100.
			task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(),
				Integer.valueOf(TypeUtil.toInt(Double.valueOf(CollectionUtil.percentageOfDurations(
					task.get(Tsk.ACTUAL_WORK.Clone()).Clone(),
					task.get(Tsk.WORK.Clone()).Clone())), 14)));

			if (percentEqual100)
			{
				task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(100));
			}
		}

		// Actual cost scales COST by the same percent, before remaining cost is derived.
		task.setValueInternal(Tsk.ACTUAL_COST.Clone(),
			CollectionUtil.scaleCostValue(task.getCostValue(Tsk.COST).copy(), percent).copy());

		TaskCostHelper.updateRemainingCost(task);

		// A zero percent clears actual start to MIN_VALUE; only a request of nearly 100 sets the
		// actual finish.
		task.setValueInternal(Tsk.ACTUAL_START.Clone(),
			(percent > 0 ? task.getDateValue(Tsk.START) : DateTimeValue.MIN_VALUE).copy());
		task.setValueInternal(Tsk.ACTUAL_FINISH.Clone(),
			(percentEqual100 ? task.getDateValue(Tsk.FINISH) : DateTimeValue.MIN_VALUE).copy());

		// Zero-duration and milestone tasks get stop and resume set, and at 100 they are also
		// rescheduled.
		if (taskDurationIsEmpty ||
			task.get(Tsk.IS_MILESTONE.Clone()).getValue())
		{
			updateStopResume(task, percent);
			if (percentEqual100)
			{
				task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(100));
				TaskScheduler.scheduleTask(task);
			}
		}
		else
		{
			// This branch tests the stored rounded percent, not percentEqual100. At 100, actual
			// duration and actual work are set equal to the planned values, and remaining work to
			// zero.
			if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() == 100)
			{
				task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(100));
				task.set(Tsk.ACTUAL_DURATION.Clone(), task
					.getParentProject().toProjectDuration(task.get(Tsk.DURATION.Clone()).Clone()).Clone());
				task.set(Tsk.ACTUAL_WORK.Clone(), task.getParentProject()
					.toProjectWork(task.get(Tsk.WORK.Clone()).Clone()).Clone());
				task.set(Tsk.REMAINING_WORK.Clone(),
					task.getParentProject().getWorkZero().Clone());
			}
			else
			{
				// Below a stored 100, the actual finish is cleared even if the line above had set
				// it.
				task.setValueInternal(Tsk.ACTUAL_FINISH.Clone(),
					DateTimeValue.MIN_VALUE.copy());
			}

			// Stop and resume read ACTUAL_START and ACTUAL_DURATION, so they run after those
			// values are final.
			updateStopResume(task, percent);
		}
	}

	private static void updateSummaryProgress(Task task, double percent)
	{
		// Only children with no predecessor in the same parent start a chain. They are all
		// gathered before any is updated, and the summary's own leaf update runs last.
		ItemList<Task> tasks = new ItemList<Task>();
		Iterator iterator = task.getChildren().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task child = (Task) iterator.next();
				if (!TaskChain.hasPredecessorInSameParent(child))
				{
					tasks.addItem(child);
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

		Iterator taskIterator = tasks.iterator();
		try
		{
			while (taskIterator.hasNext())
			{
				Task child = (Task) taskIterator.next();
				distributeProgressToChild(child, percent);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(taskIterator, ClosableIterator.class))
			{
				((ClosableIterator) taskIterator).dispose();
			}
		}

		updateLeafTaskProgress(task, percent);
	}

	static void updateOverlappingAssignments(Task task, double percentageComplete)
	{
		// Uses the same end date as the leaf path; only assignments that start at or before it and
		// finish at or after it are updated, and the others keep their values.
		final ValueAccumulator durationOfRemWork =
			CollectionUtil.scaleDuration(task.get(Tsk.DURATION.Clone()).Clone().Clone(),
				percentageComplete).copy();
		final DateTimeValue endDate =
			task.getEffectiveCalendar().addWork(task.getDateValue(Tsk.START).copy(),
				durationOfRemWork.copy(), true, false)
				.copy();

		Iterator iterator = task.getAssignments().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ResourceAssignment resourceAssignment = (ResourceAssignment) iterator.next();
				if (!DateTimeValue.greaterThan(
					resourceAssignment.getValueInternal(Asn.START), endDate) &&
					!DateTimeValue.greaterThan(endDate, resourceAssignment.getValueInternal(Asn.FINISH)))
					updateAssignmentProgress(task, resourceAssignment, endDate.copy(), percentageComplete);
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

	private static void distributeProgressToChild(Task child, final double percent)
	{
		final TaskChain taskChain = new TaskChain(child);
		// A chain of one task gets the full percent through updatePercentComplete, with that
		// method's range and mode checks.
		if (taskChain.getChainLength() == 1)
		{
			updatePercentComplete(child, percent);
			return;
		}

		// The completed span is the parent's duration in minutes times the percent, floored; it is
		// handed out along the chain in order.
		double remainingDuration = MathHelper.floor(
			(child.getParentTask().get(Tsk.DURATION.Clone()).getTimeSpanValue().copy().getTotalMinutes() * percent / 100.0));

		Iterator iterator = taskChain.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task chainTask = (Task) iterator.next();
				// Each task that fits within the remaining span is set to 100 and its minutes are
				// subtracted. The first task that does not fit gets the remaining share, and later
				// tasks are left alone. A parent of 960 minutes at 50 gives 480, so chain tasks of
				// 300 and 300 minutes get 100 and 60.
				if (remainingDuration <= chainTask.get(Tsk.DURATION.Clone()).getTimeSpanValue().getTotalMinutes())
				{
					double percentCompleteWithPrecision =
						TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(CollectionUtil.percentage(remainingDuration,
							chainTask.get(Tsk.DURATION.Clone()).getTimeSpanValue().getTotalMinutes()))), 14);

					// Every chain member goes through updateSummaryProgress, whose final leaf
					// update applies the percent to the member itself.
					updateSummaryProgress(chainTask, percentCompleteWithPrecision);
					break;
				}
				else
				{
					updateSummaryProgress(chainTask, 100);
					remainingDuration -= chainTask.get(Tsk.DURATION.Clone()).getTimeSpanValue().getTotalMinutes();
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
	}

	private static void applyAssignmentPercent(Task task, ResourceAssignment assignment, int percentComplete)
	{
		// Unless the task is a milestone and the assignment is a costed resource, only a costed
		// assignment with zero work changes: its percent, actual work and remaining work are
		// zeroed.
		if (!(NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone()))) ||
			!assignment.isCostedResource())
		{
			if ((ValueAccumulator.areEqual(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(),
				ValueAccumulator.ZERO)) && (assignment.isCostedResource()))
			{
				assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), 0);
				assignment.set(Asn.ACTUAL_WORK.Clone(),
					task.getParentProject().getWorkZero().Clone());
				assignment.set(Asn.REMAINING_WORK.Clone(),
					task.getParentProject().getWorkZero().Clone());
			}
			return;
		}

		// For a costed assignment on a milestone, a nonzero task duration takes the percent with
		// zero actual and remaining work; with zero duration, only a zero-work assignment is
		// zeroed.
		if (ValueAccumulator.notEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(),
			ValueAccumulator.ZERO))
		{
			assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), percentComplete);
			assignment.set(Asn.ACTUAL_WORK.Clone(),
				task.getParentProject().getWorkZero().Clone());
			assignment.set(Asn.REMAINING_WORK.Clone(),
				task.getParentProject().getWorkZero().Clone());
		}
		else if (ValueAccumulator.areEqual(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(),
			ValueAccumulator.ZERO))
		{
			assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), 0);
			assignment.set(Asn.ACTUAL_WORK.Clone(),
				task.getParentProject().getWorkZero().Clone());
			assignment.set(Asn.REMAINING_WORK.Clone(),
				task.getParentProject().getWorkZero().Clone());
		}
	}

	private static void updateStopResume(Task task, double percentageComplete)
	{
		// A percent of nearly 0 clears both dates to MIN_VALUE.
		if (CollectionUtil.nearlyEqual(percentageComplete, 0))
		{
			task.setValueInternal(Tsk.STOP.Clone(), DateTimeValue.MIN_VALUE.copy());
			task.setValueInternal(Tsk.RESUME.Clone(), DateTimeValue.MIN_VALUE.copy());
			return;
		}

		final boolean percentEqual100 = CollectionUtil.nearlyEqual(percentageComplete, 100);
		// At nearly 100, stop and resume both equal the finish; otherwise stop is the actual start
		// plus the actual duration on the task calendar.
		final DateTimeValue stop = (percentEqual100
			? task.getDateValue(Tsk.FINISH)
			: task.getEffectiveCalendar()
				.addDuration(task.getDateValue(Tsk.ACTUAL_START).copy(),
					task.get(Tsk.ACTUAL_DURATION.Clone()).Clone()))
			.copy();
		task.setValueInternal(Tsk.STOP.Clone(), stop.copy());

		// Resume reads back the STOP just stored, so the two writes must stay in this order; below
		// 100, it is the next working start after stop.
		task.setValueInternal(Tsk.RESUME.Clone(),
			(percentEqual100 ? task.getDateValue(Tsk.FINISH)
				: task.getEffectiveCalendar()
					.getNextWorkingStart(task.getDateValue(Tsk.STOP).copy())).copy());
	}
}
