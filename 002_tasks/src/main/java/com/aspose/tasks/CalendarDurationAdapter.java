package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;

class CalendarDurationAdapter extends DateShifterBase {
	private final Calendar calendar;

	public CalendarDurationAdapter(Calendar calendar, Duration duration) {
		super(calendar, duration.Clone());
		this.calendar = calendar;
	}

	@Override
	DateTicks adjust(DateTicks date) {

		return calendar.addWorkingHours(date.getTicks());
	}
}
