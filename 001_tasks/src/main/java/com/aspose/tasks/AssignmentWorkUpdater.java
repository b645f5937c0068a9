/*
 * Sets a resource assignment's units and derives its work, actual work, percent complete and
 * remaining work from the owning task's work, duration and actual duration. updateWork picks the
 * units from the task's work-to-duration ratio and then calls applyUnits to write the assignment
 * fields. Task work and costs, and timephased data, are recalculated only when the project
 * calculation mode is 1.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

abstract class AssignmentWorkUpdater {
	/**
	 * One scheduler per updater, reused for every timephased recalculation it makes.
	 */
	private final ScheduleUpdater assignmentHelper = new ScheduleUpdater();
	private final Task task;

	protected AssignmentWorkUpdater(Task task) {
		this.task = task;
	}

	/**
	 * Negative task work matches neither branch, so nothing changes. Example: 480 work minutes
	 * over a 960-minute duration gives 0.5, so the units become 0.5 and no task recalculation
	 * follows; 960 over 480 gives 2, so newUnits is applied.
	 */
	final void updateWork(ResourceAssignment assignment, double newUnits) {
		Duration work = task.get(Tsk.WORK.Clone()).Clone();
		ValueAccumulator unit = work.getTimeSpanValue();
		// Task without work: apply the units and recalculate.
		if (ValueAccumulator.areEqual(unit, ValueAccumulator.ZERO)) {
			updateWorkAndRecalc(assignment, newUnits);
			return;
		}

		if (ValueAccumulator.greaterThan(unit, ValueAccumulator.ZERO)) {
			// Ratio of task work to task duration.
			Duration realDuration = task.get(Tsk.DURATION.Clone());
			ValueAccumulator durationUnit = realDuration.getTimeSpanValue();
			double taskDuration = durationUnit.getTotalMinutes();
			double duration = work.getTimeSpanValue().getTotalMinutes() / taskDuration;

			// Below one only the units are applied.
			if (duration < 1.0) {
				applyUnits(assignment, duration);
				return;
			}

			updateWorkAndRecalc(assignment, newUnits);
		}
	}

	private void updateWorkAndRecalc(ResourceAssignment assignment, double newUnits) {
		applyUnits(assignment, newUnits);

		// If not manual mode then we can recalculate whole task.
		if (task.getParentProject().getCalculationMode() == 1) {
			recalculateTask(assignment);
		}
	}

	/**
	 * NaN becomes zero, and only the stored UNITS value is clamped at zero. Work is written first
	 * because the percent and remaining-work steps read the assignment's WORK back.
	 */
	protected void applyUnits(ResourceAssignment assignment, double value) {
		double newUnits = DoubleUtils.isNaN(value) ? 0 : value;

		assignment.set(Asn.UNITS.Clone(), newUnits >= 0.0 ? newUnits : 0.0);
		updateAssignmentWork(assignment, newUnits);
		// Actual work is the task's actual duration scaled by the units: 240 minutes at 0.5 gives
		// 120.
		Duration actualWork = assignment.getParentProject().toProjectDuration(
				ValueAccumulator
						.fromMinutes(task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue().getTotalMinutes() * newUnits).duration())
				.Clone();
		assignment.set(Asn.ACTUAL_WORK.Clone(), actualWork.Clone());
		assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), TypeUtil.toInt(
				Double.valueOf(MathHelper
						.roundToEven(CollectionUtil.percentageOfDurations(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone(),
								assignment.get(Asn.WORK.Clone()).Clone()))),
				14));
		// Work minus actual work, floored at the project's zero work: 480 against 600 gives zero,
		// not -120.
		Duration remainingWork = assignment.get(Asn.WORK.Clone())
				.subtract(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone()).Clone();
		if (ValueAccumulator.lessThan(remainingWork.getTimeSpanValue(), ValueAccumulator.ZERO)) {
			assignment.getParentProject().getWorkZero().CloneTo(remainingWork);
		}

		assignment.set(Asn.REMAINING_WORK.Clone(), remainingWork.Clone());
		// Only a task with an actual start and non-negative work passes its actual start, stop and
		// resume dates to the assignment before the stop is recomputed.
		if (DateTimeValue.notEqual(task.getValueInternal(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE) &&
			ValueAccumulator.greaterOrEqual(task.get(Tsk.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
			assignment.putValue(Asn.START.Clone(),
					task.getDateValue(Tsk.ACTUAL_START).copy());
			assignment.putValue(Asn.ACTUAL_START.Clone(),
					task.getDateValue(Tsk.ACTUAL_START).copy());
			assignment.putValue(Asn.STOP.Clone(), task.getDateValue(Tsk.STOP).copy());
			assignment.putValue(Asn.RESUME.Clone(), task.getDateValue(Tsk.RESUME).copy());
		}

		assignment.recalcStopFromDuration();

		// If not manual mode then we can recalculate whole task.
		if (assignment.getParentProject().getCalculationMode() == 1) {
			updateTimephasedData(assignment);
		}
	}

	/**
	 * Work is recalculated only for an assigned resource whose TYPE is 1; costs and work format
	 * are applied in every case.
	 */
	private void recalculateTask(ResourceAssignment assignment) {
		if (assignment.getResource() != null &&
				assignment.getResource().get(Rsc.TYPE.Clone()).intValue() == 1) {
			TaskCalculator.recalculateWork(task);
		}

		TaskCalculator.rollUpCosts(task);
		task.getParentProject().applyWorkFormat();
	}

	protected final Task getTask() {
		return task;
	}

	private void updateTimephasedData(ResourceAssignment assignment) {
		assignmentHelper.recalculate(assignment);

		ResourceUtils.prepareResource(assignment.getResource());
	}

	/**
	 * Working time on the assignment's calendar from task start to start plus duration, scaled by
	 * value, but never below the task's own work: 480 minutes at 0.5 gives 240, raised to 480 if
	 * the task has 480.
	 */
	private void updateAssignmentWork(ResourceAssignment assignment, double value) {
		DateTimeValue stop =
				task.getEffectiveCalendar().addDuration(
						task,
						task.getDateValue(Tsk.START).copy(),
						task.get(Tsk.DURATION.Clone()).Clone()).copy();

		ValueAccumulator workDurationForOneUnit =
				assignment.getCalendarOrDefault().getWorkBetween(
						task.getDateValue(Tsk.START).copy(), stop.copy(), null, false).duration();

		Duration newWork =
				assignment.getParentProject().toProjectDuration(
						ValueAccumulator.fromMinutes(workDurationForOneUnit.getTotalMinutes() * value).duration()).Clone();

		if (ValueAccumulator.greaterThan(task.get(Tsk.WORK.Clone()).getTimeSpanValue(),
				newWork.getTimeSpanValue())) {
			task.get(Tsk.WORK.Clone()).CloneTo(newWork);
		}

		assignment.set(Asn.WORK.Clone(), newWork.Clone());
	}
}
