/*
 * Builds timephased work and cost segments for a resource assignment by walking its calendar and
 * spreading the assignment's work over working intervals, weighted by a ten-step profile for the
 * assignment's work contour code. The main path runs from the public getters through
 * getTimephasedWorkIfNonZero into buildTimephasedWork. That method takes totals from
 * computeAssignmentWork and computeSegmentUnits, steps through boundaries from advanceByOneUnit,
 * asks computeSegmentWork for each step's share, and puts leftover work into one final segment.
 * Contour weights and share factors sit in two static dictionaries built once when the class
 * loads. Contour progress across steps is kept in one-element int arrays that the helpers mutate
 * in place.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class AssignmentTimephasedBuilder {
	/**
	 * Weight arrays keyed by contour code; the loops only read positions 0 through 9, because
	 * every read is guarded by a profile position below 10.
	 */
	private static final Dictionary<Integer, double[]> contourProfiles = buildContourProfiles();
	/**
	 * Share of the full work kept by each contour code. It is used as a divisor in
	 * computeAssignmentWork and computeSegmentUnits and as a multiplier in scaleWorkByContour and
	 * applyContourFactor.
	 */
	private static final Dictionary<Integer, Double> contourFactors = buildContourFactors();

	/**
	 * Appends a segment whose value is a plain double, first trying to fold it into the list's
	 * last segment. Example: previous 08:00–10:00 with value 2 and new 10:00–12:00 with value 2 on
	 * the same day merge into one 08:00–12:00 segment with value 4, if neither is modified and
	 * 10:00 is not in a working gap.
	 */
	static void appendWorkSegment(ItemList<TimephasedData> timephased, ResourceAssignment assignment, DateTimeValue start,
			DateTimeValue finish, double workAmount, int type, int periodType) {
		TimephasedData segment = createSegmentFromValue(assignment, start.copy(), finish.copy(), workAmount, type,
				periodType);
		// Only the last item is ever compared, so a merge can only extend the tail of the list.
		if (timephased.size() > 0) {
			TimephasedData previous = timephased.get(timephased.size() - 1);
			if (canMergeSegments(assignment, previous, segment)) {
				// The old tail is removed before the merged segment is added, so a merge leaves
				// the list length unchanged.
				timephased.removeAt(timephased.size() - 1);
				segment = createSegmentFromValue(assignment, previous.getStartRaw().copy(),
						segment.getFinishRaw().copy(),
						previous.getValueToCost() + segment.getValueToCost(), type, periodType);
			}
		}

		timephased.addItem(segment);
	}

	/**
	 * Lays workRemaining over consecutive calendar intervals starting at startDate, adding one
	 * segment per interval, and returns the time at which the work ends. Each interval runs from
	 * intervalStart to the next working start. Its work is the calendar work in it divided by
	 * workPerTimeUnit. If workRemaining is not above zero the loop does not run and the adjusted
	 * start is returned.
	 */
	private static DateTimeValue distributeWorkAcrossCalendar(ResourceAssignment assignment, ValueAccumulator workRemaining,
			DateTimeValue startDate, Calendar calendar, int type, double workPerTimeUnit, ItemList<TimephasedData> result) {
		ValueAccumulator workDistributed = ValueAccumulator.ZERO.copy();
		DateTimeValue intervalStart = startDate.copy();
		// A start on a non-working day moves to the next working start, so the first segment does
		// not begin on a day off.
		if (!calendar.isWorkingDay(startDate.copy())) {
			intervalStart = calendar.getNextWorkingStart(startDate.copy()).copy();
		}

		while (ValueAccumulator.lessThan(workDistributed, workRemaining)) {
			DateTimeValue intervalEnd = calendar.getNextWorkingStart(intervalStart.copy()).copy();
			WorkUnit unit = calendar.getWorkUnitBetween(intervalStart.copy(), intervalEnd.copy());
			// Example: an interval holding 480 minutes of calendar work with workPerTimeUnit 2
			// yields 240 minutes of work.
			ValueAccumulator workTo = ValueAccumulator.fromMinutes(unit.getWork().getTotalMinutes() / workPerTimeUnit).copy();
			// The closing branch is taken only on a working day, once this interval's work would
			// meet or pass what is still owed.
			if (ValueAccumulator.greaterOrEqual(ValueAccumulator.add(workTo, workDistributed), workRemaining)
					&& calendar.isWorkingDay(intervalStart.copy())) {
				// last interval only receives the work that is still missing
				ValueAccumulator remaining = ValueAccumulator.subtract(workRemaining, workDistributed).copy();
				// The segment finish covers the interval's full calendar work, while its value is
				// only the missing remainder.
				result.addItem(createSegment(assignment, intervalStart.copy(),
						calendar.addWork(intervalStart.copy(), unit.getWork().copy()).copy(), remaining.copy(),
						4, type));
				// intervalStart moves to the point where the remaining work runs out, and that
				// point is the method's return value.
				calendar.addWork(intervalStart.copy(), remaining.copy()).copyTo(intervalStart);
				break;
			}

			if (calendar.isWorkingDay(intervalStart.copy())) {
				result.addItem(createSegment(assignment, intervalStart.copy(), intervalEnd.copy(), workTo.copy(), 4,
						type));
			} else {
				// Non-working intervals get a zero-valued segment spanning the work unit's own
				// bounds.
				result.addItem(createSegment(assignment, unit.getFromValue().copy(), unit.getToValue().copy(),
						ValueAccumulator.ZERO.copy(), 4, type));
			}

			intervalEnd.copyTo(intervalStart);
			// workTo is added for every interval, including those that produced a zero-valued
			// segment.
			ValueAccumulator.add(workDistributed, workTo).copyTo(workDistributed);
		}

		return intervalStart;
	}

	/**
	 * Same tail-merge rule as appendWorkSegment, but the merged value is the sum of the two raw
	 * accumulator values instead of two doubles.
	 */
	static void appendWorkSegmentByAmount(ItemList<TimephasedData> timephased, ResourceAssignment assignment,
			DateTimeValue start, DateTimeValue finish, ValueAccumulator workAmount, int type, int periodType) {
		TimephasedData segment = createSegment(assignment, start.copy(), finish.copy(), workAmount.copy(), type,
				periodType);
		if (timephased.size() > 0) {
			TimephasedData previous = timephased.get(timephased.size() - 1);
			if (canMergeSegments(assignment, previous, segment)) {
				timephased.removeAt(timephased.size() - 1);
				segment = createSegment(assignment, previous.getStartRaw().copy(),
						segment.getFinishRaw().copy(),
						ValueAccumulator.add(previous.getValueRaw(), segment.getValueRaw()).copy(), type,
						periodType);
			}
		}

		timephased.addItem(segment);
	}

	/**
	 * Used when a step of the calendar holds at least one whole contour step of units. totalUnits
	 * is the units available now, unitsPerInterval the units in one contour step, and remainder[0]
	 * the units of the current contour step already used earlier. Each finished contour step adds
	 * weight × units in it × units minutes and moves profilePosition on. Example: totalUnits 48,
	 * unitsPerInterval 20, remainder 0, weights 1. This adds 20 and 20 minutes, stops at 60 > 48,
	 * and leaves remainder 8.
	 */
	private static ValueAccumulator accumulateContourWork(int totalUnits, int unitsPerInterval, double units,
			double[] contourProfile, int[] remainder, int[] profilePosition) {
		ValueAccumulator actualWork = ValueAccumulator.ZERO.copy();
		int interval = 0;

		// The loop also stops once all ten profile positions are used up.
		while (interval < totalUnits && profilePosition[0] < 10) {
			int previous = 0;
			if (interval == 0) {
				// The first step only needs what is left of the contour step begun earlier; later
				// steps take a full unitsPerInterval.
				interval += unitsPerInterval - remainder[0];
			} else {
				previous = remainder[0];
				interval += unitsPerInterval;
			}

			// Overshooting the available units records the last boundary reached and stops without
			// adding work for the partial step.
			if (interval > totalUnits) {
				remainder[0] = interval - unitsPerInterval;
				break;
			}

			// Each step's work is converted to whole minutes before it is added.
			ValueAccumulator work = ValueAccumulator.fromMinutes(TypeUtil.toInt(
					contourProfile[profilePosition[0]] * (interval - previous) * units, 14));
			ValueAccumulator.add(actualWork, work).copyTo(actualWork);
			++profilePosition[0];
			remainder[0] = interval;
		}

		// Turns the last boundary reached into the count of units left past it. If no boundary was
		// recorded, that count would equal all of totalUnits, so it is reset to zero.
		remainder[0] = totalUnits - remainder[0];
		if (remainder[0] == totalUnits) {
			remainder[0] = 0;
		}

		return actualWork;
	}

	/**
	 * Used when a step of the calendar holds fewer units than one contour step. The units are
	 * added to remainder[0]. While that stays within the contour step, all the units use the
	 * current weight. Once it passes the step, the units are split between the current weight and
	 * the next. Example: totalUnits 8 and unitsPerInterval 20 give 8 and 16 on the first two
	 * calls. The third call reaches 24 and splits 4 units at the current weight and 4 at the next.
	 */
	private static ValueAccumulator accumulateContourRemainder(int totalUnits, int unitsPerInterval, double units,
			double[] contourProfile, int[] remainder, int[] profilePosition) {
		ValueAccumulator actualWork = new ValueAccumulator();
		remainder[0] += totalUnits;
		if (remainder[0] > unitsPerInterval) {
			// In the example above this is (20 − 8) × 1 % 8 = 4, the units charged to the current
			// weight.
			int interval = (unitsPerInterval - totalUnits) * (profilePosition[0] + 1) % totalUnits;
			ValueAccumulator.fromMinutes(TypeUtil.toInt(
					(double) contourProfile[profilePosition[0]] * (double) interval * units, 14)).copyTo(actualWork);
			remainder[0] = interval;
			++profilePosition[0];
			// The rest of this call's units fall into the next profile position, which is only
			// read while that position stays below 10.
			interval = totalUnits - interval;
			if (profilePosition[0] < 10) {
				ValueAccumulator.add(actualWork,
						ValueAccumulator.fromMinutes(TypeUtil.toInt(
								(double) contourProfile[profilePosition[0]] * (double) interval * units, 14))
								.copy()).copyTo(actualWork);
				remainder[0] = (int) ((double) totalUnits - (double) remainder[0]);
			}
		} else {
			// No boundary crossed: every unit of this call uses the current weight, and
			// profilePosition is left unchanged.
			ValueAccumulator.fromMinutes(TypeUtil.toInt(
					(double) contourProfile[profilePosition[0]] * (double) totalUnits * units, 14))
					.copyTo(actualWork);
		}

		return actualWork;
	}

	/**
	 * Returns a minute count used as a divisor by computeAssignmentWork and computeSegmentUnits.
	 * It starts from the assignment's work, and a non-costed assignment with zero work falls back
	 * to the task duration. For task type 1 it is replaced by the calendar work from the
	 * assignment start to the finish reached by adding the task duration to the task start.
	 * Otherwise it is scaled by percent complete when that is positive, and a value
	 * indistinguishable from zero returns 0.0.
	 */
	private static double computeActualWorkHours(ResourceAssignment assignment) {
		Task task = assignment.getTypedAttribute(Task.class, Asn.TASK.Clone());
		ValueAccumulator duration = assignment.getTypedAttribute(Duration.class, Asn.WORK.Clone()).getTimeSpanValue().copy();
		if (!assignment.isCostedResource() && ValueAccumulator.areEqual(duration, ValueAccumulator.ZERO)) {
			task.getTypedAttribute(Duration.class, Tsk.DURATION.Clone()).getTimeSpanValue().copyTo(duration);
		}

		// Task type 1 takes the calendar-based path and skips both the percent-complete scaling
		// and the zero check.
		if (task.getTypedAttribute(Integer.class, Tsk.TYPE.Clone()) == 1) {
			DateTimeValue finish = task.getEffectiveCalendar().addWork(
					task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(),
					task.getTypedAttribute(Duration.class, Tsk.DURATION.Clone()).getTimeSpanValue().copy(), true, false)
					.copy();
			assignment.getCalendarOrDefault()
					.getWorkBetween(assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy(),
							finish.copy(), null)
					.copyTo(duration);
		} else {
			if (task.getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone()) > 0) {
				CommonUtils
						.scaleDecimal(duration.copy(),
								task.getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone()))
						.copyTo(duration);
			}

			if (MathHelper.abs(duration.getTotalMinutes()) < Double.MIN_VALUE) {
				return 0.0;
			}
		}

		return duration.getTotalMinutes();
	}

	/**
	 * Merging requires four things: the previous segment lies within one calendar day, the new
	 * segment starts on that same day, neither segment is modified, and the previous finish is not
	 * inside a working gap of the assignment calendar. Segments split by a break or a day boundary
	 * therefore stay separate.
	 */
	private static boolean canMergeSegments(ResourceAssignment assignment, TimephasedData previous,
			TimephasedData current) {
		return DateTimeValue.areEqual(previous.getStartRaw().getDate(), previous.getFinishRaw().getDate())
				&& DateTimeValue.areEqual(current.getStartRaw().getDate(),
						previous.getStartRaw().getDate())
				&& !previous.isModified() && !current.isModified()
				&& !assignment.getCalendarOrDefault().isInWorkingGap(previous.getFinishRaw().copy());
	}

	/**
	 * Returns false for work resources and empty lists. Otherwise the result is whether at least
	 * one segment carries a non-zero value.
	 */
	private static boolean hasWorkToDistribute(ResourceAssignment assignment,
			ItemList<TimephasedData> timephasedData) {
		if (assignment.isWorkResource()) {
			return false;
		} else if (timephasedData.size() == 0) {
			return false;
		} else {
			return countNonZeroSegments(timephasedData) == 0 ? false : timephasedData.size() > 0;
		}
	}

	/**
	 * Builds a new list with one new entry per source entry, keeping uid, start, finish, value and
	 * unit, and passing the given code as the last constructor argument.
	 */
	static AssignmentList<TimephasedData> copyTimephasedWithUnit(
			AssignmentList<TimephasedData> source, int unit) {
		ItemList<TimephasedData> target = new ItemList();
		Iterator iterator = source.iterator();

		try {
			while (iterator.hasNext()) {
				TimephasedData entry = (TimephasedData) iterator.next();
				target.addItem(new TimephasedData(entry.getUid(), entry.getStartRaw().copy(),
						entry.getFinishRaw().copy(), entry.getValue(), entry.getUnit(), unit));
			}
		} finally {
			// Closable iterators are disposed in finally, so they are released even when copying
			// throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}

		}

		return target;
	}

	/**
	 * Both factories tag the segment with the assignment UID and narrow the two codes to byte,
	 * which wraps any value outside −128..127.
	 */
	static TimephasedData createSegment(ResourceAssignment assignment, DateTimeValue s, DateTimeValue f,
			ValueAccumulator workOrCost, int type, int typ) {
		return TimephasedData.createFromValue(
				assignment.getTypedAttribute(Integer.class, Asn.UID.Clone()).intValue(),
				s.copy(), f.copy(), workOrCost.copy(), (byte) type, (byte) typ);
	}

	static TimephasedData createSegmentFromValue(ResourceAssignment assignment, DateTimeValue s, DateTimeValue f,
			double value, int type, int typ) {
		return TimephasedData.createCostWithType(
				assignment.getTypedAttribute(Integer.class, Asn.UID.Clone()).intValue(),
				s.copy(), f.copy(), value, (byte) type, (byte) typ);
	}

	/**
	 * Both comparisons are strict, so a day exactly at the stop or resume time counts as outside
	 * the interval.
	 */
	private static boolean isInStopResumeInterval(ResourceAssignment assignment, DateTimeValue calendarWorkDay) {
		return DateTimeValue.greaterThan(calendarWorkDay,
				assignment.getTypedAttribute(DateTimeValue.class, Asn.STOP.Clone()))
				&& DateTimeValue.lessThan(calendarWorkDay,
						assignment.getTypedAttribute(DateTimeValue.class, Asn.RESUME.Clone()));
	}

	/**
	 * Returns the list it was given. As a side effect, it recomputes the assignment's work when
	 * the list holds non-zero values for a non-work resource.
	 */
	private static ItemList<TimephasedData> finalizeTimephasedList(ResourceAssignment assignment,
			ItemList<TimephasedData> timephasedData) {
		if (hasWorkToDistribute(assignment, timephasedData)) {
			updateWorkFromUnits(assignment);
		}

		return timephasedData;
	}

	/**
	 * Sets the WORK field from the project's getWork of the assignment units, then lets
	 * WorkUpdater recalculate the dependent values.
	 */
	private static void updateWorkFromUnits(ResourceAssignment assignment) {
		if (!assignment.isWorkResource()) {
			assignment.setField(Duration.class, Asn.WORK.Clone(), assignment.getParentProject()
					.getWork(assignment.getTypedAttribute(Double.class, Asn.UNITS.Clone())).Clone());
			(new WorkUpdater()).recalculateWork(assignment);
		}
	}

	/**
	 * Returns the work that the day-by-day loop must place. For work resources it is the units as
	 * minutes. For others it is regular work, falling back to total work, then divided by units
	 * and the contour factor. For task type 1 or non-costed resources, units is replaced by work /
	 * factor / computeActualWorkHours, so the result reduces to that minute count. Example: work
	 * 2400, factor 0.5 and 1200 minutes give units 4, and 2400 / 4 / 0.5 = 1200.
	 */
	static ValueAccumulator computeAssignmentWork(ResourceAssignment assignment) {
		if (assignment.isWorkResource()) {
			return ValueAccumulator.fromMinutes(assignment.getTypedAttribute(Double.class, Asn.UNITS.Clone()));
		} else {
			ValueAccumulator scheduledWork = assignment
					.getTypedAttribute(Duration.class, Asn.REGULAR_WORK.Clone()).getTimeSpanValue()
					.copy();
			if (ValueAccumulator.areEqual(scheduledWork, ValueAccumulator.ZERO)) {
				scheduledWork = assignment.getTypedAttribute(Duration.class, Asn.WORK.Clone())
						.getTimeSpanValue();
			}

			scheduledWork = scheduledWork.copy();
			if (assignment.isWorkResource()) {
				return scheduledWork;
			} else {
				double units = assignment.getTypedAttribute(Double.class, Asn.UNITS.Clone());
				// Near-zero units would blow up the final division, so zero work is returned
				// instead.
				if (units < 1.0E-7D) {
					return ValueAccumulator.ZERO;
				} else if ((Integer) assignment.getTypedAttribute(Integer.class, Asn.WORK_CONTOUR.Clone()) == 8) {
					return scheduledWork;
				} else {
					double contourFactor = (Double) contourFactors
							.get_Item((Integer) assignment
									.getTypedAttribute(Integer.class, Asn.WORK_CONTOUR.Clone()));
					ValueAccumulator timephasedRemainingWork = new ValueAccumulator();
					if (!assignment.isCostedResource()
							&& ValueAccumulator.areEqual(scheduledWork, ValueAccumulator.ZERO)) {
						assignment
								.getTypedAttribute(Task.class, Asn.TASK.Clone())
								.getTypedAttribute(Duration.class, Tsk.DURATION.Clone()).getTimeSpanValue()
								.copyTo(timephasedRemainingWork);
					} else {
						scheduledWork.copyTo(timephasedRemainingWork);
					}

					double timephasedUnits;
					if (assignment.getTypedAttribute(Task.class, Asn.TASK.Clone())
							.getTypedAttribute(Integer.class, Tsk.TYPE.Clone()) == 1
							|| !assignment.isCostedResource()) {
						double workHours = computeActualWorkHours(assignment);
						timephasedUnits = timephasedRemainingWork.getTotalMinutes() / contourFactor
								/ workHours;
						// A zero ratio would make the divisor zero, so 1 is used instead.
						if (MathHelper.abs(timephasedUnits) < Double.MIN_VALUE) {
							timephasedUnits = 1.0D;
						}

						units = timephasedUnits;
					}

					// Catches 0/0 cases, for example zero work divided by zero actual minutes, and
					// returns zero work.
					if (DoubleUtils.isNaN(units)) {
						return ValueAccumulator.ZERO;
					} else {
						return ValueAccumulator.fromMinutes(timephasedRemainingWork.getTotalMinutes() / units / contourFactor);
					}
				}
			}
		}
	}

	/**
	 * Scales work by units and the contour factor. Example: 600 minutes, units 1 and contour code
	 * 1 (0.6) give 360 minutes.
	 */
	static ValueAccumulator scaleWorkByContour(ValueAccumulator totalWork, int contourType, double units) {
		double contourFactor = (Double) contourFactors.get_Item(contourType);
		double scaledUnits = totalWork.getTotalMinutes() * units * contourFactor;
		// 6.0E8 ticks per minute; clamp when the tick count would overflow a long
		return scaledUnits * 6.0E8D >= 9.223372036854776E18D
				? ValueAccumulator.MAX_VALUE
				: ValueAccumulator.fromMinutes(scaledUnits);
	}

	/**
	 * Example: 100 minutes under contour code 7 (factor 0.7) gives 70 whole minutes.
	 */
	static ValueAccumulator applyContourFactor(ValueAccumulator unitWork, int contourType) {
		double contourFactor = (Double) contourFactors.get_Item(contourType);
		return ValueAccumulator
				.fromMinutes(TypeUtil.toInt(unitWork.getTotalMinutes() * contourFactor, 14));
	}

	/**
	 * Returns the work for one step of the build loop. Flat contours get workPerTimeUnit minutes.
	 * Other contours convert workPerTimeUnit to whole units and use the contour helpers with units
	 * 1.0, which advance remainder and profilePosition as a side effect. At the call site the
	 * later boundary arrives as calendarWorkDay and the earlier one as current.
	 */
	private static ValueAccumulator computeSegmentWork(ResourceAssignment assignment, double workPerTimeUnit,
			int realTotalUnitsOfWork, double fixedUnits, DateTimeValue current, DateTimeValue calendarWorkDay,
			int[] remainder, int[] profilePosition, ValueAccumulator totalWorkUnit, ValueAccumulator totalWork) {
		ValueAccumulator timephasedValue = new ValueAccumulator();
		double[] contourProfile = (double[]) contourProfiles
				.get_Item((Integer) assignment.getTypedAttribute(Integer.class, Asn.WORK_CONTOUR.Clone()));
		if (hasFlatWorkContour(assignment)) {
			ValueAccumulator.fromMinutes(workPerTimeUnit).copyTo(timephasedValue);
			// On standard-derived calendars the span length times fixedUnits replaces the base
			// value. Example: a 1440-minute span at units 0.5 gives 720. If that exceeds
			// workPerTimeUnit, the work still unplaced is used instead.
			if (assignment.getCalendarOrDefault().isStandardDerived()) {
				double value = DateTimeValue.subtract(calendarWorkDay, current).getTotalMinutes();
				value = fixedUnits * value;
				if (value > timephasedValue.getTotalMinutes()) {
					value = ValueAccumulator.subtract(totalWork, totalWorkUnit).getTotalMinutes();
				}

				ValueAccumulator.fromMinutes(value).copyTo(timephasedValue);
			}
		} else {
			// Fewer units in this step than one contour step takes the remainder path; otherwise
			// whole contour steps are accumulated.
			if (workPerTimeUnit < realTotalUnitsOfWork) {
				accumulateContourRemainder(TypeUtil.toInt(workPerTimeUnit, 14),
						realTotalUnitsOfWork, 1.0D, (double[]) contourProfile, remainder,
						profilePosition).copyTo(timephasedValue);
			} else {
				accumulateContourWork(TypeUtil.toInt(workPerTimeUnit, 14), realTotalUnitsOfWork, 1.0D,
						(double[]) contourProfile, remainder, profilePosition).copyTo(timephasedValue);
				// Adds the leftover units at the next weight, but only while that keeps placed
				// work below the total.
				if (profilePosition[0] < 10) {
					ValueAccumulator diff = ValueAccumulator
							.fromMinutes(TypeUtil.toInt(
									(double) contourProfile[profilePosition[0]] * (double) remainder[0],
									14))
							.copy();
					if (ValueAccumulator.lessThan(ValueAccumulator.add(totalWorkUnit, diff), totalWork)) {
						ValueAccumulator.add(timephasedValue, diff).copyTo(timephasedValue);
					}
				}
			}
		}

		return timephasedValue;
	}

	/**
	 * Returns the units per contour step, a tenth of the total rounded up, because the profile has
	 * ten steps. Example: 2400 minutes at units 1 gives 240.
	 */
	private static int computeSegmentUnits(ResourceAssignment assignment, ValueAccumulator timephasedWork,
			ValueAccumulator totalWork, double units) {
		if (assignment.getTypedAttribute(Task.class, Asn.TASK.Clone()).getTypedAttribute(Integer.class, Tsk.TYPE.Clone()) != 1) {
			return TypeUtil.toInt(
					MathHelper.ceiling(totalWork.getTotalMinutes() * units / 10.0D), 14);
		} else {
			// For task type 1, the same reduction as in computeAssignmentWork leaves unitWork
			// equal to the computeActualWorkHours minutes when that is non-zero, so the result is
			// that value divided by 10 and rounded up.
			double totalWorkUnit = computeActualWorkHours(assignment);
			double contourFactor = (Double) contourFactors
					.get_Item((Integer) assignment.getTypedAttribute(Integer.class, Asn.WORK_CONTOUR.Clone()));
			double unitsDouble = timephasedWork.getTotalMinutes() / contourFactor / totalWorkUnit;
			if (MathHelper.abs(unitsDouble) < Double.MIN_VALUE) {
				unitsDouble = 1.0D;
			}

			ValueAccumulator unitWork = ValueAccumulator.fromMinutes(timephasedWork.getTotalMinutes() / unitsDouble / contourFactor);
			return TypeUtil
					.toInt(MathHelper.ceiling(unitWork.copy().getTotalMinutes() / 10.0D), 14);
		}
	}

	/**
	 * Finds the next boundary after current. Ordinary calendars jump to the next working start.
	 * Calendars that work 24 hours every day, or times at midnight, move one day ahead. When both
	 * conditions hold and both days are working days, that next day is moved to its first working
	 * start.
	 */
	private static DateTimeValue advanceByOneUnit(DateTimeValue current, Calendar calendar) {
		DateTimeValue future = current.addDays(1.0D).copy();
		boolean hours24 = calendar.is24HourEveryDay();
		boolean midnight = calendar.isMidnight(current.copy());
		if (hours24 || midnight) {
			if (hours24 && midnight && calendar.isWorkingDay(current.copy())
					&& calendar.isWorkingDay(future.copy())) {
				calendar.getFirstWorkingStart(future.copy()).copyTo(future);
			}
		} else {
			calendar.getNextWorkingStart(current.copy()).copyTo(future);
		}

		return future;
	}

	/**
	 * Flat contours start at the given date, while other contours always start at the assignment
	 * START, so profile steps line up with the assignment rather than the requested range.
	 */
	private static DateTimeValue getWorkStartTime(ResourceAssignment assignment, DateTimeValue startDate) {
		return hasFlatWorkContour(assignment) ? startDate
				: assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone());
	}

	/**
	 * Returns 1.0 unless the assignment is a work or null resource, in which case its units are
	 * used.
	 */
	private static double getUnitsFactor(ResourceAssignment assignment) {
		return !assignment.isWorkOrNullResource() ? 1.0D
				: assignment.getTypedAttribute(Double.class, Asn.UNITS.Clone());
	}

	/**
	 * True for sentinel work (zero or MAX_VALUE), non-positive units, or a start at either
	 * DateTimeValue limit. Any of these leaves nothing to lay out.
	 */
	private static boolean isZeroWorkInterval(ResourceAssignment assignment, DateTimeValue startDate,
			ValueAccumulator workRemaining) {
		return ValueAccumulator.areEqual(workRemaining, ValueAccumulator.MAX_VALUE) || ValueAccumulator
				.areEqual(workRemaining, ValueAccumulator.ZERO)
				|| assignment.getTypedAttribute(Double.class, Asn.UNITS.Clone()) <= 0.0D
				|| DateTimeValue.areEqual(startDate, DateTimeValue.MIN_VALUE)
				|| DateTimeValue.areEqual(startDate, DateTimeValue.MAX_VALUE);
	}

	// share of the full work that each contour type distributes
	private static Dictionary<Integer, Double> buildContourFactors() {
		Dictionary<Integer, Double> result = new Dictionary(10);
		// Codes 8, −1 and 0 keep the full work; the other codes keep between half and seven tenths
		// of it.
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
		// Codes 1 and 2 hold the same weights in reverse order, one rising and the other falling.
		result.addItem(1, new double[] { 0.1D, 0.15D, 0.25D, 0.5D, 0.5D, 0.75D, 0.75D, 1.0D, 1.0D, 1.0D });
		result.addItem(2, new double[] { 1.0D, 1.0D, 1.0D, 0.75D, 0.75D, 0.5D, 0.5D, 0.25D, 0.15D, 0.1D });
		result.addItem(3, new double[] { 0.25D, 0.5D, 1.0D, 0.5D, 0.25D, 0.25D, 0.5D, 1.0D, 0.5D, 0.25D });
		result.addItem(4, new double[] { 0.25D, 0.5D, 1.0D, 1.0D, 0.75D, 0.5D, 0.5D, 0.25D, 0.15D, 0.1D, 0.5D });
		result.addItem(5, new double[] { 0.1D, 0.15D, 0.25D, 0.5D, 0.5D, 0.75D, 1.0D, 1.0D, 0.5D, 0.25D });
		// A symmetric profile that peaks at positions 4 and 5.
		result.addItem(6, new double[] { 0.1D, 0.2D, 0.4D, 0.8D, 1.0D, 1.0D, 0.8D, 0.4D, 0.2D, 0.1D });
		result.addItem(7, new double[] { 0.25D, 0.5D, 0.75D, 1.0D, 1.0D, 1.0D, 1.0D, 0.75D, 0.5D, 0.25D });
		return result;
	}

	/**
	 * Codes 0 and −1 both have all-1.0 weights and take the per-minute path in computeSegmentWork
	 * instead of the step helpers.
	 */
	private static boolean hasFlatWorkContour(ResourceAssignment assignment) {
		return (Integer) assignment.getTypedAttribute(Integer.class, Asn.WORK_CONTOUR.Clone()) == 0
				|| (Integer) assignment.getTypedAttribute(Integer.class, Asn.WORK_CONTOUR.Clone()) == -1;
	}

	/**
	 * Builds work segments for the assignment's own start, finish and work, then replaces each
	 * value with the cost of that segment's work times 100, formatted in the invariant culture.
	 * Without a resource each value stays an empty string. Every output segment gets code 82.
	 */
	public static ItemList<TimephasedData> getTimephasedWork(ResourceAssignment assignment) {
		AssignmentCostCalculator costCalculator = new AssignmentCostCalculator();
		ItemList<TimephasedData> allWork = getTimephasedWorkForAssignment(assignment);
		ItemList<TimephasedData> result = new ItemList();
		Iterator iterator = allWork.iterator();

		try {
			while (iterator.hasNext()) {
				TimephasedData tpd = (TimephasedData) iterator.next();
				String value = StringUtil.EMPTY;
				if (assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone()) != null) {
					ValueAccumulator work = tpd.getValueRaw().copy();
					value = CostValue
							.multiply(
									costCalculator.calculateCostForTime(assignment, false, work),
									TypeUtil.toDecimal(Integer
											.valueOf(100), 9))
							.toString(CultureInfo.getInvariantCulture());
				}

				result.addItem(new TimephasedData(tpd.getUid(), tpd.getStartRaw().copy(),
						tpd.getFinishRaw().copy(), value, tpd.getUnit(), 82));
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}

		}

		return result;
	}

	/**
	 * Builds raw work segments with code 81, then turns them into cost strings according to the
	 * resource's accrual setting. Only accrual codes 1 and −1 get a per-segment cost; other
	 * segments keep an empty string.
	 */
	public static ItemList<TimephasedData> getTimephasedWorkWithValues(ResourceAssignment assignment,
			DateTimeValue startDate, DateTimeValue endDate, ValueAccumulator work, int type) {
		AssignmentCostCalculator costCalculator = new AssignmentCostCalculator();
		ItemList<TimephasedData> rawDataList = getTimephasedWorkIfNonZero(assignment, startDate.copy(),
				endDate.copy(), work.copy(), 81);
		ItemList<TimephasedData> tpdList = new ItemList();
		int accrueAt = assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone())
				.getTypedAttribute(Integer.class, Rsc.ACCRUE_AT.Clone());

		Iterator iterator = rawDataList.iterator();

		try {
			while (iterator.hasNext()) {
				TimephasedData raw = (TimephasedData) iterator.next();
				String valueStr = StringUtil.EMPTY;
				if (accrueAt == 1 || accrueAt == -1) {
					valueStr = costCalculator.calculateCostForTime(assignment, false, raw.getValueRaw().copy())
							.toString(CultureInfo.getInvariantCulture());
				}

				tpdList.addItem(new TimephasedData(raw.getUid(), raw.getStartRaw().copy(),
						raw.getFinishRaw().copy(), valueStr, raw.getUnit(), type));
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}

		}

		// accrual at start or at end puts the whole cost into the first or last segment
		String totalCost = costCalculator.calculateCostForTime(assignment, false, work.copy())
				.toString(CultureInfo.getInvariantCulture());
		// Accrual 0 writes the total cost into the first segment, and accrual 2 into the last. An
		// empty list is left untouched.
		if (accrueAt == 0 && tpdList.size() > 0) {
			((TimephasedData) tpdList.get(0)).setValue(totalCost);
		}

		if (accrueAt == 2 && tpdList.size() > 0) {
			((TimephasedData) tpdList.get(tpdList.size() - 1)).setValue(totalCost);
		}

		return tpdList;
	}

	/**
	 * Same as getTimephasedWorkWithValues with output code 82.
	 */
	public static ItemList<TimephasedData> getTimephasedWorkDefault(ResourceAssignment assignment,
			DateTimeValue startDate, DateTimeValue endDate, ValueAccumulator work) {
		return getTimephasedWorkWithValues(assignment, startDate.copy(),
				endDate.copy(), work.copy(), 82);
	}

	/**
	 * Uses the assignment's own START, FINISH and WORK and builds even when the work is zero,
	 * unlike getTimephasedWorkIfNonZero.
	 */
	static ItemList<TimephasedData> getTimephasedWorkFromAssignment(ResourceAssignment assignment, int type) {
		return buildTimephasedWork(assignment, assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone())
				.copy(), assignment.getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone())
						.copy(), type, assignment.getTypedAttribute(Duration.class, Asn.WORK.Clone())
								.getTimeSpanValue().copy());
	}

	/**
	 * Produces the work segments for a date range. Contour code 8 returns the stored timephased
	 * data. Otherwise it loops over calendar steps, placing contour-weighted work until ten
	 * profile steps are used or workAmount is reached, and then adds whatever is left in a final
	 * segment.
	 */
	private static ItemList<TimephasedData> buildTimephasedWork(ResourceAssignment assignment, DateTimeValue start,
			DateTimeValue finish, int type, ValueAccumulator workAmount) {
		if (usesFixedWorkContour(assignment)) {
			return finalizeTimephasedList(assignment, new ItemList<>(assignment.getTimephasedData().toList()));
		} else {
			ItemList<TimephasedData> timephasedData = new ItemList();
			// Zero units would place no work, so an empty list is returned immediately.
			double units = getUnitsFactor(assignment);
			if (CommonUtils.isNearlyEqualDouble(units, 0.0D)) {
				return timephasedData;
			} else {
				// For resources other than work or null, the computed assignment work replaces the
				// requested workAmount.
				ValueAccumulator assignmentWorkWithoutUnits = computeAssignmentWork(assignment).copy();
				if (!assignment.isWorkOrNullResource()) {
					assignmentWorkWithoutUnits.copyTo(workAmount);
				}

				int realTotalUnitsOfWork = computeSegmentUnits(assignment,
						workAmount.copy(), assignmentWorkWithoutUnits.copy(), units);
				Calendar cal = assignment.getCalendarOrDefault();
				DateTimeValue calendarWorkDay = getWorkStartTime(assignment,
						start.copy()).copy();
				ValueAccumulator timephasedWork = ValueAccumulator.ZERO.copy();
				// Single-element arrays let the contour helpers update the remainder and profile
				// position across steps.
				int[] remainder = new int[] { 0 };
				int[] profilePosition = new int[] { 0 };
				// The working-day count is used to spread work evenly when the calendar-based rate
				// does not apply.
				int totalDays = cal.countWorkingDaysBetween(start.copy(), finish.copy());

				while (profilePosition[0] < 10 && ValueAccumulator.lessThan(timephasedWork, workAmount)) {
					DateTimeValue current = advanceByOneUnit(calendarWorkDay.copy(), cal).copy();
					// MAX_VALUE means the calendar offers no further working time, so the loop
					// cannot advance. It throws with a decoded message followed by the assignment.
					if (DateTimeValue.areEqual(current, DateTimeValue.MAX_VALUE)) {
						throw new InvalidOperationException(StringDecoder.decode(new byte[] { -1, -72,
								-81, -109, 125, 121, 59, 2, -41, -58, -8, 0, 106, 103,
								-118, -85, -83, 68, 110, -78, -41, -68, -66, -117, 56,
								106, 116, 4, -45, -113, -11, 6, 38, 96, -98, -77, -87,
								16, 109, -3, -53, -7, -89, -116, 107, 116, 124, 24, -43,
								-125, -11, 21, 38 }) + assignment);
					}

					WorkUnit wu;
					// Inside the stop/resume window no segment is made, and the walk jumps
					// straight to the resume date.
					if (isInStopResumeInterval(assignment, calendarWorkDay.copy())) {
						assignment.getTypedAttribute(DateTimeValue.class, Asn.RESUME.Clone()).copyTo(calendarWorkDay);
					} else {
						wu = cal.getWorkUnitBetween(calendarWorkDay.copy(), current.copy());
						// Non-working steps add a zero-valued segment only at or after start, and
						// the walk always moves on.
						if (cal.isNonWorking(calendarWorkDay.copy())) {
							if (DateTimeValue.greaterOrEqual(calendarWorkDay, start)) {
								timephasedData.addItem(createSegment(assignment, wu.getFromValue().copy(),
										current.copy(), ValueAccumulator.ZERO.copy(), 4, type));
							}

							current.copyTo(calendarWorkDay);
						} else {
							double proposedWorkPerMinute;
							// Work or null resources use calendar work times units, unless the
							// task is type 1 with contour 0. Everything else divides the work
							// evenly over working days. Example: 2400 minutes over 5 working days
							// gives 480 per step, and zero working days gives 0.
							if (assignment.isWorkOrNullResource() && (assignment
									.getTypedAttribute(Task.class, Asn.TASK.Clone())
									.getTypedAttribute(Integer.class, Tsk.TYPE.Clone()) != 1
									|| assignment
											.getTypedAttribute(Integer.class, Asn.WORK_CONTOUR.Clone()) != 0)) {
								proposedWorkPerMinute = wu.getWork().getTotalMinutes() * units;
							} else if (totalDays > 0) {
								proposedWorkPerMinute = workAmount.getTotalMinutes() / (double) totalDays;
							} else {
								proposedWorkPerMinute = 0.0D;
							}

							if (proposedWorkPerMinute > 0.0D) {
								ValueAccumulator segmentWork = computeSegmentWork(assignment,
										proposedWorkPerMinute,
										realTotalUnitsOfWork, units, calendarWorkDay.copy(),
										current.copy(), remainder, profilePosition,
										timephasedWork.copy(), workAmount.copy())
										.copy();
								// A step that would overshoot ends the loop; the unplaced
								// remainder is handled after it.
								if (ValueAccumulator.greaterThan(ValueAccumulator.add(timephasedWork, segmentWork), workAmount)) {
									break;
								}

								// Steps before start still advance the contour state inside
								// computeSegmentWork, but neither add a segment nor count toward
								// placed work.
								if (DateTimeValue.greaterOrEqual(calendarWorkDay, start)) {
									// When this step completes the work exactly, the finish is the
									// later of the unit end and the finish parameter.
									// Standard-derived calendars override it with the finish
									// parameter for task type 1, or with the unit start plus this
									// step's work otherwise.
									if (DurationFormat
											.durationsEqual(
													ValueAccumulator.add(timephasedWork, segmentWork).copy(),
													workAmount.copy())) {
										DateTimeValue finishTime = (DateTimeValue
												.greaterThan(wu.getToValue()
														.getDate(),
														finish.getDate()) ? wu.getToValue()
																: finish).copy();
										if (assignment.getCalendarOrDefault().isStandardDerived()) {
											if ((Integer) assignment.getTypedAttribute(Task.class, Asn.TASK.Clone())
													.getTypedAttribute(Integer.class, Tsk.TYPE.Clone()) == 1) {
												finish.copyTo(finishTime);
											} else {
												DateTimeValue.add(wu.getFromValue(), segmentWork)
														.copyTo(finishTime);
											}
										}

										timephasedData
												.addItem(createSegment(assignment, wu.getFromValue().copy(),
														finishTime.copy(), segmentWork.copy(), 4,
														type));
									} else {
										// Intermediate steps end at the unit end when there is no
										// resource, and at the next boundary otherwise.
										DateTimeValue finishTime = (assignment
												.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone()) == null
														? wu.getToValue()
														: current).copy();
										timephasedData
												.addItem(createSegment(assignment, wu.getFromValue().copy(),
														finishTime.copy(), segmentWork.copy(), 4,
														type));
									}

									ValueAccumulator.add(timephasedWork, segmentWork).copyTo(timephasedWork);
								}

								current.copyTo(calendarWorkDay);
							} else {
								// A step with no rate still adds one minute to placed work, so the
								// loop keeps moving toward workAmount and can end.
								current.copyTo(calendarWorkDay);
								ValueAccumulator.add(timephasedWork, ValueAccumulator.fromMinutes(1.0D))
										.copyTo(timephasedWork);
							}
						}
					}
				}

				// work not placed by the contour goes into one final segment
				ValueAccumulator workRemaining = ValueAccumulator.subtract(workAmount, timephasedWork).copy();
				// Leftovers below one second are dropped instead of making a segment.
				if (workRemaining.getTotalMinutes() > 0.0D && workRemaining
						.getTotalSeconds() >= 1.0D) {
					ValueAccumulator thisSegmentWork = workRemaining.copy();
					// The calendar span is the remaining work divided by units, in whole seconds.
					// Example: 240 minutes at units 0.5 needs 480 minutes of calendar time.
					ValueAccumulator unitWork = ValueAccumulator.fromSeconds(TypeUtil.toInt(
							ValueAccumulator.subtract(workAmount, timephasedWork).getTotalSeconds() / units, 14)).copy();
					DateTimeValue endTime = cal.addWork(calendarWorkDay.copy(), unitWork.copy())
							.copy();
					WorkUnit wu = cal.getWorkUnitBetween(calendarWorkDay.copy(), endTime.copy());
					DateTimeValue finishTime = wu.getToValue().copy();
					// A zero-length unit or a work resource ends the final segment at the finish
					// parameter.
					if (DateTimeValue.areEqual(wu.getFromValue(), wu.getToValue())
							|| assignment.isWorkResource()) {
						finish.copyTo(finishTime);
					}

					timephasedData
							.addItem(createSegment(assignment, wu.getFromValue().copy(), finishTime.copy(),
									thisSegmentWork.copy(), 4, type));
				}

				return finalizeTimephasedList(assignment, timephasedData);
			}
		}
	}

	/**
	 * Uses the assignment's own START, FINISH and WORK, with code 81.
	 */
	public static ItemList<TimephasedData> getTimephasedWorkForAssignment(ResourceAssignment assignment) {
		return getTimephasedWorkIfNonZero(assignment, assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone())
				.copy(), assignment.getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone())
						.copy(), assignment.getTypedAttribute(Duration.class, Asn.WORK.Clone())
								.getTimeSpanValue().copy(), 81);
	}

	/**
	 * Zero work returns an empty list without calling the builder.
	 */
	public static ItemList<TimephasedData> getTimephasedWorkIfNonZero(ResourceAssignment assignment,
			DateTimeValue startDate, DateTimeValue endDate, ValueAccumulator work, int type) {
		return ValueAccumulator.areEqual(work, ValueAccumulator.ZERO) ? new ItemList()
				: buildTimephasedWork(assignment, startDate.copy(), endDate.copy(), type, work.copy());
	}

	/**
	 * Turns each segment's work into its cost, as actual or planned cost per actualCosts, times
	 * 100 as a double value. Uid, dates and unit are kept, and the given code is attached to each
	 * new segment.
	 */
	static ItemList<TimephasedData> convertToPercentages(ResourceAssignment assignment,
			AssignmentList<TimephasedData> dataList, boolean actualCosts, int type) {
		AssignmentCostCalculator costCalculator = new AssignmentCostCalculator();
		ItemList<TimephasedData> percentList = new ItemList();
		Iterator iterator = dataList.iterator();

		try {
			while (iterator.hasNext()) {
				TimephasedData data = (TimephasedData) iterator.next();
				ValueAccumulator work = data.getValueRaw().copy();
				CostValue cost = costCalculator.calculateCostForTime(assignment, actualCosts, work);
				double pct = TypeUtil.toDouble(cost, 15) * 100.0D;
				TimephasedData tpdPercent = new TimephasedData(data.getUid(), data.getStartRaw()
						.copy(), data.getFinishRaw().copy(), pct, data.getUnit(), (byte) type);
				percentList.addItem(tpdPercent);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}

		}

		return percentList;
	}

	static ItemList<TimephasedData> getTimephasedWorkAtPoint(ResourceAssignment assignment,
			DateTimeValue pointInTime, ValueAccumulator workAmount, int type) {
		ItemList<TimephasedData> splitData = new ItemList();
		// Scheduling from the start lays work forward from pointInTime. Otherwise work is laid
		// backward from the assignment FINISH.
		if (NullableBool.to_Boolean(assignment.getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()))) {
			DateTimeValue endTime = assignment.getCalendarOrDefault()
					.addWork(pointInTime.copy(), workAmount.copy())
					.copy();
			splitData.addItem(createSegment(assignment, pointInTime.copy(), endTime.copy(),
					workAmount.copy(), 4, type));
		} else {
			DateTimeValue fixedEndTime = assignment.getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone())
					.copy();
			DateTimeValue startTime = assignment.getCalendarOrDefault()
					.subtractWork(fixedEndTime.copy(), workAmount.copy())
					.copy();
			// A backward start that lands in a working gap moves to the next working start, so the
			// segment begins on working time.
			if (assignment.getCalendarOrDefault().isInWorkingGap(startTime.copy())) {
				assignment.getCalendarOrDefault().getNextWorkingStart(startTime.copy()).copyTo(startTime);
			}

			splitData.addItem(createSegment(assignment, startTime.copy(), fixedEndTime.copy(),
					workAmount.copy(), 4, type));
		}

		// Only resources other than work or null get the work recalculation; the returned list is
		// the same object, so its result is not needed.
		if (!assignment.isWorkOrNullResource()) {
			finalizeTimephasedList(assignment, splitData);
		}

		return splitData;
	}

	/**
	 * Lays out work starting from startDate. The per-interval divisor is (ACTUAL_WORK −
	 * workAmount) / workAmount in ticks. Example: 3000 minutes of actual work and 1000 minutes of
	 * workAmount give 2. The zero-work check runs first, so the division never sees zero work.
	 */
	private static ItemList<TimephasedData> createActualWorkSegments(ResourceAssignment assignment,
			DateTimeValue startDate, Calendar calendar, ValueAccumulator workAmount, int type, boolean setFinishDate) {
		ItemList<TimephasedData> splitData = new ItemList();
		if (isZeroWorkInterval(assignment, startDate.copy(), workAmount
				.copy())) {
			return splitData;
		} else {
			Duration assignmentRemainingWork = new Duration(
					assignment.getParentProject(), workAmount.copy(),
					assignment.getParentProject().get(Prj.WORK_FORMAT.Clone()));
			double unitFactor = (double) ((Duration) assignment
					.getTypedAttribute(Duration.class, Asn.ACTUAL_WORK.Clone()))
							.subtract(assignmentRemainingWork.Clone())
							.getTimeSpanValue().getTicks() / workAmount.getTicks();
			// A factor of zero or less, meaning actual work does not exceed workAmount, yields an
			// empty list.
			if (unitFactor <= 0.0D) {
				return splitData;
			} else {
				DateTimeValue endDate = distributeWorkAcrossCalendar(assignment, workAmount.copy(), startDate.copy(),
						calendar, type, unitFactor, splitData).copy();
				// The assignment FINISH is overwritten with the end time only when setFinishDate
				// is true.
				if (setFinishDate) {
					assignment.setDateAttribute(Asn.FINISH.Clone(), endDate.copy());
				}

				return splitData;
			}
		}
	}

	/**
	 * Returns an empty list for a null assignment, a START or FINISH at MIN_VALUE, or no calendar.
	 * Otherwise it delegates to createActualWorkSegments.
	 */
	public static ItemList<TimephasedData> getActualTimephasedWork(ResourceAssignment assignment,
			DateTimeValue startDate, ValueAccumulator totalWork, int type, boolean setFinishDate) {
		return assignment != null
				&& !DateTimeValue.areEqual(assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()),
						DateTimeValue.MIN_VALUE)
				&& !DateTimeValue.areEqual(assignment.getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()),
						DateTimeValue.MIN_VALUE)
				&& assignment.getCalendarOrDefault() != null
						? createActualWorkSegments(assignment, startDate.copy(),
								assignment.getCalendarOrDefault(), totalWork.copy(), type, setFinishDate)
						: new ItemList();
	}

	/**
	 * Lays remainingWork over working days from start. Each day's segment grows until it covers
	 * that day's working time or the work still owed. Slices are subtracted from remainingWork in
	 * place, so the caller's accumulator ends at zero or below. The method returns the last
	 * segment's finish, or start when there is no work or start is a limit value.
	 */
	static DateTimeValue fillWorkSegments(ResourceAssignment assignment, DateTimeValue start, ValueAccumulator remainingWork,
			Calendar calendar, ItemList<TimephasedData> timephasedData, boolean addWorkToSegments, int type) {
		if (remainingWork.getTotalMinutes() <= 0.0D) {
			return start;
		} else if (!DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE)
				&& !DateTimeValue.areEqual(start, DateTimeValue.MAX_VALUE)) {
			DateTimeValue segmentStart = start.copy();
			DateTimeValue lastSegmentFinish = DateTimeValue.MAX_VALUE.copy();
			// A start inside a working gap moves to the next working start.
			if (calendar.isInWorkingGap(start.copy())) {
				segmentStart = calendar.getNextWorkingStart(start.copy()).copy();
			}

			while (remainingWork.getTotalMinutes() > 0.0D) {
				ValueAccumulator totalInterval = ValueAccumulator.ZERO.copy();
				// The day's total working time is the sum of its working-time durations and caps
				// how far a segment may grow.
				Iterator iterator = calendar.getWorkingTimes(segmentStart.toJavaDate())
						.iterator();

				try {
					while (iterator.hasNext()) {
						WorkingTime interval = (WorkingTime) iterator.next();
						totalInterval = totalInterval.add(interval.getDuration().copy()).copy();
					}
				} finally {
					if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
						((ClosableIterator) iterator).dispose();
					}

				}

				DateTimeValue segmentEnd = segmentStart.copy();

				// extend the segment until it covers the day's working time or the remaining work
				WorkUnit worked;
				// Grows segmentEnd an hour at a time, jumping over working gaps, and re-measures
				// the calendar work after each step.
				for (worked = new WorkUnit(
						segmentStart.copy(),
						segmentStart.copy(),
						ValueAccumulator.ZERO.copy()); ValueAccumulator
								.lessThan(worked.getWork(), totalInterval) && ValueAccumulator
										.lessThan(worked.getWork(),
												remainingWork); worked = calendar.getWorkUnitBetween(segmentStart.copy(),
														segmentEnd.copy())) {
					(calendar.isInWorkingGap(segmentEnd.copy())
							? calendar.getNextWorkingStart(segmentEnd.copy()) : segmentEnd.addHours(1.0D))
							.copyTo(segmentEnd);
				}

				(calendar.isInWorkingGap(segmentEnd.copy()) ? calendar.addWorkAfterDay(
						segmentEnd.copy(),
						segmentStart.getTimeOfDay().copy()) : segmentEnd).copyTo(segmentEnd);
				// The work unit is stretched to the adjusted end so the segment's finish matches
				// it.
				worked.setToValue(segmentEnd.copy());
				TimephasedData segment;
				if (worked.getWork().getTotalMinutes() > 0.0D) {
					// The slice is the smaller of the work done and the work still owed, so the
					// last day takes only what is missing.
					ValueAccumulator workSliceValue = (ValueAccumulator.greaterThan(remainingWork, worked.getWork())
							? worked.getWork() : remainingWork).copy();
					segment = createSegment(assignment, worked.getFromValue().copy(),
							worked.getToValue().copy(), (addWorkToSegments ? workSliceValue
									: ValueAccumulator.ZERO).copy(),
							4, type);
					remainingWork.subtract(workSliceValue.copy()).copyTo(remainingWork);
				} else {
					// A day with no working time becomes a full-day segment whose value is set to
					// null. Remaining work is unchanged, so the loop moves on to the following
					// day.
					segmentStart.addDays(1.0D).copyTo(segmentEnd);
					worked = calendar.getWorkUnitBetween(segmentStart.copy(), segmentEnd.copy());
					segment = createSegment(assignment, worked.getFromValue().copy(),
							worked.getToValue().copy(), ValueAccumulator.ZERO.copy(), 4, type);
					segment.setValue((String) null);
				}

				timephasedData.addItem(segment);
				// The finish of each added segment is recorded as the candidate return value. The
				// next segment then starts at segmentEnd, or at the next working start if that
				// falls in a gap.
				segment.getFinishRaw().copyTo(lastSegmentFinish);
				(calendar.isInWorkingGap(segmentEnd.copy())
						? calendar.getNextWorkingStart(segmentEnd.copy()) : segmentEnd).copyTo(segmentStart);
			}

			return lastSegmentFinish;
		} else {
			return start;
		}
	}

	/**
	 * Contour code 8 makes buildTimephasedWork reuse the stored timephased data instead of
	 * building it.
	 */
	private static boolean usesFixedWorkContour(ResourceAssignment assignment) {
		return (Integer) assignment.getTypedAttribute(Integer.class, Asn.WORK_CONTOUR.Clone()) == 8;
	}

	/**
	 * Counts segments whose raw value differs from zero.
	 */
	private static int countNonZeroSegments(AssignmentList<TimephasedData> timephasedData) {
		int nonZeroSegmentCount = 0;
		Iterator iterator = timephasedData.iterator();

		try {
			while (iterator.hasNext()) {
				TimephasedData tpd = (TimephasedData) iterator.next();
				if (ValueAccumulator.notEqual(tpd.getValueRaw(), ValueAccumulator.ZERO)) {
					++nonZeroSegmentCount;
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}

		}

		return nonZeroSegmentCount;
	}
}
