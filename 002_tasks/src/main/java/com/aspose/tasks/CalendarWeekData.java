/*
 * Serialises the project's default working week into one byte record made of seven 60-byte day
 * slots after a 4-byte lead. Each slot holds a flag, the count of working times, the day type,
 * each interval's start, each interval's length and a running total of those lengths. The
 * constructor fills the buffer straight away, so getData is ready once the object exists. The
 * offsets map is already set by then, because field initialisers run before the constructor body
 * wherever they are declared.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class CalendarWeekData
{
	CalendarWeekData(com.aspose.tasks.Project project)
	{
		this.project = project;
		fillWeekData();
	}

	private final com.aspose.tasks.Project project;

	/**
	 * Day 0 starts at byte 4 and day 6 at 364, so the last slot ends exactly at recordSize (364 +
	 * 60 = 424).
	 */
	protected int recordOffset(int dayIndex)
	{
		return 60 * dayIndex + 4;
	}

	protected int recordSize()
	{
		return 424;
	}

	private void fillWeekData()
	{
		setData(new byte[recordSize()]);

		for (int  i = 0; i < 7; i++)
		{
			WeekDay weekDay;
			// Days past the end of the project's list fall back to a new WeekDay built for that
			// day's number.
			if (project.getDefaultWeekWorkingDays().size() <= i || (project.getDefaultWeekWorkingDays().size() == 0))
			{
				weekDay = new WeekDay(CalendarHelper.getWeekDayNumbers()[i]);
			}
			else
			{
				weekDay = project.getDefaultWeekWorkingDays().get(i);
			}

			int recordOffset = recordOffset(i);
			ByteWriter.copyBytes(ByteWriter.boolToShortBytes(false), getData(),  recordOffset);
			ByteWriter.writeInt16(weekDay.getWorkingTimes().size(), getData(),  recordOffset + offsets.getCount(35));
			ByteWriter.writeInt16(weekDay.getDayType(), getData(),  recordOffset + 4);

			int workingTimesCount = weekDay.getWorkingTimes().size();

			ValueAccumulator firstTimeDur = ValueAccumulator.ZERO.copy();

			for (int j = 0; j < workingTimesCount; j++)
			{
				WorkingTime workingTime = weekDay.getWorkingTimes().get(j);

				ByteWriter.writeSpanShortMinutes(workingTime.getStart().getTimeOfDay(), getData(),  recordOffset + j * 2 + offsets.getCount(36));

				// The running total grows with each interval: 8:00–12:00 and 13:00–17:00 give
				// lengths of 4 h and 4 h and totals of 4 h and 8 h; both are written after integer
				// division of their ticks.
				ValueAccumulator.add(firstTimeDur, DateTimeValue.subtract(workingTime.getEnd(), workingTime.getStart())).copyTo(firstTimeDur);
				ByteWriter.writeInt32((int) (DateTimeValue.subtract(workingTime.getEnd(), workingTime.getStart()).getTicks() / 60000000), getData(),  recordOffset + j * 4 + offsets.getCount(37));
				ByteWriter.writeInt32((int) (firstTimeDur.getTicks() / 60000000), getData(),  recordOffset + j * 4 + offsets.getCount(38));
			}
		}
	}

	private final ItemValueMap offsets = new WorkingTimeOffsets();

	private byte[] data;
	final byte[] getData()
	{
		return data;
	}
	private void setData(byte[] value)
	{
		data = value;
	}

	private static final class WorkingTimeOffsets extends ItemValueMap
	{
		public WorkingTimeOffsets()
		{
			setCount(35, 2);
			setCount(36, 8);
			setCount(37, 20);
			setCount(38, 40);
		}
	}
}
