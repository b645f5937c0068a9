/*
 * Serializes the project's calendars into fixed-size row blocks, variable blocks and per-calendar
 * descriptor blobs. writeContent walks a copy of the calendar list and builds a meta/fixed pair, a
 * variable pair and a descriptor for each calendar. It then writes them in value, offset, tail
 * order; the overridden block writers prepend four placeholder rows first. The descriptor blob of
 * a base calendar joins a 424-byte week table from buildWeekDayData with 64-byte exception records
 * from buildExceptionData. Field offsets and meta templates come from the shared scratch
 * FieldSizeTable.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class CalendarDataWriter2 extends RowTableWriter {
	/**
	 * Supplies the byte offsets for every field through getCount and the meta template bytes; both
	 * writeContent and the record builders read from it.
	 */
	private final FieldSizeTable scratch;

	public CalendarDataWriter2(Project project, StorageEntry entry) {
		super(project, entry);
		// These four values size the per-row buffers: meta is 10 bytes, fixed data 12, variable
		// meta 9, and variable data 0.
		setColumnCount(10);
		setRowCount(12);
		setColumnOffset(9);
		setRowOffset(0);
		scratch = new FieldSizeTable();
	}
	
	/**
	 * Prepends four all-zero placeholder pairs to the incoming variable blocks, so the written
	 * list has 4 + blocks.size() entries.
	 */
	@Override
	protected void writeOffsetBlocks(
			com.aspose.tasks.private_.collections.Collection2<com.aspose.tasks.private_.collection.KeyValuePair<byte[], byte[]>> blocks) {
		com.aspose.tasks.private_.collection.KeyValuePair[] pairs = (com.aspose.tasks.private_.collection.KeyValuePair[]) com.aspose.tasks.private_.Exceptions.ArrayHelper
				.unwrap(com.aspose.tasks.private_.Exceptions.ArrayHelper.createInstance(
						com.aspose.tasks.private_.collection.KeyValuePair.class,
						4 + blocks.size()));
		// four empty entries precede the calendar records
		for (int i = 0; i < 4; i++) {
			byte[] meta = new byte[getColumnOffset()];
			byte[] data = new byte[getRowOffset()];
			pairs[i] = new com.aspose.tasks.private_.collection.KeyValuePair(
					meta, data);
		}
		int i = 4;
		for (; i < pairs.length; i++) {
			// Incoming block n lands at index n + 4, after the placeholders.
			blocks.get((i - 4)).CloneTo(pairs[i]);
		}
		super
				.writeOffsetBlocks(com.aspose.tasks.private_.Exceptions.ArrayHelper
						.asList(pairs));
	}

	/**
	 * Prepends four placeholder rows to the calendar meta/fixed pairs before handing them to the
	 * base writer.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void writeValueBlocks(
			com.aspose.tasks.private_.collections.Collection2<com.aspose.tasks.private_.collection.KeyValuePair<byte[], byte[]>> blocks) {
		com.aspose.tasks.private_.collection.KeyValuePair[] pairs = (com.aspose.tasks.private_.collection.KeyValuePair[]) com.aspose.tasks.private_.Exceptions.ArrayHelper
				.unwrap(com.aspose.tasks.private_.Exceptions.ArrayHelper.createInstance(
						com.aspose.tasks.private_.collection.KeyValuePair.class,
						4 + blocks.size()));
		// four placeholder entries precede the calendar records
		for (int i = 0; i < 4; i++) {
			byte[] meta = new byte[getColumnCount()];

			// Each placeholder meta starts with the int32 value 4. Its 8-byte data holds the
			// placeholder index (0 to 3) as an int16, followed by an int16 of -1.
			ByteWriter.writeInt32(4, meta, 0);
			byte[] data = new byte[8];

			ByteWriter.writeInt16(i, data, 0);

			ByteWriter.writeInt16(-1, data, 2);

			pairs[i] = new com.aspose.tasks.private_.collection.KeyValuePair(
					meta, data);
		}
		int i = 4;
		for (; i < pairs.length; i++) {
			blocks.get((i - 4)).CloneTo(pairs[i]);
		}
		super
				.writeValueBlocks(com.aspose.tasks.private_.Exceptions.ArrayHelper
						.asList(pairs));
	}

	
	/**
	 * Descriptor blobs keyed by calendar uid are wrapped in ExtendedAttributeData and written as
	 * the trailing section.
	 */
	@Override
	protected void writeTailBlocks(
			com.aspose.tasks.private_.collection.GenericDictionary<Integer, ByteArrayValueType> descriptors) {
		writeTailData(new ExtendedAttributeData(descriptors));
	}

	@SuppressWarnings("unchecked")
	@Override
	void writeContent() {
		// Any RuntimeException during the build or the writes is rethrown as a
		// TasksWritingException that carries the cache, including the calendar uids recorded so
		// far.
		try {
			// Iterates a copy of the calendar list, so the project's own list is not walked
			// directly while rows are built.
			com.aspose.tasks.private_.collections.Collection2<Calendar> calendars = getProject()
					.getCalendars().copyList();

			int count = calendars.size();

			com.aspose.tasks.private_.collections.ItemList metaItems = new com.aspose.tasks.private_.collections.ItemList(
					count);
			com.aspose.tasks.private_.collections.ItemList varItems = new com.aspose.tasks.private_.collections.ItemList(
					count);

			com.aspose.tasks.private_.collections.Dictionary descriptors = new com.aspose.tasks.private_.collections.Dictionary();

			Iterator<Calendar> iterator = calendars.iterator();
			try {
				while (iterator.hasNext()) {
					Calendar calendar = iterator.next();

					// calendars of null resources are not written
					if (calendar.getResource() != null
							&& calendar.getResource().get(Rsc.IS_NULL.Clone()).getValue())
						continue;

					// Fresh, zero-filled buffers are allocated per calendar; fields that are not
					// written stay zero.
					byte[] meta = new byte[getColumnCount()];

					byte[] fixedData = new byte[getRowCount()];

					byte[] varMeta = new byte[getColumnOffset()];

					byte[] varData = new byte[getRowOffset()];

					ByteArrayValueType descriptor = ByteArrayValueType
							.create();

					ByteWriter.writeInt32(
							calendar.getUid(), fixedData, scratch.getCount(126));

					// A base calendar stores -1 here; a derived calendar stores its base
					// calendar's uid as an int64.
					long baseUid = !calendar.isBaseCalendar() ? calendar.getBaseCalendar()
							.getUid() : -1L;

					BinaryConverter.writeInt64(
							baseUid, fixedData, scratch.getCount(127));

					// The resource's ID is written when there is a resource; otherwise the
					// standard base calendar gets 0 and every other calendar gets -1.
					if (calendar.getResource() != null)
						ByteWriter
								.writeInt32(
										calendar
												.getResource()
												.get(Rsc.ID.Clone()).intValue(), fixedData,
										scratch.getCount(128));
					else if (calendar.isStandardBaseCalendar())
						ByteWriter.writeInt32(0, fixedData, scratch.getCount(128));
					else
						ByteWriter.writeInt32(-1, fixedData,
								scratch.getCount(128));

					// The meta template is copied in when the calendar has no resource, or when
					// its resource uid is not 0.
					if (calendar.getResource() == null
							|| calendar.getResource().get(Rsc.UID.Clone()).intValue() != 0)
						ByteWriter.copyBytes(scratch.getData(), meta,
								scratch.getLimit());

					// fieldCount only grows for base calendars: 1 at the start, 1 for working
					// days, 1 for exceptions, and 1 at the end. A base calendar with working days
					// and no exceptions ends at 3; a derived calendar stays 0.
					int fieldCount = 0;
					if (calendar.isBaseCalendar()) {
						fieldCount++;
					}

					if (calendar.getName() != null) {
						byte[] nameBytes = encodeString(calendar.getName());

						// The encoded name is padded to a multiple of 4 and then lengthened by 2
						// bytes. For example, a 5-byte name becomes 8 bytes, then 10.
						int alignedSize = BinaryConverter.roundUpToMultiple4(nameBytes.length);

						byte[][] nameHolder = {nameBytes};

						ListUtils.resize(nameHolder, alignedSize);
						
						nameBytes = nameHolder[0];

						byte[][] paddedHolder = {nameBytes};

						ListUtils
								.resize(
										paddedHolder,
										2
												+ paddedHolder[0].length);
						
						nameBytes = paddedHolder[0];

						byte[] nameEntry = nameBytes;

						descriptor.setItem(scratch
								.getCount(129), nameEntry);

						scratch.writeHandlersDefault(222298113,
								meta);
					}

					int k = 0;
					if (calendar.isBaseCalendar()) {
						boolean[] workingDayFlag = { false };

						// workingDayFlag is an out-parameter that buildWeekDayData sets when any
						// day block was written as a working day.
						byte[] weekData = buildWeekDayData(calendar, workingDayFlag);

						boolean hasWorkingDays = workingDayFlag[0];

						byte[] exceptionData = buildExceptionData(calendar);

						byte[][] dataHolder = {weekData};

						ListUtils
								.resize(
										dataHolder,
										dataHolder[0].length
												+ exceptionData.length);

						byte[] calendarData = dataHolder[0];

						// The exception records are appended after the 424-byte week table. Two
						// exceptions give a 552-byte blob (424 + 128).
						com.aspose.tasks.private_.Exceptions.ArrayHelper.copy(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(exceptionData), 0,
								com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(calendarData), calendarData.length
										- exceptionData.length,
								exceptionData.length);

						int exceptionCount = calendar.getExceptions() != null ? calendar
								.getExceptions().size() : 0;

						// Overwrites the blob's first two bytes with the exception count.
						ByteWriter.writeInt16(exceptionCount, calendarData, 0);

						descriptor.setItem(scratch
								.getCount(130), calendarData);

						scratch.writeHandlersDefault(222298112,
								meta);

						scratch.writeAll(149, meta);

						if (hasWorkingDays) {
							scratch.writeAll(151, meta);

							scratch.writeAll(152, meta);
							fieldCount++;
						}

						if (calendar.getExceptions() != null
								&& calendar.getExceptions().size() > 0) {
							scratch.writeAll(151, meta);

							scratch.writeAll(152, meta);
							fieldCount++;
						}

						fieldCount++;
					}

					// The final field count goes into meta as an int16 at byte 1, so the loop
					// above must finish first.
					ByteWriter.writeInt16(fieldCount, meta, 1);

					metaItems.addItem(new com.aspose.tasks.private_.collection.KeyValuePair(
							meta, fixedData));
					varItems.addItem(new com.aspose.tasks.private_.collection.KeyValuePair(
							varMeta, varData));
					descriptors.addItem(
							Integer.valueOf(calendar.getUid()), descriptor);

					getCache().addFormatted(
							ConstantNames.textKeyD, new Object[] { Integer.valueOf(calendar
									.getUid()) });
				}
			} finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
					((ClosableIterator) iterator).dispose();
			}

			// Blocks are emitted in value, offset, tail order; each call prepends its own
			// placeholders or wraps its data.
			writeValueBlocks(metaItems);

			Object[] varPairs = varItems
					.toArray(new com.aspose.tasks.private_.collection.KeyValuePair[0]);
			writeOffsetBlocks(com.aspose.tasks.private_.Exceptions.ArrayHelper
					.asList((com.aspose.tasks.private_.collection.KeyValuePair [])varPairs));

			writeTailBlocks(descriptors);
		} catch (RuntimeException exception) {
			throw new TasksWritingException(
					ConstantNames.textKeyF,
					new com.aspose.tasks.exceptions.Exception(exception),
					getCache());
		}
	}



	/**
	 * Returns 64 bytes per exception, or an empty array when there are none. The record for the
	 * exception at position n starts at n × 64.
	 */
	private byte[] buildExceptionData(Calendar calendar) {
		if (calendar.getExceptions() == null
				|| calendar.getExceptions().size() == 0)
			return new byte[0];

		int count = calendar.getExceptions().size();

		byte[] bs = new byte[count * 64];

		int j = 0;
		// The count is written at offset 0, the same place the caller later writes the exception
		// count into the combined blob.
		ByteWriter.writeInt16(count, bs, 0);

		Iterator<CalendarException> iterator = calendar.getExceptions()
				.iterator();
		try {
			while (iterator.hasNext()) {
				CalendarException exception = iterator.next();

				// Bytes 2 and 3 of each encoded date are copied into the record.
				byte[] fromBytes = BinaryConverter.encodeDateOrdinal(exception.getStartRange().getDate());
				com.aspose.tasks.private_.Exceptions.ArrayHelper.copy(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(fromBytes), 2,
						com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(bs), j + scratch.getCount(136),
						2);

				byte[] toBytes = BinaryConverter.encodeDateOrdinal(exception.getEndRange().getDate());
				com.aspose.tasks.private_.Exceptions.ArrayHelper.copy(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(toBytes), 2,
						com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(bs), j + scratch.getCount(137),
						2);

				int timeCount = exception.getWorkingTimes().size();

				ByteWriter.writeInt16(timeCount, bs, j + scratch.getCount(140));

				ValueAccumulator duration = ValueAccumulator.ZERO.copy();

				for (int k = 0; k < timeCount; k++) {
					WorkingTime workingTime = exception.getWorkingTimes()
							.getItem(k);

					// For working time k, the start goes at 2 bytes per slot. The running total
					// and the single span go at 4 bytes per slot, in separate regions.
					BinaryConverter.copyBytes(BinaryConverter.encodeMinutesDuration2(workingTime.getStart().getTimeOfDay().copy()), bs, j
							+ scratch.getCount(145) + k * 2);

					ValueAccumulator span = ValueAccumulator.add(duration,
							com.aspose.tasks.private_.runtime.DateTimeValue.subtract(workingTime.getEnd(),
									workingTime.getStart()));

					// duration accumulates across the ranges, so each slot written next holds the
					// sum up to and including range k.
					span.copyTo(duration);

					ByteWriter.copyBytes(
							ByteWriter.spanToMinuteBytes(duration.copy()), bs, j + k
									* 4 + scratch.getCount(145) + 32);

					span = com.aspose.tasks.private_.runtime.DateTimeValue.subtract(workingTime.getEnd(),
							workingTime.getStart());

					ByteWriter.copyBytes(
							ByteWriter
									.spanToMinuteBytes(span.copy())
									, bs, j + k * 4
									+ scratch.getCount(146));
				}

				// After all ranges, the exception's total working minutes go at record offset 8.
				ByteWriter.copyBytes(
						ByteWriter.spanToMinuteBytes(duration.copy()), bs, j + 8);

				j += 64;
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}

		return bs;
	}

	/**
	 * Fills one 60-byte day block. The leading flag is false, then come the range count, the total
	 * work in tenths of a minute, and the per-range start, length and running sum.
	 */
	private void writeWeekDay(WeekDay day, byte[] bs, int offset)
			
	{
		BinaryConverter.copyBytes(
				BinaryConverter.encodeBool(false),
				bs, offset);

		ByteWriter.writeInt16(day.getWorkingTimes().size(),
				bs, offset + scratch.getCount(132));

		// Total minutes times 10 gives tenths of a minute; an 8-hour day stores 4800.
		byte[] minutesBytes = ByteWriter
				.intToShortBytes(TypeUtil.toInt(Double.valueOf(day
						.getWorkDuration().getTotalMinutes()), 14) * 10);

		com.aspose.tasks.private_.Exceptions.ArrayHelper.copy(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(minutesBytes), 0,
				com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(bs), offset + 4, minutesBytes.length);

		ValueAccumulator duration = ValueAccumulator.ZERO.copy();

		for (int j = 0; j < day.getWorkingTimes().size(); j++) {
			WorkingTime workingTime = day.getWorkingTimes().getItem(j);

			BinaryConverter.writeDurationInt(workingTime.getStart().getTimeOfDay().copy(), bs,
					offset + 2 * j + scratch.getCount(133));

			ValueAccumulator total = ValueAccumulator.add(duration,
					com.aspose.tasks.private_.runtime.DateTimeValue.subtract(workingTime.getEnd(), workingTime
							.getStart()));

			total.copyTo(duration);

			// durations are stored in tenths of a minute
			BinaryConverter.writeInt32((int) (
					com.aspose.tasks.private_.runtime.DateTimeValue.subtract(workingTime.getEnd(),
							workingTime.getStart()).getTicks() / 60000000L), bs, offset
							+ 4 * j + scratch.getCount(134));

			// Running total per slot. For 8:00–12:00 and 13:00–17:00, the slots hold 2400 and then
			// 4800.
			BinaryConverter.writeInt32((int) (
					duration.getTicks() / 60000000L), bs, offset + 4
							* j + 40);
		}
	}

	/**
	 * Builds the 424-byte week table: a 4-byte head, then seven 60-byte day blocks.
	 */
	private byte[] buildWeekDayData(Calendar calendar,
			boolean[] hasWorkingDays) 
	{
		byte[] bs = new byte[424];

		// The first seven week days are sorted with WeekDayComparator so that position i maps to a
		// day. Positions beyond the list get a new WeekDay(i).
		calendar.getWeekDays().subList(0, Math.min(7, calendar.getWeekDays().size())).sort(new WeekDayComparator());
		for (int i = 0; i < 7; i++) {
			WeekDay day = i < calendar.getWeekDays().size() ? (WeekDay) calendar.getWeekDays().get(i)
					: new WeekDay(i);

			// Day i starts at 4 + 60 × i; day 6 starts at 364 and ends exactly at 424.
			int offset = 4 + 60 * i;

			boolean isDefault = false;
			if (getProject().getDefaultWeekWorkingDays() != null
					&& getProject().getDefaultWeekWorkingDays().size() > i) {
				WeekDay defaultDay = getProject().getDefaultWeekWorkingDays().get(i);

				// A day equal to the project's default for that position only gets its flag set to
				// true; its detail fields are left zero.
				if (defaultDay != null && defaultDay.equals(day)) {
					BinaryConverter.copyBytes(
							BinaryConverter.encodeBool(true),
							bs, offset);

					isDefault = true;
				}
			}

			// Non-default days that are not working keep an all-zero block and do not raise the
			// working-day flag.
			if (!isDefault && day.getDayWorking()) {
				writeWeekDay(day, bs, offset);

				hasWorkingDays[0] = true;
			}
		}

		return bs;
	}
}
