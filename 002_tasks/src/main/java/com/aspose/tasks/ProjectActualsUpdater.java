package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.ir.BitOps;

class ProjectActualsUpdater implements BufferedCollector<ConversionContext>
{
	private final AssignmentCostCalculator assignmentSaver = new AssignmentCostCalculator();
	private final ResourceAssignmentUpdater2 costWriter = new ResourceAssignmentUpdater2();
	private final TaskProgressCalculator2 taskTracker = new TaskProgressCalculator2();
	private final TaskWorkCalculator taskAccrual = new TaskWorkCalculator();

	private ConversionContext host;

	private void updateTaskActualWork(Task task)
	{
		TimeUnits workTotal = new TimeUnits();
		if (task.hasNoAssignments())
			CommonUtils.scaleDuration(task.get(Tsk.WORK.Clone()).Clone(), task.get(Tsk.PERCENT_COMPLETE
					.Clone()).intValue()).copyTo(workTotal);
		else
		{
			TimeUnits.ZERO.copyTo(workTotal);
			for (ResourceAssignment assignment : task.getOwnAssignments())
			{
				if (TimeUnits.isEqual(assignment.get(Asn.WORK.Clone()).getTimeSpanCopy(), TimeUnits.ZERO))
					TimeUnits.add(workTotal, assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanCopy())
							.copyTo(workTotal);
			}
		}

		task.set(Tsk.ACTUAL_WORK.Clone(), task.getParentProject().createWorkDuration(workTotal.toDouble()).Clone());
		taskAccrual.computeRemainingWork(task);
		taskTracker.updatePercentWorkComplete(task);
	}

	@Override
	public final void flush()
	{
		DateTicks statusDate = resolveStatusDate().copy();
		host.getProject().setDate(Prj.STATUS_DATE.Clone(), statusDate.copy());
		IGenericEnumerable<Task> tasks = host.isActive() ? flattenTasks(host.getTasks()) : host.getTasks();

		try (ProjectFieldAccessor accessor = host.getProject().installFieldValueHandler(new WrappingFieldValueHandler(
				host.getProject().getFieldValueHandler())))
		{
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

			List<Task> rollupTargets = host.getTasks();
			if (host.isActive())
			{
				rollupTargets = new List<Task>();
				rollupTargets.addItem(longestNode);
				rollupTargets.addAll(CommonUtils.filterItems(host.getTasks(), new SiblingCondition(
						longestNode)));
			}

			for (Task rollupTask : rollupTargets)
				TaskProgressCalculator.calcBudgetCost(rollupTask);
		}
	}

	static List<Task> collectTaskTree(Task task)
	{
		ValidTaskFilter filter = new ValidTaskFilter();
		TaskUtils.apply(task, filter, task.get(Tsk.OUTLINE_LEVEL.Clone()));
		return filter.getResults();
	}

	private List<Task> flattenTasks(IGenericEnumerable<Task> tasks)
	{
		List<Task> result = new List<Task>();
		for (Task task : tasks)
		{
			if (task.get(Tsk.IS_SUMMARY.Clone()))
				result.addAll(collectTaskTree(task));
			else if (!result.containsItem(task))
				result.addItem(task);
		}

		return result;
	}

	private DateTicks resolveStatusDate()
	{
		DateTicks statusDate = host.getSettings().copy();
		if (DateTicks.isEqual(statusDate, DateTicks.UNSET) || DateTicks.isEqual(statusDate, DateTicks.MAX))
			defaultStatusDate().setTo(statusDate);
		return statusDate;
	}

	// Today's date at the project's default start time
	private DateTicks defaultStatusDate()
	{
		DateTicks now = DateTicks.now().copy();
		DateTicks defaultStart = host.getProject().getDate(Prj.DEFAULT_START_TIME).copy();
		return new DateTicks(now.getYear(), now.getMonth(), now.getDay(), defaultStart.getHour(), defaultStart
				.getMinute(), defaultStart.getSecond());
	}

	@Override
	public final void add(ConversionContext element)
	{
		host = element;
	}

