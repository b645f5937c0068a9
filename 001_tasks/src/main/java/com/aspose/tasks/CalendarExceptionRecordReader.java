/*
 * Decodes the exception list of a binary calendar record into CalendarException objects appended
 * to the calendar, each with a date range, a working flag and working times built from a start
 * time plus a duration.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class CalendarExceptionRecordReader implements CalendarIndexFunction
{
	@Override
	public final int computeIndex(final Calendar calendar, final ByteSlice byteSlice)
	{
		// The first two bytes hold the exception count, read unsigned; a count of zero adds
		// nothing and the method still returns 0.
		final int n = ByteWriter.readUInt16At(byteSlice.copy(), 0) & 0xFFFF;
		for (int i = 0; i < n; ++i)
		{
			// exception records start at offset 424, 64 bytes each
			final int n2 = 424 + i * 64;
			final CalendarException calendarException = new CalendarException();
			calendarException.setStartRange(ByteWriter.readDate(byteSlice.copy(), n2).copy());
			calendarException.setEndRange(ByteWriter.readDate(byteSlice.copy(), n2 + 2).copy());
			// Unsigned count of working periods at offset 6; any nonzero count marks the day as
			// working, and zero leaves its time list empty.
			final int n3 = ByteWriter.readUInt16At(byteSlice.copy(), n2 + 6) & 0xFFFF;
			calendarException.setDayWorking(n3 != 0);
			for (int j = 0; j < n3; ++j)
			{
				// Period j reads its start time at offset 12 + 2j and its duration at 24 + 4j, so
				// for j = 1 the offsets are 14 and 28.
				final DateTimeValue dateTimeValue = ByteWriter.readTimeValue(byteSlice.copy(), n2 + 12 + j * 2).copy();
				final DateTimeValue dateTimeValue2 = DateTimeValue.add(dateTimeValue, ByteWriter.readSpan(byteSlice.copy(), n2 + 24 + j * 4)).copy();
				final WorkingTime workingTime = new WorkingTime(dateTimeValue.copy(), dateTimeValue2.copy());
				calendarException.getWorkingTimes().add(workingTime);
			}
			calendar.getExceptions().add(calendarException);
		}
		return 0;
	}
}
