/*
 * Reworks a resource's assignments after its calendar changes and supplies the timephased
 * conversions used around that. recalculateResource selects one resource's assignments.
 * recalculateAssignment lays each usage out as dated intervals on the old calendar with
 * buildSegments, maps them onto the target calendar with buildUsage and shifts the second
 * timephased set; adjustFinish then pushes a later finish up the task tree through
 * propagateToParents. createWorkRows and createCostSummary merge consecutive timephased items of
 * equal rate into cumulative rows. calcActualStart, calcPartialWork, calcWorkForAmount and
 * calcRemainingWork convert between dates and amounts of work.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.budget.ObjectEquality;

final class ResourceAssignmentHelper
{
	/**
	 * Schedules every direct child. The iterator is cast to ClosableIterator and disposed in the
	 * finally block even when scheduling throws.
	 */
	private static void processChildren(Task task)
	{
		Iterator iterator = task.getChildren().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task value = (Task) iterator.next();

				TaskScheduler.scheduleTask(value);
			}
		}
		finally
		{
			if (iterator != null)
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/**
	 * Summary tasks take their duration from their dates and then refresh their remaining
	 * duration; other tasks recompute durations through TaskScheduleCalculator2.
	 */
	private static void updateTask(Task task)
	{
		if (task.isSummary()) // is summary task
		{
			ScheduleRollup.updateDurationFromDates(task);
			ScheduleRollup.updateRemainingDuration(task);
		}
		else
		{
			TaskScheduleCalculator2.updateDurations(task);
		}

	}

	/**
	 * Acts only on root-level tasks. The task is rescheduled, and the project finish is raised to
	 * value when value is later; it is never lowered.
	 */
	private static void clampFinish(Task task, DateTimeValue value)
	{
		if (!task.isRootLevel())
		{
			return;
		}

		TaskScheduler.scheduleTask(task);

		if (DateTimeValue.greaterThan(value.copy(), task.getParentProject().getFinishValue()))
		{
			task.getParentProject().setFinishValue(value.copy());
		}

	}

	/**
	 * Lays the usage's scheduled ranges onto the calendar's working times in order. Each working
	 * piece carries the work-to-duration ratio of its range. Any gap between the previous piece's
	 * end and the next piece's start becomes its own interval with a fixed marker cost, which
	 * buildUsage later recognises. wt holds the working time being filled and workedDuration how
	 * much of it is used; both carry over into the next range.
	 */
	static ScheduleInterval[] buildSegments(CalendarSegmentBuilder usage, Calendar subCalendar)
	{
		WorkingTimeIterator2 iter = new WorkingTimeIterator2(subCalendar, usage.getCurrent().getStart());
		ItemList<ScheduleInterval> items = new ItemList<ScheduleInterval>();

		WorkingTime wt = null;
		DateTimeValue currentStart = usage.getCurrent().getStart();
		TaskScheduleInfo u = new RangeCursor(usage);
		ValueAccumulator workedDuration = ValueAccumulator.ZERO.copy();
		while (u.isScheduled())
		{
			ValueAccumulator remainingDuration = u.getDuration();
			CostValue totalCost = TaskHelper2.ratioOf(u.getWork(), u.getDuration());
			// Example with an 8h working time and a 10h range. The first pass has min 8 < 10, so
			// the piece runs to the end of the working day, 2h remain and wt is cleared. The
			// second pass fetches the next working time, where min 8 >= 2, so a 2h piece ends
			// inside it and workedDuration becomes 2.
			while (ValueAccumulator.greaterThan(remainingDuration.copy(), ValueAccumulator.ZERO.copy()))
			{
				if (wt == null)
				{
					workedDuration = ValueAccumulator.ZERO.copy();
					wt = iter.nextWorkingTime();
				}
				ValueAccumulator min = ValueAccumulator.subtract(wt.getDuration(), workedDuration.copy());
				DateTimeValue icsEndT = new DateTimeValue();
				// The next piece starts where the used part of the current working time ends.
				DateTimeValue currentEnd = DateTimeValue.add(wt.alignToStartDay(iter.getCursor()), workedDuration.copy());
				// a gap before the working interval gets its own zero-value segment
				if (DateTimeValue.lessThan(currentStart.copy(), currentEnd.copy()))
				{
					items.addItem(new ScheduleInterval(currentStart.copy(), currentEnd.copy(), new CostValue(StringDecoder.decode(new byte[]{89}))));
				}
				if (ValueAccumulator.lessThan(min.copy(), remainingDuration.copy()))
				{
					icsEndT = wt.alignToEndDay(iter.getCursor());
					remainingDuration = ValueAccumulator.subtract(remainingDuration.copy(), min.copy());
					wt = null;
					workedDuration = ValueAccumulator.ZERO.copy();
				}
				else
				{
					icsEndT = DateTimeValue.add(currentEnd.copy(), remainingDuration.copy());
					workedDuration = remainingDuration.copy();
					remainingDuration = ValueAccumulator.ZERO.copy();
				}
				items.addItem(new ScheduleInterval(currentEnd.copy(), icsEndT.copy(), totalCost.copy()));
				// The next gap is measured from the end of this piece.
				currentStart = icsEndT.copy();
			}
		}
		return (ScheduleInterval[])items.toArray(new ScheduleInterval[0]);
	}

	/**
	 * Rebuilds a usage from the intervals on the target calendar, or returns null when there are
	 * none. Intervals that cIter reports as before the working start are dropped when they carry
	 * the gap marker cost. Otherwise they add an exception range to the assignment and clear its
	 * calendar, then are appended like the rest. Each appended segment gets the interval's
	 * duration, the date from getCurrentEnd, the duration multiplied by the interval's cost read
	 * as a double, and that double.
	 */
	private static CalendarSegmentBuilder buildUsage(ScheduleInterval[] icsSegs, Calendar subCalendar, ResourceAssignment assn)
	{
		if (icsSegs.length == 0)
		{
			return null;
		}

		CalendarSegmentBuilder newUsage = new CalendarSegmentBuilder();
		CalendarIterator cIter = new CalendarIterator(icsSegs, subCalendar);

		while (cIter.advance())
		{
			if (!cIter.isBeforeWorkingStart())
			{
				ValueAccumulator duration = DateTimeValue.subtract(cIter.getCurrentStart(), cIter.getCurrentEnd());
				newUsage.appendSegment(duration.copy(), cIter.getCurrentEnd(), DurationFormat.multiply(duration.copy(), TypeUtil.toDouble(cIter.getSegmentEnd(),15)), TypeUtil.toDouble(cIter.getSegmentEnd(),15));
			}
			else
			{
				if (CostValue.areEqual(cIter.getSegmentEnd(), new CostValue(StringDecoder.decode(new byte[]{89}))))
				{
					continue;
				}
				// The map is only created when one is missing and an exception range has to be
				// added.
				if (assn.getExceptionMap() == null)
				{
					assn.setExceptionMap(new CalendarExceptionMap());
				}
				assn.getExceptionMap().addExceptionRange(cIter.getCurrentEnd(), cIter.getCurrentStart());
				assn.setCalendarInternal((Calendar) null);
				ValueAccumulator duration = DateTimeValue.subtract(cIter.getCurrentStart(), cIter.getCurrentEnd());
				double work = TypeUtil.toDouble(cIter.getSegmentEnd(),15);
				newUsage.appendSegment(duration.copy(), cIter.getCurrentEnd(), DurationFormat.multiply(duration.copy(), work), work);
			}
		}
		return newUsage;
	}

	/**
	 * The work time between start and resume is measured on the old calendar before anything is
	 * replaced, then added from start on the target calendar to give the new resume date.
	 * timephasedWork is captured before setStartTimephasedB replaces it. adjustFinish receives
	 * that earlier collection after rebuildTimephasedData and ps.process have run. When the second
	 * timephased set is null, neither it nor the resume date changes.
	 */
	private static void recalculateAssignment(ResourceAssignment assn, Calendar resourceCal, Calendar targetCal, ProcessStep ps)
	{
		DateTimeValue currentStart = assn.getStartValue();
		ValueAccumulator subInterval = resourceCal.getWorkTimeBetween(currentStart.copy(), assn.getResumeValue());
		final CalendarSegmentBuilder usage = assn.getStartTimephasedA();
		final CalendarSegmentBuilder timephasedWork = assn.getStartTimephasedB();
		ScheduleInterval[] icsSegs = buildSegments(usage, resourceCal);
		CalendarSegmentBuilder newUsage = buildUsage(icsSegs, targetCal, assn);
		assn.setStartTimephasedA(newUsage);

		DateTimeValue endT = CalendarWorkScheduler.addWorkInCalendar(targetCal, currentStart.copy(), subInterval.copy());
		if (timephasedWork != null)
		{
			assn.setStartTimephasedB(TimephasedMath.copyWithStart(timephasedWork, targetCal, endT.copy()));
			assn.setResumeValue(endT.copy());
		}
		assn.rebuildTimephasedData();
		ps.process();

		assn.setCalendarInternal((Calendar) null);
		adjustFinish(assn, targetCal, timephasedWork);
	}

	public static void recalculateResource(Resource r, Calendar resourceCal, Calendar targetCal, ProcessStep ps)
	{
		Iterator iterator = r.getParentProject().getResourceAssignments().iterator();

		try
		{
			while (iterator.hasNext())
			{
				ResourceAssignment resourceAssignment = (ResourceAssignment) iterator.next();
				// Only assignments whose resource equals r are touched; a null resource is skipped
				// before equals is called.
				if (resourceAssignment.getResource() == null || !resourceAssignment.getResource().equals(r))
				{
					continue;
				}

				// The calendar is cleared on every matching assignment, including zero-work ones
				// that are skipped right after.
				resourceAssignment.setCalendarInternal((Calendar) null);

				if (ValueAccumulator.areEqual(resourceAssignment.getWork().getTimeSpanValue(), ValueAccumulator.ZERO.copy()))
				{
					continue;
				}

				recalculateAssignment(resourceAssignment, resourceCal, targetCal, ps);
			}
		}
		finally
		{
			if (iterator != null)
			{
				((ClosableIterator) iterator).dispose();
			}

		}
	}

	/**
	 * Returns early when there is no cost usage, or when the recomputed finish (resume plus the
	 * usage's current duration on subCal) already equals the stored finish. Only a changed finish
	 * is written and propagated.
	 */
	private static void adjustFinish(ResourceAssignment assn, Calendar subCal, CalendarSegmentBuilder costUsage)
	{
		if (costUsage == null
				|| costUsage.getCount() == 0)
		{
			return;
		}

		DateTimeValue value = subCal.addWorkUnits(assn.getResumeValue(), costUsage.getCurrent().getDuration(), true, false);

		if (DateTimeValue.areEqual(value.copy(), assn.getFinishValue()))
		{
			return;
		}

		assn.setFinishValue(subCal.addWorkUnits(assn.getResumeValue(), costUsage.getCurrent().getDuration(), true, false));

		propagateToParents(assn.getTask(), value.copy());
	}

	/**
	 * Walks from the assignment's task up to the root through getParentTask. A task that already
	 * finishes at or after value keeps its finish and only reapplies its span; it also reschedules
	 * its children once some task below it was extended. An earlier task takes value as its
	 * finish, updates its durations, actual dates and span, and reschedules its children; at root
	 * level it also raises the project finish. Example: with value Tuesday, a child finishing
	 * Monday and a parent finishing Wednesday, the child is extended, and the parent only
	 * reschedules its children and reapplies its span.
	 */
	private static void propagateToParents(Task startTask, DateTimeValue value)
	{
		Task task = startTask;
		boolean calledPromotedTask = false;
		while (task != null)
		{
			if (DateTimeValue.greaterOrEqual(task.getFinishDate(), value.copy()))
			{
				if (calledPromotedTask)
				{
					processChildren(task);
				}
				TaskSpanCalculator.applySpan(task);
				task = task.getParentTask();
				continue;
			}

			task.setFinishDate(value.copy());
			calledPromotedTask = true;
			updateTask(task);
			TaskProgressUpdater.updateActualDates(task);
			TaskSpanCalculator.applySpan(task);
			processChildren(task);
			clampFinish(task, value.copy());
			task = task.getParentTask();
		}

	}


    /**
     * Yields the list's items from index 1 on. Before each one it inserts a zero-value item
     * spanning from the previous item's finish to its start, whenever the calendar has working
     * time there. Item 0 only serves as the first previous item, so callers handle it themselves;
     * construction reads items 0 and 1.
     */
    private static final class TimephasedCursor {
        private final Calendar calendar;
        /**
         * Pending inserted item, always returned before nextItem.
         */
        private TimephasedData gapItem;
        /**
         * Position in items of the item held in nextItem, or of the one last returned.
         */
        private int index;
        private final ItemList<TimephasedData> items;
        private TimephasedData nextItem;
        private TimephasedData previousItem;

        public TimephasedCursor(ItemList<TimephasedData> timephasedData, Calendar calendar) {
            this.calendar = calendar;
            this.items = timephasedData;
            this.index = 1;
            this.previousItem = timephasedData.get(0);
            this.nextItem = timephasedData.get(1);
            prepareNext();
        }

        // Inserts an empty item when there is working time between the previous and the next item.
        private void prepareNext() {
            // The inserted item reuses the previous item's uid and timephased type and carries
            // zero value.
            ValueAccumulator span = calendar.getWorkTimeBetween(previousItem.getFinishRaw().copy(), nextItem.getStartRaw().copy());
            if (ValueAccumulator.greaterThan(span, ValueAccumulator.ZERO)) {
                gapItem = TimephasedData.createFromValue(
                        previousItem.getUid(),
                        previousItem.getFinishRaw().copy(),
                        nextItem.getStartRaw().copy(),
                        ValueAccumulator.ZERO.copy(),
                        (byte) 2,
                        previousItem.getTimephasedDataType());
            }
        }

        /**
         * Returns a pending inserted item first, with the flag false. Otherwise it returns the
         * held item, setting the flag when that item sits at the last index. If no item is held,
         * it moves to the next index and repeats, and returns null after the last item.
         */
        public final TimephasedData next(boolean[] isLastHolder) {
            TimephasedData result;
            while (true) {
                if (this.gapItem != null) {
                    result = this.gapItem;
                    this.gapItem = null;
                    isLastHolder[0] = false;
                    return result;
                }

                // Set before the break so it describes the item about to be returned; a pass that
                // advances sets it again.
                isLastHolder[0] = this.index == items.size() - 1;
                if (this.nextItem != null) {
                    break;
                }

                this.index++;
                if (this.index < items.size()) {
                    this.nextItem = items.get(this.index);
                    prepareNext();
                } else {
                    return null;
                }
            }

            result = this.nextItem;
            this.previousItem = this.nextItem;
            this.nextItem = null;
            return result;
        }
    }

    // Converts cumulative segment durations into per-segment durations.
    static CalendarSegmentBuilder copyAssignmentData(CalendarSegmentBuilder source) {
        // Each row's duration becomes its cumulative duration minus the previous row's, so 8, 16,
        // 20 become 8, 8, 4. A row whose weight is near zero gets zero duration instead, and its
        // difference is taken off the copied total; with a near-zero second row, 8 is subtracted.
        CalendarSegmentBuilder dest = new CalendarSegmentBuilder();

        dest.getCurrent().setOrigin(source.getCurrent().getOrigin().copy());
        dest.getCurrent().setDuration(source.getCurrent().getDuration().copy());
        dest.getCurrent().setStart(source.getCurrent().getStart().copy());

        ValueAccumulator lastUnit = ValueAccumulator.ZERO.copy();
        Iterator iterator = source.getItems().iterator();
        try {
            while (iterator.hasNext()) {
                OriginWeight span = (OriginWeight) iterator.next();
                ValueAccumulator newUnit = ValueAccumulator.subtract(span.getDuration(), lastUnit).copy();

                OriginWeight newSpan = new OriginWeight(
                        newUnit.copy(),
                        span.getStart().copy(),
                        span.getOrigin().copy(),
                        span.getWeight());

                if (CollectionUtil.isNearZero(span.getWeight())) {
                    newSpan.setDuration(ValueAccumulator.ZERO.copy());
                    dest.getCurrent().setDuration(ValueAccumulator.subtract(dest.getCurrent().getDuration(), newUnit).copy());
                }

                // lastUnit follows the source's cumulative duration, not the zeroed one, so a
                // zeroed row does not change later differences.
                span.getDuration().copyTo(lastUnit);
                dest.getItems().addItem(newSpan);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return dest;
    }

    /**
     * Gives the work done before actualWorkStart. It is zero when the assignment starts at or
     * after that date. For a flat contour it is the working time from start to actualWorkStart on
     * the effective calendar, passed through roundDuration with the scheduling variance. For other
     * contours it is the per-item sum from calcPartialWork.
     */
    static ValueAccumulator calcActualStart(ResourceAssignment assignment, DateTimeValue actualWorkStart) {
        if (DateTimeValue.greaterOrEqual(assignment.getDateValue(Asn.START), actualWorkStart)) {
            return ValueAccumulator.ZERO;
        }

        if (assignment.isWorkContourFlat()) {
            double precision = assignment.getSchedulingVariance();
            ValueAccumulator totalWork = assignment.getEffectiveCalendar()
                    .getWorkTimeBetween(
                            assignment.getDateValue(Asn.START).copy(),
                            actualWorkStart.copy())
                    .copy();
            ValueAccumulator rounded = DurationFormat.roundDuration(totalWork.copy(), precision);
            return rounded.copy();
        }

        return calcPartialWork(assignment, actualWorkStart.copy());
    }

    /**
     * Adds up the work of the timephased items from the assignment start until actualWorkStart.
     * segmentStart moves to each item's finish, and the loop stops once it has reached
     * actualWorkStart. Each item contributes its value, except that with contour type 8 an item of
     * zero value contributes its working hours.
     */
    static ValueAccumulator calcPartialWork(ResourceAssignment assignment, DateTimeValue actualWorkStart) {
        DateTimeValue currentDate = assignment.getDateValue(Asn.START).copy();
        ValueAccumulator accumulatedWork = ValueAccumulator.ZERO.copy();

        DateTimeValue endDate = assignment.getDateValue(Asn.FINISH).copy();
        TimephasedDataCollection dataset = assignment.getTimephasedRange(currentDate.copy(), endDate.copy(), (byte) 81);

        int contourType = assignment.get(Asn.WORK_CONTOUR.Clone()).intValue();

        DateTimeValue segmentStart = currentDate.copy();

        Iterator iterator = dataset.iterator();
        try {
            while (iterator.hasNext()) {
                TimephasedData segment = (TimephasedData) iterator.next();
                if (DateTimeValue.greaterOrEqual(segmentStart, actualWorkStart)) {
                    break;
                }

                ValueAccumulator segmentHours = assignment.getEffectiveCalendar()
                        .getWorkTimeBetween(
                                segment.getStartRaw().copy(),
                                segment.getFinishRaw().copy())
                        .copy();
                DateTimeValue segmentEnd = segment.getFinishRaw().copy();
                ValueAccumulator covered = new ValueAccumulator();

                if (contourType != 8 ||
                        !ValueAccumulator.areEqual(segment.getValueRaw(), ValueAccumulator.ZERO)) {
                    segment.getValueRaw().copyTo(covered);
                } else {
                    segmentHours.copyTo(covered);
                }

                // The item containing actualWorkStart contributes only the part before it. The
                // working time from segmentStart to actualWorkStart goes through roundDuration
                // with the item's value-to-hours ratio; if that working time is zero, the item's
                // whole amount is kept. The loop ends after this item.
                if (DateTimeValue.greaterThan(segmentEnd, actualWorkStart)) {
                    double ratio = DurationFormat.divide(covered.copy(), segmentHours.copy());

                    ValueAccumulator partialHours = assignment.getEffectiveCalendar()
                            .getWorkTimeBetween(
                                    segmentStart.copy(),
                                    actualWorkStart.copy())
                            .copy();

                    if (ValueAccumulator.areEqual(partialHours, ValueAccumulator.ZERO)) {
                        covered.copyTo(covered);
                    } else {
                        ValueAccumulator adjusted = DurationFormat.roundDuration(partialHours.copy(), ratio);
                        adjusted.copyTo(covered);
                    }

                    ValueAccumulator.add(accumulatedWork, covered).copyTo(accumulatedWork);
                    break;
                }

                ValueAccumulator.add(accumulatedWork, covered).copyTo(accumulatedWork);
                segmentEnd.copyTo(segmentStart);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return accumulatedWork;
    }

    /**
     * Pair of a work duration and a date; every getter and setter passes its value through copy().
     * copyFrom, despite its name, writes this instance's values into its argument, which is how
     * copy() fills the new instance.
     */
    static class WorkSpan extends StructBase {

        private ValueAccumulator duration;

        final ValueAccumulator getDuration() {
            return this.duration.copy();
        }

        private void setDuration(ValueAccumulator value) {
            this.duration = value.copy();
        }

        private DateTimeValue date;

        final DateTimeValue getDate() {
            return this.date.copy();
        }

        private void setDate(DateTimeValue value) {
            this.date = value.copy();
        }

        public WorkSpan() {
            this.duration = new ValueAccumulator();
            this.date = new DateTimeValue();
        }

        public WorkSpan(ValueAccumulator duration, DateTimeValue date) {
            this();
            this.setDuration(duration.copy());
            this.setDate(date.copy());
        }

        public WorkSpan copy() {
            WorkSpan copy = new WorkSpan();
            this.copyFrom(copy);
            return copy;
        }

        public void copyFrom(WorkSpan target) {
            this.duration.copyTo(target.duration);
            this.date.copyTo(target.date);
        }

        // Any two instances are treated as equal.
        private boolean matches(WorkSpan other) {
            return true;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        @Override
        public boolean equals(Object o) {
            if (ObjectEquality.referenceEquals(null, o)) {
                return false;
            }
            if (ObjectEquality.referenceEquals(this, o)) {
                return true;
            }
            if (!(o instanceof WorkSpan)) {
                return false;
            }
            return this.matches((WorkSpan) o);
        }

        @Override
        public void CloneTo(Object obj) {
            this.copyFrom((WorkSpan) obj);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }
    }

    /**
     * Walks the assignment's timephased split, adding whole range durations while their cumulative
     * work stays within totalWork. The first range that would pass totalWork adds only the hours
     * for the remaining work at that range's work-to-duration ratio. The date then becomes that
     * range's start plus those hours on the effective calendar. Example: with ranges of 8h work
     * over 8h and 8h over 16h and a totalWork of 12h, the first adds 8h; the second would reach
     * 16h, so the remaining 4h is divided by its ratio 0.5.
     */
    private static WorkSpan calcRemainingWork(ResourceAssignment assignment, ValueAccumulator totalWork) {
        TaskScheduleInfo currentValue = assignment.getTimephasedWorkSplit();
        ValueAccumulator occurredWork = ValueAccumulator.ZERO.copy();
        ValueAccumulator accumulatedWork = ValueAccumulator.ZERO.copy();
        DateTimeValue startDate = assignment.getStartValue().copy().copy();
        boolean selectFullWork = true;
        // For tasks whose type is not 1, ranges with no work are passed over.
        boolean isFixedDuration = assignment.getTask().getType() != 1;
        while (currentValue.isScheduled()) {
            if (isFixedDuration && ValueAccumulator.areEqual(currentValue.getWork(), ValueAccumulator.ZERO)) {
                continue;
            }

            if (ValueAccumulator.greaterOrEqual(occurredWork, totalWork)) {
                break;
            }

            ValueAccumulator nextTotal = ValueAccumulator.add(occurredWork, currentValue.getWork()).copy();
            if (!ValueAccumulator.greaterThan(nextTotal, totalWork)) {
                ValueAccumulator.add(accumulatedWork, currentValue.getDuration()).copyTo(accumulatedWork);
                nextTotal.copyTo(occurredWork);
                if (ValueAccumulator.greaterOrEqual(occurredWork, totalWork)) {
                    break;
                }
                continue;
            }

            ValueAccumulator remainingWork = ValueAccumulator.subtract(totalWork, occurredWork).copy();
            double ratio = DurationFormat.divide(currentValue.getWork().copy(), currentValue.getDuration().copy());
            ValueAccumulator hours = DurationFormat.divideBy(remainingWork.copy(), ratio).copy();
            ValueAccumulator.add(accumulatedWork, hours).copyTo(accumulatedWork);

            DateTimeValue newStart = assignment.getEffectiveCalendar()
                    .addWork(currentValue.getStart().copy(), hours.copy(), true, false);
            newStart.copyTo(startDate);

            selectFullWork = false;
            break;
        }

        // When no range was cut, the date is the current range's start plus its whole duration. It
        // is moved back to the previous work start when the calendar reports a working-time start
        // at that date.
        if (selectFullWork) {
            DateTimeValue newStart = assignment.getEffectiveCalendar()
                    .addWork(currentValue.getStart().copy(), currentValue.getDuration().copy(), true, false);
            newStart.copyTo(startDate);
            if (assignment.getEffectiveCalendar().hasWorkingTimeStart(startDate.copy())) {
                assignment.getEffectiveCalendar().getPreviousWorkStart(startDate.copy()).copyTo(startDate);
            }
        }

        return new WorkSpan(accumulatedWork.copy(), startDate.copy());
    }

    static WorkSpan calcWorkForDuration(ResourceAssignment assignment, Duration amount) {
        return calcWorkForAmount(assignment, amount.getTimeSpanValue().copy());
    }

    /**
     * Returns zero work at the start date when units are zero or when amount is zero; only 0 has
     * an absolute value below Double.MIN_VALUE. A flat contour divides amount by the first span's
     * weight, takes the larger of that and the first span's duration, and dates the result from
     * start on the effective calendar. Other contours go through calcRemainingWork.
     */
    static WorkSpan calcWorkForAmount(ResourceAssignment assignment, ValueAccumulator amount) {
        DateTimeValue start = assignment.getDateValue(Asn.START).copy();

        if (MathHelper.abs(assignment.get(Asn.UNITS.Clone()).doubleValue()) < Double.MIN_VALUE
                || ValueAccumulator.areEqual(amount, ValueAccumulator.ZERO)) {
            return new WorkSpan(ValueAccumulator.ZERO.copy(), start.copy());
        }

        if (assignment.isWorkContourFlat()) {
            OriginWeight firstSpan = assignment.getTimephasedStats();
            ValueAccumulator newHours = DurationFormat.divideBy(amount.copy(), firstSpan.getWeight());
            newHours = DurationFormat.maxOf(firstSpan.getDuration().copy(), newHours.copy()).copy();
            DateTimeValue endDate = assignment.getEffectiveCalendar().addWork(start.copy(), newHours.copy(), true, false).copy();
            return new WorkSpan(newHours.copy(), endDate.copy());
        }

        return calcRemainingWork(assignment, amount.copy());
    }

    /**
     * Returns 0 instead of dividing by an exact zero, so 6 / 0 gives 0.
     */
    private static double safeDivide(double a, double b) {
        return b != 0.0 ? a / b : 0.0;
    }

    static CalendarSegmentBuilder createCostRows(
            ItemList<TimephasedData> costs,
            Calendar calendar,
            DateTimeValue actualWorkStart,
            DateTimeValue currentSegmentStart) {
        // Rows come from createWorkRows with cumulative durations, and copyAssignmentData turns
        // them into per-row durations.
        return copyAssignmentData(createWorkRows(costs, calendar, actualWorkStart.copy(), currentSegmentStart.copy()));
    }

    /**
     * Groups consecutive cost items of equal hourly rate, within 0.001, into entries holding the
     * group's start, the running cost total and the running working duration; both totals carry on
     * across groups. Example: items costing 80, 80 and 40 over 8 working hours each have rates 10,
     * 10 and 5. That gives an entry of 160 over 16h from the first item's start, and a final entry
     * of 200 over 24h from the third item's start. The total duration starts as the working time
     * of the whole range and is replaced by the summed duration when there are items.
     */
    static RateList createCostSummary(
            ItemList<TimephasedData> costs,
            Calendar calendar,
            DateTimeValue startRange,
            DateTimeValue endRange) {
        RateList summary = new RateList();

        ValueAccumulator totalWorkTime = calendar.getWorkTimeBetween(startRange.copy(), endRange.copy()).copy();
        summary.getCurrent().setDuration(totalWorkTime);

        if (costs.size() == 0) {
            return summary;
        }

        TimephasedData first = costs.get(0);
        DateTimeValue segmentStart = first.getStartRaw().copy();
        summary.getCurrent().setStart(segmentStart.copy());

        ValueAccumulator startWorkTime = calendar.getWorkTimeBetween(first.getStartRaw().copy(), first.getFinishRaw().copy()).copy();
        double currentRate = safeDivide(first.getValueToCost(), startWorkTime.getTotalHours());
        double startCost = first.getValueToCost();
        ValueAccumulator segmentPeriod = startWorkTime.copy();
        double currentTotal = startCost;

        if (costs.size() == 1) {
            NonNegativeQuantity entry = new NonNegativeQuantity(segmentStart.copy(), currentTotal);
            entry.setDuration(segmentPeriod.copy());
            summary.getItems().addItem(entry);
        }

        DateTimeValue prevSegmentEnd = DateTimeValue.MIN_VALUE.copy();

        for (int i = 1; i < costs.size(); i++) {
            TimephasedData segment = costs.get(i);
            ValueAccumulator segmentWorkTime = calendar.getWorkTimeBetween(segment.getStartRaw().copy(), segment.getFinishRaw().copy()).copy();
            double segmentTotal = segment.getValueToCost();
            double segmentRate = safeDivide(segmentTotal, segmentWorkTime.getTotalHours());

            // Items with no working time and a cost below 0.001 leave the rate alone. The first of
            // a run of them records its start, so the next group begins there.
            boolean skipSegment = ValueAccumulator.areEqual(segmentWorkTime, ValueAccumulator.ZERO) && MathHelper.abs(segmentTotal) < 0.001;
            if (skipSegment) {
                if (DateTimeValue.areEqual(prevSegmentEnd, DateTimeValue.MIN_VALUE)) {
                    segment.getStartRaw().copyTo(prevSegmentEnd);
                }
            } else if (MathHelper.abs(segmentRate - currentRate) > 0.001) {
                NonNegativeQuantity entry = new NonNegativeQuantity(segmentStart.copy(), currentTotal);
                DateTimeValue breakPoint = segmentStart.copy();
                entry.setStart(breakPoint);
                entry.setDuration(segmentPeriod.copy());
                summary.getItems().addItem(entry);

                DateTimeValue reference = DateTimeValue.notEqual(prevSegmentEnd, DateTimeValue.MIN_VALUE)
                        ? prevSegmentEnd
                        : segment.getStartRaw();

                reference.copyTo(segmentStart);
                currentRate = segmentRate;
                startCost = 0.0;
                ValueAccumulator.ZERO.copyTo(startWorkTime);
            }

            // Any real item ends a run of empty ones, so a later group starts at its own item
            // unless new empty items come first.
            if (!skipSegment) {
                DateTimeValue.MIN_VALUE.copyTo(prevSegmentEnd);
            }

            startCost += segmentTotal;
            ValueAccumulator.add(startWorkTime, segmentWorkTime).copyTo(startWorkTime);
            ValueAccumulator.add(segmentPeriod, segmentWorkTime).copyTo(segmentPeriod);
            currentTotal += segmentTotal;

            if (i == costs.size() - 1) {
                NonNegativeQuantity entry = new NonNegativeQuantity(segmentStart.copy(), currentTotal);
                entry.setDuration(segmentPeriod.copy());
                summary.getItems().addItem(entry);
            }
        }

        summary.getCurrent().setDuration(segmentPeriod.copy());
        summary.getCurrent().setAmount(currentTotal);

        return summary;
    }

    /**
     * Builds rate rows from timephased work the same way as createCostSummary, but with a
     * tolerance of 1e-6. Its OriginWeight rows hold start, cumulative duration, cumulative value
     * and rate, and a TimephasedCursor inserts zero-value items for working gaps. Item 0 seeds the
     * rate and totals, and the cursor yields the items after it. getCurrent ends with the summed
     * duration and value and their ratio as weight; the working time between startDate and
     * currentDate is only its initial duration.
     */
    static CalendarSegmentBuilder createWorkRows(
            ItemList<TimephasedData> workList,
            Calendar calendar,
            DateTimeValue startDate,
            DateTimeValue currentDate) {
        CalendarSegmentBuilder data = new CalendarSegmentBuilder();

        if (workList.size() == 0) {
            return data;
        }

        ValueAccumulator workingHours = calendar.getWorkTimeBetween(startDate.copy(), currentDate.copy()).copy();
        data.getCurrent().setDuration(workingHours.copy());

        TimephasedData item = workList.get(0);
        DateTimeValue start = item.getStartRaw().copy();
        data.getCurrent().setStart(start.copy());

        ValueAccumulator duration = calendar.getWorkTimeBetween(item.getStartRaw().copy(), item.getFinishRaw().copy()).copy();
        double rate = DurationFormat.divide(item.getValueRaw().copy(), duration.copy());

        ValueAccumulator totalValue = item.getValueRaw().copy();

        workingHours = calendar.getWorkTimeBetween(item.getStartRaw().copy(), item.getFinishRaw().copy()).copy();
        ValueAccumulator segmentDuration = workingHours.copy();
        ValueAccumulator segmentValue = totalValue.copy();

        if (workList.size() == 1) {
            OriginWeight segment = new OriginWeight();
            segment.setStart(start.copy());
            segment.setDuration(workingHours.copy());
            segment.setOrigin(totalValue.copy());
            segment.setWeight(rate);
            data.getItems().addItem(segment);
            data.getCurrent().setDuration(segmentDuration.copy());
            data.getCurrent().setOrigin(segmentValue.copy());
            data.getCurrent().setWeight(DurationFormat.divide(segmentValue.copy(), segmentDuration.copy()));
            return data;
        }

        DateTimeValue prev = DateTimeValue.MIN_VALUE.copy();

        boolean isLast;
        final TimephasedCursor cursor = new TimephasedCursor(workList, calendar);
        final boolean[] isLastBox = new boolean[1];

        while ((item = cursor.next(isLastBox)) != null) {
            isLast = isLastBox[0];
            calendar.getWorkTimeBetween(item.getStartRaw().copy(), item.getFinishRaw().copy()).copyTo(duration);

            ValueAccumulator workVal = item.getValueRaw().copy();

            double nextRate = DurationFormat.divide(workVal.copy(), duration.copy());

            // An item with neither working time nor value keeps the current group. The first of a
            // run of them records its start in prev for the next group.
            boolean prevConditionExist = ValueAccumulator.areEqual(duration, ValueAccumulator.ZERO) &&
                    ValueAccumulator.areEqual(workVal, ValueAccumulator.ZERO);
            if (prevConditionExist) {
                if (DateTimeValue.areEqual(prev, DateTimeValue.MIN_VALUE)) {
                    item.getStartRaw().copyTo(prev);
                }
            } else if (MathHelper.abs(nextRate - rate) > 1.0e-06) {
                OriginWeight rts = new OriginWeight();
                rts.setStart(start.copy());
                rts.setDuration(segmentDuration.copy());
                rts.setOrigin(segmentValue.copy());
                rts.setWeight(rate);
                data.getItems().addItem(rts);

                DateTimeValue refTemp = DateTimeValue.notEqual(prev, DateTimeValue.MIN_VALUE) ? prev : item.getStartRaw();
                refTemp.copyTo(start);
                rate = nextRate;
                ValueAccumulator.ZERO.copyTo(totalValue);
                ValueAccumulator.ZERO.copyTo(workingHours);
            }

            if (!prevConditionExist) {
                DateTimeValue.MIN_VALUE.copyTo(prev);
            }

            ValueAccumulator.add(totalValue, workVal).copyTo(totalValue);
            ValueAccumulator.add(workingHours, duration).copyTo(workingHours);
            ValueAccumulator.add(segmentDuration, duration).copyTo(segmentDuration);
            ValueAccumulator.add(segmentValue, workVal).copyTo(segmentValue);

            // A final row is only added when the current group has positive value. Otherwise the
            // last item's duration is taken off the total, so a trailing zero-value item does not
            // lengthen it.
            if (isLast && !ValueAccumulator.lessOrEqual(totalValue, ValueAccumulator.ZERO)) {
                OriginWeight rts = new OriginWeight();
                rts.setStart(start.copy());
                rts.setDuration(segmentDuration.copy());
                rts.setOrigin(segmentValue.copy());
                rts.setWeight(rate);
                data.getItems().addItem(rts);
            } else if (isLast) {
                ValueAccumulator.subtract(segmentDuration, duration).copyTo(segmentDuration);
            }
        }

        data.getCurrent().setDuration(segmentDuration.copy());
        data.getCurrent().setOrigin(segmentValue.copy());
        data.getCurrent().setWeight(DurationFormat.divide(segmentValue.copy(), segmentDuration.copy()));

        return data;
    }
}