	private void updateTaskProgress(Task task, DateTicks statusDate, boolean keepIntraday)
	{
		if (DateTicks.isBefore(statusDate, task.getDate(Tsk.START)))
			return;
		if (keepIntraday && DateTicks.isBefore(statusDate, task.getDate(Tsk.FINISH)))
			return;
		for (ResourceAssignment assignment : task.getAssignments())
			updateAssignmentProgress(assignment, statusDate.copy());
		if (DateTicks.isEqual(task.getDate(Tsk.ACTUAL_START), DateTicks.UNSET))
			task.setDate(Tsk.ACTUAL_START.Clone(), task.getDate(Tsk.START).copy());
		if (DateTicks.isAfter(task.getDate(Tsk.FINISH), statusDate))
			markTaskComplete(task);
		else if (DateTicks.isBefore(task.getDate(Tsk.STOP), statusDate))
			applyStatusToTask(task, statusDate.copy());

		if (task.get(Tsk.PERCENT_COMPLETE.Clone()) > 0)
			new SlackDateCalculator().calcSlack(task);
	}

	private void updateAssignmentProgress(ResourceAssignment assignment, DateTicks statusDate)
	{
		AssignmentWorkCalculator workCalc = new AssignmentWorkCalculator();
		if (DateTicks.isEqual(assignment.getDateValue(Asn.ACTUAL_START), DateTicks.UNSET))
			assignment.setDateValue(Asn.ACTUAL_START.Clone(), assignment
					.getDateValue(Asn.START).copy());

		if (DateTicks.isAfterOrEqual(statusDate, assignment.getDateValue(Asn.FINISH)))
		{
			Duration duration = assignment.get(Asn.WORK.Clone()).Clone();
			Duration localDuration;
			if (duration.isNonZero() && !assignment.isWorkOverrideActive())
				localDuration = assignment.get(Asn.TASK.Clone())
						.get(Tsk.DURATION.Clone()).Clone();
			else
				localDuration = duration.Clone();

			assignment.set(Asn.ACTUAL_WORK.Clone(), localDuration.Clone());
			assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), 100);
			assignment.setDateValue(Asn.STOP.Clone(), assignment
					.getDateValue(Asn.FINISH).copy());
			assignment.setDateValue(Asn.RESUME.Clone(), assignment
					.getDateValue(Asn.FINISH).copy());
			assignment.setDateValue(Asn.ACTUAL_FINISH.Clone(), assignment
					.getDateValue(Asn.FINISH).copy());
			assignment.set(Asn.REMAINING_WORK.Clone(), assignment.getParentProject().createWorkDuration(
					TimeUnits.ZERO.toDouble()).Clone());
			assignmentSaver.updateCosts(assignment);
			workCalc.updateRemainingWork(assignment);
			assignment.clearSlices();
			return;
		}

		Calendar calendar = assignment.getCalendar();
		if (DateTicks.isBefore(assignment.getDateValue(Asn.STOP), statusDate))
		{
			if (calendar.isStartOfWorkingDay(statusDate.copy()))
			{
				assignment.setDateValue(Asn.STOP.Clone(), calendar.getPreviousWorkingInstant(
						statusDate.copy()).copy());
				assignment.setDateValue(Asn.RESUME.Clone(), statusDate.copy());
			}
			else
			{
				DateTicks stopDate = statusDate.copy();
				if (calendar.isWorkingAt(statusDate.copy()) && !calendar.isEndOfWorkingDay(statusDate.copy()))
				{
					DateTicks dateTicks = calendar.getPreviousWorkingDayEndInstant(statusDate.copy());
					dateTicks.setTo(stopDate);
				}

				assignment.setDateValue(Asn.STOP.Clone(), stopDate.copy());
				assignment.setDateValue(Asn.RESUME.Clone(), calendar.getResumeInstant(assignment
						.getDateValue(Asn.STOP).copy()).copy());
			}
		}

		Duration duration = assignment.computeDurationFromWork(calendar.getWorkingHoursBetween(
				assignment.getDateValue(Asn.ACTUAL_START).copy(),
				assignment.getDateValue(Asn.STOP).copy()).toUnits().toDouble().toDouble())
				.Clone();
		assignment.set(Asn.ACTUAL_WORK.Clone(), duration.Clone());
		assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), BitOps.roundToInt(MathHelper.roundToEven
				(CommonUtils.percentageOfDurations(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone
				(), assignment.get(Asn.WORK.Clone()).Clone())), 14));
		if (assignment.isWorkOverrideActive())
			assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), BitOps.roundToInt(MathHelper.roundToEven
					(CommonUtils.percentageOfDurations(assignment.get(Asn.ACTUAL_WORK.Clone())
					.Clone(), assignment.get(Asn.WORK.Clone()).Clone())), 14));
		else
		{
			TimeUnits workOrDuration = (TimeUnits.isNotGreater(assignment.get(Asn.WORK.Clone())
					.getTimeSpanCopy(), TimeUnits.ZERO) ? assignment.get(Asn.TASK.Clone()).get(
					Tsk.DURATION.Clone()).getTimeSpanCopy() : assignment.get(Asn.WORK.Clone())
					.getTimeSpanCopy()).toDouble();
			assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), BitOps.roundToInt(MathHelper
					.roundToEven(CommonUtils.percentageOfDecimals(duration.getTimeSpanCopy().toDouble(),
							workOrDuration.toDouble())), 14));
		}

		if (assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()) == 100)
			assignment.setDateValue(Asn.RESUME.Clone(), assignment
					.getDateValue(Asn.STOP).copy());
		workCalc.updateRemainingWork(assignment);
		assignment.clearSlices();
	}

	private void markTaskComplete(Task task)
	{
		task.set(Tsk.ACTUAL_WORK.Clone(), task.get(Tsk.WORK.Clone()).Clone());
		task.set(Tsk.ACTUAL_DURATION.Clone(), task.get(Tsk.DURATION.Clone()).Clone());
		task.set(Tsk.PERCENT_COMPLETE.Clone(), 100);
		task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), 100);
		if (TimeUnits.isEqual(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanCopy(), TimeUnits.ZERO))
			task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), 100);

		task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(false));
		task.setDate(Tsk.STOP.Clone(), task.getDate(Tsk.FINISH).copy());
		task.setDate(Tsk.RESUME.Clone(), task.getDate(Tsk.FINISH).copy());
		task.setDate(Tsk.ACTUAL_FINISH.Clone(), task.getDate(Tsk.FINISH).copy());
		task.set(Tsk.REMAINING_DURATION.Clone(), task.createDuration(TimeUnits.ZERO.toDouble()).Clone());
		task.set(Tsk.REMAINING_WORK.Clone(), task.getParentProject().getZeroWork().Clone());
	}

	private void applyStatusToTask(Task task, DateTicks statusDate)
	{
		Calendar calendar = task.getEffectiveCalendar();
		if (calendar.isStartOfWorkingDay(statusDate.copy()))
		{
			task.setDate(Tsk.STOP.Clone(), calendar.getPreviousWorkingInstant(statusDate.copy()).copy());
			task.setDate(Tsk.RESUME.Clone(), statusDate.copy());
		}
		else
		{
			if (!calendar.isCompletedAt(statusDate.copy()))
			{
				DateTicks dateTicks = calendar.getPreviousWorkingDayEndInstant(statusDate.copy());
				dateTicks.setTo(statusDate);
			}

			task.setDate(Tsk.STOP.Clone(), statusDate.copy());
			task.setDate(Tsk.RESUME.Clone(), calendar.getResumeInstant(task.getDate(Tsk.STOP).copy())
					.copy());
		}

		Duration duration = task.getParentProject().createDuration(
				calendar.getWorkingHoursBetween(task.getDate(Tsk.ACTUAL_START).copy(),
						task.getDate(Tsk.STOP).copy()).toUnits().toDouble()).Clone();
		task.set(Tsk.ACTUAL_DURATION.Clone(), duration.Clone());
		taskAccrual.computeRemainingDuration(task);
		task.set(Tsk.PERCENT_COMPLETE.Clone(), BitOps.roundToInt(MathHelper.roundToEven(CommonUtils
				.percentageOfDurations(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone(), task.get
				(Tsk.DURATION.Clone()).Clone())), 14));
		updateTaskActualWork(task);
		costWriter.updateActualCosts(task);
	}
}
