/*
 * Fills a Calendar from one ValueSet record. The third slice holds 32-bit integers at offsets 0, 4
 * and 8: the uid, the base-calendar id and the order. The callback returns optional name and data
 * entries by numeric id, and the first slice holds GUID-sized values. readCalendar settles the
 * uid, base calendar and name. It then passes the data entry to writeCalendar, or, for a
 * standalone calendar with no data, applies the default week days. It ends with
 * readCalendarExtras. The three overrides return a new helper instance on each call.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class CalendarReader3 extends CalendarWriterBase
{
	/**
	 * Built once when the class loads and shared by all callers. Keys 1 through 9 map to 0 through
	 * 8, so each value is its key minus one.
	 */
	private static final GenericDictionary<Integer, Integer> dayIndexMap = buildDayIndexMap();

	static GenericDictionary<Integer, Integer> getDayIndexMap()
	{
		return dayIndexMap;
	}

	@Override
	protected CalendarComparer createTimeReader()
	{
		return new CalendarExceptionReader();
	}

	@Override
	protected CalendarDataReader createDateWriter()
	{
		return new DefaultZeroProvider();
	}

	@Override
	protected CalendarCallback createSpanWriter()
	{
		return new WorkWeekReader();
	}

	/**
	 * Builds a new map on each call; only the static initializer above calls it.
	 */
	private static GenericDictionary<Integer, Integer> buildDayIndexMap()
	{
		GenericDictionary<Integer, Integer> map = new Dictionary<Integer, Integer>();
		map.addItem(1, 0);
		map.addItem(2, 1);
		map.addItem(3, 2);
		map.addItem(4, 3);
		map.addItem(5, 4);
		map.addItem(6, 5);
		map.addItem(7, 6);
		map.addItem(8, 7);
		map.addItem(9, 8);
		return map;
	}

	/**
	 * True only when the byte at offset 4 is exactly 64 after masking to 0..255. A byte with other
	 * bits set as well, such as 0xC0 (192), gives false.
	 */
	private boolean isFlagSet(ByteSlice data)
	{
    	int calFlag = data.byteAt(4) & 0xff;
    	boolean isCalFlag64Set = calFlag == 64;
		return isCalFlag64Set;
	}

	public void readCalendar(Calendar calendar, ValueSet ip)
	{
		calendar.setUid(BinaryConverter.readInt32Reader(ip.getThird().copy(), 0));

		// Kept as a local because the base-calendar and default-week-day branches below test it
		// after it may be rewritten.
		int baseCalId = BinaryConverter.readInt32Reader(ip.getThird().copy(), 4);
		calendar.setOrder(BinaryConverter.readInt32Reader(ip.getThird().copy(), 8));

		// Baseline state is set only when the project has extra settings. The bit for entry
		// 222298135 is tested against the fourth slice.
		if (calendar.getProject().getExtraSettings() != null)
		{
			IdCounterTable table = calendar.getProject().getExtraSettings().getFourth().getRightValue();
			calendar.setBaselineState(new NullableBool(table.getCheckedEntry(222298135).testBit(ip.getFourth().copy())));
		}

		// A base id below -1 together with flag 64 marks the calendar in progress and returns at
		// once. Name, data and extras are then never read.
		if (baseCalId < -1 && isFlagSet(ip.getFourth().copy()))
		{
			calendar.setInProgress(true);
			return;
		}

		// Zero is treated like -1, meaning no base calendar. It therefore creates no base Calendar
		// and still allows the default-week-day branch.
		if (baseCalId == 0)
		{
			baseCalId = -1;
		}

		if (baseCalId != -1)
		{
			// The base calendar here is a new Calendar built only from the id read above.
			calendar.setBaseCalendar(new Calendar(baseCalId));
		}

		ByteSlice nameValue = new ByteSlice();
		// readInto returns the slice through this one-element array, so the result is taken back
		// from index 0 after the call.
		ByteSlice[] nameValueRef = new ByteSlice[] {nameValue};

		// A null callback counts as no name. Entry 222298113 carries the name.
		boolean isNameDefined = ip.getCallback() != null && ip.getCallback().readInto(222298113, nameValueRef);
		nameValue = nameValueRef[0];

		if (isNameDefined)
		{
			calendar.setName(BinaryConverter.readStringFromReader(nameValue.copy()));
		}

		ByteSlice dataValue = new ByteSlice();
		ByteSlice[] dataValueRef = new ByteSlice[] {dataValue};

		// Entry 222298120 carries the calendar data. When it is present, it is decoded by
		// writeCalendar.
		boolean isDataDefined = ip.getCallback() != null && ip.getCallback().readInto(222298120, dataValueRef);
		dataValue = dataValueRef[0];

		if (isDataDefined)
		{
			writeCalendar(calendar, dataValue.copy());
		}
		else if (baseCalId == -1)
		{
			// Name and uid are saved here and restored after applyDefaultWeekDays, so the default
			// week days cannot replace them.
			String calendarName = calendar.getName();
			int calendarUid = calendar.getUid();
			CalendarHelper.applyDefaultWeekDays(calendar);

			calendar.setName(calendarName);
			calendar.setUid(calendarUid);
			// Such a calendar is in progress only when flag 64 is set and it has no name.
			calendar.setInProgress(isFlagSet(ip.getFourth().copy()) && StringUtil.isNullOrEmpty(calendar.getName()));
		}

		readCalendarExtras(calendar, ip);
	}

	protected final void readCalendarExtras(Calendar calendar, ValueSet ip)
	{
		// A GUID needs 16 bytes. The base time at offset 32 is read only when 48 bytes are
		// present, so a 32-byte slice gives a GUID and no base time.
		if (ip.getFirst().getLength() >= 16)
		{
			calendar.setGuid(GuidUtil.formatGuid(BinaryConverter.readGuid(ip.getFirst().copy(), 0).copy()));
			if (ip.getFirst().getLength() >= 48)
				calendar.setBaseTime(BinaryConverter.readGuid(ip.getFirst().copy(), 32).copy());
		}
	}
}
