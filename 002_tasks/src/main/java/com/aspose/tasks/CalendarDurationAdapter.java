/*
 * Date shifter whose adjust step moves a copy of each date to the calendar's next working start.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class CalendarDurationAdapter extends DateShifterBase {
	private final Calendar calendar;

	public CalendarDurationAdapter(Calendar calendar, Duration duration) {
		super(calendar, duration.Clone());
		this.calendar = calendar;
	}

	@Override
	DateTimeValue adjust(DateTimeValue date) {

		return calendar.nextWorkingStart(date.copy());
	}
}
