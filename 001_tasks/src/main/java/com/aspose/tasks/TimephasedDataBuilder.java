/*
 * Builds lists of timephased entries for a resource, a task or a summary task. It slices a date
 * range into consecutive intervals and reads each assignment's or child task's timephased data
 * over each interval. Every public method runs the same loop: optionally align the start to
 * working time, compute the interval end, gather one entry per contributing assignment or child,
 * then move the start to that end. The span-based methods add one zero entry for an interval where
 * nothing contributed. The threshold-based methods add zero entries only for non-working days.
 * Every entry carries the owner's UID, the caller's timephasedType and time-unit code 4.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class TimephasedDataBuilder
{
	/**
	 * Adds at most one entry for the assignment at assignmentIndex, covering fromDate to toDate.
	 * The entry's value is the sum of the range values selected by codes 2 and 1, and it is kept
	 * only when its rounded minute total exceeds duration.
	 */
	private static void addAssignmentData(Resource resource, byte timephasedType,
			int assignmentIndex, DateTimeValue fromDate, DateTimeValue toDate, double duration,
			ItemList<TimephasedData> timephasedData)
	{
		ResourceAssignment assignment = resource.getAssignments().getAt(assignmentIndex);

		ScheduleState actualWork = assignment.getTimephasedData().getIndexedCalendarRange(
				assignment.getCalendarOrDefault(), (byte) 2, fromDate.copy(),
				toDate.copy()).copy();
		ScheduleState overtimeWork = assignment.getTimephasedData().getIndexedCalendarRange(
				assignment.getCalendarOrDefault(), (byte) 1,
				fromDate.copy(), toDate.copy()).copy();
		// Both ranges are read with the calendar that getCalendarOrDefault returns for the
		// assignment, not with the resource calendar.
		ValueAccumulator currentDuration = ValueAccumulator.add(actualWork.getBounds(),
				overtimeWork.getBounds()).copy();
		// With the caller's duration of 1.0, a total that rounds to 1 minute or less is dropped
		// and one rounding to 2 or more is recorded. The entry carries the resource's UID, not the
		// assignment's.
		if (MathHelper.roundToEven(currentDuration.getTotalMinutes()) > duration)
		{
			timephasedData.addItem(createTimephasedData(
					((Integer)resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()))
							.intValue(), fromDate.copy(), toDate.copy(), currentDuration.copy(),
					(byte) 4, timephasedType));
		}
	}

	// Sets reachedTimephasedEnd[0] when the interval is clipped at the end of the range.
	private static DateTimeValue nextWorkingStart(DateTimeValue fromDate, DateTimeValue toDate,
			Calendar calendar, boolean[] reachedTimephasedEnd)
	{
		// The caller passes the range end as fromDate and the interval start as toDate, so
		// toMaxDate is the interval start plus one day.
		DateTimeValue toMaxDate = toDate.addDays(1).copy();

		// Example: an interval starting Mon 08:00 with range end Wed 17:00 gives Tue 08:00. That
		// does not pass the range end, so it is returned unchanged as the next interval boundary.
		if (DateTimeValue.lessOrEqual(toMaxDate, fromDate))
		{
			return toMaxDate;
		}

		// Past the range end, the candidate is pulled back to the calendar's previous work end, so
		// the last interval stops at working time rather than a day boundary.
		calendar.getPreviousWorkEnd(toMaxDate.copy()).copyTo(toMaxDate);
		reachedTimephasedEnd[0] = true;
		return toMaxDate;
	}

	/**
	 * Returns one entry per assignment and per day-long interval on the resource calendar, holding
	 * that assignment's span value for timephasedSubType. The list is empty when the resource has
	 * no parent project.
	 */
	public final AssignmentList<TimephasedData> getResourceTimephasedData(Resource resource,
			DateTimeValue fromDate, DateTimeValue toDate, byte timephasedType, byte timephasedSubType)
	{
		ItemList<TimephasedData> resTimephasedData = new ItemList<TimephasedData>();
		if (resource.getParentProject() == null)
		{
			return resTimephasedData;
		}

		// A resource without its own calendar falls back to the project calendar, which is then
		// used below without a further null check.
		Calendar calendar = resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone());
		if (calendar == null)
		{
			calendar = resource.getParentProject().get(Prj.CALENDAR.Clone());
		}

		boolean reachedTimephasedEnd = false;

		DateTimeValue currentDate = fromDate.copy();

		// Unless fromDate is already a first working-time start for the calendar, the start moves
		// forward to the next working start.
		if (!calendar.isFirstWorkingTimeStart(currentDate.copy()))
		{
			calendar.getNextWorkingStart(currentDate.copy()).copyTo(currentDate);
		}

		// Stops when the start reaches toDate or once the helper has clipped an interval at the
		// range end; the clipped interval is the last one processed.
		while (DateTimeValue.lessThan(currentDate, toDate) && !reachedTimephasedEnd)
		{
			// Java has no out parameters, so a one-element array carries the end flag back from
			// the helper.
			boolean[] b_reachedTimephasedEnd = { reachedTimephasedEnd };
			DateTimeValue intervalEnd = nextWorkingStart(toDate.copy(), currentDate.copy(),
					calendar, b_reachedTimephasedEnd).copy();
			reachedTimephasedEnd = b_reachedTimephasedEnd[0];

			double durationSum = 0.0;

			Iterator iterator = resource.getAssignments().iterator();
			try
			{
				while (iterator.hasNext())
				{
					ResourceAssignment assignment = (ResourceAssignment)iterator.next();

					// Each assignment's span is read with its own calendar and the requested
					// subtype. Its value is the amount, and its date is used below to widen the
					// final interval.
					DatedValue assignmentScheduleState = assignment.getTimephasedData().getIndexedCalendarSpan(
							assignment.getCalendarOrDefault(), timephasedSubType,
							currentDate.copy(), intervalEnd.copy()).copy();

					// Near-zero values are skipped, so they neither add an entry nor count toward
					// the interval's sum.
					if (CollectionUtil.isNearZero(assignmentScheduleState.getValue()))
					{
						continue;
					}

					durationSum += assignmentScheduleState.getValue();

					// Only on the final, clipped interval is the end pushed out to the span's date
					// when that date is later. The widened end then also applies to the entries of
					// the remaining assignments in this interval.
					if (reachedTimephasedEnd)
					{
						ProjectDates.later(intervalEnd.copy(),
								assignmentScheduleState.getDate().copy()).copyTo(intervalEnd);
					}

					resTimephasedData.addItem(createTimephasedData(
							((Integer)resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()))
									.intValue(), currentDate.copy(), intervalEnd.copy(),
							assignmentScheduleState.getValue(), (byte) 4, timephasedType));
				}
			}
			finally
			{
				// Disposing in finally releases a closable iterator even if reading an assignment
				// throws; other iterators are left as they are.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator)iterator).dispose();
				}
			}
			// The sum is below Double.MIN_VALUE only when it is zero or negative, for example when
			// every assignment was skipped. In that case one zero-valued entry keeps the interval
			// in the output.
			if (durationSum < Double.MIN_VALUE)
			{
				resTimephasedData.addItem(new TimephasedData(
						((Integer)resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()))
								.intValue(), currentDate.copy(), intervalEnd.copy(), 0.0,
						(byte) 4, timephasedType));
			}

			// The next interval starts where this one ended, including any widening applied on the
			// final interval.
			intervalEnd.copyTo(currentDate);
		}

		return resTimephasedData;
	}

	/**
	 * Builds day-long intervals on the resource calendar. On working days it adds one entry per
	 * assignment whose code 2 and code 1 range values together pass the 1-minute threshold. The
	 * list is empty when there is no parent project or no assignments.
	 */
	public final AssignmentList<TimephasedData> getResourceTimephasedData(Resource resource,
			DateTimeValue fromDate, DateTimeValue toDate, byte timephasedType)
	{
		// Passed to addAssignmentData as its minute threshold; it is never accumulated here.
		double durationSum = 1.0;

		ItemList<TimephasedData> timephasedData = new ItemList<TimephasedData>();
		if (resource.getParentProject() == null)
		{
			return timephasedData;
		}

		if (resource.getAssignments().size() == 0)
		{
			return timephasedData;
		}

		Calendar calendar = resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone());
		if (calendar == null)
		{
			calendar = resource.getParentProject().get(Prj.CALENDAR.Clone());
		}

		boolean isTimephasedEnd = false;

		DateTimeValue intervalStart = fromDate.copy();

		if (!calendar.isFirstWorkingTimeStart(intervalStart.copy()))
		{
			calendar.getNextWorkingStart(intervalStart.copy()).copyTo(intervalStart);
		}

		while (DateTimeValue.lessThan(intervalStart, toDate) && !isTimephasedEnd)
		{
			// Example: start Wed 08:00 with toDate Wed 17:00 gives Thu 08:00, which is at or past
			// toDate. The end is therefore pulled back to the previous work end, and the loop
			// stops after this pass.
			DateTimeValue intervalEnd = intervalStart.addDays(1).copy();
			if (DateTimeValue.greaterOrEqual(intervalEnd, toDate))
			{
				calendar.getPreviousWorkEnd(intervalEnd.copy()).copyTo(intervalEnd);
				isTimephasedEnd = true;
			}

			// A non-working start day yields a single zero entry for the whole interval instead of
			// per-assignment entries.
			if (!calendar.isWorkingDay(intervalStart.copy()))
			{
				timephasedData.addItem(new TimephasedData(
						((Integer)resource.getTypedAttribute(Integer.class, Rsc.UID.Clone())).intValue(),
						intervalStart.copy(), intervalEnd.copy(), ValueAccumulator.ZERO.copy(),
						(byte) 4, timephasedType));
			}
			else
			{
				// Assignments are read by index, so no iterator has to be disposed.
				for (int i = 0; i < resource.getAssignments().size(); i++)
				{
					addAssignmentData(resource, timephasedType, i, intervalStart.copy(),
							intervalEnd.copy(), durationSum, timephasedData);
				}
			}

			intervalEnd.copyTo(intervalStart);
		}

		return timephasedData;
	}

	/**
	 * Works like the five-argument resource method but uses the task's effective calendar and
	 * stamps entries with the task UID. Interval ends come from nextWorkingFinish rather than a
	 * fixed day. The list is empty when there is no parent project or no assignments.
	 */
	public final ItemList<TimephasedData> getTaskTimephasedData(Task task, DateTimeValue fromDate,
			DateTimeValue toDate, byte timephasedType, byte timephasedSubType)
	{
		ItemList<TimephasedData> timephasedData = new ItemList<TimephasedData>();
		DateTimeValue intervalStart = fromDate.copy();
		if (task.getParentProject() == null)
		{
			return timephasedData;
		}

		Calendar taskCalendar = task.getEffectiveCalendar();
		if (task.getAssignments().size() == 0)
		{
			return timephasedData;
		}

		boolean isTimephasedEnd = false;

		if (!taskCalendar.isFirstWorkingTimeStart(intervalStart.copy()))
		{
			taskCalendar.getNextWorkingStart(intervalStart.copy()).copyTo(intervalStart);
		}

		while (DateTimeValue.lessThan(intervalStart, toDate) && !isTimephasedEnd)
		{

			boolean[] b_isTimephasedEnd = { isTimephasedEnd };
			// Each interval runs from its start to the next working start given by
			// TimephasedCostCalculator, clipped at the range end by the helper.
			DateTimeValue intervalEnd = nextWorkingFinish(toDate.copy(), intervalStart.copy(),
					taskCalendar, b_isTimephasedEnd).copy();
			isTimephasedEnd = b_isTimephasedEnd[0];
			double durationSum = 0;

			for (int i = 0; i < task.getAssignments().size(); i++)
			{
				ResourceAssignment assignment = task.getAssignments().getAt(i);
				DatedValue assignmentScheduleState = assignment.getTimephasedData().getIndexedCalendarSpan(
						assignment.getCalendarOrDefault(), timephasedSubType,
						intervalStart.copy(), intervalEnd.copy()).copy();

				if (CollectionUtil.isNearZero(assignmentScheduleState.getValue()))
				{
					continue;
				}

				durationSum += assignmentScheduleState.getValue();

				// As in the resource method, only the final interval is widened to the span's date
				// when that date is later.
				if (isTimephasedEnd)
				{
					ProjectDates.later(intervalEnd.copy(),
							assignmentScheduleState.getDate().copy()).copyTo(intervalEnd);
				}
				timephasedData.addItem(createTimephasedData(
						((Integer)task.getTypedAttribute(Integer.class, Tsk.UID.Clone())).intValue(),
						intervalStart.copy(), intervalEnd.copy(), assignmentScheduleState
								.getValue(), (byte) 4, timephasedType));
			}

			// A zero or negative sum, including the case where every assignment was skipped, adds
			// one zero entry for the interval.
			if (durationSum < Double.MIN_VALUE)
			{
				timephasedData.addItem(new TimephasedData(
						((Integer)task.getTypedAttribute(Integer.class, Tsk.UID.Clone())).intValue(),
						intervalStart.copy(), intervalEnd.copy(), 0.0, (byte) 4,
						timephasedType));
			}
			intervalEnd.copyTo(intervalStart);
		}
		return timephasedData;
	}

	/**
	 * Aggregates child tasks rather than assignments. Each child's timephased data is read with
	 * the summary task's calendar, and each contributing child adds an entry under the summary
	 * task's UID.
	 */
	public final ItemList<TimephasedData> getSummaryTimephasedData(Task task,
			DateTimeValue fromDate, DateTimeValue toDate, byte timephasedType)
	{
		ItemList<TimephasedData> timephasedData = new ItemList<TimephasedData>();
		if (task.getParentProject() == null || task.getChildren().size() == 0)
		{
			return timephasedData;
		}

		Calendar taskCalendar = task.getEffectiveCalendar();
		boolean isTimephasedEnd = false;
		// Unlike the assignment-based methods, the start is not moved to working time first, so
		// the first interval begins exactly at fromDate.
		DateTimeValue intervalStart = fromDate.copy();
		while (DateTimeValue.lessThan(intervalStart, toDate) && !isTimephasedEnd)
		{

			boolean[] b_isTimephasedEnd = { isTimephasedEnd };
			DateTimeValue intervalEnd = nextWorkingFinish(toDate.copy(), intervalStart.copy(),
					taskCalendar, b_isTimephasedEnd).copy();
			isTimephasedEnd = b_isTimephasedEnd[0];

			double durationSum = 0;
			Iterator iterator = task.getChildren().iterator();
			try
			{
				while (iterator.hasNext())
				{
					// timephasedType serves both as the selector for the child's data and as the
					// type stamped on the entries.
					DatedValue assignmentScheduleState = ((Task)iterator.next()).getTimephasedData()
							.getIndexedCalendarSpan(taskCalendar, timephasedType, intervalStart.copy(),
									intervalEnd.copy()).copy();

					if (CollectionUtil.isNearZero(assignmentScheduleState.getValue()))
					{
						continue;
					}

					durationSum += assignmentScheduleState.getValue();

					if (isTimephasedEnd)
					{
						ProjectDates.later(intervalEnd.copy(),
								assignmentScheduleState.getDate().copy()).copyTo(intervalEnd);
					}

					timephasedData.addItem(createTimephasedData(
							((Integer)task.getTypedAttribute(Integer.class, Tsk.UID.Clone())).intValue(),
							intervalStart.copy(), intervalEnd.copy(), assignmentScheduleState
									.getValue(), (byte) 4, timephasedType));
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator)iterator).dispose();
				}
			}
			if (durationSum < Double.MIN_VALUE)
			{
				timephasedData.addItem(new TimephasedData(
						((Integer)task.getTypedAttribute(Integer.class, Tsk.UID.Clone())).intValue(),
						intervalStart.copy(), intervalEnd.copy(), 0.0, (byte) 4,
						timephasedType));
			}
			intervalEnd.copyTo(intervalStart);
		}
		return timephasedData;
	}

	/**
	 * Splits the range at the working starts given by TimephasedCostCalculator. On working days it
	 * adds an entry per assignment with non-zero work whose code 2 and code 1 range values
	 * together exceed one rounded minute.
	 */
	public final ItemList<TimephasedData> getTaskWorkTimephasedData(Task task,
			DateTimeValue fromDate, DateTimeValue toDate, byte timephasedType)
	{
		// Minute threshold with the same role as addAssignmentData's duration; it is never
		// changed.
		double finalDuration = 1.0;

		ItemList<TimephasedData> timephasedData = new ItemList<TimephasedData>();
		if (task.getParentProject() == null)
		{
			return timephasedData;
		}

		if (task.getAssignments().size() == 0)
		{
			return timephasedData;
		}

		Calendar taskCalendar = task.getEffectiveCalendar();

		boolean isTimephasedEnd = false;

		DateTimeValue intervalStart = fromDate.copy();

		while (DateTimeValue.lessThan(intervalStart, toDate) && !isTimephasedEnd)
		{
			DateTimeValue intervalEnd = TimephasedCostCalculator.nextWorkingStart(
					intervalStart.copy(), taskCalendar).copy();

			// Here the last interval is cut exactly at toDate instead of at the previous work end.
			if (DateTimeValue.greaterOrEqual(intervalEnd, toDate))
			{
				toDate.copyTo(intervalEnd);
				isTimephasedEnd = true;
			}

			if (!taskCalendar.isWorkingDay(intervalStart.copy()))
			{
				timephasedData.addItem(new TimephasedData(
						((Integer)task.getTypedAttribute(Integer.class, Tsk.UID.Clone())).intValue(),
						intervalStart.copy(), intervalEnd.copy(), ValueAccumulator.ZERO.copy(),
						(byte) 4, timephasedType));
			}
			else
			{
				for (int i = 0; i < task.getAssignments().size(); i++)
				{
					ResourceAssignment assignment = task.getAssignments().getAt(i);
					// Assignments whose work equals zero are skipped without reading any
					// timephased data.
					if (!ValueAccumulator.areEqual(((Duration)assignment.getTypedAttribute(Duration.class,
							Asn.WORK.Clone())).getTimeSpanValue(), ValueAccumulator.ZERO))
					{
						ScheduleState actualWork = assignment.getTimephasedData().getIndexedCalendarRange(
								assignment.getCalendarOrDefault(), (byte) 2,
								intervalStart.copy(), intervalEnd.copy()).copy();
						ScheduleState overtimeWork = assignment.getTimephasedData().getIndexedCalendarRange(
								assignment.getCalendarOrDefault(),
								(byte) 1, intervalStart.copy(),
								intervalEnd.copy()).copy();
						ValueAccumulator occurenceDuration = ValueAccumulator.add(actualWork
								.getBounds(), overtimeWork.getBounds()).copy();
						// Same rule as addAssignmentData: a total rounding to 1 minute or less
						// adds nothing, so a working-day interval can end with no entries at all.
						if (MathHelper.roundToEven(occurenceDuration.getTotalMinutes()) > finalDuration)
						{
							timephasedData.addItem(createTimephasedData(
									((Integer)task.getTypedAttribute(Integer.class, Tsk.UID.Clone())).intValue(),
									intervalStart.copy(), intervalEnd.copy(),
									occurenceDuration.copy(), (byte) 4, timephasedType));
						}
					}
				}
			}
			intervalEnd.copyTo(intervalStart);
		}
		return timephasedData;
	}

	/**
	 * Uses the same child aggregation as getSummaryTimephasedData, but totals are ValueAccumulator
	 * range bounds rather than double span values. The final interval is widened with the range's
	 * span.
	 */
	public final ItemList<TimephasedData> getSummaryCostTimephasedData(Task task,
			DateTimeValue fromDate, DateTimeValue toDate, byte timephasedType)
	{
		ItemList<TimephasedData> timephasedData = new ItemList<TimephasedData>();
		if (task.getParentProject() == null || task.getChildren().size() == 0)
		{
			return timephasedData;
		}

		Calendar taskCalendar = task.getEffectiveCalendar();
		boolean isTimephasedEnd = false;
		DateTimeValue intervalStart = fromDate.copy();
		while (DateTimeValue.lessThan(intervalStart, toDate) && !isTimephasedEnd)
		{

			boolean[] b_isTimephasedEnd = { isTimephasedEnd };
			DateTimeValue intervalEnd = nextWorkingFinish(toDate.copy(), intervalStart.copy(),
					taskCalendar, b_isTimephasedEnd).copy();
			isTimephasedEnd = b_isTimephasedEnd[0];

			// Kept as a ValueAccumulator so the check after the loop is an exact comparison with
			// ZERO.
			ValueAccumulator durationSum = ValueAccumulator.ZERO.copy();
			Iterator iterator = task.getChildren().iterator();
			try
			{
				while (iterator.hasNext())
				{
					ScheduleState assignmentScheduleState = ((Task)iterator.next()).getTimephasedData()
							.getIndexedCalendarRange(taskCalendar, timephasedType, intervalStart.copy(),
									intervalEnd.copy()).copy();

					// Bounds at or below zero are skipped, so non-positive child values neither
					// add to the sum nor produce entries.
					if (ValueAccumulator.lessOrEqual(assignmentScheduleState.getBounds(),
							ValueAccumulator.ZERO))
					{
						continue;
					}

					ValueAccumulator.add(durationSum, assignmentScheduleState.getBounds()).copyTo(
							durationSum);

					if (isTimephasedEnd)
					{
						ProjectDates.later(intervalEnd.copy(),
								assignmentScheduleState.getSpan().copy()).copyTo(intervalEnd);
					}

					timephasedData.addItem(createTimephasedData(
							((Integer)task.getTypedAttribute(Integer.class, Tsk.UID.Clone())).intValue(),
							intervalStart.copy(), intervalEnd.copy(), assignmentScheduleState
									.getBounds().copy(), (byte) 4, timephasedType));
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator)iterator).dispose();
				}
			}
			// The sum only receives positive bounds, so it stays equal to ZERO when no child
			// contributed; that interval then gets one zero entry.
			if (ValueAccumulator.areEqual(durationSum, ValueAccumulator.ZERO))
			{
				timephasedData.addItem(new TimephasedData(
						((Integer)task.getTypedAttribute(Integer.class, Tsk.UID.Clone())).intValue(),
						intervalStart.copy(), intervalEnd.copy(), ValueAccumulator.ZERO
								.copy(), (byte) 4, timephasedType));
			}
			intervalEnd.copyTo(intervalStart);
		}
		return timephasedData;
	}

	/**
	 * Callers pass the range end as fromDate and the interval start as toDate. The candidate end
	 * is TimephasedCostCalculator's next working start after the interval start. If the candidate
	 * lies past the range end, it is pulled back to the previous work end and the end flag is set.
	 */
	private static DateTimeValue nextWorkingFinish(DateTimeValue fromDate, DateTimeValue toDate,
			Calendar calendar, boolean[] reachedTimephasedEnd)
	{
		DateTimeValue toMaxDate = TimephasedCostCalculator.nextWorkingStart(toDate.copy(), calendar)
				.copy();

		if (DateTimeValue.lessOrEqual(toMaxDate, fromDate))
		{
			return toMaxDate;
		}

		calendar.getPreviousWorkEnd(toMaxDate.copy()).copyTo(toMaxDate);
		reachedTimephasedEnd[0] = true;
		return toMaxDate;
	}

	/**
	 * Builds new DateTimeValue objects from only the year-to-second fields, so an entry never
	 * holds the loop's dates, which are overwritten as the loop advances.
	 */
	private static TimephasedData createTimephasedData(int uid, DateTimeValue from, DateTimeValue to,
			ValueAccumulator durationHour, byte timeUnit, byte timephasedType)
	{
		return new TimephasedData(uid, new DateTimeValue(from.getYear(), from.getMonth(),
				from.getDay(), from.getHour(), from.getMinute(), from.getSecond()),
				new DateTimeValue(to.getYear(), to.getMonth(), to.getDay(), to.getHour(), to
						.getMinute(), to.getSecond()), durationHour.copy(), timeUnit,
				timephasedType);
	}

	/**
	 * Overload for the double values that span reads produce; the value is passed through
	 * unchanged.
	 */
	private static TimephasedData createTimephasedData(int uid, DateTimeValue from, DateTimeValue to,
			double durationHour, byte timeUnit, byte timephasedType)
	{
		return new TimephasedData(uid, new DateTimeValue(from.getYear(), from.getMonth(),
				from.getDay(), from.getHour(), from.getMinute(), from.getSecond()),
				new DateTimeValue(to.getYear(), to.getMonth(), to.getDay(), to.getHour(), to
						.getMinute(), to.getSecond()), durationHour, timeUnit, timephasedType);
	}
}
