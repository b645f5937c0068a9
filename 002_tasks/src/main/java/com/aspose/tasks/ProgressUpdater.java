/*
 * Moves unfinished work to a status date. updateProgress runs each non-summary task through
 * updateTaskProgress inside a BudgetState that is closed even on failure, then rolls the tree up
 * once from the root. updateTaskProgress changes a task only when updateAssignmentProgress reports
 * that it rebuilt at least one assignment's segments.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ProgressUpdater {
	static void updateProgress(com.aspose.tasks.Project project, com.aspose.tasks.private_.runtime.DateTimeValue statusDate,
			ItemList<com.aspose.tasks.Task> tasks) {
		ClosableIterator state = new BudgetState(project);
		try {
			Iterator<com.aspose.tasks.Task> i = tasks.iterator();
			try {
				for (; i.hasNext();) {
					com.aspose.tasks.Task task = i.next();
					if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
						continue;
					}
					updateTaskProgress(task, statusDate.normalized());
				}
			} finally {
				if (TypeUtil.isInstance(i, ClosableIterator.class)) ((ClosableIterator) i).dispose();
			}
			ScheduleRollup.resetChildren(project.getRootTask());
			project.getRootTask().recalculateRoot(true);
		} finally {
			if (state != null) {
				state.close();
			}
		}
	}

	private static void updateTaskProgress(com.aspose.tasks.Task task, com.aspose.tasks.private_.runtime.DateTimeValue date) {
		if (task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue() == 100) {
			return;
		}
		if (DateTimeValue.lessOrEqual(task.getDate(Tsk.START), date)) {
			return;
		}
		int progressMetric = task.getPercentComplete();
		// A task that is already partly complete is moved only when the project allows splitting
		// in-progress tasks.
		if (progressMetric > 0 && !NullableBool.to_Boolean(task.getParentProject().getSplitsInProgressTasks())) {
			return;
		}
		com.aspose.tasks.Calendar calendar = task.getCalendarOrDefault();
		boolean modified = false;
		Iterator<ResourceAssignment> assignments = task.getAssignments().iterator();
		try {
			for (; assignments.hasNext();) {
				com.aspose.tasks.ResourceAssignment assignment = assignments.next();
				// The non-short-circuit |= keeps calling updateAssignmentProgress for every
				// assignment, even after one has already changed.
				modified |= updateAssignmentProgress(assignment, date.normalized());
			}
		} finally {
			if (TypeUtil.isInstance(assignments, ClosableIterator.class)) ((ClosableIterator) assignments).dispose();
		}
		if (!modified) {
			return;
		}
		// A started task gets a valid resume date at the status date, or at the next working time
		// after it. An untouched task instead gets constraint type 4, with the status date as both
		// its constraint date and its start.
		if (progressMetric > 0) {
			DateTimeValue resumeDate = calendar.startsWorkingTimeAt(date.normalized()) ? date
					: calendar.getNextWorkStart(date.normalized());
			task.setDate(Tsk.RESUME.Clone(), resumeDate.normalized());
			task.set(Tsk.IS_RESUME_VALID.Clone(), new NullableBool(true));
		} else {
			task.setDate(Tsk.CONSTRAINT_DATE.Clone(), date.normalized());
			task.set(Tsk.CONSTRAINT_TYPE.Clone(), Integer.valueOf(4));
			task.setDate(Tsk.START.Clone(), task.getDate(Tsk.CONSTRAINT_DATE).normalized());
		}
		task.recalculate();
		if (progressMetric > 0) {
			task.updateDurationFromTypes();
		}
		// If recalculation leaves percent complete at 0, stop and resume are cleared to
		// DateTimeValue.MIN_VALUE.
		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() == 0) {
			task.setDate(Tsk.STOP.Clone(), DateTimeValue.MIN_VALUE.normalized());
			task.setDate(Tsk.RESUME.Clone(), DateTimeValue.MIN_VALUE.normalized());
		}
	}

	private static boolean updateAssignmentProgress(ResourceAssignment assignment, DateTimeValue date) {
		// Returns false and changes nothing when the assignment starts on or before the date, is
		// 100 percent complete, or has its resume on or after the date.
		if (DateTimeValue.lessOrEqual(assignment.getDate(Asn.START), date)) {
			return false;
		}
		int value = assignment.getPercentWorkComplete();
		if (value == 100) {
			return false;
		}
		if (DateTimeValue.lessOrEqual(assignment.getDate(Asn.START), date) && value > 0) {
			return false;
		}
		if (DateTimeValue.greaterOrEqual(assignment.getDate(Asn.RESUME), date)) {
			return false;
		}
		// When no work segments exist, the base segments become the work and the actual segments
		// become the base.
		if (assignment.getWorkSegments() == null)
		{
			assignment.setWorkSegments(assignment.getBaseSegments());
			assignment.setBaseSegments(assignment.getActualSegments());
		}
		// With no remaining segments, a nonzero delay pushes the date forward by that much working
		// time on the assignment calendar.
		if ((assignment.getRemainingSegments() == null || assignment.getRemainingSegments().isEmpty())
				&& !assignment.getDelay().isZero()) {
			date = assignment.getCalendar().addWorkDuration(date.normalized(), assignment.getDelay().getTimeSpanValue(),
					false, false);
		}
		com.aspose.tasks.Calendar calendar = assignment.getCalendar();
		com.aspose.tasks.private_.runtime.DateTimeValue resume = (calendar.startsWorkingTimeAt(date.normalized()) ? date
				: calendar.getNextWorkStart(date.normalized()));
		resume = resume.normalized();
		CalendarSegmentBuilder remaining = assignment.getWorkSegments();
		// For partly done work, leading zero segments are trimmed before the segments are rebuilt
		// from the resume date.
		if (value > 0) {
			remaining = TimephasedMath.trimLeadingZero(assignment.getWorkSegments());
		}
		assignment.setWorkSegments(TimephasedMath.copyWithStart(remaining, calendar, resume.normalized()));
		// A partly done assignment takes its new start from the rebuilt segments. An unstarted one
		// has start and stop cleared and gets that date as its resume instead.
		if (value > 0) {
			assignment.setStart(TimephasedMath.getStartDate(assignment.getWorkSegments()).normalized());
		} else {
			assignment.setStart(DateTimeValue.MIN_VALUE.normalized());
			assignment.setStop(DateTimeValue.MIN_VALUE.normalized());
			assignment.setResume(TimephasedMath.getStartDate(assignment.getWorkSegments()).normalized());
		}
		com.aspose.tasks.private_.runtime.DateTimeValue finish = TimephasedMath
				.getFinishDate(assignment.getWorkSegments(), calendar).normalized();
		assignment.setDate(Asn.FINISH.Clone(), finish.normalized());
		assignment.update();
		return true;
	}
}
