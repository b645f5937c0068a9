/*
 * Records progress up to a status date. accept stores the context, and finish then resolves the
 * status date, writes it to the project, brings each non-summary task and its assignments up to
 * date, and recomputes summaries. For each task, updateTaskActuals first advances every assignment
 * through updateAssignmentPartial, which either completes it via updateAssignmentActuals or sets
 * stop, resume, actual work and percent from the status date. The task itself is then completed,
 * or split by updateTaskPartial, which derives actual duration, percent complete and actual work
 * in that order. accept must run before finish, because every step reads the stored context.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class ActualsUpdater implements ItemSink<ProjectContext> {
	/**
	 * Set by accept and read throughout finish; it stays null until accept runs.
	 */
	private ProjectContext context;

	/**
	 * Derives actual work. With no active assignments, total work is scaled by percent complete,
	 * so 8h at 50% gives 4h. Otherwise the actual work of own assignments with nonzero work is
	 * summed, so (8h work, 4h actual) and (0h work, 2h actual) give 4h. Remaining work and actual
	 * dates are then refreshed from the stored value.
	 */
	private void updateTaskActualWork(Task task) {
		ValueAccumulator actual = new ValueAccumulator();
		if (task.hasNoActiveAssignments()) {
			TaskHelper2.scaleByPercent(
					task.get(Tsk.WORK.Clone()).Clone(),
							task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue())
					.copyTo(actual);
		} else {
			ValueAccumulator.ZERO.copyTo(actual);
			// When the iterator is a ClosableIterator it is disposed in finally, here and in every
			// loop below, even if an update throws.
			Iterator iterator = task.getOwnAssignments().iterator();
			try {
				while (iterator.hasNext()) {
					ResourceAssignment assignment = (ResourceAssignment) iterator.next();
					if (ValueAccumulator.notEqual(assignment.get(Asn.WORK.Clone()).toTimeSpan(),
							ValueAccumulator.ZERO)) {
						ValueAccumulator.add(actual, assignment.get(Asn.ACTUAL_WORK.Clone()).toTimeSpan())
								.copyTo(actual);
					}
				}
			} finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}
			}
		}
		task.set(Tsk.ACTUAL_WORK.Clone(),
				task.getParentProject().toWorkDuration(actual.copy()).Clone());
		TaskWorkCalculator.calculateRemainingWork(task);
		TaskProgressUpdater.updateActualDates(task);
	}

	@Override
	public final void finish() {
		// Written to the project before any task is touched, so the project holds the same status
		// date the updates use.
		DateTimeValue statusDate = getStatusDate();
		context.getProject().setDate(Prj.STATUS_DATE.Clone(),
				statusDate.copy());
		// In active mode, summary tasks in the selection are replaced by their subtasks before the
		// loop.
		AssignmentList<Task> tasks = context.isActive() ? flattenTasks(
				context.getTasks()) : context.getTasks();
		// The scope covers both the task updates and the summary pass and is closed once both are
		// done.
		try (ProjectScope scope = new ProjectScope(
				context.getProject())) {
			Task rootTask = context.getProject().getRootTask();
			Iterator iterator = tasks.iterator();
			try {
				while (iterator.hasNext()) {
					Task task = (Task) iterator.next();
					// Summary tasks get no direct update here; they are handled by the summary
					// pass below.
					if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
						continue;
					}
					updateTaskActuals(task, statusDate.copy(),
							context.isSkipped());
					// Tracks the deepest task seen, starting from the project root, and ties keep
					// the earliest. Outline levels 1, 2, 2, 3 first select the first level-2 task
					// and then the level-3 task.
					if (rootTask.get(Tsk.OUTLINE_LEVEL.Clone()).intValue() < task
							.get(Tsk.OUTLINE_LEVEL.Clone()).intValue()) {
						rootTask = task;
					}
				}
			} finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}
			}
			ItemList<Task> list = context.getTasks();
			// In active mode, summaries are recomputed from the deepest task plus the tasks
			// SiblingCondition accepts for it; otherwise from every task in the context.
			if (context.isActive()) {
				list = new ItemList<>();
				list.addItem(rootTask);
				list.addRange((Iterable) TaskHelper2.filter(
						context.getTasks(), new SiblingCondition(rootTask)));
			}
			Iterator listIterator = list.iterator();
			try {
				while (listIterator.hasNext()) {
					TaskProgressCalculator
							.updateParentSummaries((Task) listIterator.next());
				}
			} finally {
				if (TypeUtil.isInstance(listIterator,
						ClosableIterator.class)) {
					((ClosableIterator) listIterator).dispose();
				}
			}
		}
	}

	/**
	 * Gathers the tasks under a summary by walking it with an ActiveTaskFilter from the summary's
	 * own outline level.
	 */
	static ItemList<Task> collectSubtasks(Task task) {
		ActiveTaskFilter filter = new ActiveTaskFilter();
		TaskUtils
				.apply(task, filter, task.get(Tsk.OUTLINE_LEVEL.Clone())
								.intValue());
		return filter.getTasks();
	}

	/**
	 * Only tasks listed directly are checked against the list before adding; subtasks from a
	 * summary are appended as collectSubtasks returns them.
	 */
	private ItemList<Task> flattenTasks(
			AssignmentList<Task> tasks) {
		ItemList<Task> list = new ItemList<>();
		Iterator iterator = tasks.iterator();
		try {
			while (iterator.hasNext()) {
				Task task = (Task) iterator.next();
				if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
					list.addRange((Iterable) collectSubtasks(task));
					continue;
				}
				if (!list.containsItem(task)) {
					list.addItem(task);
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
		return list;
	}

	private DateTimeValue getStatusDate() {
		DateTimeValue statusDate = context.getStatusDate().copy();
		// an unset status date falls back to today at the default start time
		if (DateTimeValue.areEqual(statusDate, DateTimeValue.MIN_VALUE)
				|| DateTimeValue.areEqual(statusDate, DateTimeValue.MAX_VALUE)) {
			getDefaultStatusDate().copyTo(statusDate);
		}
		return statusDate;
	}

	/**
	 * Combines today's calendar date with the hour, minute and second of the project's default
	 * start time, so a call at 14:37 with an 08:00 default start yields today at 08:00.
	 */
	private DateTimeValue getDefaultStatusDate() {
		DateTimeValue now = DateTimeValue.now().copy();
		DateTimeValue defaultStart = context.getProject()
				.getDate(Prj.DEFAULT_START_TIME).copy();
		return new DateTimeValue(now.getYear(), now.getMonth(), now.getDay(),
				defaultStart.getHour(), defaultStart.getMinute(),
				defaultStart.getSecond());
	}

	@Override
	public final void accept(ProjectContext context) {
		this.context = context;
	}

	/**
	 * Marks an assignment fully done. Actual work equals planned work, except that a non-material
	 * assignment with zero work takes the task's duration. Stop, resume and actual finish all move
	 * to the planned finish, and remaining work becomes zero. Cost calculation and rollup run
	 * afterwards so they see the completed values.
	 */
	private void updateAssignmentActuals(ResourceAssignment assignment) {
		Duration work = assignment.get(Asn.WORK.Clone()).Clone();
		Duration actual = new Duration();
		if (work.isZero() && !assignment.isMaterial()) {
			assignment.getTask().get(Tsk.DURATION.Clone()).CloneTo(actual);
		} else {
			work.CloneTo(actual);
		}
		assignment.set(Asn.ACTUAL_WORK.Clone(), actual.Clone());
		assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(100));
		assignment.setDate(Asn.STOP.Clone(),
				assignment.getDate(Asn.FINISH).copy());
		assignment.setDate(Asn.RESUME.Clone(),
				assignment.getDate(Asn.FINISH).copy());
		assignment.setDate(Asn.ACTUAL_FINISH.Clone(),
				assignment.getDate(Asn.FINISH).copy());
		assignment.set(Asn.REMAINING_WORK.Clone(), assignment.getParentProject().toWorkDuration(ValueAccumulator.ZERO
						.copy()).Clone());
		AssignmentCostCalculator.calculate(assignment);
		AssignmentRollup.rollUp(assignment);
		assignment.refresh();
	}

	/**
	 * Does nothing when the status date is before the task's start; with skipped set, only tasks
	 * finished by the status date are processed. Otherwise assignments are advanced first, and
	 * actual start is filled from start if unset.
	 */
	private void updateTaskActuals(Task task, DateTimeValue statusDate,
			boolean skipped) {
		if (DateTimeValue.lessThan(statusDate,
				task.getDate(Tsk.START))) {
			return;
		}
		if (skipped && DateTimeValue.lessThan(statusDate,
				task.getDate(Tsk.FINISH))) {
			return;
		}
		Iterator iterator = task.getAssignments().iterator();
		try {
			while (iterator.hasNext()) {
				updateAssignmentPartial(
						(ResourceAssignment) iterator.next(), statusDate.copy());
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
		if (DateTimeValue.areEqual(task
				.getDate(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
			task.setDate(Tsk.ACTUAL_START.Clone(),
					task.getDate(Tsk.START).copy());
		}
		// A finish exactly on the status date counts as complete; a stop at or after the status
		// date leaves the task's dates alone. Tasks with any progress are then rescheduled.
		if (DateTimeValue.lessOrEqual(task.getDate(Tsk.FINISH), statusDate)) {
			completeTask(task);
		} else if (DateTimeValue.lessThan(
				task.getDate(Tsk.STOP), statusDate)) {
			updateTaskPartial(task, statusDate.copy());
		}
		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
			TaskScheduler.scheduleTask(task);
		}
	}

	/**
	 * Fills in actual start from planned start when unset, and hands off to
	 * updateAssignmentActuals once the status date reaches the planned finish.
	 */
	private void updateAssignmentPartial(ResourceAssignment assignment,
			DateTimeValue statusDate) {
		if (DateTimeValue.areEqual(
				assignment.getDate(Asn.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
			assignment.setDate(Asn.ACTUAL_START.Clone(),
					assignment.getDate(Asn.START).copy());
		}
		if (DateTimeValue.greaterOrEqual(statusDate,
				assignment.getDate(Asn.FINISH))) {
			updateAssignmentActuals(assignment);
			return;
		}
		Calendar calendar = assignment.getEffectiveCalendar();
		// Stop and resume are moved only when the current stop lies before the status date.
		if (DateTimeValue.lessThan(
				assignment.getDate(Asn.STOP), statusDate)) {
			// At an exact work start, work stops at the previous work finish and resumes at the
			// status date. Otherwise it stops at the status date, pulled back to the previous
			// working time on a working day outside working hours, and resumes at the next work
			// start after that stop.
			if (calendar.isWorkStart(statusDate.copy())) {
				assignment.setDate(Asn.STOP.Clone(),
						calendar.getPreviousWorkFinish(statusDate.copy()).copy());
				assignment.setDate(Asn.RESUME.Clone(),
						statusDate.copy());
			} else {
				DateTimeValue stop = statusDate.copy();
				if (calendar.isWorkingDay(statusDate.copy())
						&& !calendar.isWorkingTime(statusDate.copy())) {
					calendar.getPreviousWorkingTime(statusDate.copy()).copyTo(stop);
				}
				assignment.setDate(Asn.STOP.Clone(),
						stop.copy());
				assignment
						.setDate(Asn.RESUME.Clone(), calendar
								.getNextWorkStart(assignment.getDate(Asn.STOP)
										.copy()).copy());
			}
		}
		// Actual work is the work offset from the assignment's start up to the status date.
		ValueAccumulator actual = AssignmentTimephasedHelper2.calcStartOffset(
				assignment, statusDate.copy()).copy();
		assignment.set(Asn.ACTUAL_WORK.Clone(), assignment.getParentProject()
				.toWorkDuration(actual.copy()).Clone());
		// Percent work complete is actual over planned work, rounded; 6h of 8h gives 75.
		assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(TypeUtil.toInt(Double
				.valueOf(MathHelper.round(TaskHelper2.percentOf(
						assignment.get(Asn.ACTUAL_WORK.Clone()).Clone(), assignment
								.get(Asn.WORK.Clone())
								.Clone()))),
				14)));
		if (assignment.isMaterial()) {
			assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(TypeUtil.toInt(Double
					.valueOf(MathHelper.round(TaskHelper2.percentOf(
							assignment.get(Asn.ACTUAL_WORK.Clone()).Clone(), assignment
									.get(Asn.WORK.Clone())
									.Clone()))),
					14)));
		} else {
			// For non-material assignments, the percentage is recomputed from the offset above
			// against planned work, or against the task's duration when planned work is zero.
			ValueAccumulator workAmount = (ValueAccumulator.areEqual(
					assignment.get(Asn.WORK.Clone()).toTimeSpan(), ValueAccumulator.ZERO) ? assignment
					.getTask()
					.get(Tsk.DURATION.Clone()).toTimeSpan() : assignment
					.get(Asn.WORK.Clone()).toTimeSpan()).copy();
			assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(TypeUtil.toInt(Double
					.valueOf(MathHelper.round(TaskHelper2.timeSpanPercentOf(actual.copy(), workAmount.copy()))),
					14)));
		}
		// A fully complete assignment has no gap, so resume is pulled back to stop.
		if (assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() == 100) {
			assignment.setDate(Asn.RESUME.Clone(),
					assignment.getDate(Asn.STOP).copy());
		}
		AssignmentRollup.rollUp(assignment);
		assignment.refresh();
	}

	/**
	 * Sets a task fully complete at its planned finish. Actual work and duration copy the planned
	 * values, both percentages become 100, the task is marked not critical, and remaining duration
	 * and work become zero.
	 */
	private void completeTask(Task task) {
		task.set(Tsk.ACTUAL_WORK.Clone(), task.get(Tsk.WORK.Clone()).Clone());
		task.set(Tsk.ACTUAL_DURATION.Clone(), task.get(Tsk.DURATION.Clone())
				.Clone());
		task.set(Tsk.PERCENT_COMPLETE.Clone(), Integer.valueOf(100));
		task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(100));
		if (ValueAccumulator.notEqual(task.get(Tsk.ACTUAL_WORK.Clone()).toTimeSpan(),
				ValueAccumulator.ZERO)) {
			task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(100));
		}
		task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(false));
		task.setDate(Tsk.STOP.Clone(), task
				.getDate(Tsk.FINISH).copy());
		task.setDate(Tsk.RESUME.Clone(), task
				.getDate(Tsk.FINISH).copy());
		task.setDate(Tsk.ACTUAL_FINISH.Clone(),
				task.getDate(Tsk.FINISH).copy());
		task.set(Tsk.REMAINING_DURATION.Clone(),
				task.toDuration(ValueAccumulator.ZERO.copy()).Clone());
		task.set(Tsk.REMAINING_WORK.Clone(),
				task.getParentProject().getZeroWork().Clone());
	}

	/**
	 * Receives its own copy of the status date, which may be moved back to the previous working
	 * time here.
	 */
	private void updateTaskPartial(Task task, DateTimeValue statusDate) {
		Calendar calendar = task.getEffectiveCalendar();
		if (calendar.isWorkStart(statusDate.copy())) {
			task.setDate(Tsk.STOP.Clone(),
					calendar.getPreviousWorkFinish(statusDate.copy()).copy());
			task.setDate(Tsk.RESUME.Clone(), statusDate.copy());
		} else {
			if (!calendar.isInWorkingTime(statusDate.copy())) {
				calendar.getPreviousWorkingTime(statusDate.copy()).copyTo(statusDate);
			}
			task.setDate(Tsk.STOP.Clone(), statusDate.copy());
			task.setDate(Tsk.RESUME.Clone(), calendar
					.getNextWorkingTime(task.getDate(Tsk.STOP).copy()).copy());
		}
		// Actual duration is the working time between actual start and the new stop. Percent
		// complete is that over total duration, so 2 working days of 4 gives 50.
		Duration duration = task
				.getParentProject()
				.toDuration(calendar
						.getWorkingTime(task.getDate(Tsk.ACTUAL_START).copy(),
								task.getDate(Tsk.STOP).copy()).copy()).Clone();
		task.set(Tsk.ACTUAL_DURATION.Clone(), duration.Clone());
		TaskWorkCalculator.calculateRemainingDuration(task);
		task.set(Tsk.PERCENT_COMPLETE.Clone(), Integer.valueOf(TypeUtil.toInt(Double
				.valueOf(MathHelper.round(TaskHelper2.percentOf(
						task.get(Tsk.ACTUAL_DURATION.Clone()).Clone(), task
								.get(Tsk.DURATION
										.Clone()).Clone()))),
				14)));
		// Runs after percent complete is stored, because for tasks without active assignments
		// actual work is scaled by that percentage.
		updateTaskActualWork(task);
		TaskRollup.updateCosts(task);
	}
}
