/*
 * Recomputes a task's derived scheduling and progress fields from its other fields, its effective
 * calendar and its assignments. These fields include duration, actual and remaining duration,
 * percent complete, percent work complete, work, the milestone flag, and the scheduled, manual and
 * stop/resume dates. Each non-private method takes the task and can be called on its own. The only
 * shared state is the ResourceAssignmentUpdater that computes per-assignment actual and overtime
 * work. updateDurations drives the private accumulators, which walk the task's assignments and
 * report a running maximum plus a flag saying whether any assignment raised it. Every assignment
 * loop disposes a ClosableIterator in finally.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class TaskProgressCalculator2 {
	private final ResourceAssignmentUpdater assignmentCalculator = new ResourceAssignmentUpdater();

	final void updateDurations(Task task) {
		ValueAccumulator work = new ValueAccumulator();

		// single-element arrays carry values back from the callee
		ValueAccumulator[] workHolder = new ValueAccumulator[] { work };
		// Planned work starts at the task's current duration inside accumulateTaskWork2, so
		// duration changes only when an assignment yields more.
		boolean workAccumulated = this.accumulateTaskWork2(task, workHolder);
		workHolder[0].copyTo(work);

		ValueAccumulator actualWork = new ValueAccumulator();

		ValueAccumulator[] actualWorkHolder = new ValueAccumulator[] { actualWork };
		// Actual work starts from zero and becomes the largest actual work of any assignment; the
		// flag stays false when none is above zero.
		boolean actualWorkAccumulated = this.accumulateTaskWork(task, actualWorkHolder);
		actualWorkHolder[0].copyTo(actualWork);

		if (workAccumulated) {

			task.set(Tsk.DURATION.Clone(),
					task.getParentProject().toProjectDuration(work.copy()).Clone());
		}

		// Actual duration is only ever raised here, never lowered.
		if (actualWorkAccumulated && ValueAccumulator.greaterThan(actualWork,
				task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue())) {
			task.set(Tsk.ACTUAL_DURATION.Clone(),
					task.getParentProject().toProjectDuration(actualWork.copy()).Clone());
		}

		// Duration is then lifted to at least actual duration, e.g. duration 480 with actual 600
		// becomes 600.
		if (ValueAccumulator.greaterThan(task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue(),
				task.get(Tsk.DURATION.Clone()).getTimeSpanValue())) {
			task.set(Tsk.DURATION.Clone(), task.get(Tsk.ACTUAL_DURATION.Clone()).Clone());
		}

		ValueAccumulator diff = ValueAccumulator
				.subtract(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(),
						task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue())
				.copy();

		ValueAccumulator remainingDuration = diff;

		// Remaining duration is duration minus actual, floored at zero, e.g. 480 minus 120 gives
		// 360.
		if (!ValueAccumulator.greaterThan(diff, ValueAccumulator.ZERO)) {
			remainingDuration = ValueAccumulator.ZERO;
		}

		task.set(Tsk.REMAINING_DURATION.Clone(),
				task.toDuration(remainingDuration.copy()).Clone());
	}

	final void updatePercentComplete(Task task) {
		// Percent complete is recomputed for non-milestones and for milestones with positive
		// duration; a zero-duration milestone keeps its stored value.
		boolean hasDuration = NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone()))
				&& ValueAccumulator.greaterThan(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(),
						ValueAccumulator.ZERO);

		if (!NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone())) || hasDuration) {
			// 14 is the type code of the boxed double
			int t = TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(CommonUtils
					.percentageOfDurations(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone(),
							task.get(Tsk.DURATION.Clone()).Clone()))), 14);

			// Only the upper bound is clamped; a negative result would be stored as is.
			if (t > 100) {
				t = 100;
			}

			task.set(Tsk.PERCENT_COMPLETE.Clone(), Integer.valueOf(t));
		}

		// These date steps read the stored percent, so they also run for a milestone whose percent
		// was not recomputed; actual finish is set only for non-summary tasks.
		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
			task.setDateAttribute(Tsk.ACTUAL_START.Clone(),
					task.getDateValue(Tsk.START).copy());
		}

		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() == 100
				&& !task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
			task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(),
					task.getDateValue(Tsk.FINISH).copy());
		}
	}

	final void updateProgressFromDuration(Task task, Duration actualDuration, Duration remainingDuration) {
		// Unlike updatePercentComplete, a milestone here keeps both percentages, and actual finish
		// below is set for summary tasks too.
		if (!NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone()))) {
			int t = TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(CommonUtils
					.percentageOfDurations(task.get(Tsk.ACTUAL_WORK.Clone()).Clone(),
							task.get(Tsk.WORK.Clone()).Clone()))), 14);

			if (t > 100) {
				t = 100;
			}

			task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(t));

			// Percent complete comes from the two durations passed in, not from the task's own
			// fields.
			int t1 = TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(CommonUtils.percentageOfDurations(
					actualDuration.Clone(), remainingDuration.Clone()))), 14);

			if (t1 > 100) {
				t1 = 100;
			}

			task.set(Tsk.PERCENT_COMPLETE.Clone(), Integer.valueOf(t1));
		}

		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
			task.setDateAttribute(Tsk.ACTUAL_START.Clone(),
					task.getDateValue(Tsk.START).copy());
		}

		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() == 100) {
			task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(),
					task.getDateValue(Tsk.FINISH).copy());
		}
	}

	final void updatePercentWorkComplete(Task task) {
		boolean hasDuration = NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone()))
				&& ValueAccumulator.greaterThan(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(),
						ValueAccumulator.ZERO);

		// Same gating as updatePercentComplete, but only percent work complete changes and no
		// dates are touched.
		if (!NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone())) || hasDuration) {
			int t = TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(CommonUtils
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
	 * in finally when it is ClosableIterator.
	 */
	final void updateAssignmentProgress(Task task) {

		Iterator iterator = task.getForeignAssignments().iterator();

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
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				ClosableIterator.class.cast(iterator).dispose();
			}
		}
	}

	private boolean accumulateAssignmentWork(ValueAccumulator[] taskActualWork, ResourceAssignment assignment,
			boolean workAccumulated) {

		// The taskActualWork holder receives accumulateTaskWork2's running work maximum; the
		// assignment's planned work goes to calcOvertimeWork and the result replaces the maximum
		// only if strictly larger.
		Duration overtimeWork = assignment.get(Asn.WORK.Clone()).Clone();

		ValueAccumulator actualWork = this.assignmentCalculator.calcOvertimeWork(assignment, overtimeWork.Clone())
				.copy();

		if (ValueAccumulator.greaterThan(actualWork, taskActualWork[0])) {
			actualWork.copyTo(taskActualWork[0]);
			workAccumulated = true;
		}

		// A flag already true from earlier assignments is passed in and returned unchanged when
		// this one is not larger.
		return workAccumulated;
	}

	/**
	 * taskStart is a copy made by the caller and is returned so the caller can copy the moved
	 * value back; taskFinish, the work maximum and the flag travel through single-element arrays.
	 */
	private static DateTimeValue adjustAssignmentDates(Task task, ValueAccumulator[] taskWork, ResourceAssignment assignment,
			DateTimeValue taskStart, DateTimeValue[] taskFinish, boolean[] workAccumulated) {
		// Tracks the latest assignment start seen so far.
		if (DateTimeValue.greaterThan(assignment.getDateValue(Asn.START), taskStart)) {
			assignment.getDateValue(Asn.START).copyTo(taskStart);
		}

		if (DateTimeValue.areEqual(assignment.getDateValue(Asn.FINISH), taskFinish[0])) {
			assignment.getDateValue(Asn.FINISH).copyTo(taskFinish[0]);
		}

		if (DateTimeValue.lessThan(taskStart, DateTimeValue.MIN_VALUE)
				&& DateTimeValue.lessThan(taskFinish[0], DateTimeValue.MIN_VALUE)) {
			// Working time between the tracked dates on the task's effective calendar raises the
			// work maximum and sets the flag only when strictly larger.
			ValueAccumulator work = task.getEffectiveCalendar()
					.getWorkTimeBetween(taskStart.copy(), taskFinish[0].copy()).duration()
					.copy();

			if (ValueAccumulator.greaterThan(work, taskWork[0])) {
				work.copyTo(taskWork[0]);
				workAccumulated[0] = true;
			}
		}

		return taskStart;
	}

	final void updateActualDuration(Task task) {
		// Fills actual duration only when it is not yet positive and actual work is not negative,
		// taking the smaller of actual work and duration, e.g. actual work 300 with duration 480
		// gives 300, and 600 gives 480.
		if (ValueAccumulator.greaterOrEqual(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue(),
				ValueAccumulator.ZERO)
				&& ValueAccumulator.lessOrEqual(task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue(),
						ValueAccumulator.ZERO)) {
			Duration actualDuration = ValueAccumulator.lessThan(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue(),
					task.get(Tsk.DURATION.Clone()).getTimeSpanValue())
							? (Duration) task.get(Tsk.ACTUAL_WORK.Clone())
							: (Duration) task.get(Tsk.DURATION.Clone());

			actualDuration = actualDuration.Clone();

			task.set(Tsk.ACTUAL_DURATION.Clone(), actualDuration.Clone());
		}
	}

	final void applyConstraint(Task task) {
		ConstraintDateSetter setter = new ConstraintDateSetter();
		// A new ConstraintDateSetter per call applies the task's stored constraint type code.
		setter.setConstraintDate(task, task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue());
	}

	final void copyHyperlink(Task task) {
		// Copies the address into the hyperlink only when no hyperlink is set; an existing one is
		// never overwritten.
		if (task.get(Tsk.HYPERLINK.Clone()) == null
				&& task.get(Tsk.HYPERLINK_ADDRESS.Clone()) != null) {
			task.set(Tsk.HYPERLINK.Clone(),
					task.get(Tsk.HYPERLINK_ADDRESS.Clone()));
		}
	}

	final void updateManualDates(Task task) {
		// Only manual tasks are touched, and at most one date is written per call.
		if (!NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))) {
			return;
		}

		DateTimeValue manualStart = task.getDateValue(Tsk.MANUAL_START).copy();

		DateTimeValue manualFinish = task.getDateValue(Tsk.MANUAL_FINISH).copy();

		Duration manualDuration = task.get(Tsk.MANUAL_DURATION.Clone()).Clone();

		// With a positive manual duration and a manual finish equal to MIN_VALUE, finish is start
		// plus duration on the effective calendar; the other branch derives start by subtracting
		// duration from finish.
		if (DateTimeValue.areEqual(manualFinish, DateTimeValue.MIN_VALUE)
				&& DateTimeValue.lessThan(manualStart, DateTimeValue.MIN_VALUE)
				&& manualDuration.getTimeSpan() > 0.0) {
			DateTimeValue manualFinishNew = task.getEffectiveCalendar()
					.addDuration(manualStart.copy(), manualDuration.Clone()).copy();

			task.setDateAttribute(Tsk.MANUAL_FINISH.Clone(),
					manualFinishNew.copy());
		} else if (DateTimeValue.areEqual(manualStart, DateTimeValue.MIN_VALUE)
				&& DateTimeValue.lessThan(manualFinish, DateTimeValue.MIN_VALUE)
				&& manualDuration.getTimeSpan() > 0.0) {
			Calendar calendar = task.getEffectiveCalendar();
			DateTimeValue manualStartNew = calendar
					.subtractWork(manualFinish.copy(), manualDuration.getTimeSpanValue(), calendar).copy();

			task.setDateAttribute(Tsk.MANUAL_START.Clone(),
					manualStartNew.copy());
		}
	}

	final void updateMilestone(Task task) {
		// The flag is only ever set: a task with positive duration keeps whatever milestone value
		// it already has.
		if (ValueAccumulator.lessOrEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(),
				ValueAccumulator.ZERO)) {
			task.setFlagAttribute(Tsk.IS_MILESTONE.Clone(), true);
		}
	}

	final void updateScheduledDates(Task task) {
		DateTimeValue finish = task.getDateValue(Tsk.FINISH).copy();
		DateTimeValue start = task.getDateValue(Tsk.START).copy();
		Duration duration = task.get(Tsk.DURATION.Clone()).Clone();
		// Mirrors updateManualDates on the scheduled start, finish and duration, for manual and
		// automatic tasks alike.
		if (DateTimeValue.areEqual(finish, DateTimeValue.MIN_VALUE) && DateTimeValue.lessThan(start, DateTimeValue.MIN_VALUE)
				&& duration.getTimeSpan() > 0.0) {
			DateTimeValue finishNew = task.getEffectiveCalendar().addDuration(start.copy(), duration.Clone())
					.copy();
			task.setDateAttribute(Tsk.FINISH.Clone(), finishNew.copy());
		} else if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE) && DateTimeValue.lessThan(finish, DateTimeValue.MIN_VALUE)
				&& duration.getTimeSpan() > 0.0) {
			Calendar calendar = task.getEffectiveCalendar();
			DateTimeValue startNew = calendar.subtractWork(finish.copy(), duration.getTimeSpanValue(), calendar).copy();
			task.setDateAttribute(Tsk.START.Clone(), startNew.copy());
		}
	}

	final void updateStopResume(Task task) {
		if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
			return;
		}
		// Stop is start plus actual duration on the effective calendar, and resume is the
		// calendar's next working start after that stop, e.g. a stop at the end of a working
		// period resumes at the start of the next one.
		DateTimeValue stop = task.getDateValue(Tsk.STOP).copy();
		DateTimeValue start = task.getDateValue(Tsk.START).copy();
		Duration actualDuration = task.get(Tsk.ACTUAL_DURATION.Clone()).Clone();
		if (DateTimeValue.areEqual(stop, DateTimeValue.MIN_VALUE) && DateTimeValue.lessThan(start, DateTimeValue.MIN_VALUE)
				&& actualDuration.getTimeSpan() > 0.0) {
			Calendar calendar = task.getEffectiveCalendar();
			DateTimeValue stopNew = calendar.addDuration(start.copy(), actualDuration.Clone())
					.copy();
			task.setDateAttribute(Tsk.STOP.Clone(), stopNew.copy());

			DateTimeValue resumeNew = calendar.getNextWorkingStart(stopNew.copy()).copy();
			task.setDateAttribute(Tsk.RESUME.Clone(), resumeNew.copy());
		}

		// The second block recomputes stop and resume when stop equals start; it tests the stop
		// read before the first block, so a stop written above does not decide whether it runs.
		if (DateTimeValue.lessThan(stop, DateTimeValue.MIN_VALUE) && DateTimeValue.areEqual(start, stop)
				&& actualDuration.getTimeSpan() > 0.0) {
			Calendar calendar = task.getEffectiveCalendar();
			DateTimeValue stopNew = calendar.addDuration(start.copy(), actualDuration.Clone())
					.copy();
			task.setDateAttribute(Tsk.STOP.Clone(), stopNew.copy());

			DateTimeValue resumeNew = calendar.getNextWorkingStart(stopNew.copy()).copy();
			task.setDateAttribute(Tsk.RESUME.Clone(), resumeNew.copy());
		}
	}

	final void updateWorkFromActual(Task task) {
		// Actual work is passed as the duration argument of updateWorkFromDuration.
		this.updateWorkFromDuration(task, task.get(Tsk.ACTUAL_WORK.Clone()).Clone());
	}

	private boolean accumulateTaskWork(Task task, ValueAccumulator[] taskWork) {
		// Resets the holder to zero before the loop, so the result is the largest actual work of
		// any assignment, not a sum.
		ValueAccumulator actualWork = ValueAccumulator.ZERO;

		actualWork.copyTo(taskWork[0]);

		boolean workAccumulated = false;

		Iterator iterator = task.getForeignAssignments().iterator();
		try {

			while (iterator.hasNext()) {
				ResourceAssignment assignment = (ResourceAssignment) iterator.next();

				Duration aw = assignment.get(Asn.ACTUAL_WORK.Clone()).Clone();

				ValueAccumulator t = this.assignmentCalculator.calcActualWork(assignment, aw.Clone()).copy();

				// Strictly greater comparisons mean assignments with zero actual work never set
				// the flag.
				if (ValueAccumulator.greaterThan(t, taskWork[0])) {
					t.copyTo(taskWork[0]);
					workAccumulated = true;
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				ClosableIterator.class.cast(iterator).dispose();
			}
		}

		return workAccumulated;
	}

	private boolean accumulateTaskWork2(Task task, ValueAccumulator[] taskWork) {
		// The work maximum starts at task duration, while taskStart and taskFinish start at
		// DateTimeValue.MIN_VALUE and are carried across all assignments.
		task.get(Tsk.DURATION.Clone()).getTimeSpanValue().copyTo(taskWork[0]);
		boolean workAccumulated = false;
		DateTimeValue taskStart = DateTimeValue.MIN_VALUE.copy();

		DateTimeValue taskFinish = DateTimeValue.MIN_VALUE.copy();

		Iterator iterator = task.getForeignAssignments().iterator();

		try {

			while (iterator.hasNext()) {
				ResourceAssignment assignment = (ResourceAssignment) iterator.next();

				// work contour 8
				if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() == 8) {
					// Contour 8 assignments go through the overtime-work path and skip the date
					// tracking below.
					workAccumulated = this.accumulateAssignmentWork(taskWork, assignment, workAccumulated);

					continue;
				}

				DateTimeValue[] finishHolder = new DateTimeValue[] { taskFinish };
				boolean[] accumulatedHolder = new boolean[] { workAccumulated };
				// The holders carry finish and flag back; the returned start is copied into
				// taskStart.
				TaskProgressCalculator2.adjustAssignmentDates(task, taskWork, assignment,
						taskStart.copy(), finishHolder, accumulatedHolder).copyTo(taskStart);
				finishHolder[0].copyTo(taskFinish);
				workAccumulated = accumulatedHolder[0];
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				ClosableIterator.class.cast(iterator).dispose();
			}
		}

		return workAccumulated;
	}

	private static void alignAssignmentDates(Task task, ResourceAssignment assignment) {
		// Uses the span of the assignment's timephased data; an empty span, start equal to end,
		// leaves everything unchanged.
		DateRange range = assignment.getTimephasedRangeSpan().copy();
		if (DateTimeValue.areEqual(range.getStart(), range.getEnd())) {
			return;
		}
		DateTimeValue start = range.getStart().copy();
		DateTimeValue end = range.getEnd().copy();

		// Task start is pushed to at least the span start and task finish pulled back to at most
		// the span end.
		if (DateTimeValue.lessThan(task.getDateValue(Tsk.START), start)) {
			task.setDateAttribute(Tsk.START.Clone(), start.copy());
		}

		if (DateTimeValue.greaterThan(task.getDateValue(Tsk.FINISH), end)) {
			task.setDateAttribute(Tsk.FINISH.Clone(), end.copy());
		}

		// Assignment start and finish are both raised to at least the span bounds, unlike the task
		// finish, which is only lowered.
		if (DateTimeValue.lessThan(assignment.getDateValue(Asn.START), start)) {
			assignment.setDateAttribute(Asn.START.Clone(), start.copy());
		}

		if (DateTimeValue.lessThan(assignment.getDateValue(Asn.FINISH), end)) {
			assignment.setDateAttribute(Asn.FINISH.Clone(), end.copy());
		}

	}

	final void updateWorkFromDuration(Task task, Duration duration) {
		if (ValueAccumulator.lessOrEqual(duration.getTimeSpanValue(), ValueAccumulator.ZERO)) {
			return;
		}

		// When work is not positive it becomes the larger of the argument and task duration, e.g.
		// argument 240 with duration 480 gives 480; otherwise work is only raised to actual work
		// when actual work exceeds it.
		if (ValueAccumulator.lessOrEqual(task.get(Tsk.WORK.Clone()).getTimeSpanValue(),
				ValueAccumulator.ZERO)) {
			Duration calculatedWork = ValueAccumulator.lessThan(duration.getTimeSpanValue(),
					task.get(Tsk.DURATION.Clone()).getTimeSpanValue()) ? (Duration) task.get(Tsk.DURATION.Clone())
							: duration;

			calculatedWork = calculatedWork.Clone();

			task.set(Tsk.WORK.Clone(), calculatedWork.Clone());
		} else if (ValueAccumulator.greaterThan(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue(),
				task.get(Tsk.WORK.Clone()).getTimeSpanValue())) {
			task.set(Tsk.WORK.Clone(),
					task.get(Tsk.ACTUAL_WORK.Clone()).Clone());
		}
	}
}
