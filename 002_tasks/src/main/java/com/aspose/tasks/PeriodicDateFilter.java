/*
 * Calendar cursor that accepts a date only when it passes the weekday rule for the configured
 * range and falls in a period whose index is a multiple of the step. accepts stores the date in
 * the cursor field, and run then counts one more period whenever that cursor sits on the last day
 * of its month. Because of this, each date must go through accepts before run.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class PeriodicDateFilter extends ScheduleCursor {
	private int periodCount;
	private DateTimeValue cursor = DateTimeValue.MIN_VALUE.getDate();
	private final int interval;
	private final int rangeMin;
	private final int rangeMax;

	/**
	 * The end of the range comes before the start in the parameter list. A step of zero or less
	 * throws.
	 */
	public PeriodicDateFilter(Calendar calendar, int rangeEnd, int rangeStart, int step) {
		super(calendar);
		if (step <= 0) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		rangeMax = rangeEnd;
		rangeMin = rangeStart;
		interval = step;
		periodCount = 0;
	}

	@Override
	boolean accepts(DateTimeValue date) {
		date.copyTo(cursor);
		boolean inRange = CalendarWeekdays.matchesWeekdayRule(cursor.getDate(), rangeMin, rangeMax);
		if ((periodCount % interval == 0) && inRange) {
			return true;
		}
		return false;
	}

	@Override
	void run() {
		// This builds the first day of the cursor's month, adds one month and subtracts one day to
		// reach the month's last day. For example, a cursor on the 30th of a 30-day month bumps
		// periodCount, and with a step of 3 only months at counts 0, 3, 6 are accepted.
		DateTimeValue dateTest = new DateTimeValue(cursor.getYear(), cursor.getMonth(), 1);
		dateTest = dateTest.addMonths(1).addDays(-1.0);
		dateTest = dateTest.getDate();
		if (dateTest.getDay() == cursor.getDay()) {
			periodCount++;
		}
	}
}
