/*
 * Fills a Calendar from a ValueSet. Uid, type and base uid are 32-bit values read from
 * m.getThird() at offsets looked up in a FieldTable. The optional name and exception bytes come
 * from the IndexedItems callback. Dirty and baseline flags are derived from bytes of
 * m.getFourth(). The inherited readRecord and readExtendedData run after the fields here are set.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


final class CalendarFieldReader extends CalendarFlagsWriter
{
	private final FieldTable keyMap;

	CalendarFieldReader()
	{
		keyMap = new FieldTable();
	}

	@Override
	public void readCalendar(Calendar calendar, ValueSet m)
	{
		IndexedItems vs = m.getCallback();

		// Each read uses a fresh copy of the third slice, so reads at different offsets do not
		// disturb one another.
		calendar.setUid(ByteWriter.readInt32At(m.getThird().copy(), keyMap.getCount(126)));
		calendar.setCalendarType(ByteWriter.readInt32At(m.getThird().copy(), keyMap.getCount(128)));

		int baseUid = ByteWriter.readInt32At(m.getThird().copy(), keyMap.getCount(127));
		// A positive base uid equal to the calendar's own uid is ignored, so the calendar is never
		// made its own base here.
		if (baseUid > 0 && baseUid != calendar.getUid())
		{
			calendar.setBaseCalendar(new Calendar(baseUid));
		}

		ByteSlice name = new ByteSlice();

		ByteSlice[] tempOut_name0 = {name};
		// readInto reports success and writes the found bytes into the one-element array, which is
		// then copied back into name.
		boolean tempReturnValue0 = (vs != null && vs.readInto(222298113, tempOut_name0));
		name = tempOut_name0[0];

		if (tempReturnValue0)
		{
			calendar.setName(ByteWriter.readString(name.copy()));
		}

		// The flags depend on the name and type set above, so this call must follow the name
		// lookup.
		setCalendarFlags(calendar, m);

		ByteSlice exceptionBytes = new ByteSlice();

		ByteSlice[] tempOut_exceptionBytes1 = {exceptionBytes};
		boolean tempReturnValue1 = (vs != null && vs.readInto(222298120, tempOut_exceptionBytes1));
		exceptionBytes = tempOut_exceptionBytes1[0];

		if (tempReturnValue1)
		{
			ByteSlice alternateDaysBytes = exceptionBytes;
			// Base uids below -1 become base calendars whether or not exception bytes exist. A
			// value of -1 or 0 only brings default week days, and only when there are no exception
			// bytes.
			if (baseUid < -1)
			{
				calendar.setBaseCalendar(new Calendar(baseUid));
			}
			readRecord(calendar, alternateDaysBytes.copy());
		}
		else
		{
			if (baseUid == -1 || baseUid == 0)
			{
				CalendarHelper.applyDefaultWeekDays(calendar);
			}
			else if (baseUid < -1)
			{
				calendar.setBaseCalendar(new Calendar(baseUid));
			}
		}

		calendar.setBaselineFlag(new NullableBool(keyMap.matches(222298135, m.getFourth().copy()), true));

		readExtendedData(calendar, m);
	}

	private static void setCalendarFlags(Calendar calendar, ValueSet m)
	{
		// The first case needs type <= 0, hasBits(byte 0, 2), and either an empty name or byte 8
		// equal to 206. The second needs type exactly 0, an empty name and byte 8 equal to 14.
		boolean modifiedByUser1 = calendar.getCalendarType() <= 0 && CollectionUtil.hasBits(m.getFourth().byteAt(0), 2) && (StringUtil.isNullOrEmpty(calendar.getName()) || (m.getFourth().byteAt(8) & 0xFF) == 206);
		boolean modifiedByUser2 = calendar.getCalendarType() == 0 && StringUtil.isNullOrEmpty(calendar.getName()) && (m.getFourth().byteAt(8) & 0xFF) == 14;
		calendar.setDirty(modifiedByUser1 || modifiedByUser2);

		boolean standardCalendar = CollectionUtil.hasBits(m.getFourth().byteAt(0), 2) && (m.getFourth().byteAt(1) & 0xFF) == 0;

		// This step can only raise the flag; a calendar already marked dirty stays dirty.
		if (!(calendar.isDirty()) && standardCalendar)
		{
			calendar.setDirty(true);
		}
	}


}
