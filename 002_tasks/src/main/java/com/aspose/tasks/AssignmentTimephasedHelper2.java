package com.aspose.tasks;

import com.aspose.tasks.private_.lang.SnapshotBase;
import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.runtime.CloseableIterator;
import com.aspose.tasks.private_.runtime.DateValue;
import com.aspose.tasks.private_.runtime.MathUtil;
import com.aspose.tasks.private_.runtime.ObjectEquality;
import com.aspose.tasks.private_.runtime.TimeSpan;

import java.util.Iterator;

class AssignmentTimephasedHelper2
{

	static SegmentBuilder toTimeline(CalendarSegmentBuilder summary, Calendar calendar)
	{
		SegmentBuilder segmentBuilder = new SegmentBuilder();
		segmentBuilder.setStart(summary.getSummary().getWork());
		segmentBuilder.setFinish(summary.getSummary().getFinish());
		Iterator iterator = summary.getItems().iterator();
		try
		{
			while (iterator.hasNext())
			{
				OriginWeight source = (OriginWeight)iterator.next();
				ContextPair work = new ContextPair(source.getDuration(), source.getStart());
				segmentBuilder.getSegments().addItem(work);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, CloseableIterator.class))
			{
				((CloseableIterator)iterator).dispose();
			}
		}
		segmentBuilder.setDuration(summary.calculateDuration(calendar));
		return segmentBuilder;
	}

	static TimeSpan calcStartOffset(ResourceAssignment assignment, DateValue resumeDate)
	{
		if (DateValue.isOnOrAfter(assignment.getDateValue(Asn.START), resumeDate))
		{
			return TimeSpan.ZERO;
		}

		TimeSpan remainWork;
		if (assignment.isEvenlyDistributed())
		{
			double percentComplete = assignment.getWorkRate();
			remainWork = AmountMath.multiply(assignment.getAssignmentCalendar()
					.getWorkingTime(assignment.getDateValue(Asn.START).copy(), resumeDate
							.copy()).copy().copy(), percentComplete).copy();
		}
		else
		{
			remainWork = sumWorkUntil(assignment, resumeDate.copy());
		}

		return remainWork;
	}

	private static TimeSpan sumWorkUntil(ResourceAssignment assignment, DateValue resumeDate)
	{
		DateValue resumeStartDate = assignment.getDateValue(Asn.START).copy();

		TimeSpan sum = TimeSpan.ZERO.copy();
		TimephasedDataCollection actualWorkByDay;
		actualWorkByDay = assignment.collectTimephasedData(resumeStartDate.copy(), assignment.getDateValue(Asn.FINISH).copy(), (byte)81);
		int workContour = assignment.get(Asn.WORK_CONTOUR.Clone()).intValue();
		DateValue currentStartDate = resumeStartDate.copy();
		Iterator iterator = actualWorkByDay.iterator();
		try
		{
			while (iterator.hasNext())
			{
				TimephasedData workSegment = (TimephasedData)iterator.next();
				if (DateValue.isOnOrAfter(currentStartDate, resumeDate))
				{
					break;
				}
				TimeSpan segmentDuration = assignment.getAssignmentCalendar()
						.getWorkingTime(workSegment.getStartValue().copy(), workSegment.getFinishValue().copy()).copy();
				DateValue segmentFinishDate = workSegment.getFinishValue().copy();
				TimeSpan workBeforeDate = new TimeSpan();
				switch(workContour)
				{
					default:
						workSegment.getWorkValue().copyTo(workBeforeDate);
						break;
					case 8:
						TimeSpan realSegmentDuration = TimeSpan.areEqual(workSegment.getWorkValue(), TimeSpan.ZERO) ? segmentDuration : workSegment.getWorkValue();
						realSegmentDuration.copyTo(workBeforeDate);
						break;
				}

				if (DateValue.isAfter(segmentFinishDate, resumeDate))
				{
					double percentOfWorkThisSegment = AmountMath.ratio(workBeforeDate.copy(), segmentDuration.copy());
					TimeSpan durationUpToResumeDate = assignment.getAssignmentCalendar()
							.getWorkingTime(currentStartDate.copy(), resumeDate.copy()).copy();
					TimeSpan workUntilResumeDate = TimeSpan.areEqual(durationUpToResumeDate, TimeSpan.ZERO) ? workBeforeDate : AmountMath.multiply(durationUpToResumeDate.copy(), percentOfWorkThisSegment);
					workUntilResumeDate.copyTo(workBeforeDate);
					TimeSpan.add(sum, workBeforeDate).copyTo(sum);
					break;
				}
				TimeSpan.add(sum, workBeforeDate).copyTo(sum);
				segmentFinishDate.copyTo(currentStartDate);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, CloseableIterator.class))
			{
				((CloseableIterator)iterator).dispose();
			}
		}
		return sum;
	}

	private static TimephasedAmount buildRemainingWork(ResourceAssignment assignment, TimeSpan remainingWork)
	{
		TaskScheduleInfo calendarInfo = assignment.getRemainingSchedule();
		TimeSpan remainingWorkSum = TimeSpan.ZERO.copy();
		TimeSpan totalOvertimeWork = TimeSpan.ZERO.copy();
		DateValue currentStartDate = assignment.getBaseDate().copy().copy();

		boolean useLegacyDataTimephasedRead = assignment.getTask().getType() != 1;
		boolean remainingWorkOffScheduleDateRange = true;
		while(calendarInfo.moveNext())
		{
			if (useLegacyDataTimephasedRead && TimeSpan.areEqual(calendarInfo.getWork(), TimeSpan.ZERO))
			{
				continue;
			}
			if (TimeSpan.greaterThanOrEqual(remainingWorkSum, remainingWork))
			{
				break;
			}
			TimeSpan workThisDayWithoutOvertime = TimeSpan.add(remainingWorkSum, calendarInfo.getWork()).copy();
			if (TimeSpan.greaterThan(workThisDayWithoutOvertime, remainingWork))
			{
				TimeSpan workLeft = TimeSpan.subtract(remainingWork, remainingWorkSum).copy();
				double percentOfWorkThisSegment = AmountMath.ratio(calendarInfo.getWork().copy(), calendarInfo.getDuration().copy());
				TimeSpan workThisDayWithOvertime = AmountMath.divide(workLeft.copy(), percentOfWorkThisSegment).copy();
				TimeSpan.add(totalOvertimeWork, workThisDayWithOvertime).copyTo(totalOvertimeWork);
				DateValue finishDate = assignment.getAssignmentCalendar()
						.addWorkingTime(calendarInfo.getStart().copy(), workThisDayWithOvertime.copy(), true, false);
				finishDate.copyTo(currentStartDate);
				remainingWorkOffScheduleDateRange = false;
				break;
			}
			TimeSpan.add(totalOvertimeWork, calendarInfo.getDuration()).copyTo(totalOvertimeWork);
			workThisDayWithoutOvertime.copyTo(remainingWorkSum);
			if (TimeSpan.greaterThanOrEqual(remainingWorkSum, remainingWork))
			{
				break;
			}
		}

		if (remainingWorkOffScheduleDateRange)
		{
			DateValue finishDate2 = assignment.getAssignmentCalendar()
					.addWorkingTime(calendarInfo.getStart().copy(), calendarInfo.getDuration().copy(), true, false);
			finishDate2.copyTo(currentStartDate);
			if (assignment.getAssignmentCalendar().isNonWorkingTime(currentStartDate.copy()))
			{
				DateValue nextWorkingTime = assignment.getAssignmentCalendar().getNextWorkingTime(currentStartDate.copy());
				nextWorkingTime.copyTo(currentStartDate);
			}
		}
		return new TimephasedAmount(totalOvertimeWork.copy(), currentStartDate.copy());
	}

	static TimephasedAmount calcWorkForDuration(ResourceAssignment assignment, com.aspose.tasks.Duration dirtyRemainingDurationEstimate)
	{
		TimeSpan remainingWorkEstimateAtStartDate = dirtyRemainingDurationEstimate.toTimeSpan();
		return calcWorkForAmount(assignment, remainingWorkEstimateAtStartDate.copy());
	}

	static TimephasedAmount calcWorkForAmount(ResourceAssignment assignment, TimeSpan remainingWorkEstimateAtStartDate)
	{

		DateValue resumeStartDate = assignment.getDateValue(Asn.START).copy();
		if (MathUtil.abs(assignment.get(Asn.UNITS.Clone()).doubleValue()) < Double.MIN_VALUE ||
				TimeSpan.areEqual(remainingWorkEstimateAtStartDate, TimeSpan.ZERO))
		{
			return new TimephasedAmount(TimeSpan.ZERO.copy(), resumeStartDate.copy()); // no work
		}

		if (assignment.isEvenlyDistributed())
		{
			OriginWeight percentComplete = assignment.getUniformSegment();
			TimeSpan actualWork = AmountMath.combine(percentComplete.getWork().copy(), AmountMath.divide(remainingWorkEstimateAtStartDate.copy(), percentComplete.getRatio()).copy()).copy();
			DateValue stopDate = assignment.getAssignmentCalendar()
					.addWorkingTime(resumeStartDate.copy(), actualWork.copy(), true, false).copy();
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

	private static double safeDivide(double a, double b)
	{
		return b != 0.0 ? a / b : 0.0;
	}

	private static DateValue getLastFinishDate(ResourceAssignment assignment)
	{
		TaskScheduleInfo calendarInfo = assignment.getWorkSchedule();
		boolean hasEntries = false;
		// advance to the last entry of the schedule
		while (calendarInfo.moveNext())
		{
			hasEntries = true;
		}
		if (!hasEntries)
		{
			return assignment.getBaseDate();
		}
		DateValue finishDate2 = assignment.getAssignmentCalendar()
				.addWorkingTime(calendarInfo.getStart().copy(), calendarInfo.getDuration().copy(), true, false).copy();
		return finishDate2;
	}

	static SegmentBuilder toAssignmentTimeline(Iterable<TimephasedData> actualData, Calendar calendar)
	{
		CalendarSegmentBuilder summary = summarize(actualData, calendar);
		return toTimeline(summary, calendar);
	}

	/**
	 Groups consecutive timephased items with the same cost rate into one entry.
	 */
	static RateList buildCostSummary(Iterable<TimephasedData> actualData, Calendar calendar, DateValue resumeStartDate, DateValue resumeFinishDate)
	{
		RateList summary = new RateList();
		summary.getSummary().setDuration(calendar.getWorkingTime(resumeStartDate.copy(), resumeFinishDate.copy()).copy());
		Iterator<TimephasedData> allItems = actualData.iterator();
		if (!allItems.hasNext())
		{
			return summary;
		}

		TimephasedData current = allItems.next();
		DateValue start = current.getStartValue().copy();

		summary.getSummary().setStart(start.copy());
		TimeSpan workDirty = calendar.getWorkingTime(current.getStartValue().copy(), current.getFinishValue().copy()).copy();
		double rate = safeDivide(current.getValueToCost(), workDirty.toDouble());
		double valueSum = current.getValueToCost();
		TimeSpan durationSum = workDirty.copy();

		if (!allItems.hasNext())
		{
			summary.getItems().addItem(new NonNegativeQuantity(start.copy(), durationSum.copy(), valueSum));
		}
		else
		{
			final double MIN_COST_DELTA = 1e-3;
			DateValue lastZipStamp = DateValue.MIN_VALUE.copy();
			double actTwoItemRate = rate;
			double actTwoItemValue = valueSum;
			do
			{
				current = allItems.next();

				TimeSpan workDirty2 = calendar.getWorkingTime(current.getStartValue().copy(), current.getFinishValue().copy()).copy();
				double valueSum2 = current.getValueToCost();
				double rate2 = safeDivide(valueSum2, workDirty2.toDouble());

				boolean zeroPeriod = TimeSpan.areEqual(workDirty2, TimeSpan.ZERO) && MathUtil.abs(valueSum2) < MIN_COST_DELTA;
				boolean recurrentZipping = zeroPeriod;
				if (recurrentZipping)
				{
					if (DateValue.areEqual(lastZipStamp, DateValue.MIN_VALUE))
					{
						current.getStartValue().copyTo(lastZipStamp);
					}
				}
				else if (MathUtil.abs(rate2 - actTwoItemRate) > MIN_COST_DELTA)
				{
					summary.getItems().addItem(new NonNegativeQuantity(start.copy(), durationSum.copy(), valueSum));
					DateValue t = DateValue.notEquals(lastZipStamp, DateValue.MIN_VALUE) ?
							lastZipStamp : current.getStartValue();
					t.copyTo(start);
					actTwoItemValue = 0.0;
					TimeSpan.ZERO.copyTo(workDirty);
					actTwoItemRate = rate2;
				}

				if (!zeroPeriod)
				{
					DateValue.MIN_VALUE.copyTo(lastZipStamp);
				}
				actTwoItemValue += valueSum2;
				TimeSpan.add(workDirty, workDirty2).copyTo(workDirty);
				TimeSpan.add(durationSum, workDirty2).copyTo(durationSum);
				valueSum += valueSum2;
			} while (allItems.hasNext());

			NonNegativeQuantity p = new NonNegativeQuantity(start.copy(), durationSum.copy(), valueSum);
			summary.getItems().addItem(p);
			DateValue finishDate = current.getFinishValue();
			summary.setFinish(finishDate);
		}
		summary.getSummary().setDuration(durationSum.copy());
		summary.getSummary().setValue(valueSum);
		return summary;
	}

	static CalendarSegmentBuilder summarize(Iterable<TimephasedData> actualData, Calendar calendar)
	{
		CalendarSegmentBuilder builder = new CalendarSegmentBuilder();
		Iterator<TimephasedData> allItems = actualData.iterator();
		if (!allItems.hasNext())
		{
			return builder;
		}

		TimephasedData first = allItems.next();

		builder.getSummary().setStart(first.getStartValue().copy());
		if (!allItems.hasNext())
		{
			TimeSpan workSegmentPart = first.getWorkValue().copy();
			TimeSpan workDirty = calendar.getWorkingTime(first.getStartValue().copy(), first.getFinishValue().copy()).copy();
			double percentWorkDone = AmountMath.ratio(first.getWorkValue().copy(), workDirty.copy());
			builder.getItems().addItem(new OriginWeight(workDirty.copy(), first.getStartValue().copy(), workSegmentPart
					.copy(), percentWorkDone));
			builder.getSummary().setDuration(workDirty.copy());
			builder.getSummary().setWork(workSegmentPart.copy());
			builder.getSummary().setValue(percentWorkDone);
		}
		else
		{
			TimephasedIterator cursor = new TimephasedIterator(actualData, calendar);
			TimephasedData current = null;
			while ((current = cursor.next()) != null)
			{
				TimeSpan workDirty2 = calendar.getWorkingTime(current.getStartValue().copy(), current.getFinishValue().copy()).copy();
				TimeSpan workSegmentPart = current.getWorkValue().copy();
				builder.addSegment(calendar, workDirty2.copy(), workSegmentPart.copy());
			}
			double workPercent = AmountMath.ratio(builder.getSummary()
					.getWork().copy(), builder.getSummary().getDuration().copy());
			builder.getSummary().setValue(workPercent);
		}
		return builder;
	}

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

			com.aspose.tasks.private_.diagnostics.Assert.isTrue(iterator.hasNext());
			nextItem = iterator.next();
			fillGap();
		}

		// Queues a zero-work item covering working time between the previous and the next item.
		private void fillGap()
		{
			if (previousItem != null)
			{
				TimeSpan gapSize = calendar.getWorkingTime(previousItem.getFinishValue().copy(), nextItem.getStartValue().copy());
				if (TimeSpan.greaterThan(gapSize, TimeSpan.ZERO))
				{
					pending = TimephasedData.create(previousItem.getUid(), previousItem.getFinishValue().copy(), nextItem.getStartValue().copy(), TimeSpan.ZERO
							.copy(), (byte)2, previousItem.getTimephasedDataType());
				}
			}
		}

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


	static class TimephasedAmount extends SnapshotBase
	{
		private DateValue timestamp = new DateValue();
		private TimeSpan amount = new TimeSpan();

		public TimephasedAmount()
		{

		}

		public TimephasedAmount(TimeSpan amount, DateValue timestamp)
		{
			this();
			setAmount(amount.copy());
			setTimestamp(timestamp.copy());
		}

		public TimephasedAmount copy()
		{
			TimephasedAmount snap = new TimephasedAmount();
			copyFrom(snap);
			return snap;
		}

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
		final TimeSpan getAmount()
		{
			return amount.copy();
		}

		private void setAmount(TimeSpan value)
		{
			amount = value.copy();
		}

		/** 
		 * Gets the timestamp.
		 
		 */
		final DateValue getTimestamp()
		{
			return timestamp.copy();
		}

		private void setTimestamp(DateValue value)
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
