package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.system.CloseableIterator;
import com.aspose.tasks.private_.system.ConstantValue;
import com.aspose.tasks.private_.system.DateValue;
import com.aspose.tasks.private_.system.Duration;

import java.util.Iterator;

class TimephasedMath
{
	private static void addSegment(CalendarSegmentBuilder builder, Calendar calendar,
			Duration duration, DateValue start, Duration work, double weight)
	{
		if (Duration.lessOrEqual(duration, Duration.ZERO))
		{
			return;
		}
		calendar.findWorkStart(start.copy()).copyTo(start);
		builder.appendSegment(duration.copy(), start.copy(), work.copy(), weight);
	}

	private static void appendSegments(CalendarSegmentBuilder source,
			Calendar calendar, int fromIndex, CalendarSegmentBuilder target)
	{
		for (int index = fromIndex; index < source.getCount(); index++)
		{
			Duration previousDuration = ((index > 0) ? ((OriginWeight) source.getSegments().getItem(
					index - 1)).getDuration() : Duration.ZERO).copy();
			Duration previousWork = ((index > 0) ? ((OriginWeight) source.getSegments()
					.getItem(index - 1)).getOrigin() : Duration.ZERO).copy();
			OriginWeight nonNegativeQuantity = (OriginWeight) source.getSegments()
					.getItem(index);
			Duration duration = Duration
					.subtract(nonNegativeQuantity.getDuration(), previousDuration).copy();
			Duration work = Duration.subtract(
					nonNegativeQuantity.getOrigin(), previousWork).copy();
			target.addSegment(calendar, duration.copy(), work.copy());
		}
	}

	private static ContextPair findWorkInterval(SegmentBuilder builder,
			DateValue date, DateValue[] nextStart, Duration[] amount)
	{
		ContextPair result = null;
		Duration value = Duration.ZERO.copy();
		for (int i = 0; i < builder.getSegments().size(); i++)
		{
			result = (ContextPair) builder.getSegments().getItem(i);
			DateValue dateValue = (i < builder.getSegments().size() - 1)
					? ((ContextPair) builder.getSegments().getItem(i + 1)).getPoint()
					: builder.getStart();
			amount[0] = Duration
					.subtract(result.getAmount(), value.copy());
			value = result.getAmount();
			if (DateValue.greaterOrEqual(date.copy(), result.getPoint())
					&& DateValue.lessThan(date.copy(), dateValue.copy()))
			{
				nextStart[0] = dateValue.copy();
				return result;
			}
		}
		nextStart[0] = builder.getStart();
		amount[0] = Duration.ZERO.copy();
		return result;
	}

	private static NonNegativeQuantity findCostSegment(RateList rates,
			DateValue date, DateValue[] nextStart, double[] delta)
	{
		NonNegativeQuantity result = null;
		double num = 0.0;
		for (int i = 0; i < rates.getRates().size(); i++)
		{
			result = (NonNegativeQuantity) rates.getRates().getItem(i);
			DateValue dateValue = (i < rates.getRates().size() - 1)
					? ((NonNegativeQuantity) rates.getRates()
							.getItem(i + 1)).getDate()
					: rates.getRate();
			delta[0] = result.getValue() - num;
			num = result.getValue();
			if (DateValue.greaterOrEqual(date.copy(), result.getDate())
					&& DateValue.lessThan(date.copy(), dateValue.copy()))
			{
				nextStart[0] = dateValue.copy();
				return result;
			}
		}
		nextStart[0] = rates.getRate();
		delta[0] = 0.0;
		return result;
	}

