/*
 * Adjuster that maps each time to the calendar's getWorkFinish result, keeping the same calendar
 * it passes to its base class.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class CalendarOffsetRange extends CalendarTimeAdjuster
{
	private final Calendar calendar;

	public CalendarOffsetRange(Calendar calendar, Duration duration)
	{
		super(calendar, duration.Clone());
		this.calendar = calendar;
	}

	DateTimeValue adjust(DateTimeValue time)
	{
		return calendar.getWorkFinish(time.copy());
	}
}
