/*
 * Decodes a fixed-layout recurring-task record from a ByteSlice into a RecurringTaskInfo and links
 * it to its task in both directions. Fields sit at fixed byte offsets: dates at 4, 8 and 68, a
 * time span at 12, and 16-bit values from 16 to 64. Each 16-bit value is read unsigned by masking
 * it with 0xffff.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


final class RecurringTaskReader
{
	private byte toDurationUnit(int code)
	{
		 GenericDictionary<Integer, Byte> inverseCodeMapping = TimeUnitConverter.getInverseCodeMap();
		// Codes missing from the inverse map fall back to unit byte 2.
		return inverseCodeMapping.containsKey(code) ? inverseCodeMapping.get_Item(code) : (byte)2;
	}

	public final void read(Task task, ByteSlice data)
	{
		// Records shorter than 72 bytes are skipped, leaving the task's recurring info untouched.
		if (data.getLength() < 72)
		{
			// recurring task data length
			return;
		}
        RecurringTaskInfo info =(new RecurringTaskInfo());
        info.setStartValue(ByteWriter.readDate((data.copy()),4).toDate());
        info.setFinishValue(ByteWriter.readDate((data.copy()),8).toDate());
		// The duration's unit comes from the unsigned short at offset 16, translated by
		// toDurationUnit.
		info.setDuration(new Duration(task.getParentProject(), ByteWriter.readTimeSpan((data.copy()),12).getTicks(), toDurationUnit((ByteWriter.readShort((data.copy()),16) & 0xffff))));
        info.setOccurrences((ByteWriter.readShort((data.copy()),18) & 0xffff));
        info.setRecurrencePattern((int)(ByteWriter.readShort((data.copy()),20) & 0xffff));
        // Each flag is true only when the stored value is exactly 1; 2 or any other nonzero value
        // reads as false.
        info.setUseEndDate((ByteWriter.readShort((data.copy()),24) & 0xffff) == (int)1);
        info.setDailyUseWorkdays((ByteWriter.readShort((data.copy()),26) & 0xffff) == (int)1);
        // Seven shorts at offsets 28 to 40 each set one bit of a weekday mask, from 1 up to 64;
        // for example, a 1 at offsets 28 and 32 only gives 1 | 4 = 5.
        info.setWeeklyDays(info.getWeeklyDays() | (((ByteWriter.readShort((data.copy()),28) & 0xffff) == (int)1) ? 1 : 0));
        info.setWeeklyDays(info.getWeeklyDays() | (((ByteWriter.readShort((data.copy()),30) & 0xffff) == (int)1) ? 2 : 0));
        info.setWeeklyDays(info.getWeeklyDays() | (((ByteWriter.readShort((data.copy()),32) & 0xffff) == (int)1) ? 4 : 0));
        info.setWeeklyDays(info.getWeeklyDays() | (((ByteWriter.readShort((data.copy()),34) & 0xffff) == (int)1) ? 8 : 0));
        info.setWeeklyDays(info.getWeeklyDays() | (((ByteWriter.readShort((data.copy()),36) & 0xffff) == (int)1) ? 16 : 0));
        info.setWeeklyDays(info.getWeeklyDays() | (((ByteWriter.readShort((data.copy()),38) & 0xffff) == (int)1) ? 32 : 0));
        info.setWeeklyDays(info.getWeeklyDays() | (((ByteWriter.readShort((data.copy()),40) & 0xffff) == (int)1) ? 64 : 0));
        info.setMonthlyUseOrdinalDay(((ByteWriter.readShort((data.copy()),42) & 0xffff) == (int)1));
        info.setYearlyUseOrdinalDay((ByteWriter.readShort((data.copy()),44) & 0xffff) == (int)1);
        info.setDailyRepetitions((ByteWriter.readShort((data.copy()),46) & 0xffff));
        info.setWeeklyRepetitions((ByteWriter.readShort((data.copy()),48) & 0xffff));
        info.setMonthlyOrdinalNumber((ByteWriter.readShort((data.copy()),50) & 0xffff));
        info.setMonthlyOrdinalDay((ByteWriter.readShort((data.copy()),52) & 0xffff));
        info.setMonthlyOrdinalRepetitions((ByteWriter.readShort((data.copy()),54) & 0xffff));
        info.setMonthlyDay((ByteWriter.readShort((data.copy()),56) & 0xffff));
        info.setMonthlyRepetitions((ByteWriter.readShort((data.copy()),58) & 0xffff));
        info.setYearlyOrdinalNumber((ByteWriter.readShort((data.copy()),60) & 0xffff));
        info.setYearlyOrdinalDay((ByteWriter.readShort((data.copy()),62) & 0xffff));
        // The stored month is one-based but kept zero-based, so 1 becomes 0 and a stored 0 becomes
        // -1.
        info.setYearlyOrdinalMonth(((ByteWriter.readShort((data.copy()),64) & 0xffff) - 1));
        info.setRecurrenceEndDate(ByteWriter.readDate((data.copy()),68).toDate());
		// The task and the info point at each other only after every field has been filled.
		task.setRecurringInfo(info);
		info.setTask(task);
	}
}