	static DateValue getEndDate(CalendarSegmentBuilder builder, Calendar calendar)
	{
		if (builder == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]
			{}));
		}
		if (Duration.areEqual(builder.getInfo().getDuration(), Duration.ZERO.copy()))
		{
			return builder.getInfo().getStart();
		}
		if (builder.getCount() == 0)
		{
			return calendar.addWorkDuration(builder.getInfo().getStart(),
					builder.getInfo().getDuration(), true, false);
		}
		OriginWeight nonNegativeQuantity = (OriginWeight) builder.getSegments()
				.getItem(builder.getSegments().size() - 1);
		Duration value = ((builder.getSegments().size() >= 2)
				? ((OriginWeight) builder.getSegments().getItem(builder.getSegments().size() - 2))
						.getDuration()
				: Duration.ZERO).copy();
		return calendar.addWorkDuration(nonNegativeQuantity.getStart().copy(),
				Duration
						.subtract(nonNegativeQuantity.getDuration(), value).copy(),
				true, false);
	}

	static DateValue getStartDate(CalendarSegmentBuilder builder)
	{
		if (builder == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]
			{}));
		}
		if (builder.getCount() == 0 || Duration.areEqual(builder.getInfo().getWork(),
				Duration.ZERO))
		{
			return builder.getInfo().getStart();
		}
		RangeCursor cursor = new RangeCursor(builder);
		// Skip leading ranges that carry no work.
		while (cursor.isScheduled() && Duration.areEqual(cursor.getWork(),
				Duration.ZERO))
		{
			;
		}
		return cursor.getStart();
	}

	static double computeCostDifference(RateList rates, Calendar calendar,
			DateValue from, DateValue to)
	{
		DateValue start = ProjectDates.earlier(from.copy(),
				rates.getInfo().getStart());
		DateValue finish = ProjectDates.later(to.copy(), rates.getRate());
		DateValue firstBoundary = new DateValue();
		DateValue lastBoundary = new DateValue();
		double firstCost = 0.0;
		double lastCost = 0.0;
		DateValue[] firstNext =
		{ firstBoundary };
		double[] firstDelta =
		{ 0.0 };
		NonNegativeQuantity firstSegment = findCostSegment(
				rates, start.copy(), firstNext, firstDelta);
		DateValue firstEnd = firstNext[0].copy();
		double firstValue = firstDelta[0];
		DateValue[] lastNext =
		{ lastBoundary };
		double[] lastDelta =
		{ 0.0 };
		NonNegativeQuantity lastSegment = findCostSegment(
				rates, finish.copy(), lastNext, lastDelta);
		DateValue lastEnd = lastNext[0].copy();
		double lastValue = lastDelta[0];
		return lastSegment.getValue()
				- firstSegment.getValue()
				+ computeSegmentValue(calendar,
						firstSegment.getDate(), firstEnd.copy(),
						start.copy(), firstValue)
				- computeSegmentValue(calendar,
						lastSegment.getDate(), lastEnd.copy(),
						finish.copy(), lastValue);
	}

	static Duration getWorkAmount(CalendarSegmentBuilder builder,
			TimephasedDataCollection data, byte type, Calendar calendar, DateValue from,
			DateValue to)
	{
		if (builder != null)
		{
			return computeRanges(builder, calendar, from.copy(),
					to.copy()).getStart();
		}
		return data.computeAmounts(calendar, type, from.copy(),
				to.copy()).getStart();
	}

	static TimeRange computeRanges(CalendarSegmentBuilder builder,
			Calendar calendar, DateValue from, DateValue to)
	{
		Duration work = Duration.ZERO.copy();
		Duration duration = Duration.ZERO.copy();
		Duration previousDuration = Duration.ZERO.copy();
		Duration previousWork = Duration.ZERO.copy();
		for (int i = 0; i < builder.getCount(); i++)
		{
			OriginWeight nonNegativeQuantity = (OriginWeight) builder.getSegments()
					.getItem(i);
			if (DateValue.lessThan(to, nonNegativeQuantity.getStart()))
			{
				break;
			}
			Duration segmentDuration = Duration.subtract(
					nonNegativeQuantity.getDuration(), previousDuration.copy());
			Duration segmentWork = Duration.subtract(
					nonNegativeQuantity.getOrigin(), previousWork.copy());
			DateValue segmentEnd = calendar.addDuration(
					nonNegativeQuantity.getStart(), segmentDuration.copy());
			if (DateValue.greaterOrEqual(nonNegativeQuantity.getStart(), from)
					&& DateValue.lessThan(segmentEnd, to))
			{
				work = Duration.add(work, segmentWork);
				duration = Duration.add(duration, segmentDuration);
				previousDuration = nonNegativeQuantity.getDuration();
				previousWork = nonNegativeQuantity.getOrigin();
			}
			else
			{
				DateValue overlapStart = ProjectDates.earlier(
						nonNegativeQuantity.getStart(), from.copy());
				DateValue overlapEnd = ProjectDates.later(segmentEnd.copy(),
						to.copy());
				Duration overlap = calendar.getWorkTimeSpan(
						overlapStart.copy(), overlapEnd.copy());
				work = Duration.add(work,
						AmountMath.multiply(overlap.copy(),
								nonNegativeQuantity.getWeight()));
				duration = Duration.add(duration, overlap);
				previousDuration = nonNegativeQuantity.getDuration();
				previousWork = nonNegativeQuantity.getOrigin();
			}
		}
		return new TimeRange(work.copy(), duration.copy());
	}

	static Duration getWorkAmountFromSeries(SegmentBuilder builder,
			TimephasedDataCollection data, byte type, Calendar calendar, DateValue from,
			DateValue to)
	{
		if (builder != null)
		{
			return computeWorkDifference(builder, calendar,
					from.copy(), to.copy());
		}
		return data.computeAmounts(calendar, type, from.copy(),
				to.copy()).getStart();
	}

	static Duration computeWorkDifference(SegmentBuilder builder,
			Calendar calendar, DateValue from, DateValue to)
	{
		DateValue start = ProjectDates.earlier(from.copy(), builder.getRangeStart());
		DateValue finish = ProjectDates.later(to.copy(), builder.getStart());
		DateValue firstBoundary = new DateValue();
		DateValue lastBoundary = new DateValue();
		Duration firstInitial = new Duration();
		Duration lastInitial = new Duration();
		DateValue[] firstNext =
		{ firstBoundary };
		Duration[] firstAmounts =
		{ firstInitial };
		ContextPair firstPair = findWorkInterval(builder, start.copy(), firstNext, firstAmounts);
		DateValue firstEnd = firstNext[0].copy();
		Duration firstAmount = firstAmounts[0].copy();
		DateValue[] lastNext =
		{ lastBoundary };
		Duration[] lastAmounts =
		{ lastInitial };
		ContextPair lastPair = findWorkInterval(builder, finish.copy(), lastNext, lastAmounts);
		DateValue lastEnd = lastNext[0].copy();
		Duration lastAmount = lastAmounts[0].copy();
		return Duration
				.subtract(Duration
						.add(Duration.subtract(lastPair.getAmount(), firstPair.getAmount()),
								computeIntervalAmount(calendar, firstPair,
										firstEnd.copy(), start.copy(),
										firstAmount.copy())),
						computeIntervalAmount(calendar, lastPair,
								lastEnd.copy(), finish.copy(),
								lastAmount.copy()));
	}

	static Duration sumAmounts(TaskScheduleInfo schedule)
	{
		Duration duration = Duration.ZERO.copy();
		while (schedule.isScheduled())
		{
			if (!Duration.lessOrEqual(schedule.getWork(), Duration.ZERO))
			{
				Duration.add(duration, schedule.getDuration()).copyTo(duration);
			}
		}
		return duration;
	}

	private static double computeSegmentValue(Calendar calendar,
			DateValue segmentStart, DateValue segmentEnd, DateValue point, double amount)
	{
		if (DateValue.lessOrEqual(point.copy(), segmentStart.copy()))
		{
			return amount;
		}
		Duration span = DateValue.subtract(segmentEnd.copy(), segmentStart.copy());
		Duration workSpan = calendar.getWorkTimeSpan(segmentStart.copy(), segmentEnd.copy());
		if (Duration.lessOrEqual(workSpan.copy(), Duration.ZERO.copy()))
		{
			return TimephasedCostCalculator.convertRate(span.copy(),
					amount, DateValue.subtract(segmentEnd.copy(), point.copy()));
		}
		Duration remaining = calendar.getWorkTimeSpan(point.copy(), segmentEnd.copy());
		if (Duration.areEqual(remaining.copy(), workSpan.copy()))
		{
			return amount;
		}
		return TimephasedCostCalculator.convertRate(workSpan.copy(), amount,
				remaining.copy());
	}

	private static Duration computeIntervalAmount(Calendar calendar,
			ContextPair pair, DateValue segmentEnd, DateValue point, Duration value)
	{
		if (DateValue.lessOrEqual(point.copy(), pair.getPoint()))
		{
			return value;
		}
		Duration span = DateValue.subtract(segmentEnd.copy(), pair.getPoint());
		Duration workSpan = calendar.getWorkTimeSpan(pair.getPoint(),
				segmentEnd.copy());
		if (Duration.lessOrEqual(workSpan.copy(), Duration.ZERO.copy()))
		{
			double ratio = AmountMath.ratio(value.copy(),
					span.copy());
			return AmountMath.multiply(DateValue.subtract(segmentEnd.copy(),
					point.copy()), ratio);
		}
		Duration remaining = calendar.getWorkTimeSpan(point.copy(), segmentEnd.copy());
		if (Duration.areEqual(remaining.copy(), workSpan.copy()))
		{
			return value;
		}
		double share = AmountMath.ratio(remaining.copy(), workSpan.copy());
		return AmountMath.multiply(value.copy(), share);
	}

	static Duration sumAllAmounts(TaskScheduleInfo schedule)
	{
		Duration value = Duration.ZERO.copy();
		while (schedule.isScheduled())
		{
			Duration.add(value, schedule.getDuration()).copyTo(value);
		}
		return value;
	}

	private static CalendarSegmentBuilder extendToStart(CalendarSegmentBuilder builder,
			Calendar calendar, DateValue start, DateValue end)
	{
		Duration value = calendar
				.getWorkTimeSpan(start.copy(), ProjectDates
						.earlier(end.copy(), builder.getInfo().getStart().copy()).copy())
				.copy();
		CalendarSegmentBuilder stackedWeights = new CalendarSegmentBuilder();
		stackedWeights.getInfo().setStart(start.copy());
		stackedWeights.appendSegment(value.copy(), start.copy(),
				Duration.ZERO.copy(), 0.0);
		appendSegments(builder, calendar, 0, stackedWeights);
		return stackedWeights;
	}

	static CalendarSegmentBuilder splitBetween(CalendarSegmentBuilder builder,
			Calendar calendar, DateValue splitStart, DateValue splitEnd)
	{
		Duration previousDuration = Duration.ZERO.copy();
		Duration previousWork = Duration.ZERO.copy();
		if (DateValue.areEqual(builder.getInfo().getStart(), DateValue.MIN_VALUE))
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]
			{}));
		}
		if (DateValue.lessThan(splitStart, builder.getInfo().getStart()))
		{
			return extendToStart(builder, calendar, splitStart.copy(), splitEnd.copy());
		}
		Duration gap = calendar
				.getWorkTimeSpan(splitStart.copy(), splitEnd.copy()).copy();
		CalendarSegmentBuilder stackedWeights = new CalendarSegmentBuilder();
		int i;
		for (i = 0; i < builder.getCount(); i++)
		{
			OriginWeight nonNegativeQuantity = (OriginWeight) builder.getSegments()
					.getItem(i);
			Duration duration = Duration.subtract(
					nonNegativeQuantity.getDuration(), previousDuration).copy();
			Duration work = Duration.subtract(
					nonNegativeQuantity.getOrigin(), previousWork).copy();
			DateValue segmentEnd = calendar.addDuration(
					nonNegativeQuantity.getStart().copy(), duration.copy())
					.copy();
			if (DateValue.greaterOrEqual(splitStart, nonNegativeQuantity.getStart())
					&& DateValue.lessThan(splitStart, segmentEnd))
			{
				Duration durationBefore = calendar
						.getWorkTimeSpan(nonNegativeQuantity.getStart().copy(),
								splitStart.copy())
						.copy();
				Duration workBefore = AmountMath.multiply(durationBefore.copy(),
						nonNegativeQuantity.getWeight()).copy();
				Duration durationAfter = Duration.subtract(duration, durationBefore)
						.copy();
				Duration workAfter = Duration.subtract(work, workBefore)
						.copy();
				addSegment(stackedWeights, calendar, durationBefore.copy(),
						nonNegativeQuantity.getStart().copy(), workBefore.copy(),
						nonNegativeQuantity.getWeight());
				addSegment(stackedWeights, calendar, gap.copy(),
						splitStart.copy(), Duration.ZERO.copy(), 0.0);
				addSegment(stackedWeights, calendar, durationAfter.copy(), splitEnd.copy(),
						workAfter.copy(), nonNegativeQuantity.getWeight());
				i++;
				break;
			}
			if (DateValue.greaterThan(splitStart, segmentEnd))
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

	static CalendarSegmentBuilder copyWithStart(CalendarSegmentBuilder builder, Calendar calendar,
			DateValue start)
	{
		if (builder == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]
			{}));
		}
		CalendarSegmentBuilder stackedWeights = new CalendarSegmentBuilder();
		stackedWeights.getInfo().setStart(start.copy());
		if (builder.getCount() == 0)
		{
			stackedWeights.getInfo().setWork(builder.getInfo().getWork());
			stackedWeights.getInfo().setDuration(
					builder.getInfo().getDuration());
			stackedWeights.getInfo().setUnits(
					builder.getInfo().getUnits());
			return stackedWeights;
		}
		Duration previousDuration = Duration.ZERO.copy();
		Duration previousWork = Duration.ZERO.copy();
		Iterator iterator = builder.getSegments().iterator();
		try
		{
			while (iterator.hasNext())
			{
				OriginWeight nonNegativeQuantity = (OriginWeight) iterator.next();
				Duration duration = Duration.subtract(nonNegativeQuantity.getDuration(),
						previousDuration).copy();
				Duration work = Duration.subtract(nonNegativeQuantity.getOrigin(),
						previousWork).copy();
				stackedWeights.addSegment(calendar, duration.copy(), work.copy());
				nonNegativeQuantity.getDuration().copyTo(previousDuration);
				nonNegativeQuantity.getOrigin().copyTo(previousWork);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, CloseableIterator.class))
			{
				((CloseableIterator) iterator).dispose();
			}
		}
		return stackedWeights;
	}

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
		if (Duration.greaterThan(
				((OriginWeight) builder.getSegments().getItem(0)).getOrigin(),
				Duration.ZERO))
		{
			return builder;
		}
		RangeCursor cursor = new RangeCursor(builder);
		ConstantValue firstStart = new ConstantValue<>();
		CalendarSegmentBuilder stackedWeights = new CalendarSegmentBuilder();
		while (cursor.isScheduled())
		{
			if (firstStart.hasValue() || !Duration.areEqual(cursor.getWork(),
					Duration.ZERO))
			{
				if (!firstStart.hasValue())
				{
					firstStart = new ConstantValue<>(
							cursor.getStart().copy());
					stackedWeights.getInfo().setStart(((DateValue) firstStart.getValue()).copy());
				}
				stackedWeights.extendSegment(cursor.getDuration().copy(),
						cursor.getStart().copy(), cursor.getWork().copy());
			}
		}
		return stackedWeights;
	}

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
					collection.getItem(0)
							.getItems(),
					collection.getItem(0).getBuffer());
		}
		SegmentBuilder builder = new SegmentBuilder();
		CalendarWorkCalculator calculator = new CalendarWorkCalculator(
				new ListAdapter<>(collection), DateValue.MIN_VALUE
						.copy(),
				calendar);
		while (calculator.moveNext())
		{
			if (!DateValue.areEqual(calculator.getStart(),
					DateValue.MIN_VALUE.copy())
					&& !DateValue.areEqual(calculator.getFinish(),
							DateValue.MAX_VALUE.copy()))
			{
				builder.addSegment(calendar, calculator.getStart(),
						calculator.getFinish(), calculator.getValue());
			}
		}
		return builder;
	}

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
					collection.getItem(0)
							.getItems());
		}
		RateList rates = new RateList();
		RateIntervalCursor cursor = new RateIntervalCursor(collection,
				DateValue.MIN_VALUE.copy());
		while (cursor.moveNext())
		{
			DateValue value = cursor.getStart().copy();
			DateValue finish = cursor.getFinish().copy();
			if (!DateValue.areEqual(value, DateValue.MIN_VALUE)
					&& !DateValue.areEqual(finish, DateValue.MAX_VALUE))
			{
				rates.addPeriod(calendar, value.copy(), finish.copy(),
						cursor.getValue());
			}
		}
		return rates;
	}
}
