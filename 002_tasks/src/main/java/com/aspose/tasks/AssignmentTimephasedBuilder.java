package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.g.CultureInfo;
import com.aspose.tasks.private_.ir.BitOps;

import java.util.Iterator;

class AssignmentTimephasedBuilder {
	private static final Dictionary<Integer, double[]> contourProfiles = buildContourProfiles();
	private static final Dictionary<Integer, Double> contourFactors = buildContourFactors();

	/**
	 * Only the last entry is checked. When merged, it is replaced by one segment from its start to
	 * the new finish, holding the summed value.
	 */
	static void appendWorkSegment(List<TimephasedData> timephased, ResourceAssignment assignment, DateTicks start,
			DateTicks finish, double workAmount, int type, int periodType) {
		TimephasedData segment = createSegmentFromValue(assignment, start.copy(), finish.copy(), workAmount, type,
				periodType);
		if (timephased.size() > 0) {
			TimephasedData previous = timephased.get_Item(timephased.size() - 1);
			if (canMergeSegments(assignment, previous, segment)) {
				timephased.removeAt(timephased.size() - 1);
				segment = createSegmentFromValue(assignment, previous.getStartInternal().copy(),
						segment.getFinishInternal().copy(),
						previous.getValueToCost() + segment.getValueToCost(), type, periodType);
			}
		}

		timephased.addItem(segment);
	}

	/**
	 * Returns where distribution ended, which after the final interval is intervalStart plus the
	 * remaining work. The final segment still spans the whole interval. Zero work returns the
	 * first working time.
	 */
	private static DateTicks distributeWorkAcrossCalendar(ResourceAssignment assignment, TimeUnits workRemaining,
			DateTicks startDate, Calendar calendar, int type, double workPerTimeUnit, List<TimephasedData> result) {
		TimeUnits workDistributed = TimeUnits.ZERO.copy();
		DateTicks intervalStart = startDate.copy();
		if (!calendar.isWorkingDay(startDate.copy())) {
			intervalStart = calendar.moveToWorkingTime(startDate.copy()).copy();
		}

		while (TimeUnits.lessThan(workDistributed, workRemaining)) {
			DateTicks intervalEnd = calendar.getNextWorkingTime(intervalStart.copy()).copy();
			WorkUnit unit = calendar.getWorkUnit(intervalStart.copy(), intervalEnd.copy());
			// E.g. a 480-minute interval with workPerTimeUnit 2 is credited 240 minutes.
			TimeUnits workTo = TimeUnits.fromMinutes(unit.getWork().totalMinutes() / workPerTimeUnit).copy();
			if (TimeUnits.greaterThanOrEqual(TimeUnits.add(workTo, workDistributed), workRemaining)
					&& calendar.isWorkingDay(intervalStart.copy())) {
				// last interval only receives the work that is still missing
				TimeUnits remaining = TimeUnits.subtract(workRemaining, workDistributed).copy();
				result.addItem(createSegment(assignment, intervalStart.copy(),
						calendar.addWorkingTime(intervalStart.copy(), unit.getWork().copy()).copy(), remaining.copy(),
						4, type));
				calendar.addWorkingTime(intervalStart.copy(), remaining.copy()).copyTo(intervalStart);
				break;
			}

			if (calendar.isWorkingDay(intervalStart.copy())) {
				result.addItem(createSegment(assignment, intervalStart.copy(), intervalEnd.copy(), workTo.copy(), 4,
						type));
			} else {
				result.addItem(createSegment(assignment, unit.getStart().copy(), unit.getFinish().copy(),
						TimeUnits.ZERO.copy(), 4, type));
			}

			intervalEnd.copyTo(intervalStart);
			TimeUnits.add(workDistributed, workTo).copyTo(workDistributed);
		}

		return intervalStart;
	}

	static void appendWorkSegmentByAmount(List<TimephasedData> timephased, ResourceAssignment assignment,
			DateTicks start, DateTicks finish, TimeUnits workAmount, int type, int periodType) {
		TimephasedData segment = createSegment(assignment, start.copy(), finish.copy(), workAmount.copy(), type,
				periodType);
		if (timephased.size() > 0) {
			TimephasedData previous = timephased.get_Item(timephased.size() - 1);
			if (canMergeSegments(assignment, previous, segment)) {
				timephased.removeAt(timephased.size() - 1);
				segment = createSegment(assignment, previous.getStartInternal().copy(),
						segment.getFinishInternal().copy(),
						TimeUnits.add(previous.getValueAsTimeSpan(), segment.getValueAsTimeSpan()).copy(), type,
						periodType);
			}
		}

		timephased.addItem(segment);
	}

	/**
	 * Walks tenths of the work in steps of unitsPerInterval. The one-element arrays carry the
	 * remainder and profile position between calls. E.g. totalUnits 25, step 10, remainder 0: it
	 * weights 10 units at p[0] and 10 at p[1], breaks at 30 > 25, and leaves remainder 25 - 20 = 5
	 * for the next call.
	 */
	private static TimeUnits accumulateContourWork(int totalUnits, int unitsPerInterval, double units,
			double[] contourProfile, int[] remainder, int[] profilePosition) {
		TimeUnits actualWork = TimeUnits.ZERO.copy();
		int interval = 0;

		while (interval < totalUnits && profilePosition[0] < 10) {
			int previous = 0;
			if (interval == 0) {
				interval += unitsPerInterval - remainder[0];
			} else {
				previous = remainder[0];
				interval += unitsPerInterval;
			}

			if (interval > totalUnits) {
				remainder[0] = interval - unitsPerInterval;
				break;
			}

			TimeUnits work = TimeUnits.fromMinutes(BitOps.castToInt(
					contourProfile[profilePosition[0]] * (interval - previous) * units, 14));
			TimeUnits.add(actualWork, work).copyTo(actualWork);
			++profilePosition[0];
			remainder[0] = interval;
		}

		remainder[0] = totalUnits - remainder[0];
		// A remainder equal to the whole span means no step was consumed, so nothing is carried.
		if (remainder[0] == totalUnits) {
			remainder[0] = 0;
		}

		return actualWork;
	}

