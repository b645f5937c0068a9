package com.aspose.tasks;

import com.aspose.tasks.private_.collection.RingBuffer;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

// Walks the calendar's working times day by day backwards, at most 50 years from the start date
final class WorkingTimeIterator {
	/**
	 * The search stops 50 years before the start date; for a start year of 50 or less the bound is
	 * MIN_VALUE instead of a subtraction.
	 */
	public WorkingTimeIterator(Calendar range, DateTimeValue startDate) {
		m_range = range;
		startDate.copyTo(startRef);
		startDate.getDate().copyTo(nextRange);
		(startDate.getYear() > 50 ? startDate.addYears(-50) : DateTimeValue.MIN_VALUE).copyTo(rangeEnd);
	}

	public final DateTimeValue getNextRange() {
		return nextRange;
	}

	public final Calendar getCalendar() {
		return m_range;
	}

	/**
	 * The first call yields the start day's working times that begin before the start time,
	 * latest first. After that it steps back a day at a time and returns null once nextRange
	 * reaches rangeEnd.
	 */
	public final WorkingTime next() {
		if (pending.size() > 0) {
			return pending.dequeue();
		}

		while (DateTimeValue.greaterThan(nextRange, rangeEnd))
		{
			if (firstPass) {
				WorkingTime nextInRange = findNextInRange();
				// findNextInRange clears firstPass, so if the start day had nothing, the loop
				// moves on to earlier days.
				if (nextInRange != null) {
					return nextInRange;
				}
			} else {
				// Step back before the lookup because the start day was already handled by the
				// first pass.
				nextRange.addDays(-1.0).copyTo(nextRange);

				WorkingTimeCollection availabilityFor = m_range.getWorkingTimesCached(nextRange.getDate().copy());
				if (availabilityFor.size() == 0) {
					continue;
				}

				availabilityFor.sortItems();
				// Starts at size-2 because the last, latest item is returned directly below.
				for (int i = availabilityFor.size() - 2; i >= 0; i--) {
					pending.enqueue(availabilityFor.getItem(i));
				}

				return availabilityFor.getItem(availabilityFor.size() - 1);
			}
		}

		return null;
	}

	private WorkingTime findNextInRange() {
		firstPass = false;

		WorkingTimeCollection availabilityFor = m_range.getWorkingTimesCached(nextRange.copy());
		availabilityFor.sortItems();
		// Walking from the end queues the latest time first, keeping the output in descending
		// order.
		for (int i = availabilityFor.size() - 1; i >= 0; i--) {
			if (ValueAccumulator.lessThan(availabilityFor.getItem(i).getStart().getTimeOfDay(), startRef.getTimeOfDay())) {
				pending.enqueue(availabilityFor.getItem(i));
			}
		}

		if (pending.size() > 0) {
			return pending.dequeue();
		}

		return null;
	}

	private final Calendar m_range;
	private DateTimeValue nextRange = new DateTimeValue();
	private final DateTimeValue rangeEnd = new DateTimeValue();
	private boolean firstPass = true;
	private final DateTimeValue startRef = new DateTimeValue();
	private final RingBuffer<WorkingTime> pending = new RingBuffer<WorkingTime>();
}
