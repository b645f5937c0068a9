/*
 * Gives WeekDaysReader a fixed layout: day entries are 60 bytes apart, so day 3 starts at offset
 * 180, and the calendar data starts at offset 420.
 */
package com.aspose.tasks;

class TimeScale extends WeekDaysReader
{
	public TimeScale(Project project)
	{
		super(project);
	}

	@Override
	protected int getDayOffset(int dayIdx)
	{
		return 60 * dayIdx;
	}

	@Override
	protected int getCalendarDataOffset()
	{
		return 420;
	}

}