	/**
	 * Used when one day's units are fewer than one tenth. Once the running remainder passes a
	 * tenth boundary, the day is split between two weights. E.g. totalUnits 4, step 10, position
	 * 0, remainder 8: 12 > 10 gives interval (6 * 1) % 4 = 2, so 2 units go at p[0] and 2 at p[1].
	 */
	private static TimeUnits accumulateContourRemainder(int totalUnits, int unitsPerInterval, double units,
			double[] contourProfile, int[] remainder, int[] profilePosition) {
		TimeUnits actualWork = new TimeUnits();
		remainder[0] += totalUnits;
		if (remainder[0] > unitsPerInterval) {
			int interval = (unitsPerInterval - totalUnits) * (profilePosition[0] + 1) % totalUnits;
			TimeUnits.fromMinutes(BitOps.castToInt(
					(double) contourProfile[profilePosition[0]] * (double) interval * units, 14)).copyTo(actualWork);
			remainder[0] = interval;
			++profilePosition[0];
			interval = totalUnits - interval;
			if (profilePosition[0] < 10) {
				TimeUnits.add(actualWork,
						TimeUnits.fromMinutes(BitOps.castToInt(
								(double) contourProfile[profilePosition[0]] * (double) interval * units, 14))
								.copy()).copyTo(actualWork);
				remainder[0] = (int) ((double) totalUnits - (double) remainder[0]);
			}
		} else {
			TimeUnits.fromMinutes(BitOps.castToInt(
					(double) contourProfile[profilePosition[0]] * (double) totalUnits * units, 14))
					.copyTo(actualWork);
		}

		return actualWork;
	}

	/**
	 * The result is in minutes despite the name. When no work is set and no override is active,
	 * the task duration stands in for it.
	 */
	private static double computeActualWorkHours(ResourceAssignment assignment) {
		Task task = assignment.getInternal(Task.class, Asn.TASK.Clone());
		TimeUnits duration = assignment.getInternal(Duration.class, Asn.WORK.Clone()).getTimeSpanCopy().copy();
		if (!assignment.isWorkOverrideActive() && TimeUnits.isEqual(duration, TimeUnits.ZERO)) {
			task.getInternal(Duration.class, Tsk.DURATION.Clone()).getTimeSpanCopy().copyTo(duration);
		}

		// For task type 1 this is the working time from the assignment start to the task finish,
		// measured on the assignment calendar.
		if (task.getInternal(Integer.class, Tsk.TYPE.Clone()) == 1) {
			DateTicks finish = task.getEffectiveCalendar().addDuration(
					task.getStructInternal(DateTicks.class, Tsk.START.Clone()).copy(),
					task.getInternal(Duration.class, Tsk.DURATION.Clone()).getTimeSpanCopy().copy(), true, false)
					.copy();
			assignment.getCalendar()
					.calculateWorkingTime(assignment.getStructInternal(DateTicks.class, Asn.START.Clone()).copy(),
							finish.copy(), null)
					.copyTo(duration);
		} else {
			if (task.getInternal(Integer.class, Tsk.PERCENT_COMPLETE.Clone()) > 0) {
				CommonUtils
						.scaleDecimal(duration.copy(),
								task.getInternal(Integer.class, Tsk.PERCENT_COMPLETE.Clone()))
						.copyTo(duration);
			}

			// abs(x) < Double.MIN_VALUE holds only for plus or minus zero, so this is an
			// exact-zero test.
			if (MathHelper.abs(duration.totalMinutes()) < Double.MIN_VALUE) {
				return 0.0;
			}
		}

		return duration.totalMinutes();
	}

	/**
	 * Merge only when previous starts and ends on one date, current starts that same date, neither
	 * is locked, and previous ends in working time.
	 */
	private static boolean canMergeSegments(ResourceAssignment assignment, TimephasedData previous,
			TimephasedData current) {
		return DateTicks.isEqual(previous.getStartInternal().getDate(), previous.getFinishInternal().getDate())
				&& DateTicks.isEqual(current.getStartInternal().getDate(),
						previous.getStartInternal().getDate())
				&& !previous.isLocked() && !current.isLocked()
				&& !assignment.getCalendar().isNonWorkingTime(previous.getFinishInternal().copy());
	}

	/**
	 * True only for non-cost work resources with at least one non-zero segment.
	 */
	private static boolean hasWorkToDistribute(ResourceAssignment assignment,
			List<TimephasedData> timephasedData) {
		if (assignment.isCostResource()) {
			return false;
		} else if (!assignment.isWorkResource()) {
			return false;
		} else {
			return countNonZeroSegments(timephasedData) == 0 ? false : timephasedData.size() > 0;
		}
	}

