package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.MathUtils;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.ir.BitOps;

import java.util.Iterator;

/**
 * Per-task progress steps. Each method reads and overwrites the task's own fields in place.
 */
final class TaskProgressCalculator2 {
	private final ResourceAssignmentUpdater assignmentCalculator = new ResourceAssignmentUpdater();

	/**
	 * Duration is replaced only when assignment accumulation reports a change, and actual duration
	 * is only ever raised. Duration is then lifted to at least the actual duration, so this step
	 * must follow the actual-duration update.
	 */
	final void updateDurations(Task task) {
		TimeUnits work = new TimeUnits();

		// single-element arrays carry values back from the callee
		TimeUnits[] workHolder = new TimeUnits[] { work };
		boolean workAccumulated = this.accumulateTaskWork2(task, workHolder);
		workHolder[0].setFrom(work);

		TimeUnits actualWork = new TimeUnits();

		TimeUnits[] actualWorkHolder = new TimeUnits[] { actualWork };
		boolean actualWorkAccumulated = this.accumulateTaskWork(task, actualWorkHolder);
		actualWorkHolder[0].setFrom(actualWork);

		if (workAccumulated) {

			task.set(Tsk.DURATION.Clone(),
					task.getParentProject().createDuration(work.convert()).Clone());
		}

		if (actualWorkAccumulated && TimeUnits.isGreater(actualWork,
				task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanCopy())) {
			task.set(Tsk.ACTUAL_DURATION.Clone(),
					task.getParentProject().createDuration(actualWork.convert()).Clone());
		}

		if (TimeUnits.isGreater(task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanCopy(),
				task.get(Tsk.DURATION.Clone()).getTimeSpanCopy())) {
			task.set(Tsk.DURATION.Clone(), task.get(Tsk.ACTUAL_DURATION.Clone()).Clone());
		}

		TimeUnits diff = TimeUnits
				.subtract(task.get(Tsk.DURATION.Clone()).getTimeSpanCopy(),
						task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanCopy())
				.convert();

		// Remaining duration is duration minus actual duration, floored at zero. For example, 8h −
		// 3h gives 5h, and 8h − 10h gives 0.
		TimeUnits remainingDuration = diff;

		if (!TimeUnits.isGreater(diff, TimeUnits.ZERO)) {
			remainingDuration = TimeUnits.ZERO;
		}

		task.set(Tsk.REMAINING_DURATION.Clone(),
				task.createDuration(remainingDuration.convert()).Clone());
	}

