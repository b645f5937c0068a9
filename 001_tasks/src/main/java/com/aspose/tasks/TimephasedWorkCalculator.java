/*
 * Turns a resource assignment's work into lists of timephased segments, and derives cost and
 * cost-percent series from those segments by pricing each one's work through
 * AssignmentCostCalculator. When the assignment's contour field is 8, its stored segments are
 * returned as they are. Otherwise a contour definition is walked across the requested range.
 * Calendar-driven helpers lay work out stretch by stretch, and the append helpers fold same-day
 * segments together. Material assignments with any non-zero segment trigger a recalculation that
 * rewrites the assignment's Work from its units, so fetching segments can change the assignment.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/**
 * Builds timephased work and cost data for resource assignments,
 * taking the assignment's work contour into account.
 */
class TimephasedWorkCalculator
{
	/**
	 * Prices each work segment over the assignment's own start-to-finish range and multiplies the
	 * cost by 100, so a segment costing 0.25 becomes 25. With no resource attached, every segment
	 * is still emitted, each with cost 0.
	 */
	public static ItemList<TimephasedData> getTimephasedCostPercent(ResourceAssignment assignment)
	{

		IGenericCollection<TimephasedData> timephasedData = getTimephasedWorkInRange(assignment);
		ItemList<TimephasedData> costPercents = new ItemList<TimephasedData>();
		Iterator<TimephasedData> iterator = timephasedData.iterator();
		try
		{
			while (iterator.hasNext())
			{
				TimephasedData d = iterator.next();
				double cost = 0;
				if (assignment.getResource() != null)
				{
					cost = TypeUtil.toDouble(AssignmentCostCalculator.calculateCostForTime(assignment, false, d.getWorkTime().Clone()), 15) * 100;
				}

				costPercents.addItem(new TimephasedData(d.getUid(), d.getStartDateTime().Clone(), d.getFinishDateTime().Clone(), cost, d.getUnit(), (byte) 82));
			}
		}
		finally
		{
			// Closable iterators are disposed in finally, so an exception while pricing a segment
			// still releases them; plain iterators are left alone.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return costPercents;
	}

	/**
	 * Builds a cost series shaped like the work segments between rangeFrom and rangeTo, with the
	 * resource's accrue-at field choosing how cost is placed. For 1 or -1, each segment is priced
	 * from its own work. For 0 the whole cost goes on the first segment, and for 2 on the last;
	 * the other segments stay 0. An assignment without a resource reads as accrue-at 0.
	 */
	public static ItemList<TimephasedData> getTimephasedWork(ResourceAssignment assignment, DateTimeValue rangeFrom, DateTimeValue rangeTo, ValueAccumulator work, byte workStartFinishType)
	{
		// Segments are always fetched with type 81; the caller's workStartFinishType only labels
		// the cost entries built from them.
		IGenericCollection<TimephasedData> timephasedData = getTimephasedWorkBetween(assignment, rangeFrom.Clone(), rangeTo.Clone(), work.Clone(), (byte) 81);
		ItemList<TimephasedData> cost = new ItemList<TimephasedData>();
		int accrueAt = assignment.getResource() != null ? assignment.getResource().getField(Integer.class, Rsc.ACCRUE_AT.Clone()) : 0;
		Iterator<TimephasedData> iterator = timephasedData.iterator();
		try
		{
			while (iterator.hasNext())
			{
				TimephasedData d = iterator.next();
				double value = 0;
				if (accrueAt == 1 || accrueAt == -1)
				{
					value = TypeUtil.toDouble(AssignmentCostCalculator.calculateCostForTime(assignment, false, d.getWorkTime().Clone()), 15);
				}

				cost.addItem(new TimephasedData(d.getUid(), d.getStartDateTime().Clone(), d.getFinishDateTime().Clone(), value, d.getUnit(), workStartFinishType));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		// The total is priced from the work argument as a whole, independent of how much work the
		// range's segments hold.
		CostValue totalCost = AssignmentCostCalculator.calculateCostForTime(assignment, false, work.Clone()).toCostValue();
		// With three segments and accrue-at 2, segments 0 and 1 stay 0 and segment 2 receives the
		// total. An empty list has no segment to carry the total, so it is not recorded.
		if (accrueAt == 0 && cost.size() > 0)
		{
			cost.get(0).setValueToCost(TypeUtil.toDouble(totalCost, 15));
		}

		if (accrueAt == 2 && cost.size() > 0)
		{
			cost.get(cost.size() - 1).setValueToCost(TypeUtil.toDouble(totalCost, 15));
		}

		return cost;
	}

	/**
	 * Uses the assignment's own start, finish and Work, but skips the zero-work and empty-range
	 * guard that getTimephasedWorkBetween applies.
	 */
	static IGenericCollection<TimephasedData> getTimephasedWorkByType(ResourceAssignment assignment, byte type)
	{

		return fetchTimephasedWork(assignment, assignment.getDateField(DateTimeValue.class, Asn.START.Clone()).Clone(), assignment.getDateField(DateTimeValue.class, Asn.FINISH.Clone()).Clone(), type, assignment.getField(Duration.class, Asn.WORK.Clone()).getValue().Clone());

	}

	/**
	 * range is the lower bound and range1 the upper bound. work is overwritten before the iterator
	 * reads it for material and work resources, so the passed value only matters for other
	 * resource kinds.
	 */
	private static IGenericCollection<TimephasedData> fetchTimephasedWork(ResourceAssignment assignment, DateTimeValue range, DateTimeValue range1, byte timePhasedWorkStart, ValueAccumulator work)
	{

		// Stored segments are returned regardless of the requested range.
		if (isContoured(assignment))
		{

			return recalculateIfNeeded(assignment, assignment.getTimephasedData().asCollection());
		}

		ItemList<TimephasedData> timephasedDataList = new ItemList<TimephasedData>();
		double unitsFactor = getUnitsFactor(assignment);
		// Zero units means there is nothing to spread; the early empty return also skips
		// recalculateIfNeeded.
		if (CollectionUtil.nearlyEqual(unitsFactor, 0))
		{

			return timephasedDataList;
		}

		if (assignment.isMaterialResource())
		{

			// For material resources, units are read as minutes of work: units of 5 become 5
			// minutes.
			ValueAccumulator.fromMinutes(assignment.getField(Double.class, Asn.UNITS.Clone())).assignTo(work);
		}
		else
		{

			if (assignment.isWorkResource())
			{

				// Regular work is preferred, and total Work is used only when regular work is
				// zero.
				ValueAccumulator regularWork = assignment.getField(Duration.class, Asn.REGULAR_WORK.Clone()).getValue().Clone();
				(ValueAccumulator.areEqual(regularWork, ValueAccumulator.ZERO) ? assignment.getField(Duration.class, Asn.WORK.Clone()).getValue() : regularWork).assignTo(work);
			}
		}

		// The contour definition drives TimephasedDataIterator, which yields the segments between
		// the two bounds.
		ContourDefinition contour = new ResourceContourSplitter(assignment).buildAssignment();

		for (TimephasedData data : new TimephasedDataIterator(assignment, contour, timePhasedWorkStart, work.Clone(), range.Clone(), range1.Clone()))
		{

			timephasedDataList.addItem(data);
		}

		return recalculateIfNeeded(assignment, timephasedDataList);
	}

	public static IGenericCollection<TimephasedData> getTimephasedWorkInRange(ResourceAssignment assignment)
	{

		return getTimephasedWorkBetween(assignment, assignment.getDateField(DateTimeValue.class, Asn.START.Clone()).Clone(), assignment.getDateField(DateTimeValue.class, Asn.FINISH.Clone()).Clone(), assignment.getField(Duration.class, Asn.WORK.Clone()).getValue().Clone(), (byte) 81);
	}

	public static IGenericCollection<TimephasedData> getTimephasedWorkBetween(ResourceAssignment assignment, DateTimeValue rangeFrom, DateTimeValue rangeTo, ValueAccumulator work, byte timePhasedWorkStart)
	{

		// Zero work, or a start at or after the end (for example rangeFrom equal to rangeTo),
		// yields an empty wrapped array.
		if (!ValueAccumulator.areEqual(work, ValueAccumulator.ZERO) && !(DateTimeValue.greaterOrEqual(rangeFrom, rangeTo)))
		{

			return fetchTimephasedWork(assignment, rangeFrom.Clone(), rangeTo.Clone(), timePhasedWorkStart, work.Clone());
		}

		return ArrayHelper.<TimephasedData>wrap(new TimephasedData[0]);
	}

	/**
	 * Same pricing as getTimephasedCostPercent, but over an existing list, with the actual flag
	 * passed through and no check for a missing resource.
	 */
	static ItemList<TimephasedData> toTimephasedCostPercent(ResourceAssignment assignment, AssignmentList<TimephasedData> dataList, boolean actual, byte timePhasedWorkStart)
	{
		ItemList<TimephasedData> costPercent = new ItemList<TimephasedData>();
		Iterator<TimephasedData> iterator = dataList.iterator();
		try
		{
			while (iterator.hasNext())
			{
				TimephasedData d = iterator.next();
				double cost = TypeUtil.toDouble(AssignmentCostCalculator.calculateCostForTime(assignment, actual, d.getWorkTime().Clone()), 15);
				costPercent.addItem(new TimephasedData(d.getUid(), d.getStartDateTime().Clone(), d.getFinishDateTime().Clone(), cost * 100, d.getUnit(), timePhasedWorkStart));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return costPercent;
	}

	private static double getUnitsFactor(ResourceAssignment assignment)
	{

		// Non-work resources count as factor 1, so only work-or-null resources can stop on zero
		// units in fetchTimephasedWork.
		return !assignment.isWorkOrNullResource() ? 1 : assignment.getField(Double.class, Asn.UNITS.Clone());
	}

	private static boolean isZeroWork(ResourceAssignment assignment, DateTimeValue start, ValueAccumulator work)
	{
		// Max or zero work, non-positive units, or a start on either extreme date all mean there
		// is nothing to distribute.
		return ValueAccumulator.areEqual(work, ValueAccumulator.Max) || ValueAccumulator.areEqual(work, ValueAccumulator.ZERO) || assignment.getField(Double.class, Asn.UNITS.Clone()) <= 0 || DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE) || DateTimeValue.areEqual(start, DateTimeValue.MAX_VALUE);
	}

	/**
	 * Walks the calendar one stretch at a time (date to getWorkFinish). Each stretch gets a
	 * segment whose work is the stretch's calendar work divided by k, until the running total
	 * reaches work. Returns the date where the work ends. With k = 2 and 8-hour stretches, 10
	 * hours of work is booked as 4, 4 and then 2.
	 */
	private static DateTimeValue distributeRemainingWork(ResourceAssignment assignment, ValueAccumulator work, DateTimeValue start, Calendar calendar, byte type, double k, ItemList<TimephasedData> dataList)
	{

		ValueAccumulator accumulator = ValueAccumulator.ZERO.Clone();
		// A start on a non-working day moves to the next work start before the walk begins.
		DateTimeValue date = (!calendar.isWorkingDay(start.Clone()) ? calendar.getNextWorkStartSame(start.Clone()) : start).Clone();
		while (ValueAccumulator.lessThan(accumulator, work))
		{

			DateTimeValue finish = calendar.getWorkFinish(date.Clone()).Clone();
			WorkUnit unit = calendar.getWorkUnitBetween(date.Clone(), finish.Clone());
			ValueAccumulator duration = ValueAccumulator.fromMinutes(unit.getWorkTime().toDouble() / k).Clone();
			if (ValueAccumulator.greaterOrEqual(ValueAccumulator.add(duration, accumulator), work) && calendar.isWorkingDay(date.Clone()))
			{

				// Only the part still missing is booked, so the segments sum exactly to work.
				ValueAccumulator sum = ValueAccumulator.subtract(work, accumulator).Clone();

				// The segment spans the full stretch, but date advances only by the remainder, so
				// the returned date falls inside that stretch.
				dataList.addItem(createSegment(assignment, date.Clone(), calendar.addWork(date.Clone(), unit.getWorkTime().Clone()).Clone(), sum.Clone(), (byte) 4, type));

				calendar.addWork(date.Clone(), sum.Clone()).copyTo(date);
				break;
			}

			if (calendar.isWorkingDay(date.Clone()))
			{

				dataList.addItem(createSegment(assignment, date.Clone(), finish.Clone(), duration.Clone(), (byte) 4, type));
			}

			else
			{

				// Non-working stretches still get a segment, with zero work, so the calendar gap
				// stays visible in the list.
				dataList.addItem(createSegment(assignment, unit.getStartDateTime().Clone(), unit.getFinishDateTime().Clone(), ValueAccumulator.ZERO.Clone(), (byte) 4, type));
			}

			finish.copyTo(date);
			ValueAccumulator.add(accumulator, duration).assignTo(accumulator);
		}

		return date;
	}

	/**
	 * Produces the work value that computeWorkForUnits divides by. It starts from Work, or from
	 * task duration when the resource is not costed and Work is zero. For task type 1, it becomes
	 * the calendar work from the assignment start to the task's computed finish. Otherwise it is
	 * scaled by percent complete when that is above zero.
	 */
	private static double syncWorkDuration(ResourceAssignment assignment)
	{
		Task task = assignment.getTask();
		ValueAccumulator accumulator = assignment.getField(Duration.class, Asn.WORK.Clone()).getValue().Clone();
		if (!assignment.isCostedResource() && ValueAccumulator.areEqual(accumulator, ValueAccumulator.ZERO))
		{
			task.getField(Duration.class, Tsk.DURATION.Clone()).getValue().assignTo(accumulator);
		}

		if (task.getField(Integer.class, Tsk.TYPE.Clone()) == 1)
		{
			DateTimeValue taskFinish = task.getEffectiveCalendar().addWorkAdjusted(task.getDateField(DateTimeValue.class, Tsk.START.Clone()).Clone(), task.getField(Duration.class, Tsk.DURATION.Clone()).getValue().Clone(), true, false).Clone();
			assignment.getCalendarOrDefault().getWorkBetween(assignment.getDateField(DateTimeValue.class, Asn.START.Clone()).Clone(), taskFinish.Clone(), null).assignTo(accumulator);
		}

		else
		{
			if (task.getField(Integer.class, Tsk.PERCENT_COMPLETE.Clone()) > 0)
			{
				CollectionUtil.scaleRate(accumulator.Clone(), task.getField(Integer.class, Tsk.PERCENT_COMPLETE.Clone())).assignTo(accumulator);
			}

			// Double.MIN_VALUE is the smallest positive double, so this returns 0 only for an
			// exact zero. In computeWorkForUnits a 0 here makes k non-finite, which ends in zero
			// work.
			if (MathHelper.abs(accumulator.toDouble()) < Double.MIN_VALUE)
			{
				return 0;
			}
		}

		return accumulator.toDouble();
	}

	/**
	 * Produces one segment holding all the work. When scheduling from start, it runs forward from
	 * start. Otherwise it runs backward from the assignment finish, and start is not used.
	 */
	static ItemList<TimephasedData> getTimephasedWorkFromStart(ResourceAssignment assignment, DateTimeValue start, ValueAccumulator work, byte timePhasedWorkStart)
	{

		ItemList<TimephasedData> timephasedDataList = new ItemList<TimephasedData>();
		if (NullableBool.to_Boolean(assignment.getParentProject().get(Prj.SCHEDULE_FROM_START.Clone())))
		{

			DateTimeValue finish = assignment.getCalendarOrDefault().addWork(start.Clone(), work.Clone()).Clone();
			timephasedDataList.addItem(createSegment(assignment, start.Clone(), finish.Clone(), work.Clone(), (byte) 4, timePhasedWorkStart));
		}

		else
		{

			DateTimeValue dateField = assignment.getDateField(DateTimeValue.class, Asn.FINISH.Clone()).Clone();
			DateTimeValue date = assignment.getCalendarOrDefault().subtractWork(dateField.Clone(), work.Clone()).Clone();
			// A start landing at the end of a working day moves to the next working start, so the
			// segment does not open on a day with no work left.
			if (assignment.getCalendarOrDefault().isEndOfWorkDay(date.Clone()))
			{

				assignment.getCalendarOrDefault().nextWorkingStart(date.Clone()).copyTo(date);
			}

			timephasedDataList.addItem(createSegment(assignment, date.Clone(), dateField.Clone(), work.Clone(), (byte) 4, timePhasedWorkStart));
		}

		// The list is returned as built; the call may only rewrite the assignment's Work, when it
		// is a material assignment.
		if (!assignment.isWorkOrNullResource())
		{

			recalculateIfNeeded(assignment, timephasedDataList);
		}

		return timephasedDataList;
	}

	/**
	 * Appends a value segment, folding it into the last one when canMergeSegments allows: the
	 * merged segment runs from the last start to the new finish and sums the values. For example,
	 * 09:00–12:00 with value 3 and 13:00–15:00 with value 2 on one day become 09:00–15:00 with
	 * value 5, provided 12:00 is not the calendar's end of day.
	 */
	static void appendMergedSegment(ItemList<TimephasedData> target, ResourceAssignment assignment, DateTimeValue start, DateTimeValue finish, double costValue, byte workStartFinishType, byte workStartFinishType1)
	{

		TimephasedData data = createSegmentFromValue(assignment, start.Clone(), finish.Clone(), costValue, workStartFinishType, workStartFinishType1);
		if (target.size() > 0)
		{

			TimephasedData last = target.get(target.size() - 1);
			if (canMergeSegments(assignment, last, data))
			{

				target.removeAt(target.size() - 1);

				// The old last entry is removed first so the merged segment replaces it instead of
				// following it.
				data = createSegmentFromValue(assignment, last.getStartDateTime().Clone(), data.getFinishDateTime().Clone(), last.getValueToCost() + data.getValueToCost(), workStartFinishType, workStartFinishType1);
			}
		}

		target.addItem(data);
	}

	/**
	 * Same folding as appendMergedSegment, but the merged segment sums work durations instead of
	 * values.
	 */
	static void appendMergedSegmentByRate(ItemList<TimephasedData> target, ResourceAssignment assignment, DateTimeValue start, DateTimeValue finish, ValueAccumulator work, byte workStartFinishType, byte workStartFinishType1)
	{

		TimephasedData data = createSegment(assignment, start.Clone(), finish.Clone(), work.Clone(), workStartFinishType, workStartFinishType1);
		if (target.size() > 0)
		{

			TimephasedData last = target.get(target.size() - 1);
			if (canMergeSegments(assignment, last, data))
			{

				target.removeAt(target.size() - 1);

				data = createSegment(assignment, last.getStartDateTime().Clone(), data.getFinishDateTime().Clone(), ValueAccumulator.add(last.getWorkTime(), data.getWorkTime()).Clone(), workStartFinishType, workStartFinishType1);
			}
		}

		target.addItem(data);
	}

	private static boolean canMergeSegments(ResourceAssignment assignment, TimephasedData firstSegment, TimephasedData secondSegment)
	{
		// The first segment must start and finish on one date, the second must start on that date,
		// neither may be enforced, and the first must not end at the calendar's end of a working
		// day. The second segment's finish date is not checked.
		return DateTimeValue.areEqual(firstSegment.getStartDateTime().getDate(), firstSegment.getFinishDateTime().getDate()) && DateTimeValue.areEqual(secondSegment.getStartDateTime().getDate(), firstSegment.getStartDateTime().getDate()) && !firstSegment.isEnforced() && !secondSegment.isEnforced() && !assignment.getCalendarOrDefault().isEndOfWorkDay(firstSegment.getFinishDateTime().Clone());
	}

	static TimephasedData createSegment(ResourceAssignment assignment, DateTimeValue start, DateTimeValue finish, ValueAccumulator work, byte workStartFinishType, byte workStartFinishType1)
	{
		// Segments are stamped with the assignment's UID, so every segment built here carries the
		// same id.
		return TimephasedData.create(assignment.getField(Integer.class, Asn.UID.Clone()), start.Clone(), finish.Clone(), work.Clone(), workStartFinishType, workStartFinishType1);
	}

	static TimephasedData createSegmentFromValue(ResourceAssignment assignment, DateTimeValue start, DateTimeValue finish, double value, byte workStartFinishType, byte workStartFinishType1)
	{
		return TimephasedData.createWithValue(assignment.getField(Integer.class, Asn.UID.Clone()), start.Clone(), finish.Clone(), value, workStartFinishType, workStartFinishType1);
	}

	/**
	 * True only for a material assignment that is not a work resource and has at least one segment
	 * with non-zero work.
	 */
	private static boolean needsWorkRecalculation(ResourceAssignment assignment, IGenericCollection<TimephasedData> dataCollection)
	{

		if (assignment.isWorkResource())
		{

			return false;
		}

		if (!assignment.isMaterialResource())
		{

			return false;
		}

		if (countNonZeroSegments(dataCollection) == 0)
		{

			return false;
		}

		return dataCollection.size() > 0;
	}

	private static IGenericCollection<TimephasedData> recalculateIfNeeded(ResourceAssignment assignment, IGenericCollection<TimephasedData> dataCollection)
	{

		if (needsWorkRecalculation(assignment, dataCollection))
		{

			recalculateWork(assignment);
		}

		return dataCollection;
	}

	/**
	 * Sets Work to the units read as minutes and then reruns AssignmentRecalculator. The field
	 * accessor is released in finally even if the recalculation throws.
	 */
	private static void recalculateWork(ResourceAssignment assignment)
	{

		FieldValueAccessor accessor = assignment.getParentProject().getFieldAccessor();
		try
		{

			double duration = assignment.getField(Double.class, Asn.UNITS.Clone());
			Duration work = assignment.getParentProject().toDuration(ValueAccumulator.fromMinutes(duration).Clone());

			assignment.setField(Duration.class, Asn.WORK.Clone(), work.Clone());
			AssignmentRecalculator.recalculate(assignment);
		}
		finally
		{
			accessor.release();
		}
	}

	/**
	 * Copies each item under timephasedType while keeping its UID; the source list is not changed.
	 */
	static AssignmentList<TimephasedData> withTimephasedType(AssignmentList<TimephasedData> assignmentList, byte timephasedType)
	{
		ItemList<TimephasedData> timephasedDataList = new ItemList<TimephasedData>();
		Iterator<TimephasedData> iterator = assignmentList.iterator();
		try
		{
			while (iterator.hasNext())
			{
				TimephasedData data = iterator.next();
				timephasedDataList.addItem(new TimephasedData(data.getUid(), timephasedType, data));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return timephasedDataList;
	}

	static boolean isContoured(ResourceAssignment assignment)
	{
		// Only contour value 8 counts; computeWorkForUnits returns work unscaled for the same
		// value.
		return assignment.getField(Integer.class, Asn.WORK_CONTOUR.Clone()) == 8;
	}

	private static int countNonZeroSegments(AssignmentList<TimephasedData> dataCollection)
	{

		// Counts segments whose work differs from zero; zero-work segments are ignored.
		int num = 0;
		Iterator<TimephasedData> iterator = dataCollection.iterator();
		try
		{
			while (iterator.hasNext())
			{

				if (ValueAccumulator.notEqual(iterator.next().getWorkTime(), ValueAccumulator.ZERO))
				{

					++num;
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return num;
	}

	static ValueAccumulator getWorkFromUnits(ResourceAssignment assignment)
	{
		// The assignment's own units are passed as k.
		return computeWorkForUnits(assignment, (double) assignment.getField(Double.class, Asn.UNITS.Clone()));
	}

	/**
	 * Derives work for units k. Material resources use units as minutes. Work resources use
	 * regular work, or Work as a fallback. Otherwise the result is zero for k below 1E-07,
	 * unchanged work for contour 8, and durationL / k / n otherwise, where n is the contour
	 * factor.
	 */
	static ValueAccumulator computeWorkForUnits(ResourceAssignment assignment, double k)
	{

		if (assignment.isMaterialResource())
		{

			return ValueAccumulator.fromMinutes(assignment.getField(Double.class, Asn.UNITS.Clone()));
		}

		ValueAccumulator regularWork = assignment.getField(Duration.class, Asn.REGULAR_WORK.Clone()).getValue().Clone();
		ValueAccumulator work = (ValueAccumulator.areEqual(regularWork, ValueAccumulator.ZERO) ? assignment.getField(Duration.class, Asn.WORK.Clone()).getValue() : regularWork).Clone();

		if (assignment.isWorkResource())
		{

			return work;
		}

		if (k < 1E-07)
		{
			return ValueAccumulator.ZERO;
		}

		int assignmentType = assignment.getField(Integer.class, Asn.WORK_CONTOUR.Clone());
		if (assignmentType == 8)
		{
			return work;
		}
		double n = workContourFactors.get_Item(assignment.getField(Integer.class, Asn.WORK_CONTOUR.Clone()));

		ValueAccumulator durationL = new ValueAccumulator();

		if (!assignment.isCostedResource() && ValueAccumulator.areEqual(work, ValueAccumulator.ZERO))
		{
			assignment.getTask().getField(Duration.class, Tsk.DURATION.Clone()).getValue().assignTo(durationL);
		}
		else
		{
			work.assignTo(durationL);
		}

		// Here k is replaced, so the result reduces to the syncWorkDuration value. With durationL
		// 480, n 0.6 and durationR 240: k = 480/0.6/240 ≈ 3.333, and 480/3.333/0.6 = 240. A k near
		// zero is forced to 1.
		if (assignment.getTask().getField(Integer.class, Tsk.TYPE.Clone()) == 1 || !assignment.isCostedResource())
		{
			double durationR = syncWorkDuration(assignment);
			k = durationL.toDouble() / n / durationR;
			if (MathHelper.abs(k) < Double.MIN_VALUE)
			{
				k = 1;
			}
		}

		// Infinity or NaN from a zero durationR (or a zero numerator as well) ends in zero work
		// instead of a non-finite duration.
		if (DoubleUtils.isNonFinite(k))
		{
			return ValueAccumulator.ZERO;
		}

		return ValueAccumulator.fromMinutes(durationL.toDouble() / k / n);

	}

	/**
	 * Multiplies work by the given factor and the contour factor. For example, 480 minutes with
	 * factor 1 and contour 1 (0.6) gives 288 minutes.
	 */
	static ValueAccumulator applyWorkContour(ValueAccumulator work, int workContourType, double factor)
	{
		double factor2 = workContourFactors.get_Item(workContourType);
		double result = work.toDouble() * factor * factor2;
		// Results too large for the tick count are capped at the maximum value
		if (result * 6E08 >= 9.223372036854776E18)
		{
			return ValueAccumulator.Max;
		}
		return ValueAccumulator.fromMinutes(result);
	}

	static ValueAccumulator scaleByWorkContour(ValueAccumulator workDur, int workContourType)
	{

		double result = workContourFactors.get_Item(workContourType);

		return ValueAccumulator.fromMinutes(TypeUtil.toDouble(Double.valueOf(workDur.toDouble() * result), 14));
	}

	private static Dictionary<Integer, Double> buildWorkContourFactors()
	{
		// Keys 8, -1 and 0 map to 1.0, so those contours leave work unchanged; the others scale it
		// by 0.5 to 0.7.
		Dictionary<Integer, Double> factors = new Dictionary<Integer, Double>(10);
		factors.addItem(8, 1.0);
		factors.addItem(-1, 1.0);
		factors.addItem(0, 1.0);
		factors.addItem(1, 0.6);
		factors.addItem(2, 0.6);
		factors.addItem(3, 0.5);
		factors.addItem(4, 0.5);
		factors.addItem(5, 0.5);
		factors.addItem(6, 0.5);
		factors.addItem(7, 0.7);

		return factors;
	}

	/** 
	 Work contour type mapped to its work scaling factor.
	*/
	private static final Dictionary<Integer, Double> workContourFactors = buildWorkContourFactors();

	/**
	 * Books the excess of actual work over work. scaleFactor is (actual − work) ticks divided by
	 * work ticks, and only a positive factor proceeds. With actual 12h and work 8h the factor is
	 * 0.5, so an 8-hour stretch counts as 16 hours and all 8 hours fit in the first stretch.
	 */
	private static ItemList<TimephasedData> addRemainingWork(ResourceAssignment assignment, DateTimeValue seedStart, Calendar calendar, ValueAccumulator work, byte workStartFinishType, boolean shouldUpdateFinish)
	{
		ItemList<TimephasedData> workCollection = new ItemList<TimephasedData>();
		if (isZeroWork(assignment, seedStart.Clone(), work.Clone()))
		{
			return workCollection;
		}
		// Work is wrapped in a Duration with the project's work format so it can be subtracted
		// from the actual-work Duration.
		Duration workDuration = new Duration(assignment.getParentProject(), work.Clone(), assignment.getParentProject().get(Prj.WORK_FORMAT.Clone()).byteValue());
		Duration actualWorkDuration = assignment.getField(Duration.class, Asn.ACTUAL_WORK.Clone());
		Duration excessWork = actualWorkDuration.subtract(workDuration.Clone());


		double scaleFactor = (double) excessWork.getValue().getTicks() / work.getTicks();

		if (scaleFactor <= 0)
		{
			return workCollection;
		}

		DateTimeValue finishDate = distributeRemainingWork(assignment, work.Clone(), seedStart.Clone(), calendar, workStartFinishType, scaleFactor, workCollection).Clone();

		// The assignment's Finish is overwritten only on request, using the date at which
		// distribution stopped.
		if (shouldUpdateFinish)
		{
			assignment.setField(DateTimeValue.class, Asn.FINISH.Clone(), finishDate.Clone());
		}

		return workCollection;
	}

	public static ItemList<TimephasedData> getActualTimephasedWork(ResourceAssignment assignment, DateTimeValue workDate, ValueAccumulator work, byte timePhasedWorkStart, boolean shouldUpdateFinish)
	{

		// A null assignment, or a start or finish still at MIN_VALUE, means no schedule exists
		// yet, so an empty list is returned.
		if (assignment == null || DateTimeValue.areEqual(assignment.getDateField(DateTimeValue.class, Asn.START.Clone()), DateTimeValue.MIN_VALUE) || DateTimeValue.areEqual(assignment.getDateField(DateTimeValue.class, Asn.FINISH.Clone()), DateTimeValue.MIN_VALUE))
		{
			return new ItemList<TimephasedData>();
		}

		if (assignment.getCalendarOrDefault() == null)
		{
			return new ItemList<TimephasedData>();
		}

		return addRemainingWork(assignment, workDate.Clone(), assignment.getCalendarOrDefault(), work.Clone(), timePhasedWorkStart, shouldUpdateFinish);
	}

	/**
	 * Consumes remaining day by day from finish. Each segment is capped at that day's total
	 * working time, and the method returns the finish of the last segment added, or finish itself
	 * when nothing is spread. remaining is reduced in place by each booked amount even when
	 * isRemaining is false; in that case the segments carry zero work.
	 */
	static DateTimeValue spreadWorkAcrossCalendar(ResourceAssignment assignment, DateTimeValue finish, ValueAccumulator remaining, Calendar calendar, ItemList<TimephasedData> target, boolean isRemaining, int workType)
	{

		if (remaining.toDouble() <= 0)
		{
			return finish;
		}
		if (DateTimeValue.areEqual(finish, DateTimeValue.MIN_VALUE) || DateTimeValue.areEqual(finish, DateTimeValue.MAX_VALUE))
		{
			return finish;
		}
		DateTimeValue referenceWorkDate = (calendar.isEndOfWorkDay(finish.Clone()) ? calendar.getWorkFinish(finish.Clone()) : finish).Clone();

		// The loop runs at least once because remaining is positive, so this MAX_VALUE start is
		// always overwritten.
		DateTimeValue endDate = DateTimeValue.MAX_VALUE.Clone();

		while (remaining.toDouble() > 0)
		{
			// The day's working times are summed to give the most work one segment may take.
			ValueAccumulator dayDuration = ValueAccumulator.ZERO.Clone();
			Iterator<WorkingTime> iterator = calendar.getWorkingTimesCached(referenceWorkDate.Clone()).iterator();
			try
			{
				while (iterator.hasNext())
				{
					dayDuration.add(iterator.next().getDuration().Clone()).assignTo(dayDuration);
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}

			// Advance until the unit covers the working day or the remaining work
			DateTimeValue workDate = referenceWorkDate.Clone();
			WorkUnit workUnit;
			for (workUnit = new WorkUnit(referenceWorkDate.Clone(), referenceWorkDate.Clone(), ValueAccumulator.ZERO.Clone()); ValueAccumulator.lessThan(workUnit.getWorkTime(), dayDuration) && ValueAccumulator.lessThan(workUnit.getWorkTime(), remaining); workUnit = calendar.getWorkUnitBetween(referenceWorkDate.Clone(), workDate.Clone()))
			{
				(calendar.isEndOfWorkDay(workDate.Clone()) ? calendar.getWorkFinish(workDate.Clone()) : workDate.addDays(1.0)).copyTo(workDate);
			}

			(calendar.isEndOfWorkDay(workDate.Clone()) ? calendar.addWorkAfterDay(workDate.Clone(), referenceWorkDate.getTimeOfDay().Clone()) : workDate).copyTo(workDate);

			workUnit.setFinishDateTime(workDate.Clone());
			TimephasedData workLog;
			if (workUnit.getWorkTime().toDouble() > 0)
			{
				// The booked amount is the smaller of remaining and the unit's work: 3 hours left
				// against an 8-hour day books 3 hours.
				ValueAccumulator unitWork = (ValueAccumulator.greaterThan(remaining, workUnit.getWorkTime()) ? workUnit.getWorkTime() : remaining).Clone();

				workLog = createSegment(assignment, workUnit.getStartDateTime().Clone(), workUnit.getFinishDateTime().Clone(), (isRemaining ? unitWork : ValueAccumulator.ZERO).Clone(), (byte) 4, (byte) workType);
				remaining.subtract(unitWork.Clone()).assignTo(remaining);
			}

			else
			{
				// A day with no work gets a one-hour zero segment, so the walk still advances
				// instead of stalling on the same date.
				referenceWorkDate.addHours(1.0).copyTo(workDate);
				WorkUnit unit = calendar.getWorkUnitBetween(referenceWorkDate.Clone(), workDate.Clone());
				workLog = createSegment(assignment, unit.getStartDateTime().Clone(), unit.getFinishDateTime().Clone(), ValueAccumulator.ZERO.Clone(), (byte) 4, (byte) workType);
			}

			target.addItem(workLog);
			// endDate tracks the finish of the newest segment and is returned once remaining
			// reaches zero.
			workLog.getFinishDateTime().copyTo(endDate);

			(calendar.isEndOfWorkDay(workDate.Clone()) ? calendar.getWorkFinish(workDate.Clone()) : workDate).copyTo(referenceWorkDate);
		}

		return endDate;
	}
}
