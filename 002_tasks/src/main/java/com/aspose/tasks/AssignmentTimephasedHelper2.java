/*
 * Turns an assignment's timephased work into summaries and estimates. summarize groups actual work
 * items into a CalendarSegmentBuilder, using TimephasedIterator to add zero-work fillers over
 * working-time gaps, and toTimeline copies that summary into a SegmentBuilder of start/duration
 * pairs. buildCostSummary walks the same kind of items and opens a new RateList entry whenever the
 * cost per working minute changes by more than 0.001. calcStartOffset measures work done between
 * the assignment start and a resume date. calcWorkForAmount turns a remaining-work amount into a
 * TimephasedAmount of working time and finish date, scaling by a weight for flat contours and
 * consuming schedule splits otherwise.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class AssignmentTimephasedHelper2
{

	/**
	 * Sets the summary's start and its calendar-computed end on a new SegmentBuilder, then adds
	 * one ContextPair of start and duration per summary item, in item order. The summary's total
	 * duration is set last. The finally block disposes the iterator when it is a ClosableIterator,
	 * so an exception while copying still releases it.
	 */
	static SegmentBuilder toTimeline(CalendarSegmentBuilder summary, Calendar calendar)
	{
		SegmentBuilder segmentBuilder = new SegmentBuilder();
		segmentBuilder.setStart(summary.getCurrent().getStart());
		segmentBuilder.setFinish(summary.computeEnd(calendar));
		Iterator iterator = summary.getItems().iterator();
		try
		{
			while (iterator.hasNext())
			{
				OriginWeight source = (OriginWeight)iterator.next();
				ContextPair work = new ContextPair(source.getStart(), source.getDuration());
				segmentBuilder.getSegments().addItem(work);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
		segmentBuilder.setDuration(summary.getCurrent().getDuration());
		return segmentBuilder;
	}

	/**
	 * Returns the work done between the assignment start and resumeDate, or ZERO when the
	 * assignment starts on or after resumeDate. For a flat contour this is the calendar work time
	 * from start to resumeDate multiplied by getSchedulingVariance; for example, 16h of working
	 * time and a factor of 0.5 give 8h. Other contours sum timephased segments through
	 * sumWorkUntil.
	 */
	static ValueAccumulator calcStartOffset(ResourceAssignment assignment, DateTimeValue resumeDate)
	{
		if (DateTimeValue.greaterOrEqual(assignment.getDateValue(Asn.START), resumeDate))
		{
			return ValueAccumulator.ZERO;
		}

		ValueAccumulator remainWork;
		if (assignment.isWorkContourFlat())
		{
			double percentComplete = assignment.getSchedulingVariance();
			remainWork = DurationFormat.multiply(assignment.getCalendarOrDefault()
					.getWorkTimeBetween(assignment.getDateValue(Asn.START).copy(), resumeDate
							.copy()).copy().copy(), percentComplete).copy();
		}
		else
		{
			remainWork = sumWorkUntil(assignment, resumeDate.copy());
		}

		return remainWork;
	}

	/**
	 * Walks the timephased segments from assignment start to finish in order, adding each
	 * segment's work while the running start is still before resumeDate. The segment that crosses
	 * resumeDate adds only a share: its work per unit of working time multiplied by the working
	 * time from the running start to resumeDate. Example: a segment with 8h of working time
	 * holding 4h of work, with 2h of working time before resumeDate, adds 4 / 8 × 2 = 1h.
	 */
	private static ValueAccumulator sumWorkUntil(ResourceAssignment assignment, DateTimeValue resumeDate)
	{
		DateTimeValue resumeStartDate = assignment.getDateValue(Asn.START).copy();

		ValueAccumulator sum = ValueAccumulator.ZERO.copy();
		TimephasedDataCollection actualWorkByDay;
		// The range spans the whole assignment; the byte argument selects which timephased series
		// is read.
		actualWorkByDay = assignment.getTimephasedRange(resumeStartDate.copy(), assignment.getDateValue(Asn.FINISH).copy(), (byte)81);
		int workContour = assignment.get(Asn.WORK_CONTOUR.Clone()).intValue();
		DateTimeValue currentStartDate = resumeStartDate.copy();
		Iterator iterator = actualWorkByDay.iterator();
		try
		{
			while (iterator.hasNext())
			{
				TimephasedData workSegment = (TimephasedData)iterator.next();
				// currentStartDate advances only after a fully counted segment, so this stops once
				// the previous segment's finish has reached resumeDate.
				if (DateTimeValue.greaterOrEqual(currentStartDate, resumeDate))
				{
					break;
				}
				ValueAccumulator segmentDuration = assignment.getCalendarOrDefault()
						.getWorkTimeBetween(workSegment.getStartRaw().copy(), workSegment.getFinishRaw().copy()).copy();
				DateTimeValue segmentFinishDate = workSegment.getFinishRaw().copy();
				ValueAccumulator workBeforeDate = new ValueAccumulator();
				// For contour 8, a segment recorded with zero work counts its full working time
				// instead, so such segments still add to the sum; every other contour takes the
				// recorded value.
				switch(workContour)
				{
					default:
						workSegment.getValueRaw().copyTo(workBeforeDate);
						break;
					case 8:
						ValueAccumulator realSegmentDuration = ValueAccumulator.areEqual(workSegment.getValueRaw(), ValueAccumulator.ZERO) ? segmentDuration : workSegment.getValueRaw();
						realSegmentDuration.copyTo(workBeforeDate);
						break;
				}

				// A segment ending after resumeDate is the last one counted and is pro-rated. If
				// no working time lies between the running start and resumeDate, its whole work is
				// kept rather than zero.
				if (DateTimeValue.greaterThan(segmentFinishDate, resumeDate))
				{
					double percentOfWorkThisSegment = DurationFormat.divide(workBeforeDate.copy(), segmentDuration.copy());
					ValueAccumulator durationUpToResumeDate = assignment.getCalendarOrDefault()
							.getWorkTimeBetween(currentStartDate.copy(), resumeDate.copy()).copy();
					ValueAccumulator workUntilResumeDate = ValueAccumulator.areEqual(durationUpToResumeDate, ValueAccumulator.ZERO) ? workBeforeDate : DurationFormat.multiply(durationUpToResumeDate.copy(), percentOfWorkThisSegment);
					workUntilResumeDate.copyTo(workBeforeDate);
					ValueAccumulator.add(sum, workBeforeDate).copyTo(sum);
					break;
				}
				ValueAccumulator.add(sum, workBeforeDate).copyTo(sum);
				// The next segment's pro-rating is measured from this finish.
				segmentFinishDate.copyTo(currentStartDate);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
		return sum;
	}

	/**
	 * Consumes entries from getTimephasedWorkSplit, accumulating their work until remainingWork is
	 * covered, and returns the working time spanned together with the date where the work runs
	 * out. Each fully used entry contributes its whole duration. The entry that would overshoot
	 * contributes only the time needed for the leftover work at that entry's work-to-duration
	 * ratio. Example: 2h left in an entry doing 4h of work in 8h takes 2 / 0.5 = 4h, and the
	 * finish is that entry's start plus 4h of calendar work.
	 */
	private static TimephasedAmount buildRemainingWork(ResourceAssignment assignment, ValueAccumulator remainingWork)
	{
		TaskScheduleInfo calendarInfo = assignment.getTimephasedWorkSplit();
		ValueAccumulator remainingWorkSum = ValueAccumulator.ZERO.copy();
		ValueAccumulator totalOvertimeWork = ValueAccumulator.ZERO.copy();
		DateTimeValue currentStartDate = assignment.getDateValue(Asn.START).copy().copy();

		// For tasks whose type is not 1, entries with zero work are skipped and add neither
		// duration nor work.
		boolean useLegacyDataTimephasedRead = assignment.getTask().getType() != 1;
		// Stays true unless an entry is only partly consumed; in that case the finish date has
		// already been set inside the loop.
		boolean remainingWorkOffScheduleDateRange = true;
		while(calendarInfo.isScheduled())
		{
			if (useLegacyDataTimephasedRead && ValueAccumulator.areEqual(calendarInfo.getWork(), ValueAccumulator.ZERO))
			{
				continue;
			}
			// Checked before an entry is read, so a zero target, or one already covered, adds
			// nothing more.
			if (ValueAccumulator.greaterOrEqual(remainingWorkSum, remainingWork))
			{
				break;
			}
			ValueAccumulator workThisDayWithoutOvertime = ValueAccumulator.add(remainingWorkSum, calendarInfo.getWork()).copy();
			if (ValueAccumulator.greaterThan(workThisDayWithoutOvertime, remainingWork))
			{
				ValueAccumulator workLeft = ValueAccumulator.subtract(remainingWork, remainingWorkSum).copy();
				double percentOfWorkThisSegment = DurationFormat.divide(calendarInfo.getWork().copy(), calendarInfo.getDuration().copy());
				ValueAccumulator workThisDayWithOvertime = DurationFormat.divideBy(workLeft.copy(), percentOfWorkThisSegment).copy();
				ValueAccumulator.add(totalOvertimeWork, workThisDayWithOvertime).copyTo(totalOvertimeWork);
				DateTimeValue finishDate = assignment.getCalendarOrDefault()
						.addWork(calendarInfo.getStart().copy(), workThisDayWithOvertime.copy(), true, false);
				finishDate.copyTo(currentStartDate);
				remainingWorkOffScheduleDateRange = false;
				break;
			}
			ValueAccumulator.add(totalOvertimeWork, calendarInfo.getDuration()).copyTo(totalOvertimeWork);
			workThisDayWithoutOvertime.copyTo(remainingWorkSum);
			if (ValueAccumulator.greaterOrEqual(remainingWorkSum, remainingWork))
			{
				break;
			}
		}

		// The finish is the end of whichever entry calendarInfo holds when the loop stops,
		// measured in calendar work from that entry's start.
		if (remainingWorkOffScheduleDateRange)
		{
			DateTimeValue finishDate2 = assignment.getCalendarOrDefault()
					.addWork(calendarInfo.getStart().copy(), calendarInfo.getDuration().copy(), true, false);
			finishDate2.copyTo(currentStartDate);
			// A finish that lands in a non-working gap is moved to the calendar's next working
			// start.
			if (assignment.getCalendarOrDefault().isInWorkingGap(currentStartDate.copy()))
			{
				DateTimeValue nextWorkingTime = assignment.getCalendarOrDefault().getNextWorkingStart(currentStartDate.copy());
				nextWorkingTime.copyTo(currentStartDate);
			}
		}
		return new TimephasedAmount(totalOvertimeWork.copy(), currentStartDate.copy());
	}

	/**
	 * Uses the duration's time-span value as the remaining work and delegates to
	 * calcWorkForAmount.
	 */
	static TimephasedAmount calcWorkForDuration(ResourceAssignment assignment, com.aspose.tasks.Duration dirtyRemainingDurationEstimate)
	{
		ValueAccumulator remainingWorkEstimateAtStartDate = dirtyRemainingDurationEstimate.getTimeSpanValue();
		return calcWorkForAmount(assignment, remainingWorkEstimateAtStartDate.copy());
	}

	/**
	 * Returns ZERO work at the assignment start when units are zero or the amount is zero. For
	 * flat contours, work is the larger of the stats origin and the amount divided by the stats
	 * weight; for example, 6h / 0.75 gives 8h. The finish is then the start plus that work on the
	 * assignment calendar. Other contours use buildRemainingWork, and contour 8 replaces the
	 * resulting date with the end of the last calendar split.
	 */
	static TimephasedAmount calcWorkForAmount(ResourceAssignment assignment, ValueAccumulator remainingWorkEstimateAtStartDate)
	{

		DateTimeValue resumeStartDate = assignment.getDateValue(Asn.START).copy();
		// Double.MIN_VALUE is the smallest positive double, so this test holds only when units are
		// exactly zero.
		if (MathHelper.abs(assignment.get(Asn.UNITS.Clone()).doubleValue()) < Double.MIN_VALUE ||
				ValueAccumulator.areEqual(remainingWorkEstimateAtStartDate, ValueAccumulator.ZERO))
		{
			return new TimephasedAmount(ValueAccumulator.ZERO.copy(), resumeStartDate.copy()); // no work
		}

		if (assignment.isWorkContourFlat())
		{
			OriginWeight percentComplete = assignment.getTimephasedStats();
			ValueAccumulator actualWork = DurationFormat.maxOf(percentComplete.getOrigin().copy(), DurationFormat.divideBy(remainingWorkEstimateAtStartDate.copy(), percentComplete.getWeight()).copy()).copy();
			DateTimeValue stopDate = assignment.getCalendarOrDefault()
					.addWork(resumeStartDate.copy(), actualWork.copy(), true, false).copy();
			return new TimephasedAmount(actualWork.copy(), stopDate.copy());
		}
		else
		{
			TimephasedAmount effortDrivenResult = buildRemainingWork(assignment, remainingWorkEstimateAtStartDate.copy()).copy();
			if (assignment.getWorkContour() == 8)
			{
				effortDrivenResult = new TimephasedAmount(effortDrivenResult.getAmount().copy(), getLastFinishDate(assignment).copy());
			}
			return effortDrivenResult;
		}
	}

	/**
	 * Returns 0 instead of Infinity or NaN when b is zero, so items with no working time get a
	 * zero cost rate.
	 */
	private static double safeDivide(double a, double b)
	{
		return b != 0.0 ? a / b : 0.0;
	}

	/**
	 * Runs the split schedule to its end and returns the start of the entry held at that point
	 * plus its duration in calendar work. With no entries, it falls back to the assignment start.
	 */
	private static DateTimeValue getLastFinishDate(ResourceAssignment assignment)
	{
		TaskScheduleInfo calendarInfo = assignment.getSplitsForCalendar();
		boolean hasEntries = false;
		// advance to the last entry of the schedule
		while (calendarInfo.isScheduled())
		{
			hasEntries = true;
		}
		if (!hasEntries)
		{
			return assignment.getDateValue(Asn.START);
		}
		DateTimeValue finishDate2 = assignment.getCalendarOrDefault()
				.addWork(calendarInfo.getStart().copy(), calendarInfo.getDuration().copy(), true, false).copy();
		return finishDate2;
	}

	/**
	 * Builds the summary with summarize, then converts it with toTimeline using the same calendar.
	 */
	static SegmentBuilder toAssignmentTimeline(Iterable<TimephasedData> actualData, Calendar calendar)
	{
		CalendarSegmentBuilder summary = summarize(actualData, calendar);
		return toTimeline(summary, calendar);
	}

	/**
	 Groups consecutive timephased items with the same cost rate into one entry.
	 */
	static RateList buildCostSummary(Iterable<TimephasedData> actualData, Calendar calendar, DateTimeValue resumeStartDate, DateTimeValue resumeFinishDate)
	{
		RateList summary = new RateList();
		// Starts as the working time of the resume range. This value is returned only for empty
		// data; otherwise it is overwritten at the end by the summed item durations.
		summary.getCurrent().setDuration(calendar.getWorkUnitBetween(resumeStartDate.copy(), resumeFinishDate.copy()).getWork());
		Iterator<TimephasedData> allItems = actualData.iterator();
		if (!allItems.hasNext())
		{
			return summary;
		}

		TimephasedData current = allItems.next();
		DateTimeValue start = current.getStartRaw().copy();

		summary.getCurrent().setStart(start.copy());
		ValueAccumulator workDirty = calendar.getWorkTimeBetween(current.getStartRaw().copy(), current.getFinishRaw().copy()).copy();
		// Cost per working minute; an item with no working time gets rate 0 through safeDivide.
		double rate = safeDivide(current.getValueToCost(), workDirty.getTotalMinutes());
		double valueSum = current.getValueToCost();
		ValueAccumulator durationSum = workDirty.copy();

		// A single item yields one entry holding its start, working time and cost, and setRate is
		// not called.
		if (!allItems.hasNext())
		{
			summary.getItems().addItem(new NonNegativeQuantity(start.copy(), durationSum.copy(), valueSum));
		}
		else
		{
			// Rates that differ by at most 0.001 per minute count as equal. An item with no
			// working time and a cost under 0.001 counts as empty.
			final double MIN_COST_DELTA = 1e-3;
			// Holds the start of the first empty item in the current run of empty items, or
			// MIN_VALUE when no run is open. When the rate then changes, the new entry starts at
			// this stamp, so the run joins the following entry.
			DateTimeValue lastZipStamp = DateTimeValue.MIN_VALUE.copy();
			double actTwoItemRate = rate;
			double actTwoItemValue = valueSum;
			do
			{
				current = allItems.next();

				ValueAccumulator workDirty2 = calendar.getWorkTimeBetween(current.getStartRaw().copy(), current.getFinishRaw().copy()).copy();
				double valueSum2 = current.getValueToCost();
				double rate2 = safeDivide(valueSum2, workDirty2.getTotalMinutes());

				boolean zeroPeriod = ValueAccumulator.areEqual(workDirty2, ValueAccumulator.ZERO) && MathHelper.abs(valueSum2) < MIN_COST_DELTA;
				boolean recurrentZipping = zeroPeriod;
				// Empty items never open a new entry, whatever their computed rate.
				if (recurrentZipping)
				{
					if (DateTimeValue.areEqual(lastZipStamp, DateTimeValue.MIN_VALUE))
					{
						current.getStartRaw().copyTo(lastZipStamp);
					}
				}
				else if (MathHelper.abs(rate2 - actTwoItemRate) > MIN_COST_DELTA)
				{
					// The rate changed beyond the tolerance, so the open entry is added and the
					// next one starts at the pending empty run, or at this item if there is none.
					summary.getItems().addItem(new NonNegativeQuantity(start.copy(), durationSum.copy(), valueSum));
					DateTimeValue t = DateTimeValue.notEqual(lastZipStamp, DateTimeValue.MIN_VALUE) ?
							lastZipStamp : current.getStartRaw();
					t.copyTo(start);
					actTwoItemValue = 0.0;
					ValueAccumulator.ZERO.copyTo(workDirty);
					// Later items are compared with this new rate rather than with the first
					// item's rate.
					actTwoItemRate = rate2;
				}

				if (!zeroPeriod)
				{
					DateTimeValue.MIN_VALUE.copyTo(lastZipStamp);
				}
				actTwoItemValue += valueSum2;
				ValueAccumulator.add(workDirty, workDirty2).copyTo(workDirty);
				ValueAccumulator.add(durationSum, workDirty2).copyTo(durationSum);
				valueSum += valueSum2;
			} while (allItems.hasNext());

			// After the loop, the still-open entry is added and setRate receives the finish of the
			// final item.
			NonNegativeQuantity p = new NonNegativeQuantity(start.copy(), durationSum.copy(), valueSum);
			summary.getItems().addItem(p);
			DateTimeValue finishDate = current.getFinishRaw();
			summary.setRate(finishDate);
		}
		summary.getCurrent().setDuration(durationSum.copy());
		summary.getCurrent().setAmount(valueSum);
		return summary;
	}

	/**
	 * Builds a CalendarSegmentBuilder from actual work items; empty input returns a new, untouched
	 * builder. A single item is stored directly with its working time, work value and
	 * work-to-working-time ratio; for example, 6h of work over 8h gives 0.75. With more items,
	 * every item plus the gap fillers goes through addSegment, and the weight is then recomputed
	 * from the builder's current origin and duration.
	 */
	static CalendarSegmentBuilder summarize(Iterable<TimephasedData> actualData, Calendar calendar)
	{
		CalendarSegmentBuilder builder = new CalendarSegmentBuilder();
		Iterator<TimephasedData> allItems = actualData.iterator();
		if (!allItems.hasNext())
		{
			return builder;
		}

		TimephasedData first = allItems.next();

		builder.getCurrent().setStart(first.getStartRaw().copy());
		if (!allItems.hasNext())
		{
			ValueAccumulator workSegmentPart = first.getValueRaw().copy();
			ValueAccumulator workDirty = calendar.getWorkTimeBetween(first.getStartRaw().copy(), first.getFinishRaw().copy()).copy();
			double percentWorkDone = DurationFormat.divide(first.getValueRaw().copy(), workDirty.copy());
			builder.getItems().addItem(new OriginWeight(workDirty.copy(), first.getStartRaw().copy(), workSegmentPart
					.copy(), percentWorkDone));
			builder.getCurrent().setDuration(workDirty.copy());
			builder.getCurrent().setOrigin(workSegmentPart.copy());
			builder.getCurrent().setWeight(percentWorkDone);
		}
		else
		{
			// TimephasedIterator reads actualData through a new iterator, so the item already
			// taken from allItems is included again.
			TimephasedIterator cursor = new TimephasedIterator(actualData, calendar);
			TimephasedData current = null;
			while ((current = cursor.next()) != null)
			{
				ValueAccumulator workDirty2 = calendar.getWorkTimeBetween(current.getStartRaw().copy(), current.getFinishRaw().copy()).copy();
				ValueAccumulator workSegmentPart = current.getValueRaw().copy();
				builder.addSegment(calendar, workDirty2.copy(), workSegmentPart.copy());
			}
			double workPercent = DurationFormat.divide(builder.getCurrent()
					.getOrigin().copy(), builder.getCurrent().getDuration().copy());
			builder.getCurrent().setWeight(workPercent);
		}
		return builder;
	}

	/**
	 * Yields the data items in order. Before any item separated from the previous item's finish by
	 * working time, it inserts an extra zero-valued item spanning that gap. pending holds a queued
	 * filler, nextItem the item read ahead, and previousItem the last item returned.
	 */
	private static final class TimephasedIterator
	{
		private final Calendar calendar;
		private final Iterator<TimephasedData> iterator;
		private int index;
		private TimephasedData nextItem;
		private TimephasedData previousItem;
		private TimephasedData pending;

		public TimephasedIterator(Iterable<TimephasedData> data, Calendar calendar)
		{
			this.calendar = calendar;
			iterator = data.iterator();
			index = 0;

			// Requires at least one item; summarize creates this iterator only after seeing more
			// than one.
			com.aspose.tasks.private_.diagnostics.Check.isTrue(iterator.hasNext());
			nextItem = iterator.next();
			// previousItem is still null here, so no filler is queued before the first item.
			fillGap();
		}

		// Queues a zero-work item covering working time between the previous and the next item.
		private void fillGap()
		{
			if (previousItem != null)
			{
				ValueAccumulator gapSize = calendar.getWorkTimeBetween(previousItem.getFinishRaw().copy(), nextItem.getStartRaw().copy());
				if (ValueAccumulator.greaterThan(gapSize, ValueAccumulator.ZERO))
				{
					// The filler takes the previous item's uid and data type and carries zero
					// value across the gap.
					pending = TimephasedData.createFromValue(previousItem.getUid(), previousItem.getFinishRaw().copy(), nextItem.getStartRaw().copy(), ValueAccumulator.ZERO
							.copy(), (byte)2, previousItem.getTimephasedDataType());
				}
			}
		}

		/**
		 * Returns the queued filler first, then the read-ahead item; otherwise it reads the next
		 * source item, checks its gap and loops. Null marks the end. Example: items 08:00–12:00
		 * and 14:00–17:00, with working time between them, come out as the first item, a filler
		 * 12:00–14:00, then the second item.
		 */
		public final TimephasedData next()
		{
			while (true)
			{
				if (pending != null)
				{
					TimephasedData result = pending;
					pending = null;
					return result;
				}
				if (nextItem != null)
				{
					TimephasedData result = nextItem;
					previousItem = nextItem;
					nextItem = null;
					return result;
				}

				index++;
				if (iterator.hasNext())
				{
					nextItem = iterator.next();

					fillGap();
					continue;
				}
				return null;
			}
		}
	}


	/**
	 * Pairs a work amount with a date; calcWorkForAmount and buildRemainingWork return it. Values
	 * pass through copy() both when stored and when read.
	 */
	static class TimephasedAmount extends StructBase
	{
		private DateTimeValue timestamp = new DateTimeValue();
		private ValueAccumulator amount = new ValueAccumulator();

		public TimephasedAmount()
		{

		}

		public TimephasedAmount(ValueAccumulator amount, DateTimeValue timestamp)
		{
			this();
			setAmount(amount.copy());
			setTimestamp(timestamp.copy());
		}

		/**
		 * copyFrom writes this instance's fields into its argument, so the new snapshot is filled
		 * from this one.
		 */
		public TimephasedAmount copy()
		{
			TimephasedAmount snap = new TimephasedAmount();
			copyFrom(snap);
			return snap;
		}

		/**
		 * Data flows from this object into snap, not the other way round.
		 */
		public void copyFrom(TimephasedAmount snap)
		{
			amount.copyTo(snap.amount);
			timestamp.copyTo(snap.timestamp);
		}

		private boolean matches(TimephasedAmount obj2)
		{
			return true;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ObjectEquality.referenceEquals(null, obj))
			{
				return false;
			}

			if (ObjectEquality.referenceEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof TimephasedAmount))
			{
				return false;
			}

			return matches((TimephasedAmount)obj);
		}

		/** 
		 * Gets the amount.
		 
		 */
		final ValueAccumulator getAmount()
		{
			return amount.copy();
		}

		private void setAmount(ValueAccumulator value)
		{
			amount = value.copy();
		}

		/** 
		 * Gets the timestamp.
		 
		 */
		final DateTimeValue getTimestamp()
		{
			return timestamp.copy();
		}

		private void setTimestamp(DateTimeValue value)
		{
			timestamp = value.copy();
		}

		@Override
		public Object Clone()
		{
			return this.copy();
		}

		@Override
		public void CloneTo(Object another)
		{
			this.copyFrom((TimephasedAmount)another);
		}
	}

}
