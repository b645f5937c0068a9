/*
 * Serializes a project's default working week into a 424-byte block: a 4-byte prefix that is left
 * zero, then seven 60-byte day slots. The constructor builds the whole block, so getData is ready
 * as soon as the object exists. WorkingTimeOffsets supplies the field positions inside each slot.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 Writes the data table for one calendar.

 Block sizes:
 Fixed size: 4
 Week: 60 * 7 = 420
 Total block size:  4 + 420 = 424
 */
class CalendarDataWriter
{
	private final Project project;

	/**
	 * Maps keys 35–38 to byte positions inside a day slot. This field initializer runs before the
	 * constructor body calls writeWeeks, which reads it.
	 */
	private final ItemValueMap offsets = new WorkingTimeOffsets();

	CalendarDataWriter(final Project project)
	{
		this.project = project;
		this.writeWeeks();
	}

	/**
	 * Gives the start of a day slot; for example, index 2 starts at 124.
	 */
	protected int weekOffset(int weekIndex)
	{
		return 60 * weekIndex + 4;
	}

	protected int blockSize()
	{
		return 7 * 60 + 4;
	}

	/**
	 Writes data for every day of the week.
	 */
	private void writeWeeks()
	{
		setData(new byte[this.blockSize()]);
		for (int i = 0; i < 7; i++)
		{
			WeekDay weekDay = null;
			// When the project's default week list has no entry at this index, a new WeekDay is
			// built from the day number at the same index.
			if (project.getDefaultWeekWorkingDays().size() > i && project.getDefaultWeekWorkingDays().size() != 0)
			{
				weekDay = project.getDefaultWeekWorkingDays().get(i);
			}
			else
			{
				weekDay = new WeekDay(CalendarHelper.getWeekDayNumbers()[i]);
			}

			int weekStartPos = this.weekOffset(i);
			ByteWriter.copyBytes(ByteWriter.boolToShortBytes(false), this.getData(), weekStartPos); // size: 2

			ByteWriter.writeInt16(weekDay.getWorkingTimes().size(), this.getData(), weekStartPos + offsets.getCount(35));

			ByteWriter.writeInt16(TypeUtil.toInt(weekDay.getWorkDuration().getTotalMinutes(), 14) * 10, this.getData(), weekStartPos + 4);

			int timeCount = weekDay.getWorkingTimes().size();
			ValueAccumulator tempTime = ValueAccumulator.ZERO.copy();
			// A slot holds up to five periods: start times at 8+2j, durations at 20+4j and running
			// totals at 40+4j. The fifth total therefore ends at byte 59.
			for (int j = 0; j < timeCount; j++)
			{
				WorkingTime time = weekDay.getWorkingTimes().get(j);
				ByteWriter.writeSpanShortMinutes(time.getStart().getTimeOfDay().copy(), this.getData(), weekStartPos + 2 * j + offsets.getCount(36));

				// tempTime restarts for each day, so total j is the sum of durations 0 through j.
				// For example, periods of 4 h and 3 h give totals of 4 h and 7 h.
				ValueAccumulator.add(tempTime, DateTimeValue.subtract(time.getEnd(), time.getStart())).copyTo(tempTime);
				long delta = DateTimeValue.subtract(time.getEnd(), time.getStart()).getTicks() / 60000000L;
				ByteWriter.writeInt32((int) delta, this.getData(), weekStartPos + 4 * j + offsets.getCount(37));

				delta = tempTime.getTicks() / 60000000L;
				ByteWriter.writeInt32((int) delta, this.getData(), weekStartPos + 4 * j + offsets.getCount(38));
			}
		}
	}

	final byte[] getData()
	{
		return data;
	}

	private void setData(final byte[] aData)
	{
		data = aData;
	}

	private byte[] data;

	private static final class WorkingTimeOffsets extends ItemValueMap
	{
		public WorkingTimeOffsets()
		{
			this.setCount(35, 2);
			this.setCount(36, 8);
			this.setCount(37, 20);
			this.setCount(38, 40);
		}
	}
}
