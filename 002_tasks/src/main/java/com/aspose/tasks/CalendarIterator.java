package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.budget.CurrencyValue;
import com.aspose.tasks.private_.budget.DateValue;

final class CalendarIterator {
	private CalendarRangeIterator calendarSupport;
	private DateRange workingInterval = new DateRange();
	private DateValue currentStart = new DateValue();
	private DateValue currentEnd = new DateValue();
	private ScheduleInterval currentSegment;
	private int segmentIndex;
	private ScheduleInterval[] segments;

	public CalendarIterator(ScheduleInterval[] segments, ICalendar calendar) {
		if (segments == null || segments.length == 0) {
			throw new ArgumentException(elv.a(new byte[]{}), elv.a(new byte[]{}));
		}

		this.segments = segments;
		segmentIndex = 0;
		currentSegment = this.segments[0];

		calendarSupport = new CalendarRangeIterator(calendar, segments[0].getStart());

		loadWorkingTime();
	}

	public final DateValue getCurrentStart() {
		return currentStart.copy();
	}

	private void setCurrentStart(DateValue value) {
		currentStart = value.copy();
	}

	public final DateValue getCurrentEnd() {
		return currentEnd.copy();
	}

	private void setCurrentEnd(DateValue value) {
		currentEnd = value.copy();
	}

	public final CurrencyValue getSegmentEnd() {
		return currentSegment.getDuration();
	}

	// Returns the nearest segment or working-time boundary after the given moment,
	// or the maximum date when the last segment is exhausted.
	private DateValue nextBoundary(DateValue current) {

		if (DateValue.lessThan(current.copy(), currentSegment.getStart())) {
			throw new InvalidOperationException(elv.a(new byte[]{}));
		}

		if (DateValue.greaterOrEqual(current.copy(), currentSegment.getFinish())) {
			if (segmentIndex == segments.length - 1) {
				return DateValue.MAX_VALUE.copy();
			}

			segmentIndex++;
			currentSegment = segments[segmentIndex];
		}

		if (DateValue.greaterOrEqual(current.copy(), workingInterval.getEnd())) {
			loadWorkingTime();
		}

		DateValue segmentBoundary = DateValue.greaterOrEqual(current.copy(), currentSegment.getStart())
				? currentSegment.getFinish()
				: currentSegment.getStart();

		DateValue calendarBoundary = DateValue.greaterOrEqual(current.copy(), workingInterval.getStart())
				? workingInterval.getEnd()
				: workingInterval.getStart();

		return DateValue.lessThan(segmentBoundary.copy(), calendarBoundary.copy())
				? segmentBoundary
				: calendarBoundary;
	}

	private void loadWorkingTime() {
		WorkingTime workingTime = calendarSupport.getWorkingTime();
		workingInterval = new DateRange(workingTime.getStartAt(calendarSupport.getDate()), workingTime.getFinishAt(calendarSupport.getDate()));
	}

	public final boolean isBeforeWorkingStart() {
		return DateValue.lessOrEqual(getCurrentStart(), workingInterval.getStart());
	}

	public final boolean advance() {
		if (DateValue.areEqual(getCurrentEnd(), DateValue.MIN_VALUE.copy())) {
			setCurrentEnd(currentSegment.getStart());
			setCurrentStart(nextBoundary(getCurrentEnd()));
			return true;
		} else {
			setCurrentEnd(getCurrentStart());
			setCurrentStart(nextBoundary(getCurrentEnd()));
			if (DateValue.areEqual(getCurrentStart(), DateValue.MAX_VALUE.copy())) {
				return false;
			}
			return true;
		}
	}

}
