/*
 * Turns each project calendar into binary table rows plus a variable-length calendar data block,
 * and passes the rows to the RowTableWriter base methods. writeContent resets the field-size table
 * and calls writeCalendar for each calendar. writeCalendar fills a key/value row and a fixed
 * key/value row, and stores the serialized week days, exceptions and work weeks under the
 * calendar's uid. Tail blocks, value blocks and offset blocks are then written in that order. The
 * two block overrides put four generated entries ahead of the collected ones. Every field offset
 * is read from bindFields(), so initDataBlock must run before any serialization; var and fixed
 * IdCounterTables, when present, replace the default field writing.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class CalendarBlockWriter2 extends RowTableWriter
{
	CalendarBlockWriter2(Project project, StorageEntry entry)
	{
		super(project, entry);
		// These sizes set the per-calendar buffers in writeCalendar: a 12-byte value row, a
		// 10-byte key row, a 9-byte fixed key and a 48-byte fixed value.
		setColumnCount(10);
		setRowCount(12);
		setColumnOffset(9);
		setRowOffset(48);
		setData(BinaryMarkers.getMarkerTwo());
		// Both tables are null when the project has no extra settings. writeVarBlock then falls
		// back to the field-size table, and writeGuid skips marking the fixed key.
		setVarData(super.getProject().getExtraSettings() != null ? super.getProject().getExtraSettings().getFourth().getRightValue() : null);
		setFixedData(super.getProject().getExtraSettings() != null ? super.getProject().getExtraSettings().getFourth().getLeftValue() : null);
	}

	/**
	 * The result is the week-day block, then the exception block, then the work-week block, joined
	 * in that order. The single-element array returns whether any working week day was written.
	 */
	final byte[] serializeCalendar(Calendar calendar, boolean[] outHasWeekDaysInfo)
	{
		// Offsets below come from the field-size table, so it is created lazily if this is called
		// before writeContent.
		if (bindFields() == null)
			initDataBlock();

		ByteChunkBuffer chunkBuffer = new ByteChunkBuffer();
		writeWeekDays(chunkBuffer, calendar, outHasWeekDaysInfo);
		writeExceptions(chunkBuffer, calendar);
		writeWorkWeeks(chunkBuffer, calendar);

		return chunkBuffer.toByteArray();
	}

	private IdCounterTable fixedData;

	private IdCounterTable getFixedData()
	{
		return fixedData;
	}

	private void setFixedData(IdCounterTable value)
	{
		fixedData = value;
	}

	private IdCounterTable varData;

	private IdCounterTable getVarData()
	{
		return varData;
	}

	private void setVarData(IdCounterTable value)
	{
		varData = value;
	}

	private FieldSizeTable dataBlock;

	protected final FieldSizeTable bindFields()
	{
		return dataBlock;
	}

	protected final void setDataBlock(FieldSizeTable value)
	{
		dataBlock = value;
	}

	protected void initDataBlock()
	{
		setDataBlock(new FieldSizeTable());
	}

	/**
	 * Fills the recurrence area that begins at offset, according to the exception type. Before the
	 * byte casts, -1 values are replaced with defaults: 4 for month item, 0 for month position and
	 * 0 for month. For example, type 1 with month -1, day 15 and period 2 writes byte 0 at +4,
	 * byte 15 at +5 and int16 2 at +6. Types outside 1 to 6 leave the area untouched.
	 */
	private void writeExceptionType(CalendarException exception, byte[] arr, int offset)
	{
		int monthItem = exception.getMonthItem();
		monthItem = (monthItem == -1) ? 4 : monthItem;
		int monthPosition = exception.getMonthPosition();
		monthPosition = (monthPosition == -1) ? 0 : monthPosition;
		int month = exception.getMonth();
		month = (month == -1) ? 0 : month;
		switch (exception.getType())
		{
			case 1:
				BinaryConverter.writeInt16(exception.getPeriod(), arr, offset + 6);
				// The byte cast keeps only the low 8 bits, so month and day values are expected to
				// fit in one byte.
				BinaryConverter.copyBytes(new byte[]{(byte) month}, arr, offset + 4);
				BinaryConverter.copyBytes(new byte[]{(byte) exception.getMonthDay()}, arr, offset + 5);
				break;
			case 2:
				BinaryConverter.copyBytes(new byte[]{(byte) month}, arr, offset + 4);
				BinaryConverter.copyBytes(new byte[]{(byte) monthPosition}, arr, offset + 5);
				BinaryConverter.copyBytes(new byte[]{(byte) monthItem}, arr, offset + 6);
				break;
			case 3:
				BinaryConverter.writeInt16(exception.getPeriod(), arr, offset + 6);
				BinaryConverter.writeInt16(exception.getMonthDay(), arr, offset + 4);
				break;
			case 4:
				BinaryConverter.writeInt16(exception.getPeriod(), arr, offset + 6);
				BinaryConverter.copyBytes(new byte[]{(byte) monthPosition}, arr, offset + 4);
				BinaryConverter.copyBytes(new byte[]{(byte) monthItem}, arr, offset + 5);
				break;
			case 5:
				BinaryConverter.writeInt16(exception.getPeriod(), arr, offset + 6);
				// The days of the week are packed into one 16-bit mask rather than written as
				// separate fields.
				BinaryConverter.writeInt16(exception.getDaysOfWeek().toBitMask(), arr, offset + 4);
				break;
			case 6:
				BinaryConverter.writeInt16(exception.getPeriod(), arr, offset + 4);
				BinaryConverter.writeInt16(8, arr, offset + 8);
				break;
		}
	}

	/**
	 * Produces 4 + n entries: four zero-filled pairs sized by the column offset (9) and row offset
	 * (48), then the caller's pairs in their original order. For example, three calendars give
	 * seven entries.
	 */
	@Override
	protected void writeOffsetBlocks(Collection2<KeyValuePair<byte[], byte[]>> varOffsetKeysAndValues)
	{
		KeyValuePair<byte[], byte[]>[] entries = (KeyValuePair<byte[], byte[]>[]) ArrayHelper.unwrap(ArrayHelper.createInstance(KeyValuePair.class, 4 + varOffsetKeysAndValues.size()));
		for (int i = 0; i < 4; i++)
		{
			byte[] key = new byte[getColumnOffset()];
			byte[] value = new byte[getRowOffset()];
			KeyValuePair<byte[], byte[]> entry = new KeyValuePair<byte[], byte[]>(key, value);
			entry.CloneTo(entries[i]);
		}

		for (int i = 4; i < entries.length; i++)
		{
			varOffsetKeysAndValues.get(i - 4).CloneTo(entries[i]);
		}

		super.writeOffsetBlocks(ArrayHelper.asList(entries));
	}

	/**
	 * The var table, when present, marks the field identified by key inside k1. Otherwise the
	 * field-size table's default handlers write it.
	 */
	private void writeVarBlock(byte[] k1, int key)
	{
		if (getVarData() != null)
		{
			getVarData().findEntry(key).setIn(k1);
		}
		else
		{
			bindFields().writeHandlersDefault(key, k1);
		}
	}

	/**
	 * Each of the four leading pairs has a 10-byte key holding int32 4 at 0 and int16 32 at 8.
	 * Each has a 16-byte value holding its index 0 to 3 at 0, and -1 at offsets 2 and 12. The
	 * collected pairs follow after them.
	 */
	@Override
	protected void writeValueBlocks(Collection2<KeyValuePair<byte[], byte[]>> varValueKeysAndValues)
	{
		KeyValuePair<byte[], byte[]>[] entries = (KeyValuePair<byte[], byte[]>[]) ArrayHelper.unwrap(ArrayHelper.createInstance(KeyValuePair.class, 4 + varValueKeysAndValues.size()));
		for (int i = 0; i < 4; i++)
		{
			byte[] key = new byte[10];
			BinaryConverter.writeInt32(4, key, 0);
			BinaryConverter.writeInt16(32, key, 8);
			byte[] value = new byte[16];
			BinaryConverter.writeInt16(i, value, 0);
			BinaryConverter.writeInt16(-1, value, 2);
			BinaryConverter.writeInt32(-1, value, 12);
			KeyValuePair<byte[], byte[]> entry = new KeyValuePair<byte[], byte[]>(key, value);
			entry.CloneTo(entries[i]);
		}

		for (int i = 4; i < entries.length; i++)
		{
			varValueKeysAndValues.get(i - 4).CloneTo(entries[i]);
		}

		super.writeValueBlocks(ArrayHelper.asList(entries));
	}

	@Override
	void writeContent()
	{
		// Resetting here means each writeContent run starts from a fresh field-size table.
		initDataBlock();
		Dictionary<Integer, ByteArrayValueType> calendarIdToFieldHash = new Dictionary<Integer, ByteArrayValueType>();
		int calendarCount = super.getProject().getCalendars().size();
		ItemList<KeyValuePair<byte[], byte[]>> varOffsetKeysAndValues = new ItemList<KeyValuePair<byte[], byte[]>>(calendarCount);
		ItemList<KeyValuePair<byte[], byte[]>> fixedOffsetKeysAndValues = new ItemList<KeyValuePair<byte[], byte[]>>(calendarCount);
		try {
			Iterator iterator = super.getProject().getCalendars().iterator();
			try
			{
				while (iterator.hasNext())
				{
					writeCalendar((Calendar) iterator.next(), calendarIdToFieldHash, varOffsetKeysAndValues, fixedOffsetKeysAndValues);
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}

			// The uid-to-field map must be complete before the tail blocks are written, so every
			// calendar is processed first.
			writeTailBlocks(calendarIdToFieldHash);
			writeValueBlocks(varOffsetKeysAndValues);
			writeOffsetBlocks(ArrayHelper.asList(fixedOffsetKeysAndValues.toArray(new KeyValuePair[0])));
		}
		catch (RuntimeException ex)
		{
			// Any runtime failure, including one from the base writers, is rethrown as a
			// TasksWritingException together with the cache.
			throw new TasksWritingException(ConstantNames.textKeyF, new com.aspose.tasks.exceptions.Exception(ex), super.getCache());
		}
	}

	/**
	 * Builds the key/value row and fixed key/value row for one calendar, and records its
	 * serialized data under its uid. Calendars whose resource reports IS_NULL true are skipped and
	 * produce no rows and no map entry.
	 */
	final void writeCalendar(Calendar calendar, Dictionary<Integer, ByteArrayValueType> calendarIdToFieldHash, ItemList<KeyValuePair<byte[], byte[]>> varOffsetKeysAndValues, ItemList<KeyValuePair<byte[], byte[]>> fixedOffsetKeysAndValues)
	{
		if (bindFields() == null)
			initDataBlock();

		if (calendar.getResource() != null && calendar.getResource().get(Rsc.IS_NULL.Clone()).getValue())
			return;

		byte[] value = new byte[getRowCount()];
		byte[] key = new byte[getColumnCount()];
		byte[] ak = new byte[getColumnOffset()];
		byte[] av = new byte[getRowOffset()];
		int varFieldsCount = 0;
		writeBaseCalendarFlag(calendar, key);

		if (getVarData() != null)
		{
			getVarData().getEntry(222298119).setIn(key);
			getVarData().getEntry(222298118).setIn(key);
			getVarData().getEntry(222298121).setIn(key);
		}

		writeGuid(calendar, ak, av);
		ByteArrayValueType calendarField = ByteArrayValueType.toKey(222298112);
		// The one-element array lets writeCalendarName increase the variable-field count that this
		// method keeps counting.
		int[] fieldCount = new int[]{varFieldsCount};
		writeCalendarName(calendar, calendarField, key, fieldCount);
		varFieldsCount = fieldCount[0];
		boolean[] flag = new boolean[] { false };
		byte[] calendarData = serializeCalendar(calendar, flag);
		// The serialized week days, exceptions and work weeks go into the field slot found at
		// count 130 of the table.
		calendarField.setItem(bindFields().getCount(130), calendarData);

		if (calendar.isBaseCalendar())
		{
			writeVarBlock(key, 222298112);
		}

		calendarIdToFieldHash.addItem(calendar.getUid(), calendarField);

		// The exception flag is set only when the calendar is not owned by a resource with uid 0,
		// and has working week days or at least one exception. Each flag adds one to the
		// variable-field count.
		if ((calendar.getResource() == null || calendar.getResource().get(Rsc.UID.Clone()).intValue() != 0) && (flag[0] || calendar.getExceptions().size() > 0))
		{
			if (getVarData() != null)
			{
				getVarData().getEntry(222298120).setIn(key);
			}
			else
			{
				bindFields().writeAll(149, key);
			}

			varFieldsCount++;
		}

		if (calendar.isBaselineCalendar())
		{
			writeVarBlock(key, 222298135);
		}

		// The count of variable fields goes at key offset 2. For example, a resource-less calendar
		// with a name and exceptions stores 2.
		BinaryConverter.writeInt16(varFieldsCount, key, 2);
		BinaryConverter.writeInt32(calendar.getUid(), value, bindFields().getCount(126));
		// A base calendar stores -1 here; any other calendar must have a non-null base calendar,
		// whose uid is stored instead.
		BinaryConverter.writeInt32(calendar.isBaseCalendar() ? -1 : calendar.getBaseCalendar().getUid(), value, bindFields().getCount(127));

		if (calendar.getResource() != null)
		{
			// Calendars without a resource leave this slot as zero.
			BinaryConverter.writeInt32(calendar.getResource().get(Rsc.UID.Clone()).intValue(), value, bindFields().getCount(128));
		}

		varOffsetKeysAndValues.addItem(new KeyValuePair<byte[], byte[]>(key, value));
		fixedOffsetKeysAndValues.addItem(new KeyValuePair<byte[], byte[]>(ak, av));
		super.getCache().addFormatted(ConstantNames.textKeyD, new Object[]{calendar.getUid()});
	}

	/**
	 * The name is written only when it is non-null and the calendar is not owned by a resource
	 * with uid 0. It is padded to a multiple of four after allowing two extra bytes; for example,
	 * 10 encoded bytes give 12 and 11 give 16. Only resource-less calendars flag the name field
	 * and increase the count.
	 */
	private void writeCalendarName(Calendar calendar, ByteArrayValueType calendarField, byte[] key, int[] varFieldsCount)
	{
		if (calendar.getName() != null && (calendar.getResource() == null || calendar.getResource().get(Rsc.UID.Clone()).intValue() != 0))
		{
			byte[] name = encodeString(calendar.getName());
			byte[][] nameHolder = new byte[][] { name };
			ListUtils.resize(nameHolder, BinaryConverter.roundUpToMultiple4(nameHolder[0].length + 2));
			name = nameHolder[0];
			calendarField.setItem(bindFields().getCount(129), name);

			if (calendar.getResource() == null)
			{
				writeVarBlock(key, 222298113);
				varFieldsCount[0]++;
			}
		}
	}

	/**
	 * Writes a 4-byte exception count, then one record per exception. Each record is 92 bytes plus
	 * the padded name, with field offsets taken from table counts 136 to 145.
	 */
	private void writeExceptions(ByteChunkBuffer chunkBuffer, Calendar calendar)
	{
		byte[] iValue = new byte[4];
		BinaryConverter.writeInt32(calendar.getExceptions().size(), iValue, 0);
		chunkBuffer.add(iValue);

		// A running number starting at 6 is stored at type area + 8 for each exception whose type
		// is found in the id map. Unmatched exceptions leave the type area zero and do not advance
		// it.
		int type = 6;
		Iterator iterator = calendar.getExceptions().iterator();
		try
		{
			while (iterator.hasNext())
			{
				CalendarException exception = (CalendarException) iterator.next();
				byte[] name = (exception.getName() != null) ? encodeString(exception.getName()) : ArrayUtils.emptyBytes();
				int nameLength = name.length + 2;
				byte[][] nameHolder = new byte[][] { name };
				ListUtils.resize(nameHolder, BinaryConverter.roundUpToMultiple4(nameLength));
				name = nameHolder[0];
				byte[] arr = new byte[92 + name.length];
				ByteWriter.writeDate(exception.getStartRange().getDate(), arr, bindFields().getCount(136));
				ByteWriter.writeDate(exception.getEndRange().getDate(), arr, bindFields().getCount(137));
				BinaryConverter.writeInt16(exception.getOccurrences(), arr, bindFields().getCount(138));

				// The occurrence flag is set when the exception was entered by occurrences or has
				// a positive occurrence count.
				if (exception.getEnteredByOccurrences() || exception.getOccurrences() > 0)
				{
					BinaryConverter.writeInt16(1, arr, bindFields().getCount(139));
				}

				BinaryConverter.copyBytes(name, arr, bindFields().getCount(143));
				// The stored length is the encoded name length plus 2, not the padded length.
				BinaryConverter.writeInt32(nameLength, arr, bindFields().getCount(142));
				Iterator typeIterator = CalendarConverter.getIdMap().iterator();
				try
				{
					while (typeIterator.hasNext())
					{
						KeyValuePair<Integer, Integer> pair = (KeyValuePair<Integer, Integer>) typeIterator.next();
						if (exception.getType() == pair.getValue())
						{
							// The id map is searched by value, and its key is written as the
							// on-disk type code.
							BinaryConverter.writeInt16(pair.getKey(), arr, bindFields().getCount(144));
							writeExceptionType(exception, arr, bindFields().getCount(144));
							BinaryConverter.writeInt16(type++, arr, bindFields().getCount(144) + 8);
							break;
						}
					}
				}
				finally
				{
					if (TypeUtil.isInstance(typeIterator, ClosableIterator.class))
					{
						((ClosableIterator) typeIterator).dispose();
					}
				}

				// For each interval i, the start time goes at base + 2i, its span at base + 12 +
				// 4i and the running total at base + 32 + 4i. For example, 8:00–12:00 then
				// 13:00–17:00 record spans of 4h and 4h, with totals of 4h and then 8h.
				int count = exception.getWorkingTimes().size();
				BinaryConverter.writeInt16(count, arr, bindFields().getCount(140));
				ValueAccumulator[] time = new ValueAccumulator[] { ValueAccumulator.ZERO.copy() };
				for (int i = 0; i < count; i++)
				{
					WorkingTime workingTime = exception.getWorkingTimes().getItem(i);
					BinaryConverter.writeDurationInt(workingTime.getStart().getTimeOfDay().copy(), arr, bindFields().getCount(145) + i*2);
					ValueAccumulator.add(time[0], DateTimeValue.subtract(workingTime.getEnd(), workingTime.getStart())).copyTo(time[0]);
					BinaryConverter.writeDurationMinutes(DateTimeValue.subtract(workingTime.getEnd(), workingTime.getStart()).copy(), arr, bindFields().getCount(145) + i*4 + 12);
					BinaryConverter.writeDurationMinutes(time[0].copy(), arr, bindFields().getCount(145) + i*4 + 32);
				}

				// The grand total of all intervals always goes at byte 16, whatever the field
				// table holds.
				BinaryConverter.writeDurationMinutes(time[0].copy(), arr, 16);
				chunkBuffer.add(arr);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/**
	 * Runs only for a non-empty guid. Bytes 0–15 of av receive the calendar uid. Bytes 16–31
	 * receive the same uid for a standard base calendar, or else the resource guid if there is
	 * one. The day range starts at byte 32.
	 */
	private void writeGuid(Calendar calendar, byte[] ak, byte[] av)
	{
		if (!StringUtil.isNullOrEmpty(calendar.getGuid()))
		{
			String guid = calendar.getGuid();
			String resourceGuid = null;
			BinaryConverter.copyBytes(new CalendarUid(guid).toByteArray(), av, 0);
			if (calendar.isStandardBaseCalendar())
			{
				BinaryConverter.copyBytes(new CalendarUid(guid).toByteArray(), av, 16);
			}
			else
			{
				resourceGuid = (calendar.getResource() != null) ? calendar.getResource().get(Rsc.GUID.Clone()) : null;
			}

			if (resourceGuid != null)
			{
				BinaryConverter.copyBytes(new CalendarUid(resourceGuid).toByteArray(), av, 16);
			}

			BinaryConverter.copyBytes(calendar.getDayRange().toByteArray(), av, 32);
			if (getFixedData() != null)
			{
				// When a fixed table exists, it marks the fixed key with whether this is a base
				// calendar.
				getFixedData().getEntry(222298146).applyTo(ak, calendar.isBaseCalendar());
			}
		}
	}

	/**
	 * Copies the field table's data into the key at the table's limit offset, but only for base
	 * calendars that are not owned by a resource with uid 0.
	 */
	protected void writeBaseCalendarFlag(Calendar calendar, byte[] calendarDesc)
	{
		if ((calendar.getResource() == null || calendar.getResource().get(Rsc.UID.Clone()).intValue() != 0) && calendar.isBaseCalendar())
		{
			BinaryConverter.copyBytes(bindFields().getData(), calendarDesc, bindFields().getLimit());
		}
	}

	private void writeWeekDays(ByteChunkBuffer chunkBuffer, Calendar calendar, boolean[] outHasWeekDaysInfo)
	{
		// The block holds seven 60-byte day slots, 420 bytes in all.
		byte[] arr = new byte[420];
		chunkBuffer.add(arr);
		outHasWeekDaysInfo[0] = fillWeekDays(calendar.getWeekDays(), arr);
	}

	/**
	 * Days are visited in the order given by getWeekDayNumbers, and day i uses the slot at 60 * i.
	 * Non-working days keep a zeroed slot, while a missing day writes only a true flag at the
	 * start of its slot. A working day writes a false flag, its interval count, its work minutes
	 * times ten at +4 (480 minutes become 4800), start times, spans, and running totals from +40.
	 * The method returns true once any working day is written.
	 */
	private boolean fillWeekDays(WeekDayCollection weekDays, byte[] arr)
	{
		boolean daysPresent = false;
		for (int i = 0; i < 7; i++)
		{
			WeekDay day = weekDays.getByType(CalendarHelper.getWeekDayNumbers()[i]);
			if (day != null && !day.getDayWorking())
			{
				continue;
			}

			int shift = 60 * i;
			if (day == null)
			{
				BinaryConverter.copyBytes(BinaryConverter.encodeBool(true), arr, shift);
			}

			if (day != null && day.getDayWorking())
			{
				BinaryConverter.copyBytes(BinaryConverter.encodeBool(false), arr, shift);
				BinaryConverter.writeInt16(day.getWorkingTimes().size(), arr, shift + bindFields().getCount(132));
				BinaryConverter.writeInt16(TypeUtil.toInt(day.getWorkDuration().getTotalMinutes(), 14)*10, arr, shift + 4);
				ValueAccumulator[] time = new ValueAccumulator[] { ValueAccumulator.ZERO.copy() };
				int timeCountShift = shift + bindFields().getCount(134);
				int totalMinuteShift = shift + 40;
				for (int t = 0; t < day.getWorkingTimes().size(); t++)
				{
					WorkingTime wt = day.getWorkingTimes().getItem(t);
					BinaryConverter.writeDurationInt(wt.getStart().getTimeOfDay().copy(), arr, shift + 2*t + bindFields().getCount(133));
					ValueAccumulator span = DateTimeValue.subtract(wt.getEnd(), wt.getStart()).copy();
					ValueAccumulator.add(time[0], span).copyTo(time[0]);
					BinaryConverter.writeDurationMinutes(span.copy(), arr, timeCountShift + 4*t);
					BinaryConverter.writeDurationMinutes(time[0].copy(), arr, totalMinuteShift + 4*t);
				}

				daysPresent = true;
			}
		}

		return daysPresent;
	}

	/**
	 * Writes an int week count, then for each week a 424-byte record whose dates sit at 420 and
	 * 422. Each record is followed by its 1-based index, four zero bytes, the name length plus 2,
	 * the name and padding. For example, a 6-byte name stores length 8 and is followed by 2
	 * padding bytes.
	 */
	private void writeWorkWeeks(ByteChunkBuffer chunkBuffer, Calendar calendar)
	{
		int weeksCount = calendar.getWorkWeeks().size();
		chunkBuffer.add(BinaryConverter.encodeInt(weeksCount));
		for (int i = 0; i < weeksCount; i++)
		{
			WorkWeek workWeek = calendar.getWorkWeeks().getItem(i);
			byte[] arr = new byte[424];
			fillWeekDays(workWeek.getWeekDays(), arr);
			ByteWriter.writeDate(workWeek.getFromValue(), arr, 420);
			ByteWriter.writeDate(workWeek.getToValue(), arr, 422);
			chunkBuffer.add(arr);
			chunkBuffer.add(BinaryConverter.encodeInt(i + 1));
			chunkBuffer.add(new byte[4]);
			byte[] name = encodeString(workWeek.getName());
			int nameLength = name.length + 2;
			chunkBuffer.add(BinaryConverter.encodeInt(nameLength));
			chunkBuffer.add(name);
			chunkBuffer.add(new byte[BinaryConverter.roundUpToMultiple4(nameLength) - name.length]);
		}
	}
}
