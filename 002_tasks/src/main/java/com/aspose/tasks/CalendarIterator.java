/*
 * Walks a series of schedule intervals together with a calendar's working time, producing
 * consecutive boundaries. Each advance moves the previous start into currentEnd and asks
 * nextBoundary for the nearer of the next segment boundary and the next working-time boundary. A
 * new working period is loaded from WorkingTimeIterator2 once the current one is passed. The
 * constructor loads the first period, and iteration ends after the last segment finishes.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;

final class CalendarIterator {
	private WorkingTimeIterator2 calendarSupport;
	/**
	 * Working period loaded last; nextBoundary replaces it once the moment reaches its end.
	 */
	private DateRange workingInterval = new DateRange();
	private DateTimeValue currentStart = new DateTimeValue();
	private DateTimeValue currentEnd = new DateTimeValue();
	private ScheduleInterval currentSegment;
	/**
	 * Index of currentSegment in segments; it only ever increases.
	 */
	private int segmentIndex;
	private ScheduleInterval[] segments;

	public CalendarIterator(ScheduleInterval[] segments, Calendar calendar) {
		// A null or empty array throws ArgumentException, so currentSegment is never null
		// afterwards.
		if (segments == null || segments.length == 0) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		this.segments = segments;
		segmentIndex = 0;
		currentSegment = this.segments[0];

		calendarSupport = new WorkingTimeIterator2(calendar, segments[0].getStart());

		loadWorkingTime();
	}

	public final DateTimeValue getCurrentStart() {
		return currentStart.copy();
	}

	private void setCurrentStart(DateTimeValue value) {
		currentStart = value.copy();
	}

	public final DateTimeValue getCurrentEnd() {
		return currentEnd.copy();
	}

	private void setCurrentEnd(DateTimeValue value) {
		currentEnd = value.copy();
	}

	public final CostValue getSegmentEnd() {
		return currentSegment.getAmount();
	}

	// Returns the nearest segment or working-time boundary after the given moment,
	// or the maximum date when the last segment is exhausted.
	private DateTimeValue nextBoundary(DateTimeValue current) {

		// A moment earlier than the current segment's start is rejected with
		// InvalidOperationException.
		if (DateTimeValue.lessThan(current.copy(), currentSegment.getStart())) {
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		// Past the current segment the iterator moves to the next one; past the last one it
		// returns MAX_VALUE to signal the end.
		if (DateTimeValue.greaterOrEqual(current.copy(), currentSegment.getFinish())) {
			if (segmentIndex == segments.length - 1) {
				return DateTimeValue.MAX_VALUE.copy();
			}

			segmentIndex++;
			currentSegment = segments[segmentIndex];
		}

		if (DateTimeValue.greaterOrEqual(current.copy(), workingInterval.getEnd())) {
			loadWorkingTime();
		}

		// Each side gives its start if the moment is before it, otherwise its end, and the earlier
		// wins; e.g. at 9:00 with segment 8:00–17:00 and working time 8:00–12:00, the result is
		// 12:00.
		DateTimeValue segmentBoundary = DateTimeValue.greaterOrEqual(current.copy(), currentSegment.getStart())
				? currentSegment.getFinish()
				: currentSegment.getStart();

		DateTimeValue calendarBoundary = DateTimeValue.greaterOrEqual(current.copy(), workingInterval.getStart())
				? workingInterval.getEnd()
				: workingInterval.getStart();

		return DateTimeValue.lessThan(segmentBoundary.copy(), calendarBoundary.copy())
				? segmentBoundary
				: calendarBoundary;
	}

	private void loadWorkingTime() {
		WorkingTime workingTime = calendarSupport.nextWorkingTime();
		workingInterval = new DateRange(workingTime.alignToStartDay(calendarSupport.getCursor()), workingTime.alignToEndDay(calendarSupport.getCursor()));
	}

	public final boolean isBeforeWorkingStart() {
		return DateTimeValue.lessOrEqual(getCurrentStart(), workingInterval.getStart());
	}

	public final boolean advance() {
		// While currentEnd still equals MIN_VALUE, iteration begins at the first segment's start
		// and the call always returns true.
		if (DateTimeValue.areEqual(getCurrentEnd(), DateTimeValue.MIN_VALUE.copy())) {
			setCurrentEnd(currentSegment.getStart());
			setCurrentStart(nextBoundary(getCurrentEnd()));
			return true;
		} else {
			// Later calls move the previous boundary into currentEnd and return false once
			// nextBoundary reports MAX_VALUE.
			setCurrentEnd(getCurrentStart());
			setCurrentStart(nextBoundary(getCurrentEnd()));
			if (DateTimeValue.areEqual(getCurrentStart(), DateTimeValue.MAX_VALUE.copy())) {
				return false;
			}
			return true;
		}
	}

}
