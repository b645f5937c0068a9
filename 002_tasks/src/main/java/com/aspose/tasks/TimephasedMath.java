/*
 * Static helpers over timephased schedules stored as running totals: each OriginWeight of a
 * CalendarSegmentBuilder, ContextPair of a SegmentBuilder and NonNegativeQuantity of a RateList
 * holds cumulative values, and one segment's own value is recovered by subtracting the previous
 * item's totals. Query methods find the segments holding a range's endpoints and prorate them by
 * the Calendar's working time to get work, duration or cost over an interval. Transform methods
 * build a new CalendarSegmentBuilder by re-adding per-segment deltas, inserting a zero-weight gap,
 * moving the start or dropping leading zero-work ranges. The two build methods merge several
 * indexed sources into one timeline.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;

class TimephasedMath
{
	/**
	 * Appends one segment to builder after snapping its start to the calendar's work start;
	 * segments with zero or negative duration are dropped, so a split at a segment's very edge
	 * adds no empty piece.
	 */
	private static void addSegment(CalendarSegmentBuilder builder, Calendar calendar,
			ValueAccumulator duration, DateTimeValue start, ValueAccumulator work, double weight)
	{
		if (ValueAccumulator.lessOrEqual(duration, ValueAccumulator.ZERO))
		{
			return;
		}
		// copyTo writes the snapped start back into the start argument itself, so callers pass a
		// copy when their own value must stay unchanged.
		calendar.findWorkStart(start.copy()).copyTo(start);
		builder.appendSegment(duration.copy(), start.copy(), work.copy(), weight);
	}

	/**
	 * Re-adds source items from fromIndex to the end as deltas, letting target.addSegment place
	 * each one on the calendar.
	 */
	private static void appendSegments(CalendarSegmentBuilder source,
			Calendar calendar, int fromIndex, CalendarSegmentBuilder target)
	{
		for (int index = fromIndex; index < source.getCount(); index++)
		{
			// The item before fromIndex is still read, so starting mid-list yields true
			// per-segment values; for example cumulative durations 8h and 20h give 12h for index
			// 1.
			ValueAccumulator previousDuration = ((index > 0) ? ((OriginWeight) source.getItems().get(
					index - 1)).getDuration() : ValueAccumulator.ZERO).copy();
			ValueAccumulator previousWork = ((index > 0) ? ((OriginWeight) source.getItems()
					.get(index - 1)).getOrigin() : ValueAccumulator.ZERO).copy();
			OriginWeight nonNegativeQuantity = (OriginWeight) source.getItems()
					.get(index);
			ValueAccumulator duration = ValueAccumulator
					.subtract(nonNegativeQuantity.getDuration(), previousDuration).copy();
			ValueAccumulator work = ValueAccumulator.subtract(
					nonNegativeQuantity.getOrigin(), previousWork).copy();
			target.addSegment(calendar, duration.copy(), work.copy());
		}
	}

	/**
	 * Finds the ContextPair whose span holds date, where a span runs from a pair's start to the
	 * next pair's start, or to builder.getStart() for the last pair.
	 */
	private static ContextPair findWorkInterval(SegmentBuilder builder,
			DateTimeValue date, DateTimeValue[] nextStart, ValueAccumulator[] amount)
	{
		ContextPair result = null;
		ValueAccumulator value = ValueAccumulator.ZERO.copy();
		for (int i = 0; i < builder.getSegments().size(); i++)
		{
			result = (ContextPair) builder.getSegments().get(i);
			DateTimeValue dateValue = (i < builder.getSegments().size() - 1)
					? ((ContextPair) builder.getSegments().get(i + 1)).getStart()
					: builder.getStart();
			// amount receives this pair's own share: with running targetState values 10, 25 and
			// 40, a date in the second span yields 15.
			amount[0] = ValueAccumulator
					.subtract(result.getTargetState(), value.copy());
			value = result.getTargetState();
			if (DateTimeValue.greaterOrEqual(date.copy(), result.getStart())
					&& DateTimeValue.lessThan(date.copy(), dateValue.copy()))
			{
				nextStart[0] = dateValue.copy();
				return result;
			}
		}
		// When no span matches, nextStart falls back to builder.getStart(), amount to zero and the
		// result to the last pair scanned, or null for an empty builder.
		nextStart[0] = builder.getStart();
		amount[0] = ValueAccumulator.ZERO.copy();
		return result;
	}

	/**
	 * Same search as findWorkInterval over a RateList, using getAmount as the running total and
	 * getRate as the end of the last period; delta gets the matched period's own amount.
	 */
	private static NonNegativeQuantity findCostSegment(RateList rates,
			DateTimeValue date, DateTimeValue[] nextStart, double[] delta)
	{
		NonNegativeQuantity result = null;
		double num = 0.0;
		for (int i = 0; i < rates.getItems().size(); i++)
		{
			result = (NonNegativeQuantity) rates.getItems().get(i);
			DateTimeValue dateValue = (i < rates.getItems().size() - 1)
					? ((NonNegativeQuantity) rates.getItems()
							.get(i + 1)).getStart()
					: rates.getRate();
			delta[0] = result.getAmount() - num;
			num = result.getAmount();
			if (DateTimeValue.greaterOrEqual(date.copy(), result.getStart())
					&& DateTimeValue.lessThan(date.copy(), dateValue.copy()))
			{
				nextStart[0] = dateValue.copy();
				return result;
			}
		}
		nextStart[0] = rates.getRate();
		delta[0] = 0.0;
		return result;
	}

	/**
	 * Returns the finish of the schedule: the current start for zero duration, the current
	 * duration added in work units when there are no items, otherwise the last item's start plus
	 * its own duration.
	 */
	static DateTimeValue getEndDate(CalendarSegmentBuilder builder, Calendar calendar)
	{
		if (builder == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]
			{}));
		}
		if (ValueAccumulator.areEqual(builder.getCurrent().getDuration(), ValueAccumulator.ZERO.copy()))
		{
			return builder.getCurrent().getStart();
		}
		if (builder.getCount() == 0)
		{
			return calendar.addWorkUnits(builder.getCurrent().getStart(),
					builder.getCurrent().getDuration(), true, false);
		}
		OriginWeight nonNegativeQuantity = (OriginWeight) builder.getItems()
				.get(builder.getItems().size() - 1);
		// The last segment's own duration is its running duration minus the second-last one, or
		// all of it when only one item exists.
		ValueAccumulator value = ((builder.getItems().size() >= 2)
				? ((OriginWeight) builder.getItems().get(builder.getItems().size() - 2))
						.getDuration()
				: ValueAccumulator.ZERO).copy();
		return calendar.addWorkUnits(nonNegativeQuantity.getStart().copy(),
				ValueAccumulator
						.subtract(nonNegativeQuantity.getDuration(), value).copy(),
				true, false);
	}

	/**
	 * Returns the start of the first range that carries work, or the current start when there are
	 * no items or the current work total is zero.
	 */
	static DateTimeValue getStartDate(CalendarSegmentBuilder builder)
	{
		if (builder == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]
			{}));
		}
		if (builder.getCount() == 0 || ValueAccumulator.areEqual(builder.getCurrent().getOrigin(),
				ValueAccumulator.ZERO))
		{
			return builder.getCurrent().getStart();
		}
		// The skip loop below has an empty body, so it only ends because each isScheduled call
		// moves the cursor to the next range.
		RangeCursor cursor = new RangeCursor(builder);
		// Skip leading ranges that carry no work.
		while (cursor.isScheduled() && ValueAccumulator.areEqual(cursor.getWork(),
				ValueAccumulator.ZERO))
		{
			;
		}
		return cursor.getStart();
	}

	/**
	 * Returns the cost accrued between the two bounds, found as the running amount at the finish
	 * minus the running amount at the start, with the rate list needing at least one item because
	 * both found segments are dereferenced.
	 */
	static double computeCostDifference(RateList rates, Calendar calendar,
			DateTimeValue from, DateTimeValue to)
	{
		DateTimeValue start = ProjectDates.earlier(from.copy(),
				rates.getCurrent().getStart());
		DateTimeValue finish = ProjectDates.later(to.copy(), rates.getRate());
		DateTimeValue firstBoundary = new DateTimeValue();
		DateTimeValue lastBoundary = new DateTimeValue();
		double firstCost = 0.0;
		double lastCost = 0.0;
		DateTimeValue[] firstNext =
		{ firstBoundary };
		double[] firstDelta =
		{ 0.0 };
		NonNegativeQuantity firstSegment = findCostSegment(
				rates, start.copy(), firstNext, firstDelta);
		DateTimeValue firstEnd = firstNext[0].copy();
		double firstValue = firstDelta[0];
		DateTimeValue[] lastNext =
		{ lastBoundary };
		double[] lastDelta =
		{ 0.0 };
		NonNegativeQuantity lastSegment = findCostSegment(
				rates, finish.copy(), lastNext, lastDelta);
		DateTimeValue lastEnd = lastNext[0].copy();
		double lastValue = lastDelta[0];
		// Running amount at a point inside a segment equals the segment's total minus what remains
		// after the point; for example totals 100 and 160 with 20 and 40 remaining give 160 - 100
		// + 20 - 40 = 40.
		return lastSegment.getAmount()
				- firstSegment.getAmount()
				+ computeSegmentValue(calendar,
						firstSegment.getStart(), firstEnd.copy(),
						start.copy(), firstValue)
				- computeSegmentValue(calendar,
						lastSegment.getStart(), lastEnd.copy(),
						finish.copy(), lastValue);
	}

	/**
	 * Uses the segment builder when one is given; otherwise asks the timephased data collection
	 * for the range of the given type.
	 */
	static ValueAccumulator getWorkAmount(CalendarSegmentBuilder builder,
			TimephasedDataCollection data, byte type, Calendar calendar, DateTimeValue from,
			DateTimeValue to)
	{
		if (builder != null)
		{
			return computeRanges(builder, calendar, from.copy(),
					to.copy()).getStart();
		}
		return data.getIndexedCalendarRange(calendar, type, from.copy(),
				to.copy()).getBounds();
	}

	/**
	 * Sums work and working duration of the segments in the window, stopping at the first segment
	 * that starts after to, and returns both in a TimeRange.
	 */
	static TimeRange computeRanges(CalendarSegmentBuilder builder,
			Calendar calendar, DateTimeValue from, DateTimeValue to)
	{
		ValueAccumulator work = ValueAccumulator.ZERO.copy();
		ValueAccumulator duration = ValueAccumulator.ZERO.copy();
		ValueAccumulator previousDuration = ValueAccumulator.ZERO.copy();
		ValueAccumulator previousWork = ValueAccumulator.ZERO.copy();
		for (int i = 0; i < builder.getCount(); i++)
		{
			OriginWeight nonNegativeQuantity = (OriginWeight) builder.getItems()
					.get(i);
			if (DateTimeValue.lessThan(to, nonNegativeQuantity.getStart()))
			{
				break;
			}
			// Per-segment duration and work come from running totals, and the previous totals are
			// updated in both branches so later deltas stay correct.
			ValueAccumulator segmentDuration = ValueAccumulator.subtract(
					nonNegativeQuantity.getDuration(), previousDuration.copy());
			ValueAccumulator segmentWork = ValueAccumulator.subtract(
					nonNegativeQuantity.getOrigin(), previousWork.copy());
			DateTimeValue segmentEnd = calendar.addWork(
					nonNegativeQuantity.getStart(), segmentDuration.copy());
			// A segment fully inside the window contributes its recorded work; any other segment
			// contributes the working time between the combined bounds times its weight, so 3h of
			// overlap at weight 0.5 adds 1.5h of work.
			if (DateTimeValue.greaterOrEqual(nonNegativeQuantity.getStart(), from)
					&& DateTimeValue.lessThan(segmentEnd, to))
			{
				work = ValueAccumulator.add(work, segmentWork);
				duration = ValueAccumulator.add(duration, segmentDuration);
				previousDuration = nonNegativeQuantity.getDuration();
				previousWork = nonNegativeQuantity.getOrigin();
			}
			else
			{
				DateTimeValue overlapStart = ProjectDates.earlier(
						nonNegativeQuantity.getStart(), from.copy());
				DateTimeValue overlapEnd = ProjectDates.later(segmentEnd.copy(),
						to.copy());
				ValueAccumulator overlap = calendar.getWorkTimeBetween(
						overlapStart.copy(), overlapEnd.copy());
				work = ValueAccumulator.add(work,
						DurationFormat.multiply(overlap.copy(),
								nonNegativeQuantity.getWeight()));
				duration = ValueAccumulator.add(duration, overlap);
				previousDuration = nonNegativeQuantity.getDuration();
				previousWork = nonNegativeQuantity.getOrigin();
			}
		}
		return new TimeRange(work.copy(), duration.copy());
	}

	/**
	 * Same dispatch as getWorkAmount, but for a SegmentBuilder, whose difference is taken by
	 * computeWorkDifference.
	 */
	static ValueAccumulator getWorkAmountFromSeries(SegmentBuilder builder,
			TimephasedDataCollection data, byte type, Calendar calendar, DateTimeValue from,
			DateTimeValue to)
	{
		if (builder != null)
		{
			return computeWorkDifference(builder, calendar,
					from.copy(), to.copy());
		}
		return data.getIndexedCalendarRange(calendar, type, from.copy(),
				to.copy()).getBounds();
	}

	/**
	 * Work counterpart of computeCostDifference: the difference of the targetState totals of the
	 * two endpoint pairs, corrected by the part of each pair's share remaining after its endpoint.
	 */
	static ValueAccumulator computeWorkDifference(SegmentBuilder builder,
			Calendar calendar, DateTimeValue from, DateTimeValue to)
	{
		DateTimeValue start = ProjectDates.earlier(from.copy(), builder.getFinish());
		DateTimeValue finish = ProjectDates.later(to.copy(), builder.getStart());
		DateTimeValue firstBoundary = new DateTimeValue();
		DateTimeValue lastBoundary = new DateTimeValue();
		ValueAccumulator firstInitial = new ValueAccumulator();
		ValueAccumulator lastInitial = new ValueAccumulator();
		DateTimeValue[] firstNext =
		{ firstBoundary };
		ValueAccumulator[] firstAmounts =
		{ firstInitial };
		ContextPair firstPair = findWorkInterval(builder, start.copy(), firstNext, firstAmounts);
		DateTimeValue firstEnd = firstNext[0].copy();
		ValueAccumulator firstAmount = firstAmounts[0].copy();
		DateTimeValue[] lastNext =
		{ lastBoundary };
		ValueAccumulator[] lastAmounts =
		{ lastInitial };
		ContextPair lastPair = findWorkInterval(builder, finish.copy(), lastNext, lastAmounts);
		DateTimeValue lastEnd = lastNext[0].copy();
		ValueAccumulator lastAmount = lastAmounts[0].copy();
		return ValueAccumulator
				.subtract(ValueAccumulator
						.add(ValueAccumulator.subtract(lastPair.getTargetState(), firstPair.getTargetState()),
								computeIntervalAmount(calendar, firstPair,
										firstEnd.copy(), start.copy(),
										firstAmount.copy())),
						computeIntervalAmount(calendar, lastPair,
								lastEnd.copy(), finish.copy(),
								lastAmount.copy()));
	}

	/**
	 * Sums the durations of scheduled ranges whose work is above zero; as in getStartDate,
	 * isScheduled must advance the schedule or the loop never ends.
	 */
	static ValueAccumulator sumAmounts(TaskScheduleInfo schedule)
	{
		ValueAccumulator duration = ValueAccumulator.ZERO.copy();
		while (schedule.isScheduled())
		{
			if (!ValueAccumulator.lessOrEqual(schedule.getWork(), ValueAccumulator.ZERO))
			{
				// copyTo keeps the sum in the same duration object across iterations instead of
				// rebinding it.
				ValueAccumulator.add(duration, schedule.getDuration()).copyTo(duration);
			}
		}
		return duration;
	}

	/**
	 * Returns the part of a segment's amount that lies from point to the segment end: the whole
	 * amount when point is at or before the start or when all working time is still ahead,
	 * otherwise a share passed through convertRate.
	 */
	private static double computeSegmentValue(Calendar calendar,
			DateTimeValue segmentStart, DateTimeValue segmentEnd, DateTimeValue point, double amount)
	{
		if (DateTimeValue.lessOrEqual(point.copy(), segmentStart.copy()))
		{
			return amount;
		}
		ValueAccumulator span = DateTimeValue.subtract(segmentEnd.copy(), segmentStart.copy());
		ValueAccumulator workSpan = calendar.getWorkTimeBetween(segmentStart.copy(), segmentEnd.copy());
		// A segment with no working time between its bounds is prorated by elapsed time instead:
		// convertRate receives the full elapsed span, the amount and the elapsed time left after
		// point.
		if (ValueAccumulator.lessOrEqual(workSpan.copy(), ValueAccumulator.ZERO.copy()))
		{
			return TimephasedCostCalculator.convertRate(span.copy(),
					amount, DateTimeValue.subtract(segmentEnd.copy(), point.copy()));
		}
		ValueAccumulator remaining = calendar.getWorkTimeBetween(point.copy(), segmentEnd.copy());
		if (ValueAccumulator.areEqual(remaining.copy(), workSpan.copy()))
		{
			return amount;
		}
		return TimephasedCostCalculator.convertRate(workSpan.copy(), amount,
				remaining.copy());
	}

	/**
	 * Work counterpart of computeSegmentValue, doing the proration itself through DurationFormat.
	 */
	private static ValueAccumulator computeIntervalAmount(Calendar calendar,
			ContextPair pair, DateTimeValue segmentEnd, DateTimeValue point, ValueAccumulator value)
	{
		if (DateTimeValue.lessOrEqual(point.copy(), pair.getStart()))
		{
			return value;
		}
		ValueAccumulator span = DateTimeValue.subtract(segmentEnd.copy(), pair.getStart());
		ValueAccumulator workSpan = calendar.getWorkTimeBetween(pair.getStart(),
				segmentEnd.copy());
		if (ValueAccumulator.lessOrEqual(workSpan.copy(), ValueAccumulator.ZERO.copy()))
		{
			// With no working time, value is spread over elapsed time: 8h of work over a 16h span
			// leaves 2h for 4 elapsed hours after point.
			double ratio = DurationFormat.divide(value.copy(),
					span.copy());
			return DurationFormat.multiply(DateTimeValue.subtract(segmentEnd.copy(),
					point.copy()), ratio);
		}
		ValueAccumulator remaining = calendar.getWorkTimeBetween(point.copy(), segmentEnd.copy());
		if (ValueAccumulator.areEqual(remaining.copy(), workSpan.copy()))
		{
			return value;
		}
		// Otherwise value is scaled by the share of working time left: 16h of work, 8h of working
		// span and 2h remaining give 4h.
		double share = DurationFormat.divide(remaining.copy(), workSpan.copy());
		return DurationFormat.multiply(value.copy(), share);
	}

	/**
	 * Like sumAmounts but adds every scheduled range's duration, including ranges with no work.
	 */
	static ValueAccumulator sumAllAmounts(TaskScheduleInfo schedule)
	{
		ValueAccumulator value = ValueAccumulator.ZERO.copy();
		while (schedule.isScheduled())
		{
			ValueAccumulator.add(value, schedule.getDuration()).copyTo(value);
		}
		return value;
	}

	/**
	 * Builds a schedule that starts earlier than builder: a leading zero-work, zero-weight segment
	 * fills the working time up to the old start, then every original segment is re-added from
	 * index 0.
	 */
	private static CalendarSegmentBuilder extendToStart(CalendarSegmentBuilder builder,
			Calendar calendar, DateTimeValue start, DateTimeValue end)
	{
		ValueAccumulator value = calendar
				.getWorkTimeBetween(start.copy(), ProjectDates
						.earlier(end.copy(), builder.getCurrent().getStart().copy()).copy())
				.copy();
		CalendarSegmentBuilder stackedWeights = new CalendarSegmentBuilder();
		stackedWeights.getCurrent().setStart(start.copy());
		stackedWeights.appendSegment(value.copy(), start.copy(),
				ValueAccumulator.ZERO.copy(), 0.0);
		appendSegments(builder, calendar, 0, stackedWeights);
		return stackedWeights;
	}

	/**
	 * Returns a copy of the schedule with a zero-work pause inserted at splitStart whose length is
	 * the working time from splitStart to splitEnd; the segment holding splitStart is cut and its
	 * rest resumes at splitEnd.
	 */
	static CalendarSegmentBuilder splitBetween(CalendarSegmentBuilder builder,
			Calendar calendar, DateTimeValue splitStart, DateTimeValue splitEnd)
	{
		ValueAccumulator previousDuration = ValueAccumulator.ZERO.copy();
		ValueAccumulator previousWork = ValueAccumulator.ZERO.copy();
		// The builder's start must be set, as MIN_VALUE here raises InvalidOperationException.
		if (DateTimeValue.areEqual(builder.getCurrent().getStart(), DateTimeValue.MIN_VALUE))
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]
			{}));
		}
		// A split before the schedule start is handled by prefixing idle time instead of cutting a
		// segment.
		if (DateTimeValue.lessThan(splitStart, builder.getCurrent().getStart()))
		{
			return extendToStart(builder, calendar, splitStart.copy(), splitEnd.copy());
		}
		ValueAccumulator gap = calendar
				.getWorkTimeBetween(splitStart.copy(), splitEnd.copy()).copy();
		CalendarSegmentBuilder stackedWeights = new CalendarSegmentBuilder();
		int i;
		for (i = 0; i < builder.getCount(); i++)
		{
			OriginWeight nonNegativeQuantity = (OriginWeight) builder.getItems()
					.get(i);
			ValueAccumulator duration = ValueAccumulator.subtract(
					nonNegativeQuantity.getDuration(), previousDuration).copy();
			ValueAccumulator work = ValueAccumulator.subtract(
					nonNegativeQuantity.getOrigin(), previousWork).copy();
			DateTimeValue segmentEnd = calendar.addWork(
					nonNegativeQuantity.getStart().copy(), duration.copy())
					.copy();
			// Example: an 8h segment at weight 1 split 3h after its start becomes 3h with 3h of
			// work, the gap, then 5h with 5h of work from splitEnd.
			if (DateTimeValue.greaterOrEqual(splitStart, nonNegativeQuantity.getStart())
					&& DateTimeValue.lessThan(splitStart, segmentEnd))
			{
				ValueAccumulator durationBefore = calendar
						.getWorkTimeBetween(nonNegativeQuantity.getStart().copy(),
								splitStart.copy())
						.copy();
				ValueAccumulator workBefore = DurationFormat.multiply(durationBefore.copy(),
						nonNegativeQuantity.getWeight()).copy();
				ValueAccumulator durationAfter = ValueAccumulator.subtract(duration, durationBefore)
						.copy();
				ValueAccumulator workAfter = ValueAccumulator.subtract(work, workBefore)
						.copy();
				addSegment(stackedWeights, calendar, durationBefore.copy(),
						nonNegativeQuantity.getStart().copy(), workBefore.copy(),
						nonNegativeQuantity.getWeight());
				addSegment(stackedWeights, calendar, gap.copy(),
						splitStart.copy(), ValueAccumulator.ZERO.copy(), 0.0);
				addSegment(stackedWeights, calendar, durationAfter.copy(), splitEnd.copy(),
						workAfter.copy(), nonNegativeQuantity.getWeight());
				// The increment makes appendSegments resume after the cut segment; with no cut, i
				// equals the count and nothing more is appended.
				i++;
				break;
			}
			// Segments ending before splitStart are copied as they are, keeping their original
			// starts.
			if (DateTimeValue.greaterThan(splitStart, segmentEnd))
			{
				stackedWeights.appendSegment(duration.copy(),
						nonNegativeQuantity.getStart().copy(), work.copy(),
						nonNegativeQuantity.getWeight());
			}
			nonNegativeQuantity.getDuration().copyTo(previousDuration);
			nonNegativeQuantity.getOrigin().copyTo(previousWork);
		}
		appendSegments(builder, calendar, i, stackedWeights);
		return stackedWeights;
	}

	/**
	 * Rebuilds the schedule from a new start by re-adding each segment's own duration and work,
	 * letting the calendar place them again; with no items only the current totals and weight are
	 * copied.
	 */
	static CalendarSegmentBuilder copyWithStart(CalendarSegmentBuilder builder, Calendar calendar,
			DateTimeValue start)
	{
		if (builder == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]
			{}));
		}
		CalendarSegmentBuilder stackedWeights = new CalendarSegmentBuilder();
		stackedWeights.getCurrent().setStart(start.copy());
		if (builder.getCount() == 0)
		{
			stackedWeights.getCurrent().setOrigin(builder.getCurrent().getOrigin());
			stackedWeights.getCurrent().setDuration(
					builder.getCurrent().getDuration());
			stackedWeights.getCurrent().setWeight(
					builder.getCurrent().getWeight());
			return stackedWeights;
		}
		ValueAccumulator previousDuration = ValueAccumulator.ZERO.copy();
		ValueAccumulator previousWork = ValueAccumulator.ZERO.copy();
		Iterator iterator = builder.getItems().iterator();
		try
		{
			while (iterator.hasNext())
			{
				OriginWeight nonNegativeQuantity = (OriginWeight) iterator.next();
				ValueAccumulator duration = ValueAccumulator.subtract(nonNegativeQuantity.getDuration(),
						previousDuration).copy();
				ValueAccumulator work = ValueAccumulator.subtract(nonNegativeQuantity.getOrigin(),
						previousWork).copy();
				stackedWeights.addSegment(calendar, duration.copy(), work.copy());
				nonNegativeQuantity.getDuration().copyTo(previousDuration);
				nonNegativeQuantity.getOrigin().copyTo(previousWork);
			}
		}
		finally
		{
			// The iterator is disposed in finally when it is a ClosableIterator, including when a
			// segment fails to add.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return stackedWeights;
	}

	/**
	 * Drops the ranges before the first one with work and starts the new schedule at that range;
	 * the input is returned unchanged when empty or when its first item already has work.
	 */
	static CalendarSegmentBuilder trimLeadingZero(CalendarSegmentBuilder builder)
	{
		if (builder == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]
			{}));
		}
		if (builder.getCount() == 0)
		{
			return builder;
		}
		if (ValueAccumulator.greaterThan(
				((OriginWeight) builder.getItems().get(0)).getOrigin(),
				ValueAccumulator.ZERO))
		{
			return builder;
		}
		RangeCursor cursor = new RangeCursor(builder);
		Optional firstStart = new Optional<>();
		CalendarSegmentBuilder stackedWeights = new CalendarSegmentBuilder();
		while (cursor.isScheduled())
		{
			// Once the first working range is seen, every later range is kept, including later
			// zero-work ones.
			if (firstStart.hasValue() || !ValueAccumulator.areEqual(cursor.getWork(),
					ValueAccumulator.ZERO))
			{
				if (!firstStart.hasValue())
				{
					firstStart = new Optional<>(
							cursor.getStart().copy());
					stackedWeights.getCurrent().setStart(((DateTimeValue) firstStart.getValue()).copy());
				}
				stackedWeights.extendSegment(cursor.getDuration().copy(),
						cursor.getStart().copy(), cursor.getWork().copy());
			}
		}
		return stackedWeights;
	}

	/**
	 * Merges work timelines: none gives null, one is wrapped as is with its buffer, and several
	 * are combined by CalendarRateCalculator starting from MIN_VALUE.
	 */
	static SegmentBuilder buildWorkTimeline(Calendar calendar,
			Collection2<IndexedItemSource<ContextPair>> collection)
	{
		if (collection.size() == 0)
		{
			return null;
		}
		if (collection.size() == 1)
		{
			return new SegmentBuilder(
					collection.get(0)
							.getItems(),
					collection.get(0).getBuffer());
		}
		SegmentBuilder builder = new SegmentBuilder();
		CalendarRateCalculator calculator = new CalendarRateCalculator(
				new ListAdapter<>(collection), DateTimeValue.MIN_VALUE
						.copy(),
				calendar);
		while (calculator.advance())
		{
			// Only intervals bounded on both sides are added, skipping those opened at MIN_VALUE
			// or closed at MAX_VALUE.
			if (!DateTimeValue.areEqual(calculator.getStart(),
					DateTimeValue.MIN_VALUE.copy())
					&& !DateTimeValue.areEqual(calculator.getFinish(),
							DateTimeValue.MAX_VALUE.copy()))
			{
				builder.addSegment(calendar, calculator.getStart(),
						calculator.getFinish(), calculator.getTotal());
			}
		}
		return builder;
	}

	/**
	 * Cost counterpart of buildWorkTimeline, merging rate sources through RateIntervalCursor into
	 * a RateList and again keeping only intervals with both bounds set.
	 */
	static RateList buildCostTimeline(Calendar calendar,
			Collection2<IndexedItemSource<NonNegativeQuantity>> collection)
	{
		if (collection.size() == 0)
		{
			return null;
		}
		if (collection.size() == 1)
		{
			return new RateList(
					collection.get(0)
							.getItems());
		}
		RateList rates = new RateList();
		RateIntervalCursor cursor = new RateIntervalCursor(collection,
				DateTimeValue.MIN_VALUE.copy());
		while (cursor.advance())
		{
			DateTimeValue value = cursor.getStart().copy();
			DateTimeValue finish = cursor.getFinish().copy();
			if (!DateTimeValue.areEqual(value, DateTimeValue.MIN_VALUE)
					&& !DateTimeValue.areEqual(finish, DateTimeValue.MAX_VALUE))
			{
				rates.addPeriod(calendar, value.copy(), finish.copy(),
						cursor.getTotal());
			}
		}
		return rates;
	}
}
