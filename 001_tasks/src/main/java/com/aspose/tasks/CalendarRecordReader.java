/*
 * Supplies AbstractCalendarReader with an exception record reader, a FourByteLength data reader
 * and a no-op listener. It also reads a calendar whose uid, base uid and type sit at byte offsets
 * 0, 4 and 8 of ps, with the name under key 1 and exception bytes under key 3 of map.
 */
package com.aspose.tasks;

final class CalendarRecordReader extends AbstractCalendarReader
{
	@Override
	protected CalendarIndexFunction indexFunction()
	{
		return new CalendarExceptionRecordReader();
	}

	@Override
	protected CalendarDataReader dataReader()
	{
		return new FourByteLength();
	}

	@Override
	protected CalendarCallback callback()
	{
		return new NullCalendarListener();
	}

	public final void readCalendarFields(Calendar calendar, MaskedIdMap<ByteSlice> map, ByteSlice ps)
	{
		calendar.setUid(ByteWriter.readInt32At(ps.copy(), 0));
		int baseUid = ByteWriter.readInt32At(ps.copy(), 4);
		calendar.setCalendarType(ByteWriter.readInt32At(ps.copy(), 8));

		// Only -1 means no base calendar; 0 and every other value create a base Calendar with that
		// uid.
		if (baseUid != -1)
		{
			calendar.setBaseCalendar(new Calendar(baseUid));
		}

		ByteSlice name = new ByteSlice();

		ByteSlice[] tempOut_name0 = {name};
		boolean tempReturnValue0 = (map != null && map.readInto(1, tempOut_name0));
		name = tempOut_name0[0];

		if (tempReturnValue0)
		{
			calendar.setName(ByteWriter.readString(name.copy()));
		}

		ByteSlice exceptionBytes = new ByteSlice();

		ByteSlice[] tempOut_exceptionBytes1 = {exceptionBytes};
		boolean tempReturnValue1 = (map != null && map.readInto(3, tempOut_exceptionBytes1));
		exceptionBytes = tempOut_exceptionBytes1[0];

		// Exception bytes take precedence: when they are present, no defaults are applied in this
		// branch.
		if (tempReturnValue1)
		{
			readRecord(calendar, exceptionBytes.copy());
		}
		else if (baseUid == -1)
		{
			// applying the defaults resets name and uid, so keep them
			String calName = calendar.getName();
			int calUid = calendar.getUid();

			CalendarHelper.applyDefaultWeekDays(calendar);

			calendar.setName(calName);
			calendar.setUid(calUid);
		}

		// A base uid of 0 that leaves the calendar with no week days also gets the defaults, and
		// here name and uid are not restored afterwards.
		if (baseUid == 0 && calendar.getWeekDays().size() == 0)
		{
			CalendarHelper.applyDefaultWeekDays(calendar);
		}
	}


}
