/*
 * Records progress up to a status date once a conversion finishes: accept stores the
 * ConversionContext and finish does all the work with it, so accept must run first. finish
 * resolves the status date, writes it to the project, and walks the non-summary tasks. For each
 * task it brings every assignment's actuals up to date, then the task's own actuals, either
 * marking it complete or splitting it at the status date. Costs and work are rolled up through the
 * calculator objects held in fields. Last, budget cost is updated either for every task or, in
 * active mode, for the deepest task and its siblings.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class ProjectActualsUpdater implements ItemSink<ConversionContext>
{
	/**
	 * These calculator instances are created once per updater and reused for every task and
	 * assignment it processes.
	 */
	private final AssignmentCostCalculator assignmentSaver = new AssignmentCostCalculator();
	private final ResourceAssignmentUpdater2 costWriter = new ResourceAssignmentUpdater2();
	private final TaskProgressCalculator2 taskTracker = new TaskProgressCalculator2();
	private final TaskWorkCalculator taskAccrual = new TaskWorkCalculator();

	/**
	 * Null until accept is called. Each later accept replaces it, and finish works on whichever
	 * context was stored last.
	 */
	private ConversionContext host;

	/**
	 * When the task has only idle assignments, actual work comes from its WORK and
	 * PERCENT_COMPLETE through scaleDuration. Otherwise it is a sum of assignment ACTUAL_WORK,
	 * counting only assignments whose WORK equals zero.
	 */
	private void updateTaskActualWork(Task task)
	{
		ValueAccumulator workTotal = new ValueAccumulator();
		if (task.hasOnlyIdleAssignments())
			CommonUtils.scaleDuration(task.get(Tsk.WORK.Clone()).Clone(), task.get(Tsk.PERCENT_COMPLETE
					.Clone()).intValue()).copyTo(workTotal);
		else
		{
			ValueAccumulator.ZERO.copyTo(workTotal);
			for (ResourceAssignment assignment : task.getOwnAssignments())
			{
				if (ValueAccumulator.areEqual(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
					ValueAccumulator.add(workTotal, assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue())
							.copyTo(workTotal);
			}
		}

		task.set(Tsk.ACTUAL_WORK.Clone(), task.getParentProject().getWork(workTotal.getTotalMinutes()).Clone());
		// Remaining work and percent work complete are recalculated after the new ACTUAL_WORK has
		// been stored.
		taskAccrual.calculateRemainingWork(task);
		taskTracker.updatePercentWorkComplete(task);
	}

	@Override
	public final void finish()
	{
		// Resolved once. Each task then gets its own copy, so a callee that moves its copy, as
		// applyStatusToTask does on non-working days, leaves the date unchanged for later tasks.
		DateTimeValue statusDate = resolveStatusDate().copy();
		host.getProject().setDateAttribute(Prj.STATUS_DATE.Clone(), statusDate.copy());
		// In active mode, summary tasks are expanded into their subtrees. Otherwise the host's
		// task list is used as given.
		AssignmentList<Task> tasks = host.isActive() ? flattenTasks(host.getTasks()) : host.getTasks();

		try (ProjectScope accessor = new ProjectScope(host.getProject()))
		{
			// Starts at the root task, so any deeper task replaces it. The strict less-than keeps
			// the first task found at the deepest outline level.
			Task longestNode = host.getProject().getRootTask();

			// Track the deepest non-summary task while updating progress
			for (Task task : tasks)
			{
				if (task.get(Tsk.IS_SUMMARY.Clone()))
					continue;
				updateTaskProgress(task, statusDate.copy(), host.isStrict());
				if (longestNode.get(Tsk.OUTLINE_LEVEL.Clone())
						< task.get(Tsk.OUTLINE_LEVEL.Clone()))
					longestNode = task;
			}

			ItemList<Task> rollupTargets = host.getTasks();
			// Inactive mode rolls budget cost up over every host task. Active mode uses only the
			// deepest task plus the host tasks that pass SiblingCondition for it.
			if (host.isActive())
			{
				rollupTargets = new ItemList<Task>();
				rollupTargets.addItem(longestNode);
				rollupTargets.addAll(CommonUtils.filterItems(host.getTasks(), new SiblingCondition(
						longestNode)));
			}

			for (Task rollupTask : rollupTargets)
				TaskCostHelper.updateBudgetCost(rollupTask);
		}
	}

	/**
	 * Applies ValidTaskFilter to the task, starting at the task's own outline level, and returns
	 * what the filter collected.
	 */
	static ItemList<Task> collectTaskTree(Task task)
	{
		ValidTaskFilter filter = new ValidTaskFilter();
		TaskUtils.apply(task, filter, task.get(Tsk.OUTLINE_LEVEL.Clone()));
		return filter.getItems();
	}

	private ItemList<Task> flattenTasks(AssignmentList<Task> tasks)
	{
		ItemList<Task> result = new ItemList<Task>();
		for (Task task : tasks)
		{
			// Items from a summary's subtree are added as collectTaskTree returns them. Only a
			// plain task is checked with containsItem before it is added.
			if (task.get(Tsk.IS_SUMMARY.Clone()))
				result.addAll(collectTaskTree(task));
			else if (!result.containsItem(task))
				result.addItem(task);
		}

		return result;
	}

	private DateTimeValue resolveStatusDate()
	{
		// Works on a copy, so the copyTo fallback below cannot overwrite the value held in the
		// settings.
		DateTimeValue statusDate = host.getSettings().copy();
		// A status date of MIN_VALUE or MAX_VALUE is treated as unset.
		if (DateTimeValue.areEqual(statusDate, DateTimeValue.MIN_VALUE) || DateTimeValue.areEqual(statusDate, DateTimeValue.MAX_VALUE))
			defaultStatusDate().copyTo(statusDate);
		return statusDate;
	}

	// Today's date at the project's default start time
	private DateTimeValue defaultStatusDate()
	{
		DateTimeValue now = DateTimeValue.now().copy();
		DateTimeValue defaultStart = host.getProject().getDateValue(Prj.DEFAULT_START_TIME).copy();
		// Only hour, minute and second come from the default start time. With a default start of
		// 08:00, the result is today at 08:00:00.
		return new DateTimeValue(now.getYear(), now.getMonth(), now.getDay(), defaultStart.getHour(), defaultStart
				.getMinute(), defaultStart.getSecond());
	}

	@Override
	public final void accept(ConversionContext element)
	{
		host = element;
	}

	private void updateTaskProgress(Task task, DateTimeValue statusDate, boolean keepIntraday)
	{
		// A task that starts after the status date is left untouched. In strict mode, a task that
		// finishes after the status date is also left untouched.
		if (DateTimeValue.lessThan(statusDate, task.getDateValue(Tsk.START)))
			return;
		if (keepIntraday && DateTimeValue.lessThan(statusDate, task.getDateValue(Tsk.FINISH)))
			return;
		for (ResourceAssignment assignment : task.getAssignments())
			updateAssignmentProgress(assignment, statusDate.copy());
		// An unset actual start, stored as MIN_VALUE, falls back to the scheduled start.
		if (DateTimeValue.areEqual(task.getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE))
			task.setDateAttribute(Tsk.ACTUAL_START.Clone(), task.getDateValue(Tsk.START).copy());
		if (DateTimeValue.greaterThan(task.getDateValue(Tsk.FINISH), statusDate))
			markTaskComplete(task);
		else if (DateTimeValue.lessThan(task.getDateValue(Tsk.STOP), statusDate))
			applyStatusToTask(task, statusDate.copy());

		// Slack is recalculated only for tasks that have some progress.
		if (task.get(Tsk.PERCENT_COMPLETE.Clone()) > 0)
			new SlackDateCalculator().calcSlack(task);
	}

	private void updateAssignmentProgress(ResourceAssignment assignment, DateTimeValue statusDate)
	{
		WorkUpdater workCalc = new WorkUpdater();
		if (DateTimeValue.areEqual(assignment.getDateValue(Asn.ACTUAL_START), DateTimeValue.MIN_VALUE))
			assignment.setDateAttribute(Asn.ACTUAL_START.Clone(), assignment
					.getDateValue(Asn.START).copy());

		// Complete path: from finish onward the whole assignment is done. Actual work equals WORK,
		// or the task's duration for a non-costed resource with zero work. Stop, resume and actual
		// finish all collapse onto finish and remaining work becomes zero, then costs, remaining
		// work and timephased data are refreshed before the early return.
		if (DateTimeValue.greaterOrEqual(statusDate, assignment.getDateValue(Asn.FINISH)))
		{
			Duration duration = assignment.get(Asn.WORK.Clone()).Clone();
			Duration localDuration;
			if (duration.isZero() && !assignment.isCostedResource())
				localDuration = assignment.get(Asn.TASK.Clone())
						.get(Tsk.DURATION.Clone()).Clone();
			else
				localDuration = duration.Clone();

			assignment.set(Asn.ACTUAL_WORK.Clone(), localDuration.Clone());
			assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), 100);
			assignment.setDateAttribute(Asn.STOP.Clone(), assignment
					.getDateValue(Asn.FINISH).copy());
			assignment.setDateAttribute(Asn.RESUME.Clone(), assignment
					.getDateValue(Asn.FINISH).copy());
			assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), assignment
					.getDateValue(Asn.FINISH).copy());
			assignment.set(Asn.REMAINING_WORK.Clone(), assignment.getParentProject().getWork(
					ValueAccumulator.ZERO.getTotalMinutes()).Clone());
			assignmentSaver.updateActualCosts(assignment);
			workCalc.updateRemainingWork(assignment);
			assignment.resetTimephasedData();
			return;
		}

		Calendar calendar = assignment.getCalendarOrDefault();
		// Stop is moved only forward to the status date. If the status date is the first working
		// moment of its day, stop goes back to the previous work start and resume is the status
		// date. Otherwise stop is the status date, or the previous work end when the status date
		// falls inside working time but not at the end of the day.
		if (DateTimeValue.lessThan(assignment.getDateValue(Asn.STOP), statusDate))
		{
			if (calendar.isFirstWorkingTimeStart(statusDate.copy()))
			{
				assignment.setDateAttribute(Asn.STOP.Clone(), calendar.getPreviousWorkStart(
						statusDate.copy()).copy());
				assignment.setDateAttribute(Asn.RESUME.Clone(), statusDate.copy());
			}
			else
			{
				DateTimeValue stopDate = statusDate.copy();
				if (calendar.containsWorkingTime(statusDate.copy()) && !calendar.isEndOfWorkDay(statusDate.copy()))
				{
					DateTimeValue dateTicks = calendar.getPreviousWorkEnd(statusDate.copy());
					dateTicks.copyTo(stopDate);
				}

				assignment.setDateAttribute(Asn.STOP.Clone(), stopDate.copy());
				assignment.setDateAttribute(Asn.RESUME.Clone(), calendar.getNextWorkStartSame(assignment
						.getDateValue(Asn.STOP).copy()).copy());
			}
		}

		// Actual work is the calendar's working time from actual start to the new stop, converted
		// to project work.
		Duration duration = assignment.getParentProject().toProjectWork(calendar.getWorkTimeBetween(
				assignment.getDateValue(Asn.ACTUAL_START).copy(),
				assignment.getDateValue(Asn.STOP).copy()))
				.Clone();
		assignment.set(Asn.ACTUAL_WORK.Clone(), duration.Clone());
		// Percent is actual work over work, rounded half to even: 3h of 8h is 37.5, which gives
		// 38.
		assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), TypeUtil.toInt(MathHelper.roundToEven
				(CommonUtils.percentageOfDurations(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone
				(), assignment.get(Asn.WORK.Clone()).Clone())), 14));
		if (assignment.isCostedResource())
			assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), TypeUtil.toInt(MathHelper.roundToEven
					(CommonUtils.percentageOfDurations(assignment.get(Asn.ACTUAL_WORK.Clone())
					.Clone(), assignment.get(Asn.WORK.Clone()).Clone())), 14));
		else
		{
			// A non-costed assignment with zero or negative work is measured against the task's
			// duration instead. For example, 4h actual against an 8h duration gives 50.
			ValueAccumulator workOrDuration = (ValueAccumulator.lessOrEqual(assignment.get(Asn.WORK.Clone())
					.getTimeSpanValue(), ValueAccumulator.ZERO) ? assignment.get(Asn.TASK.Clone()).get(
					Tsk.DURATION.Clone()).getTimeSpanValue() : assignment.get(Asn.WORK.Clone())
					.getTimeSpanValue()).copy();
			assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), TypeUtil.toInt(MathHelper
					.roundToEven(CommonUtils.percentageOfDecimals(duration.getTimeSpanValue().copy(),
							workOrDuration.copy())), 14));
		}

		// A fully worked assignment has no remaining segment, so resume is set equal to stop.
		if (assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()) == 100)
			assignment.setDateAttribute(Asn.RESUME.Clone(), assignment
					.getDateValue(Asn.STOP).copy());
		workCalc.updateRemainingWork(assignment);
		assignment.resetTimephasedData();
	}

	/**
	 * Puts the task into the fully complete state: actuals equal the planned values, both
	 * percentages are 100, stop, resume and actual finish sit on finish, remaining duration and
	 * work are zero, and the task is no longer critical.
	 */
	private void markTaskComplete(Task task)
	{
		task.set(Tsk.ACTUAL_WORK.Clone(), task.get(Tsk.WORK.Clone()).Clone());
		task.set(Tsk.ACTUAL_DURATION.Clone(), task.get(Tsk.DURATION.Clone()).Clone());
		task.set(Tsk.PERCENT_COMPLETE.Clone(), 100);
		task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), 100);
		if (ValueAccumulator.areEqual(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
			task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), 100);

		task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(false));
		task.setDateAttribute(Tsk.STOP.Clone(), task.getDateValue(Tsk.FINISH).copy());
		task.setDateAttribute(Tsk.RESUME.Clone(), task.getDateValue(Tsk.FINISH).copy());
		task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
		task.set(Tsk.REMAINING_DURATION.Clone(), task.toDuration(ValueAccumulator.ZERO.copy()).Clone());
		task.set(Tsk.REMAINING_WORK.Clone(), task.getParentProject().getWorkZero().Clone());
	}

	private void applyStatusToTask(Task task, DateTimeValue statusDate)
	{
		Calendar calendar = task.getEffectiveCalendar();
		// Mirrors the stop and resume logic used for assignments, but uses the task's effective
		// calendar.
		if (calendar.isFirstWorkingTimeStart(statusDate.copy()))
		{
			task.setDateAttribute(Tsk.STOP.Clone(), calendar.getPreviousWorkStart(statusDate.copy()).copy());
			task.setDateAttribute(Tsk.RESUME.Clone(), statusDate.copy());
		}
		else
		{
			if (!calendar.isWorkingDay(statusDate.copy()))
			{
				DateTimeValue dateTicks = calendar.getPreviousWorkEnd(statusDate.copy());
				// Overwrites the parameter, which is already a copy made by the caller, so the
				// status date used by finish stays unchanged.
				dateTicks.copyTo(statusDate);
			}

			task.setDateAttribute(Tsk.STOP.Clone(), statusDate.copy());
			task.setDateAttribute(Tsk.RESUME.Clone(), calendar.nextWorkingStart(task.getDateValue(Tsk.STOP).copy())
					.copy());
		}

		Duration duration = task.getParentProject().toProjectDuration(
				calendar.getWorkTimeBetween(task.getDateValue(Tsk.ACTUAL_START).copy(),
						task.getDateValue(Tsk.STOP).copy())).Clone();
		task.set(Tsk.ACTUAL_DURATION.Clone(), duration.Clone());
		taskAccrual.calculateRemainingDuration(task);
		// Percent complete is actual duration over duration, rounded half to even, so 3 days of 4
		// gives 75.
		task.set(Tsk.PERCENT_COMPLETE.Clone(), TypeUtil.toInt(MathHelper.roundToEven(CommonUtils
				.percentageOfDurations(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone(), task.get
				(Tsk.DURATION.Clone()).Clone())), 14));
		// Must run after PERCENT_COMPLETE is set, because the idle-assignment branch of
		// updateTaskActualWork reads it. Actual costs are updated last.
		updateTaskActualWork(task);
		costWriter.updateActualCosts(task);
	}
}