	/**
	 * Copies every entry, passing unit as the last constructor argument.
	 */
	static IGenericEnumerable<TimephasedData> copyTimephasedWithUnit(
			IGenericEnumerable<TimephasedData> source, int unit) {
		List<TimephasedData> target = new List();
		Iterator iterator = source.iterator();

		try {
			while (iterator.hasNext()) {
				TimephasedData entry = (TimephasedData) iterator.next();
				target.addItem(new TimephasedData(entry.getUid(), entry.getStartInternal().copy(),
						entry.getFinishInternal().copy(), entry.getValue(), entry.getUnit(), unit));
			}
		} finally {
			if (BitOps.isInstance(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}

		}

		return target;
	}

	static TimephasedData createSegment(ResourceAssignment assignment, DateTicks s, DateTicks f,
			TimeUnits workOrCost, int type, int typ) {
		return TimephasedData.createWorkTimephasedRaw(
				assignment.getInternal(Integer.class, Asn.UID.Clone()).intValue(),
				s.copy(), f.copy(), workOrCost.copy(), type, typ);
	}

	static TimephasedData createSegmentFromValue(ResourceAssignment assignment, DateTicks s, DateTicks f,
			double value, int type, int typ) {
		return TimephasedData.createCostTimephasedRaw(
				assignment.getInternal(Integer.class, Asn.UID.Clone()).intValue(),
				s.copy(), f.copy(), value, type, typ);
	}

	/**
	 * Both ends are excluded.
	 */
	private static boolean isInStopResumeInterval(ResourceAssignment assignment, DateTicks calendarWorkDay) {
		return DateTicks.greaterThan(calendarWorkDay,
				assignment.getStructInternal(DateTicks.class, Asn.STOP.Clone()))
				&& DateTicks.lessThan(calendarWorkDay,
						assignment.getStructInternal(DateTicks.class, Asn.RESUME.Clone()));
	}

	/**
	 * May rewrite the assignment's WORK as a side effect; the list itself is returned unchanged.
	 */
	private static List<TimephasedData> finalizeTimephasedList(ResourceAssignment assignment,
			List<TimephasedData> timephasedData) {
		if (hasWorkToDistribute(assignment, timephasedData)) {
			updateWorkFromUnits(assignment);
		}

		return timephasedData;
	}

	/**
	 * WORK is reset from units before derived work is recalculated; cost resources are left alone.
	 */
	private static void updateWorkFromUnits(ResourceAssignment assignment) {
		if (!assignment.isCostResource()) {
			assignment.setInternal(Duration.class, Asn.WORK.Clone(), assignment.getParentProject()
					.getWork(assignment.getInternal(Double.class, Asn.UNITS.Clone())).Clone());
			(new AssignmentWorkCalculator()).updateDerivedWork(assignment);
		}
	}

	/**
	 * Work resources return units as work. Others use regular work, falling back to WORK when it
	 * is zero.
	 */
	static TimeUnits computeAssignmentWork(ResourceAssignment assignment) {
		if (assignment.isWorkResource()) {
			return TimeUnits.fromUnits(assignment.getInternal(Double.class, Asn.UNITS.Clone()));
		} else {
			TimeUnits scheduledWork = assignment
					.getInternal(Duration.class, Asn.REGULAR_WORK.Clone()).getTimeSpanCopy()
					.copy();
			if (TimeUnits.isEqual(scheduledWork, TimeUnits.ZERO)) {
				scheduledWork = assignment.getInternal(Duration.class, Asn.WORK.Clone())
						.getTimeSpanCopy();
			}

			scheduledWork = scheduledWork.copy();
			if (assignment.isCostResource()) {
				return scheduledWork;
			} else {
				double units = assignment.getInternal(Double.class, Asn.UNITS.Clone());
				// Units below 1e-7 count as none.
				if (units < 1.0E-7D) {
					return TimeUnits.ZERO;
				} else if ((Integer) assignment.getInternal(Integer.class, Asn.WORK_CONTOUR.Clone()) == 8) {
					return scheduledWork;
				} else {
					double contourFactor = (Double) contourFactors
							.get_Item((Integer) assignment
									.getInternal(Integer.class, Asn.WORK_CONTOUR.Clone()));
					TimeUnits timephasedRemainingWork = new TimeUnits();
					if (!assignment.isWorkOverrideActive()
							&& TimeUnits.isEqual(scheduledWork, TimeUnits.ZERO)) {
						assignment
								.getInternal(Task.class, Asn.TASK.Clone())
								.getInternal(Duration.class, Tsk.DURATION.Clone()).getTimeSpanCopy()
								.copyTo(timephasedRemainingWork);
					} else {
						scheduledWork.copyTo(timephasedRemainingWork);
					}

					double timephasedUnits;
					if (assignment.getInternal(Task.class, Asn.TASK.Clone())
							.getInternal(Integer.class, Tsk.TYPE.Clone()) == 1
							|| !assignment.isWorkOverrideActive()) {
						// Here units becomes remaining / factor / workMinutes, so the return
						// equals workMinutes. E.g. 2400 / 0.5 / 2400 = 2, then 2400 / 2 / 0.5 =
						// 2400.
						double workHours = computeActualWorkHours(assignment);
						timephasedUnits = timephasedRemainingWork.totalMinutes() / contourFactor
								/ workHours;
						if (MathHelper.abs(timephasedUnits) < Double.MIN_VALUE) {
							timephasedUnits = 1.0D;
						}

						units = timephasedUnits;
					}

					// A NaN units value, as from 0 / 0, yields zero work.
					if (DoubleUtils.isNaN(units)) {
						return TimeUnits.ZERO;
					} else {
						return TimeUnits.fromMinutes(timephasedRemainingWork.totalMinutes() / units / contourFactor);
					}
				}
			}
		}
	}

	/**
	 * E.g. 480 minutes at 1.0 units under factor 0.6 gives 288 minutes.
	 */
	static TimeUnits scaleWorkByContour(TimeUnits totalWork, int contourType, double units) {
		double contourFactor = (Double) contourFactors.get_Item(contourType);
		double scaledUnits = totalWork.totalMinutes() * units * contourFactor;
		// 6.0E8 ticks per minute; clamp when the tick count would overflow a long
		return scaledUnits * 6.0E8D >= 9.223372036854776E18D
				? TimeUnits.MAX_VALUE
				: TimeUnits.fromMinutes(scaledUnits);
	}

	/**
	 * The result is whole minutes, e.g. 475 * 0.6 = 285.
	 */
	static TimeUnits applyContourFactor(TimeUnits unitWork, int contourType) {
		double contourFactor = (Double) contourFactors.get_Item(contourType);
		return TimeUnits
				.fromMinutes(BitOps.castToInt(unitWork.totalMinutes() * contourFactor, 14));
	}

	private static TimeUnits computeSegmentWork(ResourceAssignment assignment, double workPerTimeUnit,
			int realTotalUnitsOfWork, double fixedUnits, DateTicks current, DateTicks calendarWorkDay,
			int[] remainder, int[] profilePosition, TimeUnits totalWorkUnit, TimeUnits totalWork) {
		TimeUnits timephasedValue = new TimeUnits();
		double[] contourProfile = (double[]) contourProfiles
				.get_Item((Integer) assignment.getInternal(Integer.class, Asn.WORK_CONTOUR.Clone()));
		// For flat contours the callers pass the two dates swapped, so the difference is the
		// length of the current unit. A value above the per-unit work is replaced by what is still
		// left of totalWork.
		if (hasFlatWorkContour(assignment)) {
			TimeUnits.fromMinutes(workPerTimeUnit).copyTo(timephasedValue);
			if (assignment.getCalendar().isStandardCalendar()) {
				double value = DateTicks.subtract(calendarWorkDay, current).totalMinutes();
				value = fixedUnits * value;
				if (value > timephasedValue.totalMinutes()) {
					value = TimeUnits.subtract(totalWork, totalWorkUnit).totalMinutes();
				}

				TimeUnits.fromMinutes(value).copyTo(timephasedValue);
			}
		} else {
			// In these calls the day's minutes are the span and realTotalUnitsOfWork is the tenth
			// size. computeSegmentUnits returns that size, e.g. 4800 minutes at 1.0 units gives
			// 480.
			if (workPerTimeUnit < realTotalUnitsOfWork) {
				accumulateContourRemainder(BitOps.castToInt(workPerTimeUnit, 14),
						realTotalUnitsOfWork, 1.0D, (double[]) contourProfile, remainder,
						profilePosition).copyTo(timephasedValue);
			} else {
				accumulateContourWork(BitOps.castToInt(workPerTimeUnit, 14), realTotalUnitsOfWork, 1.0D,
						(double[]) contourProfile, remainder, profilePosition).copyTo(timephasedValue);
				// Adds the carried part of the next tenth only while it keeps the running total
				// below totalWork.
				if (profilePosition[0] < 10) {
					TimeUnits diff = TimeUnits
							.fromMinutes(BitOps.castToInt(
									(double) contourProfile[profilePosition[0]] * (double) remainder[0],
									14))
							.copy();
					if (TimeUnits.lessThan(TimeUnits.add(totalWorkUnit, diff), totalWork)) {
						TimeUnits.add(timephasedValue, diff).copyTo(timephasedValue);
					}
				}
			}
		}

		return timephasedValue;
	}

	/**
	 * Returns one tenth of the work in minutes, rounded up. For task type 1 the same algebra as
	 * computeAssignmentWork reduces the work to computeActualWorkHours.
	 */
	private static int computeSegmentUnits(ResourceAssignment assignment, TimeUnits timephasedWork,
			TimeUnits totalWork, double units) {
		if (assignment.getInternal(Task.class, Asn.TASK.Clone()).getInternal(Integer.class, Tsk.TYPE.Clone()) != 1) {
			return BitOps.castToInt(
					MathHelper.ceiling(totalWork.totalMinutes() * units / 10.0D), 14);
		} else {
			double totalWorkUnit = computeActualWorkHours(assignment);
			double contourFactor = (Double) contourFactors
					.get_Item((Integer) assignment.getInternal(Integer.class, Asn.WORK_CONTOUR.Clone()));
			double unitsDouble = timephasedWork.totalMinutes() / contourFactor / totalWorkUnit;
			if (MathHelper.abs(unitsDouble) < Double.MIN_VALUE) {
				unitsDouble = 1.0D;
			}

			TimeUnits unitWork = TimeUnits.fromMinutes(timephasedWork.totalMinutes() / unitsDouble / contourFactor);
			return BitOps
					.castToInt(MathHelper.ceiling(unitWork.copy().totalMinutes() / 10.0D), 14);
		}
	}

	/**
	 * Moves one day by default. A 24-hour calendar at midnight with both days working starts at
	 * the next day's working start. Other calendars jump to the next working time.
	 */
	private static DateTicks advanceByOneUnit(DateTicks current, Calendar calendar) {
		DateTicks future = current.addDays(1.0D).copy();
		boolean hours24 = calendar.is24HourCalendar();
		boolean midnight = calendar.isMidnight(current.copy());
		if (hours24 || midnight) {
			if (hours24 && midnight && calendar.isWorkingDay(current.copy())
					&& calendar.isWorkingDay(future.copy())) {
				calendar.getWorkingDayStart(future.copy()).copyTo(future);
			}
		} else {
			calendar.getNextWorkingTime(current.copy()).copyTo(future);
		}

		return future;
	}

	/**
	 * Non-flat contours start at the assignment start, so their tenths are counted from there.
	 */
	private static DateTicks getWorkStartTime(ResourceAssignment assignment, DateTicks startDate) {
		return hasFlatWorkContour(assignment) ? startDate
				: assignment.getStructInternal(DateTicks.class, Asn.START.Clone());
	}

	/**
	 * Only work or null resources scale by units; all others use 1.0.
	 */
	private static double getUnitsFactor(ResourceAssignment assignment) {
		return !assignment.isWorkOrNullResource() ? 1.0D
				: assignment.getInternal(Double.class, Asn.UNITS.Clone());
	}

	/**
	 * An unbounded or zero amount, units of zero or less, or an unset start date mean no segments.
	 */
	private static boolean isZeroWorkInterval(ResourceAssignment assignment, DateTicks startDate,
			TimeUnits workRemaining) {
		return TimeUnits.isEqual(workRemaining, TimeUnits.MAX_VALUE) || TimeUnits
				.isEqual(workRemaining, TimeUnits.ZERO)
				|| assignment.getInternal(Double.class, Asn.UNITS.Clone()) <= 0.0D
				|| DateTicks.isEqual(startDate, DateTicks.MIN_VALUE)
				|| DateTicks.isEqual(startDate, DateTicks.MAX_VALUE);
	}

	// share of the full work that each contour type distributes
	private static Dictionary<Integer, Double> buildContourFactors() {
		Dictionary<Integer, Double> result = new Dictionary(10);
		result.addItem(8, 1.0D);
		result.addItem(-1, 1.0D);
		result.addItem(0, 1.0D);
		result.addItem(1, 0.6D);
		result.addItem(2, 0.6D);
		result.addItem(3, 0.5D);
		result.addItem(4, 0.5D);
		result.addItem(5, 0.5D);
		result.addItem(6, 0.5D);
		result.addItem(7, 0.7D);
		return result;
	}

	// per-tenth weights of the work for each contour type
	private static Dictionary<Integer, double[]> buildContourProfiles() {
		Dictionary<Integer, double[]> result = new Dictionary(10);
		result.addItem(8, new double[] { 1.0D, 1.0D, 1.0D, 1.0D, 1.0D, 1.0D, 1.0D, 1.0D, 1.0D, 1.0D });
		result.addItem(-1, new double[] { 1.0D, 1.0D, 1.0D, 1.0D, 1.0D, 1.0D, 1.0D, 1.0D, 1.0D, 1.0D });
		result.addItem(0, new double[] { 1.0D, 1.0D, 1.0D, 1.0D, 1.0D, 1.0D, 1.0D, 1.0D, 1.0D, 1.0D });
		result.addItem(1, new double[] { 0.1D, 0.15D, 0.25D, 0.5D, 0.5D, 0.75D, 0.75D, 1.0D, 1.0D, 1.0D });
		result.addItem(2, new double[] { 1.0D, 1.0D, 1.0D, 0.75D, 0.75D, 0.5D, 0.5D, 0.25D, 0.15D, 0.1D });
		result.addItem(3, new double[] { 0.25D, 0.5D, 1.0D, 0.5D, 0.25D, 0.25D, 0.5D, 1.0D, 0.5D, 0.25D });
		result.addItem(4, new double[] { 0.25D, 0.5D, 1.0D, 1.0D, 0.75D, 0.5D, 0.5D, 0.25D, 0.15D, 0.1D, 0.5D });
		result.addItem(5, new double[] { 0.1D, 0.15D, 0.25D, 0.5D, 0.5D, 0.75D, 1.0D, 1.0D, 0.5D, 0.25D });
		result.addItem(6, new double[] { 0.1D, 0.2D, 0.4D, 0.8D, 1.0D, 1.0D, 0.8D, 0.4D, 0.2D, 0.1D });
		result.addItem(7, new double[] { 0.25D, 0.5D, 0.75D, 1.0D, 1.0D, 1.0D, 1.0D, 0.75D, 0.5D, 0.25D });
		return result;
	}

	private static boolean hasFlatWorkContour(ResourceAssignment assignment) {
		return (Integer) assignment.getInternal(Integer.class, Asn.WORK_CONTOUR.Clone()) == 0
				|| (Integer) assignment.getInternal(Integer.class, Asn.WORK_CONTOUR.Clone()) == -1;
	}

	public static List<TimephasedData> getTimephasedWork(ResourceAssignment assignment) {
		AssignmentCostCalculator costCalculator = new AssignmentCostCalculator();
		List<TimephasedData> allWork = getTimephasedWorkForAssignment(assignment);
		List<TimephasedData> result = new List();
		Iterator iterator = allWork.iterator();

		try {
			while (iterator.hasNext()) {
				TimephasedData tpd = (TimephasedData) iterator.next();
				String value = StringHelper.EMPTY;
				if (assignment.getInternal(Resource.class, Asn.RESOURCE.Clone()) != null) {
					TimeUnits work = tpd.getValueAsTimeSpan().copy();
					// Each value is the rate cost times 100, written in the invariant culture. It
					// stays empty when there is no resource.
					value = Money
							.multiply(
									costCalculator.calcRateCost(assignment, false, work),
									BitOps.castToDecimal(Integer
											.valueOf(100), 9))
							.toString(CultureInfo.getInvariantCulture());
				}

				result.addItem(new TimephasedData(tpd.getUid(), tpd.getStartInternal().copy(),
						tpd.getFinishInternal().copy(), value, tpd.getUnit(), 82));
			}
		} finally {
			if (BitOps.isInstance(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}

		}

		return result;
	}

	/**
	 * Requires the assignment to have a resource, since its accrual setting is read
	 * unconditionally.
	 */
	public static List<TimephasedData> getTimephasedWorkWithValues(ResourceAssignment assignment,
			DateTicks startDate, DateTicks endDate, TimeUnits work, int type) {
		AssignmentCostCalculator costCalculator = new AssignmentCostCalculator();
		List<TimephasedData> rawDataList = getTimephasedWorkIfNonZero(assignment, startDate.copy(),
				endDate.copy(), work.copy(), 81);
		List<TimephasedData> tpdList = new List();
		int accrueAt = assignment.getInternal(Resource.class, Asn.RESOURCE.Clone())
				.getInternal(Integer.class, Rsc.ACCRUE_AT.Clone());

		Iterator iterator = rawDataList.iterator();

		try {
			while (iterator.hasNext()) {
				TimephasedData raw = (TimephasedData) iterator.next();
				String valueStr = StringHelper.EMPTY;
				// Only accrual values 1 and -1 price each segment; otherwise segments keep an
				// empty value unless set below.
				if (accrueAt == 1 || accrueAt == -1) {
					valueStr = costCalculator.calcRateCost(assignment, false, raw.getValueAsTimeSpan().copy())
							.toString(CultureInfo.getInvariantCulture());
				}

				tpdList.addItem(new TimephasedData(raw.getUid(), raw.getStartInternal().copy(),
						raw.getFinishInternal().copy(), valueStr, raw.getUnit(), type));
			}
		} finally {
			if (BitOps.isInstance(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}

		}

		// accrual at start or at end puts the whole cost into the first or last segment
		String totalCost = costCalculator.calcRateCost(assignment, false, work.copy())
				.toString(CultureInfo.getInvariantCulture());
		if (accrueAt == 0 && tpdList.size() > 0) {
			((TimephasedData) tpdList.get_Item(0)).setValue(totalCost);
		}

		if (accrueAt == 2 && tpdList.size() > 0) {
			((TimephasedData) tpdList.get_Item(tpdList.size() - 1)).setValue(totalCost);
		}

		return tpdList;
	}

	public static List<TimephasedData> getTimephasedWorkDefault(ResourceAssignment assignment,
			DateTicks startDate, DateTicks endDate, TimeUnits work) {
		return getTimephasedWorkWithValues(assignment, startDate.copy(),
				endDate.copy(), work.copy(), 82);
	}

	static List<TimephasedData> getTimephasedWorkFromAssignment(ResourceAssignment assignment, int type) {
		return buildTimephasedWork(assignment, assignment.getStructInternal(DateTicks.class, Asn.START.Clone())
				.copy(), assignment.getStructInternal(DateTicks.class, Asn.FINISH.Clone())
						.copy(), type, assignment.getInternal(Duration.class, Asn.WORK.Clone())
								.getTimeSpanCopy().copy());
	}

	/**
	 * Contour 8 reuses the stored timephased data as is.
	 */
	private static List<TimephasedData> buildTimephasedWork(ResourceAssignment assignment, DateTicks start,
			DateTicks finish, int type, TimeUnits workAmount) {
		if (usesFixedWorkContour(assignment)) {
			return finalizeTimephasedList(assignment, assignment.getTimephasedData().toList());
		} else {
			List<TimephasedData> timephasedData = new List();
			double units = getUnitsFactor(assignment);
			// Zero units give an empty list.
			if (CommonUtils.isNearlyEqualDouble(units, 0.0D)) {
				return timephasedData;
			} else {
				TimeUnits assignmentWorkWithoutUnits = computeAssignmentWork(assignment).copy();
				if (!assignment.isWorkOrNullResource()) {
					// Non-work resources overwrite workAmount with the computed work.
					assignmentWorkWithoutUnits.copyTo(workAmount);
				}

				int realTotalUnitsOfWork = computeSegmentUnits(assignment,
						workAmount.copy(), assignmentWorkWithoutUnits.copy(), units);
				Calendar cal = assignment.getCalendar();
				DateTicks calendarWorkDay = getWorkStartTime(assignment,
						start.copy()).copy();
				TimeUnits timephasedWork = TimeUnits.ZERO.copy();
				int[] remainder = new int[] { 0 };
				int[] profilePosition = new int[] { 0 };
				int totalDays = cal.getWorkingDaysCount(start.copy(), finish.copy());

				// Stops once all ten tenths are consumed or the work is placed. Whatever is left
				// goes into the trailing segment below.
				while (profilePosition[0] < 10 && TimeUnits.lessThan(timephasedWork, workAmount)) {
					DateTicks current = advanceByOneUnit(calendarWorkDay.copy(), cal).copy();
					// Advancing reached DateTicks.MAX_VALUE; this fails with the assignment in the
					// message.
					if (DateTicks.isEqual(current, DateTicks.MAX_VALUE)) {
						throw new InvalidOperationException(StringDecoder.decode(new byte[] { -1, -72,
								-81, -109, 125, 121, 59, 2, -41, -58, -8, 0, 106, 103,
								-118, -85, -83, 68, 110, -78, -41, -68, -66, -117, 56,
								106, 116, 4, -45, -113, -11, 6, 38, 96, -98, -77, -87,
								16, 109, -3, -53, -7, -89, -116, 107, 116, 124, 24, -43,
								-125, -11, 21, 38 }) + assignment);
					}

					WorkUnit wu;
					// Days strictly between stop and resume are skipped without any segment.
					if (isInStopResumeInterval(assignment, calendarWorkDay.copy())) {
						assignment.getStructInternal(DateTicks.class, Asn.RESUME.Clone()).copyTo(calendarWorkDay);
					} else {
						wu = cal.getWorkUnit(calendarWorkDay.copy(), current.copy());
						if (cal.isNonWorkingDay(calendarWorkDay.copy())) {
							// Days before start are walked for the contour but emit nothing and
							// add no work.
							if (DateTicks.greaterThanOrEqual(calendarWorkDay, start)) {
								timephasedData.addItem(createSegment(assignment, wu.getStart().copy(),
										current.copy(), TimeUnits.ZERO.copy(), 4, type));
							}

							current.copyTo(calendarWorkDay);
						} else {
							double proposedWorkPerMinute;
							if (assignment.isUnitsDriven() && (assignment
									.getInternal(Task.class, Asn.TASK.Clone())
									.getInternal(Integer.class, Tsk.TYPE.Clone()) != 1
									|| assignment
											.getInternal(Integer.class, Asn.WORK_CONTOUR.Clone()) != 0)) {
								proposedWorkPerMinute = wu.getWork().totalMinutes() * units;
							} else if (totalDays > 0) {
								proposedWorkPerMinute = workAmount.totalMinutes() / (double) totalDays;
							} else {
								proposedWorkPerMinute = 0.0D;
							}

							if (proposedWorkPerMinute > 0.0D) {
								TimeUnits segmentWork = computeSegmentWork(assignment,
										proposedWorkPerMinute,
										realTotalUnitsOfWork, units, calendarWorkDay.copy(),
										current.copy(), remainder, profilePosition,
										timephasedWork.copy(), workAmount.copy())
										.copy();
								// A slice that would overshoot the total is not emitted; its work
								// is left for the trailing segment.
								if (TimeUnits.greaterThan(TimeUnits.add(timephasedWork, segmentWork), workAmount)) {
									break;
								}

								if (DateTicks.greaterThanOrEqual(calendarWorkDay, start)) {
									if (DurationFormat
											.durationsEqual(
													TimeUnits.add(timephasedWork, segmentWork).copy(),
													workAmount.copy())) {
										DateTicks finishTime = (DateTicks
												.greaterThan(wu.getFinish()
														.getDate(),
														finish.getDate()) ? wu.getFinish()
																: finish).copy();
										if (assignment.getCalendar().isStandardCalendar()) {
											if ((Integer) assignment.getInternal(Task.class, Asn.TASK.Clone())
													.getInternal(Integer.class, Tsk.TYPE.Clone()) == 1) {
												finish.copyTo(finishTime);
											} else {
												DateTicks.add(wu.getStart(), segmentWork)
														.copyTo(finishTime);
											}
										}

										timephasedData
												.addItem(createSegment(assignment, wu.getStart().copy(),
														finishTime.copy(), segmentWork.copy(), 4,
														type));
									} else {
										DateTicks finishTime = (assignment
												.getInternal(Resource.class, Asn.RESOURCE.Clone()) == null
														? wu.getFinish()
														: current).copy();
										timephasedData
												.addItem(createSegment(assignment, wu.getStart().copy(),
														finishTime.copy(), segmentWork.copy(), 4,
														type));
									}

									TimeUnits.add(timephasedWork, segmentWork).copyTo(timephasedWork);
								}

								current.copyTo(calendarWorkDay);
							} else {
								current.copyTo(calendarWorkDay);
								// Adding one minute when no work is proposed makes timephasedWork
								// grow on every pass, so the loop ends.
								TimeUnits.add(timephasedWork, TimeUnits.fromMinutes(1.0D))
										.copyTo(timephasedWork);
							}
						}
					}
				}

				// work not placed by the contour goes into one final segment
				TimeUnits workRemaining = TimeUnits.subtract(workAmount, timephasedWork).copy();
				// Leftovers under one second are dropped.
				if (workRemaining.totalMinutes() > 0.0D && workRemaining
						.totalSeconds() >= 1.0D) {
					TimeUnits thisSegmentWork = workRemaining.copy();
					// Work is divided by units to get calendar span, e.g. 120 minutes at 0.5 units
					// spans 240 working minutes.
					TimeUnits unitWork = TimeUnits.fromSeconds(BitOps.castToInt(
							TimeUnits.subtract(workAmount, timephasedWork).totalSeconds() / units, 14)).copy();
					DateTicks endTime = cal.addWorkingTime(calendarWorkDay.copy(), unitWork.copy())
							.copy();
					WorkUnit wu = cal.getWorkUnit(calendarWorkDay.copy(), endTime.copy());
					DateTicks finishTime = wu.getFinish().copy();
					// A zero-length unit or a cost resource ends at the requested finish.
					if (DateTicks.isEqual(wu.getStart(), wu.getFinish())
							|| assignment.isCostResource()) {
						finish.copyTo(finishTime);
					}

					timephasedData
							.addItem(createSegment(assignment, wu.getStart().copy(), finishTime.copy(),
									thisSegmentWork.copy(), 4, type));
				}

				return finalizeTimephasedList(assignment, timephasedData);
			}
		}
	}

	public static List<TimephasedData> getTimephasedWorkForAssignment(ResourceAssignment assignment) {
		return getTimephasedWorkIfNonZero(assignment, assignment.getStructInternal(DateTicks.class, Asn.START.Clone())
				.copy(), assignment.getStructInternal(DateTicks.class, Asn.FINISH.Clone())
						.copy(), assignment.getInternal(Duration.class, Asn.WORK.Clone())
								.getTimeSpanCopy().copy(), 81);
	}

	/**
	 * Zero work returns an empty list without touching the assignment.
	 */
	public static List<TimephasedData> getTimephasedWorkIfNonZero(ResourceAssignment assignment,
			DateTicks startDate, DateTicks endDate, TimeUnits work, int type) {
		return TimeUnits.isEqual(work, TimeUnits.ZERO) ? new List()
				: buildTimephasedWork(assignment, startDate.copy(), endDate.copy(), type, work.copy());
	}

	static List<TimephasedData> convertToPercentages(ResourceAssignment assignment,
			IGenericEnumerable<TimephasedData> dataList, boolean actualCosts, int type) {
		AssignmentCostCalculator costCalculator = new AssignmentCostCalculator();
		List<TimephasedData> percentList = new List();
		Iterator iterator = dataList.iterator();

		try {
			while (iterator.hasNext()) {
				TimephasedData data = (TimephasedData) iterator.next();
				TimeUnits work = data.getValueAsTimeSpan().copy();
				Money cost = costCalculator.calcRateCost(assignment, actualCosts, work);
				// The value is rate cost times 100 as a double.
				double pct = BitOps.castToDouble(cost, 15) * 100.0D;
				TimephasedData tpdPercent = new TimephasedData(data.getUid(), data.getStartInternal()
						.copy(), data.getFinishInternal().copy(), pct, data.getUnit(), type);
				percentList.addItem(tpdPercent);
			}
		} finally {
			if (BitOps.isInstance(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}

		}

		return percentList;
	}

	/**
	 * Scheduling from start runs forward from the point. Otherwise it runs backward from the
	 * assignment finish, moving the start into working time, and always yields one segment.
	 */
	static List<TimephasedData> getTimephasedWorkAtPoint(ResourceAssignment assignment,
			DateTicks pointInTime, TimeUnits workAmount, int type) {
		List<TimephasedData> splitData = new List();
		if (NullableBool.to_Boolean(assignment.getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()))) {
			DateTicks endTime = assignment.getCalendar()
					.addWorkingTime(pointInTime.copy(), workAmount.copy())
					.copy();
			splitData.addItem(createSegment(assignment, pointInTime.copy(), endTime.copy(),
					workAmount.copy(), 4, type));
		} else {
			DateTicks fixedEndTime = assignment.getStructInternal(DateTicks.class, Asn.FINISH.Clone())
					.copy();
			DateTicks startTime = assignment.getCalendar()
					.subtractWorkingTime(fixedEndTime.copy(), workAmount.copy())
					.copy();
			if (assignment.getCalendar().isNonWorkingTime(startTime.copy())) {
				assignment.getCalendar().adjustToWorkingTime(startTime.copy()).copyTo(startTime);
			}

			splitData.addItem(createSegment(assignment, startTime.copy(), fixedEndTime.copy(),
					workAmount.copy(), 4, type));
		}

		if (!assignment.isWorkOrNullResource()) {
			finalizeTimephasedList(assignment, splitData);
		}

		return splitData;
	}

	/**
	 * unitFactor = (actual work - workAmount) / workAmount in ticks. E.g. 600 and 200 minutes give
	 * 2, so each working interval is credited half its minutes. A result of zero or less means no
	 * segments.
	 */
	private static List<TimephasedData> createActualWorkSegments(ResourceAssignment assignment,
			DateTicks startDate, Calendar calendar, TimeUnits workAmount, int type, boolean setFinishDate) {
		List<TimephasedData> splitData = new List();
		// This rejects zero work before the division below.
		if (isZeroWorkInterval(assignment, startDate.copy(), workAmount
				.copy())) {
			return splitData;
		} else {
			Duration assignmentRemainingWork = new Duration(
					assignment.getParentProject(), workAmount.copy(),
					(Integer) assignment.getParentProject().get(Prj.WORK_FORMAT.Clone()));
			double unitFactor = (double) ((Duration) assignment
					.getInternal(Duration.class, Asn.ACTUAL_WORK.Clone()))
							.subtract(assignmentRemainingWork.Clone())
							.getTimeSpanCopy().getTicks() / workAmount.getTicks();
			if (unitFactor <= 0.0D) {
				return splitData;
			} else {
				DateTicks endDate = distributeWorkAcrossCalendar(assignment, workAmount.copy(), startDate.copy(),
						calendar, type, unitFactor, splitData).copy();
				// Writes the computed end back as the assignment FINISH.
				if (setFinishDate) {
					assignment.setStructInternal(Asn.FINISH.Clone(), endDate.copy());
				}

				return splitData;
			}
		}
	}

	/**
	 * Empty when there is no assignment or calendar, or when start or finish is unset.
	 */
	public static List<TimephasedData> getActualTimephasedWork(ResourceAssignment assignment,
			DateTicks startDate, TimeUnits totalWork, int type, boolean setFinishDate) {
		return assignment != null
				&& !DateTicks.isEqual(assignment.getStructInternal(DateTicks.class, Asn.START.Clone()),
						DateTicks.MIN_VALUE)
				&& !DateTicks.isEqual(assignment.getStructInternal(DateTicks.class, Asn.FINISH.Clone()),
						DateTicks.MIN_VALUE)
				&& assignment.getCalendar() != null
						? createActualWorkSegments(assignment, startDate.copy(),
								assignment.getCalendar(), totalWork.copy(), type, setFinishDate)
						: new List();
	}

	/**
	 * remainingWork is reduced in place, so the caller sees what was not placed. Returns the last
	 * segment finish, or start when nothing was to do.
	 */
	static DateTicks fillWorkSegments(ResourceAssignment assignment, DateTicks start, TimeUnits remainingWork,
			Calendar calendar, List<TimephasedData> timephasedData, boolean addWorkToSegments, int type) {
		if (remainingWork.totalMinutes() <= 0.0D) {
			return start;
		} else if (!DateTicks.isEqual(start, DateTicks.MIN_VALUE)
				&& !DateTicks.isEqual(start, DateTicks.MAX_VALUE)) {
			DateTicks segmentStart = start.copy();
			DateTicks lastSegmentFinish = DateTicks.MAX_VALUE.copy();
			if (calendar.isNonWorkingTime(start.copy())) {
				segmentStart = calendar.getNextWorkingTime(start.copy()).copy();
			}

			while (remainingWork.totalMinutes() > 0.0D) {
				TimeUnits totalInterval = TimeUnits.ZERO.copy();
				Iterator iterator = calendar.getWorkingTimes(segmentStart.copy())
						.iterator();

				try {
					while (iterator.hasNext()) {
						WorkingTime interval = (WorkingTime) iterator.next();
						totalInterval = totalInterval.plus(interval.getLength().copy()).copy();
					}
				} finally {
					if (BitOps.isInstance(iterator, Disposable.class)) {
						((Disposable) iterator).dispose();
					}

				}

				DateTicks segmentEnd = segmentStart.copy();

				// extend the segment until it covers the day's working time or the remaining work
				WorkUnit worked;
				for (worked = new WorkUnit(
						segmentStart.copy(),
						segmentStart.copy(),
						TimeUnits.ZERO.copy()); TimeUnits
								.lessThan(worked.getWork(), totalInterval) && TimeUnits
										.lessThan(worked.getWork(),
												remainingWork); worked = calendar.getWorkUnit(segmentStart.copy(),
														segmentEnd.copy())) {
					(calendar.isNonWorkingTime(segmentEnd.copy())
							? calendar.getNextWorkingTime(segmentEnd.copy()) : segmentEnd.addHours(1.0D))
							.copyTo(segmentEnd);
				}

				(calendar.isNonWorkingTime(segmentEnd.copy()) ? calendar.combineWithTime(
						segmentEnd.copy(),
						segmentStart.getTimeOfDay().copy()) : segmentEnd).copyTo(segmentEnd);
				worked.setFinish(segmentEnd.copy());
				TimephasedData segment;
				if (worked.getWork().totalMinutes() > 0.0D) {
					TimeUnits workSliceValue = (TimeUnits.greaterThan(remainingWork, worked.getWork())
							? worked.getWork() : remainingWork).copy();
					segment = createSegment(assignment, worked.getStart().copy(),
							worked.getFinish().copy(), (addWorkToSegments ? workSliceValue
									: TimeUnits.ZERO).copy(),
							4, type);
					// The work is consumed even when addWorkToSegments is false and the segment
					// carries zero.
					remainingWork.minus(workSliceValue.copy()).copyTo(remainingWork);
				} else {
					// A day with no working time becomes a one-day segment with a null value.
					segmentStart.addDays(1.0D).copyTo(segmentEnd);
					worked = calendar.getWorkUnit(segmentStart.copy(), segmentEnd.copy());
					segment = createSegment(assignment, worked.getStart().copy(),
							worked.getFinish().copy(), TimeUnits.ZERO.copy(), 4, type);
					segment.setValue((String) null);
				}

				timephasedData.addItem(segment);
				segment.getFinishInternal().copyTo(lastSegmentFinish);
				(calendar.isNonWorkingTime(segmentEnd.copy())
						? calendar.getNextWorkingTime(segmentEnd.copy()) : segmentEnd).copyTo(segmentStart);
			}

			return lastSegmentFinish;
		} else {
			return start;
		}
	}

	private static boolean usesFixedWorkContour(ResourceAssignment assignment) {
		return (Integer) assignment.getInternal(Integer.class, Asn.WORK_CONTOUR.Clone()) == 8;
	}

	private static int countNonZeroSegments(IGenericEnumerable<TimephasedData> timephasedData) {
		int nonZeroSegmentCount = 0;
		Iterator iterator = timephasedData.iterator();

		try {
			while (iterator.hasNext()) {
				TimephasedData tpd = (TimephasedData) iterator.next();
				if (TimeUnits.notEqual(tpd.getValueAsTimeSpan(), TimeUnits.ZERO)) {
					++nonZeroSegmentCount;
				}
			}
		} finally {
			if (BitOps.isInstance(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}

		}

		return nonZeroSegmentCount;
	}
}
