/*
 * Recomputes progress data for tasks being attached to a project. assignTaskIds and refreshTasks
 * each mark every task active and not null, set its parent project, and run updateTaskProgress.
 * updateTaskProgress derives actual duration, percent complete, percent work complete and three
 * cost totals. assignTaskIds also numbers the tasks, and both methods finish by setting the
 * project's task UID map to null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class TaskProgressUpdater {
	private final Project project;

	public TaskProgressUpdater(Project project) {
		this.project = project;
	}

	/**
	 * Picks the actual worked interval on the task's calendar. With actual start and finish both
	 * set, it is the work time between them. With no actual start, it is DurationFormat.minOf of
	 * zero and duration minus remaining. Otherwise it runs from the start to the data date, status
	 * date or finish date, whichever check first succeeds, or stays zero.
	 */
	private ValueAccumulator calculateActualInterval(Task task,
			Calendar calendar, DateTimeValue start, DateTimeValue finish) {
		ValueAccumulator interval = ValueAccumulator.ZERO.copy();
		ValueAccumulator duration;

		if (DateTimeValue.notEqual(start, DateTimeValue.MIN_VALUE)
				&& DateTimeValue.notEqual(finish, DateTimeValue.MIN_VALUE)) {
			interval = calendar.getWorkTimeBetween(start.copy(),
					finish.copy());
		} else if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE)) {
			duration = task.get(Tsk.DURATION).toTimeSpan();
			ValueAccumulator remaining = task.get(
					Tsk.REMAINING_DURATION).toTimeSpan();
			interval = DurationFormat.minOf(
					ValueAccumulator.ZERO.copy(),
					(ValueAccumulator.subtract(duration,
							remaining))).copy();
		} else if (DateTimeValue.greaterThan(task.getPrimaveraProperties()
				.getDataDate(), start)) {
			interval = calendar.getWorkTimeBetween(start.copy(),
					task.getPrimaveraProperties().getDataDate()
							.copy());
		} else {
			// Reached when the data date is not after the start. A status date on or before the
			// start falls through to the finish-date check, and a finish equal to the start leaves
			// the interval at zero.
			DateTimeValue status = project
					.readValue(Prj.STATUS_DATE).copy();
			if (DateTimeValue.greaterThan(status, start)) {
				interval = calendar.getWorkTimeBetween(start.copy(),
						status.copy());
			} else if (DateTimeValue.notEqual(task.getFinishDate(),
					start)) {
				interval = calendar.getWorkTimeBetween(start.copy(),
						task.getFinishDate().copy());
			}
		}
		return interval;
	}

	private void updateTaskProgress(Task task) {
		final Duration remaining = ((Duration) task.getTyped(
				Duration.class, Tsk.REMAINING_DURATION.Clone())).Clone();
		Calendar calendar = task.getEffectiveCalendar();

		DateTimeValue start = task.getOrDefault(DateTimeValue.class,
				Tsk.ACTUAL_START.Clone()).copy();
		DateTimeValue finish = task.getOrDefault(DateTimeValue.class,
				Tsk.ACTUAL_FINISH.Clone()).copy();

		// Milestones get 100 percent only when both actual dates are set, and they return early.
		// Their actual duration, work percentage and costs are therefore left untouched.
		boolean isMilestone = ((NullableBool) task.getTyped(NullableBool.class,
				Tsk.IS_MILESTONE.Clone())).getValue();
		if (isMilestone) {
			if (DateTimeValue.notEqual(start, DateTimeValue.MIN_VALUE)
					&& DateTimeValue.notEqual(finish, DateTimeValue.MIN_VALUE)) {
				task.setTyped(Integer.class, Tsk.PERCENT_COMPLETE.Clone(),
						Integer.valueOf(100));
			}
			return;
		}

		ValueAccumulator interval = (calculateActualInterval(task, calendar,
				start.copy(), finish.copy())).copy();

		// The interval becomes a Duration in the same time unit as the remaining duration.
		Duration ad = task.getParentProject().toDuration(interval.copy(),
				remaining.getTimeUnit());
		task.setTyped(Duration.class, Tsk.ACTUAL_DURATION.Clone(), ad.Clone());

		// Percent complete is 100 minus what percentageOfDurations gives for remaining over
		// duration, clamped to 0..100 and forced to 0 for zero-duration tasks. For example, a
		// result of 40 gives 60, and a result of 130 clamps to 0.
		double percentComplete = 100.0;
		percentComplete -= CollectionUtil.percentageOfDurations(remaining.Clone(),
				((Duration) task.getTyped(Duration.class,
						Tsk.DURATION.Clone())).Clone());
		percentComplete = CollectionUtil.clamp(percentComplete, 0.0, 100.0);
		if (task.getDuration().isZero()) {
			percentComplete = 0.0;
		}
		task.getPrimaveraProperties().setPercentComplete(percentComplete);
		task.setTyped(Integer.class, Tsk.PERCENT_COMPLETE.Clone(),
				Integer.valueOf(TypeUtil.toInt(Double.valueOf(percentComplete), 14)));

		double percentWorkComplete = CollectionUtil.percentageOfDurations(
				((Duration) task.getTyped(Duration.class,
						Tsk.ACTUAL_WORK.Clone())).Clone(),
				((Duration) task.getTyped(Duration.class,
						Tsk.WORK.Clone())).Clone());
		task.setTyped(
				Integer.class,
				Tsk.PERCENT_WORK_COMPLETE.Clone(),
				Integer.valueOf(TypeUtil.toInt(Double.valueOf(percentWorkComplete), 14)));

		// All three totals start from the same constant CostValue and accumulate every
		// assignment's actual, remaining and total cost.
		CostValue actualCostBydAssignments = new CostValue(
				StringDecoder.decode(new byte[] { 75 })).copy();
		CostValue costBydAssignments = new CostValue(StringDecoder.decode(new byte[] { 75 })).copy();
		CostValue remainingCostBydAssignments = new CostValue(
				StringDecoder.decode(new byte[] { 75 })).copy();

		Iterator<ResourceAssignment> it = task.getAssignments().iterator();
		try {
			while (it.hasNext()) {
				ResourceAssignment d = it.next();
				CostValue ac = d.getTyped(CostValue.class,
						Asn.ACTUAL_COST.Clone());
				CostValue.add(actualCostBydAssignments,
						ac).copyTo(actualCostBydAssignments);
				CostValue c = d.getTyped(CostValue.class,
						Asn.REMAINING_COST.Clone());
				CostValue.add(remainingCostBydAssignments,
						c).copyTo(remainingCostBydAssignments);
				CostValue cb = d.getTyped(CostValue.class,
						Asn.COST.Clone());
				CostValue.add(costBydAssignments,
						cb).copyTo(costBydAssignments);
			}
		} finally {
			if (TypeUtil.isInstance(it, ClosableIterator.class))
				((ClosableIterator) it).dispose();
		}
		// Task-level expense costs are added to the actual and remaining totals only; the total
		// cost stays the plain assignment sum.
		CostValue assnActualCost = task.getPrimaveraProperties()
				.getActualExpenseCost();
		actualCostBydAssignments = CostValue.add(actualCostBydAssignments,
				assnActualCost);
		CostValue assnRemainingCost = task.getPrimaveraProperties()
				.getRemainingExpenseCost();
		remainingCostBydAssignments = CostValue.add(remainingCostBydAssignments,
				assnRemainingCost);
		task.setTyped(CostValue.class, Tsk.ACTUAL_COST.Clone(),
				actualCostBydAssignments.copy());
		task.setTyped(CostValue.class, Tsk.REMAINING_COST.Clone(),
				remainingCostBydAssignments.copy());
		task.setTyped(CostValue.class, Tsk.COST.Clone(), costBydAssignments.copy());
	}

	/**
	 * IDs are consecutive in list order from firstId, so firstId 1 over three tasks gives 1, 2 and
	 * 3.
	 */
	final void assignTaskIds(AssignmentList<Task> list, int firstId) {
		int taskId = firstId;

		Iterator<Task> it = list.iterator();
		try {
			while (it.hasNext()) {
				Task task = it.next();

				task.setTyped(Integer.class, Tsk.ID.Clone(),
						Integer.valueOf((taskId)));

				task.setTyped(NullableBool.class,
						Tsk.IS_ACTIVE.Clone(),
						new NullableBool((true)));
				task.setTyped(NullableBool.class,
						Tsk.IS_NULL.Clone(),
						new NullableBool((false)));

				task.setParentProject(project);

				updateTaskProgress(task);

				++taskId;
			}
		} finally {
			if (TypeUtil.isInstance(it, ClosableIterator.class))
				((ClosableIterator) it).dispose();
		}
		project.setTaskUidMap((GenericDictionary<Integer, Task>) null);
	}

	/**
	 * Applies the same per-task updates as assignTaskIds but leaves existing IDs unchanged,
	 * walking the dictionary's values.
	 */
	final void refreshTasks(GenericDictionary<Integer, Task> tasksByUid) {
		Iterator<Task> it = tasksByUid.getValues().iterator();
		try {
			while (it.hasNext()) {
				Task task = it.next();

				task.setTyped(NullableBool.class,
						Tsk.IS_ACTIVE.Clone(),
						new NullableBool((true)));
				task.setTyped(NullableBool.class,
						Tsk.IS_NULL.Clone(),
						new NullableBool((false)));

				task.setParentProject(project);

				updateTaskProgress(task);
			}
		} finally {
			if (TypeUtil.isInstance(it, ClosableIterator.class))
				((ClosableIterator) it).dispose();
		}
		project.setTaskUidMap((GenericDictionary<Integer, Task>) null);
	}
}