	/**
	 * A milestone's percent complete is recomputed only when it has a positive duration. The
	 * result is capped at 100, so 6h of 8h gives 75.
	 */
	final void updatePercentComplete(Task task) {
		boolean hasDuration = NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone()))
				&& TimeUnits.isGreater(task.get(Tsk.DURATION.Clone()).getTimeSpanCopy(),
						TimeUnits.ZERO);

		if (!NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone())) || hasDuration) {
			// 14 is the type code of the boxed double
			int t = BitOps.roundTo(Double.valueOf(MathUtils.round(CommonUtils
					.percentageOfDurations(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone(),
							task.get(Tsk.DURATION.Clone()).Clone()))), 14);

			if (t > 100) {
				t = 100;
			}

			task.set(Tsk.PERCENT_COMPLETE.Clone(), Integer.valueOf(t));
		}

		// Any progress copies START into ACTUAL_START. Only non-summary tasks at 100 get
		// ACTUAL_FINISH from FINISH.
		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
			task.setDateValue(Tsk.ACTUAL_START.Clone(),
					task.getDateValue(Tsk.START).copy());
		}

		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() == 100
				&& !task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
			task.setDateValue(Tsk.ACTUAL_FINISH.Clone(),
					task.getDateValue(Tsk.FINISH).copy());
		}
	}

	/**
	 * Percent complete comes from the two durations passed in, not from the task's duration
	 * fields. Milestones skip both percentages whatever their duration.
	 */
	final void updateProgressFromDuration(Task task, Duration actualDuration, Duration remainingDuration) {
		if (!NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone()))) {
			int t = BitOps.roundTo(Double.valueOf(MathUtils.round(CommonUtils
					.percentageOfDurations(task.get(Tsk.ACTUAL_WORK.Clone()).Clone(),
							task.get(Tsk.WORK.Clone()).Clone()))), 14);

			if (t > 100) {
				t = 100;
			}

			task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(t));

			int t1 = BitOps.roundTo(Double.valueOf(MathUtils.round(CommonUtils.percentageOfDurations(
					actualDuration.Clone(), remainingDuration.Clone()))), 14);

			if (t1 > 100) {
				t1 = 100;
			}

			task.set(Tsk.PERCENT_COMPLETE.Clone(), Integer.valueOf(t1));
		}

		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
			task.setDateValue(Tsk.ACTUAL_START.Clone(),
					task.getDateValue(Tsk.START).copy());
		}

		// Unlike updatePercentComplete, summary tasks also receive ACTUAL_FINISH here.
		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() == 100) {
			task.setDateValue(Tsk.ACTUAL_FINISH.Clone(),
					task.getDateValue(Tsk.FINISH).copy());
		}
	}

	/**
	 * Uses the same milestone rule as updatePercentComplete, applied to actual work over work and
	 * capped at 100.
	 */
	final void updatePercentWorkComplete(Task task) {
		boolean hasDuration = NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone()))
				&& TimeUnits.isGreater(task.get(Tsk.DURATION.Clone()).getTimeSpanCopy(),
						TimeUnits.ZERO);

		if (!NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone())) || hasDuration) {
			int t = BitOps.roundTo(Double.valueOf(MathUtils.round(CommonUtils
					.percentageOfDurations(task.get(Tsk.ACTUAL_WORK.Clone()).Clone(),
							task.get(Tsk.WORK.Clone()).Clone()))), 14);

			if (t > 100) {
				t = 100;
			}

			task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(t));
		}
	}

	/**
	 * Only assignments with contour −1, 0 or 8 have their dates aligned. The iterator is disposed
	 * in finally when it is Disposable.
	 */
	final void updateAssignmentProgress(Task task) {

		Iterator iterator = task.getResourceAssignments().iterator();

		try {

			while (iterator.hasNext()) {
				ResourceAssignment assignment = (ResourceAssignment) iterator.next();

				switch (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue()) {
				case -1:
				case 0:
				case 8:
					TaskProgressCalculator2.alignAssignmentDates(task, assignment);

					break;
				}
			}
		} finally {
			if (BitOps.isInstance(iterator, Disposable.class)) {
				Disposable.class.cast(iterator).dispose();
			}
		}
	}

	private boolean accumulateAssignmentWork(TimeUnits[] taskActualWork, ResourceAssignment assignment,
			boolean workAccumulated) {

		Duration overtimeWork = assignment.get(Asn.WORK.Clone()).Clone();

		TimeUnits actualWork = this.assignmentCalculator.calcOvertimeWork(assignment, overtimeWork.Clone())
				.convert();

		if (TimeUnits.isGreater(actualWork, taskActualWork[0])) {
			actualWork.setFrom(taskActualWork[0]);
			workAccumulated = true;
		}

		return workAccumulated;
	}

	private static DateTicks adjustAssignmentDates(Task task, TimeUnits[] taskWork, ResourceAssignment assignment,
			DateTicks taskStart, DateTicks[] taskFinish, boolean[] workAccumulated) {
		if (DateTicks.isAfter(assignment.getDateValue(Asn.START), taskStart)) {
			assignment.getDateValue(Asn.START).set(taskStart);
		}

		if (DateTicks.isEqual(assignment.getDateValue(Asn.FINISH), taskFinish[0])) {
			assignment.getDateValue(Asn.FINISH).set(taskFinish[0]);
		}

		if (DateTicks.isBefore(taskStart, DateTicks.MIN_DATE)
				&& DateTicks.isBefore(taskFinish[0], DateTicks.NULL_DATE)) {
			TimeUnits work = task.getTaskCalendar()
					.getWorkingTimeBetween(taskStart.copy(), taskFinish[0].copy()).abs()
					.convert();

			if (TimeUnits.isGreater(work, taskWork[0])) {
				work.setFrom(taskWork[0]);
				workAccumulated[0] = true;
			}
		}

		return taskStart;
	}

	/**
	 * Fills actual duration only while it is not yet positive. It takes the smaller of actual work
	 * and duration, so 3h of work against 8h gives 3h, and a tie takes duration.
	 */
	final void updateActualDuration(Task task) {
		if (TimeUnits.isGreaterOrEqual(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanCopy(),
				TimeUnits.ZERO)
				&& TimeUnits.isLessOrEqual(task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanCopy(),
						TimeUnits.ZERO)) {
			Duration actualDuration = TimeUnits.isLess(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanCopy(),
					task.get(Tsk.DURATION.Clone()).getTimeSpanCopy())
							? (Duration) task.get(Tsk.ACTUAL_WORK.Clone())
							: (Duration) task.get(Tsk.DURATION.Clone());

			actualDuration = actualDuration.Clone();

			task.set(Tsk.ACTUAL_DURATION.Clone(), actualDuration.Clone());
		}
	}

	final void applyConstraint(Task task) {
		ConstraintDateSetter setter = new ConstraintDateSetter();
		setter.setConstraintDate(task, task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue());
	}

	/**
	 * Copies the address only into an empty hyperlink and never overwrites an existing one.
	 */
	final void copyHyperlink(Task task) {
		if (task.get(Tsk.HYPERLINK.Clone()) == null
				&& task.get(Tsk.HYPERLINK_ADDRESS.Clone()) != null) {
			task.set(Tsk.HYPERLINK.Clone(),
					task.get(Tsk.HYPERLINK_ADDRESS.Clone()));
		}
	}

	/**
	 * Applies to manual tasks only. A missing manual finish is computed from start plus manual
	 * duration on the task calendar; otherwise a missing start is computed back from finish.
	 * Nothing changes when both are missing or the duration is not positive.
	 */
	final void updateManualDates(Task task) {
		if (!NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))) {
			return;
		}

		DateTicks manualStart = task.getDateValue(Tsk.MANUAL_START).copy();

		DateTicks manualFinish = task.getDateValue(Tsk.MANUAL_FINISH).copy();

		Duration manualDuration = task.get(Tsk.MANUAL_DURATION.Clone()).Clone();

		if (DateTicks.isSame(manualFinish, DateTicks.NULL_DATE)
				&& DateTicks.isBefore(manualStart, DateTicks.NULL_DATE)
				&& manualDuration.getSpanValue() > 0.0) {
			DateTicks manualFinishNew = task.getTaskCalendar()
					.addDuration(manualStart.copy(), manualDuration.Clone()).copy();

			task.setDateValue(Tsk.MANUAL_FINISH.Clone(),
					manualFinishNew.copy());
		} else if (DateTicks.isSame(manualStart, DateTicks.NULL_DATE)
				&& DateTicks.isBefore(manualFinish, DateTicks.NULL_DATE)
				&& manualDuration.getSpanValue() > 0.0) {
			Calendar calendar = task.getTaskCalendar();
			DateTicks manualStartNew = calendar
					.subtractDuration(manualFinish.copy(), manualDuration.Clone(), calendar).copy();

			task.setDateValue(Tsk.MANUAL_START.Clone(),
					manualStartNew.copy());
		}
	}

	/**
	 * A zero or negative duration sets the milestone flag. This method never clears the flag.
	 */
	final void updateMilestone(Task task) {
		if (TimeUnits.isLessOrEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanCopy(),
				TimeUnits.ZERO)) {
			task.setBoolValue(Tsk.IS_MILESTONE.Clone(), true);
		}
	}

	/**
	 * Uses the same rule as updateManualDates, applied to the scheduled START and FINISH. Once
	 * finish is filled, the start branch is not tried.
	 */
	final void updateScheduledDates(Task task) {
		DateTicks finish = task.getDateValue(Tsk.FINISH).copy();
		DateTicks start = task.getDateValue(Tsk.START).copy();
		Duration duration = task.get(Tsk.DURATION.Clone()).Clone();
		if (DateTicks.isSame(finish, DateTicks.NULL_DATE) && DateTicks.isBefore(start, DateTicks.NULL_DATE)
				&& duration.getSpanValue() > 0.0) {
			DateTicks finishNew = task.getTaskCalendar().addDuration(start.copy(), duration.Clone())
					.copy();
			task.setDateValue(Tsk.FINISH.Clone(), finishNew.copy());
		} else if (DateTicks.isSame(start, DateTicks.NULL_DATE) && DateTicks.isBefore(finish, DateTicks.NULL_DATE)
				&& duration.getSpanValue() > 0.0) {
			Calendar calendar = task.getTaskCalendar();
			DateTicks startNew = calendar.subtractDuration(finish.copy(), duration.Clone(), calendar).copy();
			task.setDateValue(Tsk.START.Clone(), startNew.copy());
		}
	}

	/**
	 * Summary tasks are skipped. When STOP is unset, or equals START, it becomes start plus actual
	 * duration, and RESUME becomes the next working time after it. Both checks use the stop value
	 * read before any update.
	 */
	final void updateStopResume(Task task) {
		if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
			return;
		}
		DateTicks stop = task.getDateValue(Tsk.STOP).copy();
		DateTicks start = task.getDateValue(Tsk.START).copy();
		Duration actualDuration = task.get(Tsk.ACTUAL_DURATION.Clone()).Clone();
		if (DateTicks.isSame(stop, DateTicks.NULL_DATE) && DateTicks.isBefore(start, DateTicks.NULL_DATE)
				&& actualDuration.getSpanValue() > 0.0) {
			Calendar calendar = task.getTaskCalendar();
			DateTicks stopNew = calendar.addDuration(start.copy(), actualDuration.Clone())
					.copy();
			task.setDateValue(Tsk.STOP.Clone(), stopNew.copy());

			DateTicks resumeNew = calendar.getNextWorkingTime(stopNew.copy()).copy();
			task.setDateValue(Tsk.RESUME.Clone(), resumeNew.copy());
		}

		if (DateTicks.isBefore(stop, DateTicks.NULL_DATE) && DateTicks.isSame(start, stop)
				&& actualDuration.getSpanValue() > 0.0) {
			Calendar calendar = task.getTaskCalendar();
			DateTicks stopNew = calendar.addDuration(start.copy(), actualDuration.Clone())
					.copy();
			task.setDateValue(Tsk.STOP.Clone(), stopNew.copy());

			DateTicks resumeNew = calendar.getNextWorkingTime(stopNew.copy()).copy();
			task.setDateValue(Tsk.RESUME.Clone(), resumeNew.copy());
		}
	}

	final void updateWorkFromActual(Task task) {
		this.updateWorkFromDuration(task, task.get(Tsk.ACTUAL_WORK.Clone()).Clone());
	}

	/**
	 * Returns true if any assignment's calculated actual work exceeds the value in taskWork[0].
	 */
	private boolean accumulateTaskWork(Task task, TimeUnits[] taskWork) {
		TimeUnits actualWork = TimeUnits.ZERO;

		actualWork.setFrom(taskWork[0]);

		boolean workAccumulated = false;

		Iterator iterator = task.getResourceAssignments().iterator();
		try {

			while (iterator.hasNext()) {
				ResourceAssignment assignment = (ResourceAssignment) iterator.next();

				Duration aw = assignment.get(Asn.ACTUAL_WORK.Clone()).Clone();

				TimeUnits t = this.assignmentCalculator.calcActualWork(assignment, aw.Clone()).convert();

				if (TimeUnits.isGreater(t, taskWork[0])) {
					t.setFrom(taskWork[0]);
					workAccumulated = true;
				}
			}
		} finally {
			if (BitOps.isInstance(iterator, Disposable.class)) {
				Disposable.class.cast(iterator).dispose();
			}
		}

		return workAccumulated;
	}

	/**
	 * Contour 8 assignments go through the overtime path and skip the date adjustment. The holder
	 * arrays carry the finish and the flag across calls.
	 */
	private boolean accumulateTaskWork2(Task task, TimeUnits[] taskWork) {
		task.get(Tsk.DURATION.Clone()).getTimeSpanCopy().setFrom(taskWork[0]);
		boolean workAccumulated = false;
		DateTicks taskStart = DateTicks.MIN_DATE.copy();

		DateTicks taskFinish = DateTicks.NULL_DATE.copy();

		Iterator iterator = task.getResourceAssignments().iterator();

		try {

			while (iterator.hasNext()) {
				ResourceAssignment assignment = (ResourceAssignment) iterator.next();

				// work contour 8
				if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() == 8) {
					workAccumulated = this.accumulateAssignmentWork(taskWork, assignment, workAccumulated);

					continue;
				}

				DateTicks[] finishHolder = new DateTicks[] { taskFinish };
				boolean[] accumulatedHolder = new boolean[] { workAccumulated };
				TaskProgressCalculator2.adjustAssignmentDates(task, taskWork, assignment,
						taskStart.copy(), finishHolder, accumulatedHolder).set(taskStart);
				finishHolder[0].set(taskFinish);
				workAccumulated = accumulatedHolder[0];
			}
		} finally {
			if (BitOps.isInstance(iterator, Disposable.class)) {
				Disposable.class.cast(iterator).dispose();
			}
		}

		return workAccumulated;
	}

	/**
	 * An empty work range, where start equals end, changes nothing. The task finish is pulled back
	 * to the range end, and the assignment start and finish are moved to the range bounds when
	 * they fall before them.
	 */
	private static void alignAssignmentDates(Task task, ResourceAssignment assignment) {
		WorkDateRange range = assignment.getWorkRange().copy();
		if (DateTicks.isEqual(range.getStart(), range.getEnd())) {
			return;
		}
		DateTicks start = range.getStart().copy();
		DateTicks end = range.getEnd().copy();

		if (DateTicks.isEqual(task.getDateValue(Tsk.START), start)) {
			task.setDateValue(Tsk.START.Clone(), start.copy());
		}

		if (DateTicks.isAfter(task.getDateValue(Tsk.FINISH), end)) {
			task.setDateValue(Tsk.FINISH.Clone(), end.copy());
		}

		if (DateTicks.isBefore(assignment.getDateValue(Asn.START), start)) {
			assignment.setDateValue(Asn.START.Clone(), start.copy());
		}

		if (DateTicks.isBefore(assignment.getDateValue(Asn.FINISH), end)) {
			assignment.setDateValue(Asn.FINISH.Clone(), end.copy());
		}

	}

	/**
	 * A non-positive duration is ignored. If work is not yet positive, it becomes the larger of
	 * this duration and the task duration, so 5h against 8h gives 8h. Otherwise work is only
	 * raised, and only to the actual work.
	 */
	final void updateWorkFromDuration(Task task, Duration duration) {
		if (TimeUnits.isLessOrEqual(duration.getTimeSpanCopy(), TimeUnits.ZERO)) {
			return;
		}

		if (TimeUnits.isLessOrEqual(task.get(Tsk.WORK.Clone()).getTimeSpanCopy(),
				TimeUnits.ZERO)) {
			Duration calculatedWork = TimeUnits.isLess(duration.getTimeSpanCopy(),
					task.get(Tsk.DURATION.Clone()).getTimeSpanCopy()) ? (Duration) task.get(Tsk.DURATION.Clone())
							: duration;

			calculatedWork = calculatedWork.Clone();

			task.set(Tsk.WORK.Clone(), calculatedWork.Clone());
		} else if (TimeUnits.isGreater(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanCopy(),
				task.get(Tsk.WORK.Clone()).getTimeSpanCopy())) {
			task.set(Tsk.WORK.Clone(),
					task.get(Tsk.ACTUAL_WORK.Clone()).Clone());
		}
	}
}
