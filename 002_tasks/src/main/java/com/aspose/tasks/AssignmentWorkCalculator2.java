/*
 * Sets a resource assignment's units, its planned, actual and remaining work, its percent work
 * complete and sometimes its dates, using the task's work, duration and actual duration.
 * updateAssignment decides whether the caller's units or a work-to-duration ratio go into
 * setWorkValues. setWorkValues first has setWork compute planned work, then derives the other
 * fields from it. Under project calculation mode 1, setWorkValues ends with updateResourceInfo,
 * and applyWork then adds updateResourceState for the task totals. The task is fixed at
 * construction and reached by every method through getTask.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

abstract class AssignmentWorkCalculator2 {
	///#region Fields

	private final Task task;

	///#endregion

	///#region Constructors

	protected AssignmentWorkCalculator2(Task task) {
		this.task = task;
	}

	///#endregion

	private final ResourceAssignmentUpdater resourceAssigner = new ResourceAssignmentUpdater();

	private final ResourceOverallocator resourceUpdater = new ResourceOverallocator();

	private final ResourceAssignmentUpdater2 taskUpdater = new ResourceAssignmentUpdater2();

	///#region Methods

	final void updateAssignment(ResourceAssignment assignment, double units) {
		// Task work decides the path: zero goes straight to applyWork, positive compares work with
		// duration, and negative leaves the assignment unchanged.
		Duration taskWork = this.getTask().get(Tsk.WORK.Clone()).Clone();

		if (ValueAccumulator.areEqual(taskWork.getTimeSpanValue(), ValueAccumulator.ZERO)) {
			this.applyWork(assignment, units);
		} else if (ValueAccumulator.greaterThan(taskWork.getTimeSpanValue(), ValueAccumulator.ZERO)) {
			double taskWorkValue = taskWork.getTimeSpan();

			double taskDurationValue = this.getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue().getTotalMinutes();

			// A zero duration gives infinity or NaN here instead of throwing; both fail the ratio
			// < 1.0 test and so reach applyWork.
			double ratio = taskWorkValue / taskDurationValue;

			if (ratio < 1.0) {
				// Below 1.0 the ratio replaces the caller's units, e.g. a work value of 240
				// against 480 duration minutes gives 0.5.
				this.setWorkValues(assignment, ratio);
			} else {
				this.applyWork(assignment, units);
			}
		}
	}

	private void applyWork(ResourceAssignment assignment, double units) {
		this.setWorkValues(assignment, units);

		// calculation mode 1
		if (this.getTask().getParentProject().getCalculationMode() == 1) {
			this.updateResourceState(assignment);
		}
	}

	protected void setWorkValues(ResourceAssignment assignment, double units) {
		if (DoubleUtils.isNaN(units)) {
			units = 0.0d;
		}

		// NaN was already turned into 0; negative units are stored as 0, but setWork and the
		// actual-work product below still receive the original value.
		assignment.set(Asn.UNITS.Clone(), Double.valueOf(units >= 0.0d ? units : 0.0));

		this.setWork(assignment, units);

		// Actual work is task actual duration times units, e.g. 240 actual minutes at 0.5 units
		// gives 120 minutes, converted to the project's duration form.
		Duration aWork = assignment.getParentProject()
				.toProjectDuration(ValueAccumulator
						.fromMinutes(this.getTask().get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue().getTotalMinutes()
								* units)
						.copy())
				.Clone();

		assignment.set(Asn.ACTUAL_WORK.Clone(), aWork.Clone());

		double nd = MathHelper.roundToEven(CommonUtils.percentageOfDurations(assignment
				.get(Asn.ACTUAL_WORK.Clone()).Clone(),
				assignment.get(Asn.WORK.Clone()).Clone()));

		// 14 is the type code of the boxed double
		assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(TypeUtil.toInt(Double.valueOf(nd), 14)));

		Duration remainingWork = assignment.get(Asn.WORK.Clone())
				.subtract(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone()).Clone();

		// Actual work above planned work would make the remainder negative, e.g. 480 minus 600; it
		// is reset to the project's zero duration instead.
		if (ValueAccumulator.lessThan(remainingWork.getTimeSpanValue(), ValueAccumulator.ZERO)) {
			assignment.getParentProject().getDurationZero().CloneTo(remainingWork);
		}

		assignment.set(Asn.REMAINING_WORK.Clone(), remainingWork.Clone());

		if (!DateTimeValue.areEqual(this.getTask().getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)
				&& ValueAccumulator.lessOrEqual(this.getTask().get(Tsk.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
			assignment.setDateAttribute(Asn.START.Clone(),
					this.getTask().getDateValue(Tsk.ACTUAL_START).copy());

			assignment.setDateAttribute(Asn.ACTUAL_START.Clone(),
					this.getTask().getDateValue(Tsk.ACTUAL_START).copy());

			assignment.setDateAttribute(Asn.STOP.Clone(),
					this.getTask().getDateValue(Tsk.STOP).copy());

			assignment.setDateAttribute(Asn.RESUME.Clone(),
					this.getTask().getDateValue(Tsk.RESUME).copy());
		}

		assignment.recalcStopFromDuration();

		if (assignment.getParentProject().getCalculationMode() == 1) {
			this.updateResourceInfo(assignment);
		}
	}

	/**
	 * Resource type code 1 adds a task work roll-up before the actual-cost update; the project's
	 * work format is reapplied last.
	 */
	private void updateResourceState(ResourceAssignment assignment) {
		Resource resource = assignment.get(Asn.RESOURCE.Clone());

		// resource type 1
		if (resource != null && resource.get(Rsc.TYPE.Clone()).intValue() == 1) {
			this.taskUpdater.updateWork(this.getTask());
		}

		this.taskUpdater.updateActualCosts(this.getTask());

		this.getTask().getParentProject().applyWorkFormat();
	}

	protected final Task getTask() {
		return this.task;
	}

	private void updateResourceInfo(ResourceAssignment assignment) {
		this.resourceAssigner.updateAssignment(assignment);

		Resource resource = assignment.get(Asn.RESOURCE.Clone());

		this.resourceUpdater.update(resource);
	}

	private void setWork(ResourceAssignment assignment, double units) {
		// Finish is task start plus task duration on the task's effective calendar; the working
		// time between those dates is then measured on the assignment's own calendar or the
		// default.
		Calendar calendar = this.getTask().getEffectiveCalendar();

		DateTimeValue finishDate = calendar
				.addDuration(this.getTask(), this.getTask().getDateValue(Tsk.START).copy(),
						this.getTask().get(Tsk.DURATION.Clone()).Clone())
				.copy();

		ValueAccumulator calendarWork = assignment.getCalendarOrDefault()
				.getWorkBetween(this.getTask().getDateValue(Tsk.START).copy(), finishDate.copy(), null, false).duration();

		// Planned work is that working time times units, e.g. 480 minutes at 0.5 gives 240; with
		// task work at 300 the check below raises it to 300.
		ValueAccumulator fixedWork = ValueAccumulator.fromMinutes(calendarWork.getTotalMinutes() * units).copy();

		Duration work = assignment.getParentProject().toProjectWork(fixedWork).Clone();

		// the assignment never gets less work than the task has
		if (ValueAccumulator.greaterThan(this.getTask().get(Tsk.WORK.Clone()).getTimeSpanValue(),
				work.getTimeSpanValue())) {
			this.getTask().get(Tsk.WORK.Clone()).CloneTo(work);
		}

		assignment.set(Asn.WORK.Clone(), work.Clone());
	}

	///#endregion
}
