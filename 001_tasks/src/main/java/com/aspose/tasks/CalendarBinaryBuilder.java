/*
 * Writes tabular project data. buildCalendarData packs the default week into a fixed 420-byte
 * block. writeValueBlocks writes the value blocks and then, when offset streams are present, an
 * equal number of zero-filled offset blocks. Field positions inside each day come partly from
 * fixed offsets and partly from the FieldSizeTable.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collection.KeyValuePair;

abstract class CalendarBinaryBuilder extends RowTableWriter
{
	protected CalendarBinaryBuilder(Project project, StorageEntry schemaMatcher)
	{
		super(project, schemaMatcher);
	}

	// seven week days, 60 bytes per day
	static byte[] buildCalendarData(Project project, FieldSizeTable offsets)
	{
		byte[] calendarData = new byte[420];

		for (int i = 0; i < 7; i++)
		{
			WeekDay weekDay;
			// Days beyond the project's defined working-day list fall back to a default WeekDay
			// for that index; with five defined days, indices 5 and 6 use defaults.
			if (project.getDefaultWeekWorkingDays().size() > i
				&& project.getDefaultWeekWorkingDays().size() != 0)
			{
				weekDay = project.getDefaultWeekWorkingDays().get(i);
			}
			else
			{
				weekDay = new WeekDay(CalendarHelper.getWeekDayNumbers()[i]);
			}
			int offset = 60 * i;
			ByteWriter.writeInt16(weekDay.getWorkingTimes().size(), calendarData, offset + offsets.getCount(132));
			ByteWriter.writeSpanShortMinutes(weekDay.getWorkDuration().copy(), calendarData, offset + 4);

			int count = weekDay.getWorkingTimes().size();
			ValueAccumulator sum = ValueAccumulator.ZERO.copy();
			for (int k = 0; k < count; ++k)
			{
				WorkingTime time = weekDay.getWorkingTimes().getItem(k);
				ValueAccumulator startTime = time.getStart().getTimeOfDay().copy();
				// Per-slot fields are strided: start times every 2 bytes, and interval and
				// running-total values every 4 bytes from their bases.
				ByteWriter.writeSpanShortMinutes(startTime, calendarData, offset + 2 * k
					+ offsets.getCount(133));

				// running total of the working time so far
				ValueAccumulator.add(sum,
					DateTimeValue.subtract(time.getEnd(), time.getStart())).copyTo(sum);
				long interval = (
					DateTimeValue
						.subtract(time.getEnd(), time.getStart())
						.getTicks() / 60000000);
				// For two slots of lengths a and b, the interval fields get a then b, while the
				// running-total fields get a then a+b; the integer division truncates before the
				// int cast.
				ByteWriter.writeInt32((int) interval, calendarData, offset + 4 * k
					+ offsets.getCount(134));
				ByteWriter.writeInt32((int) (sum.getTicks() / 60000000), calendarData, offset + 4 * k
					+ 40);
				
			}
		}
		return calendarData;
	}

	private void allocateBlocks(int length)
	{
		if (!hasOffsetStreams())
		{
			return;
		}
		KeyValuePair[] pairs = createPairArray(length);
		for (int i1 = 0; i1 < length; i1++)
		{
			// Each pair is a zero-filled row array and column array, sized by the current offsets.
			pairs[i1] = new KeyValuePair<>(new byte[getRowOffset()], new byte[getColumnOffset()]);
		}
		writeOffsetData(new VarDataBlockWriter(com.aspose.tasks.private_.Exceptions.ArrayHelper
			.asList(pairs), getRowOffset(), getColumnOffset()));
	}

	@Override
	protected void writeValueBlocks(com.aspose.tasks.private_.collections.Collection2<KeyValuePair<byte[], byte[]>> record)
	{
		writeValueData(new VarDataBlockWriter(record, getColumnCount(), -1));
		// Offset blocks are allocated after the value data, one per record, so both streams hold
		// the same count.
		allocateBlocks(record.size());
	}
}
