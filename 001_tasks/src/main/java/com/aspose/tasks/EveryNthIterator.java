/*
 * Accepts a date only if the calendar marks it as a working day and the run counter is a multiple
 * of the interval; count starts at -1, so the first run() makes it 0.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class EveryNthIterator extends ScheduleCursor {
	public EveryNthIterator(Calendar calendar, int interval) {
		super(calendar);
		if (interval <= 0) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		this.interval = interval;
		count = -1;
	}

	@Override
	boolean accepts(DateTimeValue date) {
		return (getCalendar().isWorkingDay(date.copyValue()) && (count % interval) == 0);
	}

	@Override
	void run() {
		++count;
	}

	private final int interval;
	private int count;
}
