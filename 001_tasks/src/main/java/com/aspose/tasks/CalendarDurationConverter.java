/*
 * Moves a date to the calendar's work finish, passing a cloned copy of the duration to the base
 * adjuster.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class CalendarDurationConverter extends CalendarTimeAdjuster {

	private final Calendar calendar;

	public CalendarDurationConverter(Calendar calendar, Duration duration) {
		super(calendar, duration.Clone());
		this.calendar = calendar;
	}

	@Override
	DateTimeValue adjust(DateTimeValue val) {
		return calendar.getWorkFinish(val.copy());
	}
}
