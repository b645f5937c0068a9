/*
 * Classifies a task's schedule position against the project status date and returns an integer
 * code. getScheduleState first handles completed tasks, tasks flagged null and projects with no
 * status date. It then compares an effective start from computeEffectiveStart with the status
 * date. Only when needed does it also compute an effective finish through computeEffectiveFinish.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class TaskScheduleState {
	static int getScheduleState(Task task) {
		if (task.isComplete()) {
			return 0;
		}
		if (task.isNull().getValue()) {
			return -1;
		}
		DateTimeValue statusDate = task.getParentProject().getStatusValue();
		// A status date equal to DateTimeValue.MIN_VALUE counts as unset, and such tasks return 2
		// before any date work.
		if (DateTimeValue.areEqual(statusDate, DateTimeValue.MIN_VALUE)) {
			return 2;
		}
		DateTimeValue start = computeEffectiveStart(task);
		// Tasks with only an unassigned resource and zero actual work skip the finish check. They
		// return 1 when a known start is at or after the status date, otherwise 3.
		if (task.hasOnlyUnassignedResource() && task.getActualWork().isZero()) {
			return !DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE)
					&& !DateTimeValue.lessThan(start, statusDate) ? 1 : 3;
		}
		// For other tasks a known start at or after the status date gives 2 if the effective
		// finish is later than the status date, else 1. Any other start gives 3.
		if (!DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE)
				&& !DateTimeValue.lessThan(start, statusDate)) {
			if (DateTimeValue.greaterThan(computeEffectiveFinish(task), statusDate)) {
				return 2;
			}
			return 1;
		}
		return 3;
	}

	/**
	 * With no assignments the task's stop date is used directly. Otherwise the result is folded
	 * over the assignments with DateShiftUtil, and the calendar adjustment below is applied.
	 */
	private static DateTimeValue computeEffectiveFinish(Task task) {
		if (task.getAssignments().size() == 0) {
			return task.getStopDate().copy();
		}
		DateTimeValue finish = DateTimeValue.MIN_VALUE.copy();
		Iterator iterator = task.getAssignments().iterator();
		try {
			while (iterator.hasNext()) {
				com.aspose.tasks.ResourceAssignment assignment = (com.aspose.tasks.ResourceAssignment) iterator
						.next();
				DateTimeValue actualFinish = assignment.getActualFinishValue();
				// Per assignment, takes the DateShiftUtil.min of its start and its actual finish.
				// That value is merged into the running result through earliestNonMin, starting
				// from MIN_VALUE.
				DateTimeValue assignmentFinish = DateShiftUtil.min(assignment.getStartValue(), actualFinish
						.copy());
				finish = DateShiftUtil.earliestNonMin(finish.copy(), assignmentFinish
						.copy());
			}
		} finally {
			if (iterator != null) {
				((ClosableIterator) iterator).dispose();
			}
		}
		Calendar calendar = task.getEffectiveCalendar();
		// A finish the effective calendar reports as end of a work day is replaced by that
		// calendar's getWorkFinish value.
		if (calendar.isEndOfWorkDay(finish.copy())) {
			finish = calendar.getWorkFinish(finish.copy());
		}
		return finish;
	}

	private static DateTimeValue computeEffectiveStart(Task task) {
		DateTimeValue start = task.getStartDate().copy();
		// Only when the start is MIN_VALUE and this finish test holds is the start derived. It is
		// the task's duration of work subtracted from the finish on the task's effective calendar.
		if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE)
				&& DateTimeValue.lessThan(task.getFinishDate(),
						DateTimeValue.MIN_VALUE)) {
			task
					.getEffectiveCalendar()
					.subtractWork(task.getFinishDate().copy(),
							task.getDuration().getTimeSpanValue())
					.copyTo(start);
		}
		return start;
	}
}
