/*
 * Static helpers recompute the work fields of one resource assignment from its other fields and
 * write them back with set. Remaining, regular and remaining-overtime work are differences clamped
 * at zero. recalculateWork runs remaining work, then regular work, then percent complete, so the
 * percentage reads the WORK and ACTUAL_WORK values the first step used. Contour handling either
 * totals the timephased data or rescales the calendar work between start and finish.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class WorkUpdater {
	static void updateRemainingOvertimeWork(ResourceAssignment assignment) {
		// Remaining overtime is overtime minus actual overtime, e.g. 3 hours minus 1 gives 2; a
		// negative result is replaced by a zero duration from the task.
		assignment.set(Asn.REMAINING_OVERTIME_WORK.Clone(),
				assignment.get(Asn.OVERTIME_WORK.Clone())
						.subtract(assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).Clone()).Clone());

		if (ValueAccumulator.lessThan(
				assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).getTimeSpanValue(),
				ValueAccumulator.ZERO)) {
			assignment.set(Asn.REMAINING_OVERTIME_WORK.Clone(),
					assignment.getTask().toDuration(ValueAccumulator.ZERO.copy()).Clone());
		}
	}

	static void updateWorkFromContour(ResourceAssignment assignment) {
		// Runs only while the suppress-split flag is set, and clears it first, so a second call
		// returns at once.
		if (!assignment.isSuppressSplit()) {
			return;
		}

		assignment.setSuppressSplit(false);
		if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() == 8) {
			applyContourWork(assignment);
		} else if (assignment.getTask().get(Tsk.TYPE.Clone()).intValue() == 1
				&& assignment.isWorkOrNullResource()) {
			// For contours other than 8, with task type 1 and isWorkOrNullResource, work is the
			// calendar's working time between start and finish, scaled by the contour.
			ValueAccumulator work = assignment.getCalendarOrDefault()
					.getWorkTimeBetween(assignment.getDateValue(Asn.START).copy(),
							assignment.getDateValue(Asn.FINISH).copy())
					.copy();
			work = TimephasedWorkCalculator.scaleByWorkContour(work.copy(),
					assignment.get(Asn.WORK_CONTOUR.Clone()).intValue()).copy();
			Duration duration = assignment.getParentProject().toProjectDuration(work.copy()).Clone();
			assignment.set(Asn.WORK.Clone(), duration.Clone());
		}
	}

	static void setWorkFromCost(ResourceAssignment assignment) {
		// The cost becomes a work amount through CollectionUtil.fromCostValue, and that one
		// duration is written to WORK, REGULAR_WORK and REMAINING_WORK alike.
		CostValue cost = assignment.getCostValue(Asn.COST).copy();
		Duration workDuration = assignment.getParentProject()
				.toProjectDuration(CollectionUtil.fromCostValue(cost.copy()).copy()).Clone();
		assignment.set(Asn.WORK.Clone(), workDuration.Clone());
		assignment.set(Asn.REGULAR_WORK.Clone(), workDuration.Clone());
		assignment.set(Asn.REMAINING_WORK.Clone(), workDuration.Clone());
	}

	static void setWorkFromValue(ResourceAssignment assignment, double value) {
		// value is in minutes, so 480 gives an eight-hour duration in all three fields; the actual
		// and overtime fields keep their values.
		Duration workDuration = assignment.getParentProject().toProjectDuration(ValueAccumulator.fromMinutes(value).copy())
				.Clone();
		assignment.set(Asn.WORK.Clone(), workDuration.Clone());
		assignment.set(Asn.REGULAR_WORK.Clone(), workDuration.Clone());
		assignment.set(Asn.REMAINING_WORK.Clone(), workDuration.Clone());
	}

	private static void applyContourWork(ResourceAssignment assignment) {
		if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != 8) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		// ACTUAL_WORK comes from the bounds' start, which is the summed type-2 values, and WORK
		// from its end; a positive WORK is then replaced by ACTUAL_WORK, and otherwise WORK takes
		// ACTUAL_WORK only when that is not larger.
		WorkBounds workBounds = sumTimephasedData(assignment);
		assignment.set(Asn.ACTUAL_WORK.Clone(),
				assignment.getParentProject().toProjectWork(workBounds.getStart().copy()).Clone());
		assignment.set(Asn.WORK.Clone(), assignment.getParentProject().toProjectWork(workBounds.getEnd().copy()).Clone());
		if (ValueAccumulator.greaterThan(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
			assignment.set(Asn.WORK.Clone(), assignment.get(Asn.ACTUAL_WORK.Clone()).Clone());
			return;
		}

		if (ValueAccumulator.lessOrEqual(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(),
				assignment.get(Asn.WORK.Clone()).getTimeSpanValue())) {
			assignment.set(Asn.WORK.Clone(), assignment.get(Asn.ACTUAL_WORK.Clone()).Clone());
		}
	}

	private static void updatePercentComplete(ResourceAssignment assignment) {
		int percent = TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(CollectionUtil.percentageOfDurations(
				assignment.get(Asn.ACTUAL_WORK.Clone()).Clone(), assignment.get(Asn.WORK.Clone()).Clone()))), 14);
		assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), percent);
	}

	static void updateRegularWork(ResourceAssignment assignment) {
		// Regular work is work minus overtime, e.g. 8 hours with 2 of overtime gives 6; a negative
		// result becomes a zero project duration.
		assignment.set(Asn.REGULAR_WORK.Clone(),
				assignment.get(Asn.WORK.Clone()).subtract(assignment.get(Asn.OVERTIME_WORK.Clone()).Clone()).Clone());
		if (ValueAccumulator.lessThan(
				assignment.get(Asn.REGULAR_WORK.Clone()).getTimeSpanValue(),
				ValueAccumulator.ZERO)) {
			assignment.set(Asn.REGULAR_WORK.Clone(),
					assignment.getParentProject().toProjectDuration(ValueAccumulator.ZERO.copy()).Clone());
		}
	}

	static void updateWorkVariance(ResourceAssignment assignment) {
		// Baseline 0 is the reference; without it the baseline counts as zero and the variance
		// equals WORK. Negative variance is kept, e.g. 6 hours against a baseline of 8 gives -2
		// hours.
		AssignmentBaseline baseline = assignment.getBaselines().getBaselineByNumber(0);
		ValueAccumulator baselineWork = (baseline != null
				? baseline.getWork().getTimeSpanValue()
				: ValueAccumulator.ZERO).copy();
		assignment.set(Asn.WORK_VARIANCE.Clone(), assignment.getParentProject().toProjectWork(
				ValueAccumulator.subtract(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), baselineWork).copy()).Clone());
	}

	static void recalculateWork(ResourceAssignment assignment) {
		updateRemainingWork(assignment);
		updateRegularWork(assignment);
		updatePercentComplete(assignment);
	}

	static void updateRemainingWork(ResourceAssignment assignment) {
		// Remaining work is work minus actual work, written only when it differs from the stored
		// value and then clamped: 5 hours of work with 7 actual gives -2, stored as the project's
		// work zero.
		Duration remaining = assignment.get(Asn.WORK.Clone()).Clone()
				.subtract(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone().Clone()).Clone();
		if (ValueAccumulator.notEqual(assignment.get(Asn.REMAINING_WORK.Clone()).getTimeSpanValue(),
				remaining.getTimeSpanValue())) {
			assignment.set(Asn.REMAINING_WORK.Clone(), remaining.Clone());
		}

		if (ValueAccumulator.lessThan(
				assignment.get(Asn.REMAINING_WORK.Clone()).getTimeSpanValue(),
				ValueAccumulator.ZERO)) {
			assignment.set(Asn.REMAINING_WORK.Clone(), assignment.getParentProject().getWorkZero().Clone());
		}
	}

	private static WorkBounds sumTimephasedData(ResourceAssignment assignment) {
		// Sums the timephased values into three totals by type code (1, 2 and 81) and ignores
		// every other code.
		ValueAccumulator actualWork = ValueAccumulator.ZERO.copy();
		ValueAccumulator actualOvertimeWork = ValueAccumulator.ZERO.copy();
		ValueAccumulator working = ValueAccumulator.ZERO.copy();
		Iterator iterator = assignment.getTimephasedData().iterator();
		try {
			while (iterator.hasNext()) {
				TimephasedData tp = (TimephasedData) iterator.next();
				switch (tp.getTimephasedDataType()) {
				case 1:
					actualWork.add(tp.getValueRaw().copy()).copyTo(actualWork);
					break;
				case 2:
					actualOvertimeWork.add(tp.getValueRaw().copy()).copyTo(actualOvertimeWork);
					break;
				case 81:
					working.add(tp.getValueRaw().copy()).copyTo(working);
					break;
				default:
				}
			}
		} finally {
			// The finally block disposes a closable iterator even if reading the data throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		// end is the smaller of the type-81 total and the sum of types 1 and 2: with 6 and 2 hours
		// and 7 working, end is 7; with 10 working, end is 8.
		ValueAccumulator end = ValueAccumulator.add(actualOvertimeWork, actualWork).copy();
		if (ValueAccumulator.lessOrEqual(working, end)) {
			end = working.copy();
		}

		return new WorkBounds(actualOvertimeWork.copy(), end.copy());
	}

	private static final class WorkBounds {
		public WorkBounds(ValueAccumulator start, ValueAccumulator end) {
			setStart(start.copy());
			setEnd(end.copy());
		}

		private ValueAccumulator start = new ValueAccumulator();

		public final ValueAccumulator getStart() {
			return start.copy();
		}

		private void setStart(ValueAccumulator value) {
			start = value.copy();
		}

		private ValueAccumulator end = new ValueAccumulator();

		public final ValueAccumulator getEnd() {
			return end.copy();
		}

		private void setEnd(ValueAccumulator value) {
			end = value.copy();
		}
	}
}
