/*
 * Serializes the project's calendars into binary blocks for the base builder. writeContent walks
 * the calendars and skips any whose resource has its IS_NULL field set. For each remaining
 * calendar it builds a raw data/attribute pair (UID, base UID, resource ID, flags, attribute
 * count), a zeroed row pair, and a blob of name and week/exception bytes keyed by UID.
 * buildWeekDays and buildExceptions produce the schedule bytes, and writeWeekDay fills one day
 * slot. The results then go, in order, through writeValueBlocks, writeOffsetBlocks and
 * writeTailBlocks, whose overrides prepend four placeholder records before delegating, with every
 * offset and flag position taken from the shared FieldSizeTable2.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class CalendarWriter2 extends CalendarBinaryBuilder {
    public CalendarWriter2(Project parent, DirectoryEntry entry) {
        super(parent, entry);

        this.setDataFieldCount(10);
        this.setAttrFieldCount(12);
        this.setRowFieldCount(9);
        this.setInitialIndex(0);
        this.sequence = new FieldSizeTable2();
    }

    /**
     * Shared offset and flag table: each attribute id passed to getOffset or setFlag is resolved
     * here, so every record layout written by this class depends on it.
     */
    private final FieldSizeTable2 sequence;

    /**
     Applies the paired data.
     @param elements The elements.
     */
    @Override
    protected void writeOffsetBlocks(
            com.aspose.tasks.private_.collections.Collection2<com.aspose.tasks.private_.collection.KeyValuePair<byte[], byte[]>> elements) {
        // Builds an array four longer than the input, so an input of 3 pairs yields 7 records.
        // Slots 0 to 3 hold empty records sized by the base builder's row sizes.
        com.aspose.tasks.private_.collection.KeyValuePair<byte[], byte[]>[] metadata =
                (com.aspose.tasks.private_.collection.KeyValuePair<byte[], byte[]>[]) ArrayHelper.unwrap(ArrayHelper.createInstance(
                        TypeUtil.typeOf(com.aspose.tasks.private_.collection.KeyValuePair.class),
                        4 + elements.size()));
        for (int i = 0; i < 4; i++) {

            byte[] rawContent = new byte[getRowDataSize()];
            byte[] rowContent = new byte[getRowAttrsSize()];
            metadata[i] = new com.aspose.tasks.private_.collection.KeyValuePair<>(rawContent, rowContent);
        }

        // Input element i-4 goes to slot i, keeping the caller's order after the four
        // placeholders.
        for (int i = 4; i < metadata.length; i++) {
            elements.getItem(i - 4).copyTo(metadata[i]);
        }

        super.writeOffsetBlocks(ArrayHelper.fromJavaArray(metadata));
    }

    /**
     Writes the data pair.
     @param elements The elements.
     */
    @Override
    protected void writeValueBlocks(
            com.aspose.tasks.private_.collections.Collection2<com.aspose.tasks.private_.collection.KeyValuePair<byte[], byte[]>> elements) {
        // Same four-slot prefix as writeOffsetBlocks, but here each placeholder carries content
        // instead of zeroes.
        com.aspose.tasks.private_.collection.KeyValuePair<byte[], byte[]>[] metadata =
                (com.aspose.tasks.private_.collection.KeyValuePair<byte[], byte[]>[]) ArrayHelper.unwrap(ArrayHelper.createInstance(
                        TypeUtil.typeOf(com.aspose.tasks.private_.collection.KeyValuePair.class),
                        4 + elements.size()));
        for (int i = 0; i < 4; i++) {
            byte[] rawContent = new byte[getRawDataSize()];
            // Each placeholder's raw data starts with the 32-bit value 4; the rest stays zero.
            ByteWriter.writeInt32(4, rawContent, 0);

            // The 8-byte row content holds the placeholder index 0 to 3 in its first two bytes and
            // -1 in the next two; the last four bytes stay zero.
            byte[] rowContent = new byte[8];
            ByteWriter.writeInt16(i, rowContent, 0);
            ByteWriter.writeInt16(-1, rowContent, 2);

            metadata[i] = new com.aspose.tasks.private_.collection.KeyValuePair<>(rawContent, rowContent);
        }

        for (int i = 4; i < metadata.length; i++) {
            elements.getItem(i - 4).copyTo(metadata[i]);
        }

        super.writeValueBlocks(ArrayHelper.fromJavaArray(metadata));
    }

    /**
     Writes the table entries.
     @param rowAttrs The row attributes.
     */
    @Override
    protected void writeTailBlocks(
            com.aspose.tasks.private_.collection.GenericDictionary<Integer, ByteArrayValueType> rowAttrs) {
        // Rather than writing the attribute blobs here, installs an ItemBlobWriter over the
        // UID-keyed dictionary as the builder's blob writer.
        setBlobWriter(new ItemBlobWriter(rowAttrs));
    }

    @Override
    void writeContent() {
        try {
            com.aspose.tasks.private_.collections.Collection2<Calendar> parsedCalendars =
                    getProject().getCalendars().toList();
            // COUNT only sets the initial list capacity; skipped calendars leave the lists shorter
            // than this.
            final int COUNT = parsedCalendars.size();
            com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.private_.collection.KeyValuePair<byte[], byte[]>> results =
                    new com.aspose.tasks.private_.collections.ItemList<>(COUNT);
            com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.private_.collection.KeyValuePair<byte[], byte[]>> rowCalendarsData =
                    new com.aspose.tasks.private_.collections.ItemList<>(COUNT);
            com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, ByteArrayValueType> rowCalendarsAttrs =
                    new com.aspose.tasks.private_.Collections.Generic.SortedList<>();
            // The iterator is disposed in the finally block when it is a ClosableIterator, even if
            // building a record throws.
            Iterator row = parsedCalendars.iterator();
            try {
                while (row.hasNext()) {
                    Calendar calendar = (Calendar) row.next();
                    // A calendar whose resource has IS_NULL set is skipped entirely and gets no
                    // record in any of the three blocks.
                    if (calendar.getResource() != null) {
                        boolean isResourceCalendar =
                                calendar.getResource().get(Rsc.IS_NULL.Clone()).getValue();
                        if (isResourceCalendar) {
                            continue;
                        }
                    }

                    byte[] rawCalendarData = new byte[getRawDataSize()];
                    byte[] rawCalendarAttrs = new byte[getRawAttrsSize()];
                    byte[] rowCalendarData = new byte[getRowDataSize()];
                    byte[] rowCalendarAttrs = new byte[getRowAttrsSize()];
                    ByteArrayValueType data = ByteArrayValueType.create();
                    // The base calendar UID is stored as 64 bits, with -1 written for a calendar
                    // that is itself a base calendar.
                    ByteWriter.writeInt32(calendar.getUid(), rawCalendarAttrs, sequence.getOffset(126));
                    ByteWriter.writeInt64LE(
                            calendar.isBaseCalendar() == false
                                    ? calendar.getBaseCalendar().getUid()
                                    : -1L,
                            rawCalendarAttrs, sequence.getOffset(127));
                    // Resource ID slot: the resource's ID when there is one, otherwise 0 for a
                    // standard-derived calendar and -1 for any other.
                    if (calendar.getResource() != null) {
                        ByteWriter.writeInt32(
                                calendar.getResource()
                                        .get(Rsc.ID.Clone())
                                        .intValue(),
                                rawCalendarAttrs, sequence.getOffset(128));
                    } else if (calendar.isStandardDerived()) {
                        ByteWriter.writeInt32(0, rawCalendarAttrs, sequence.getOffset(128));
                    } else {
                        ByteWriter.writeInt32(-1, rawCalendarAttrs, sequence.getOffset(128));
                    }

                    // Initial flags are written unless the calendar has a resource whose UID is 0;
                    // the setFlag calls below then add bits to the same data array.
                    if (calendar.getResource() == null
                            || calendar
                            .getResource()
                            .get(Rsc.UID.Clone()).intValue()
                            != 0) {
                        ByteWriter.writeInt64LE(
                                sequence.getInitialFlags(), rawCalendarData, sequence.getFlagsOffset());
                    }

                    // Counts attribute entries: one for a base calendar, one more if any week day
                    // is working, one more if it has exceptions, and a final one for base
                    // calendars; the name adds none. A base calendar with working days and no
                    // exceptions gives 3.
                    int attributesCount = 0;
                    if (calendar.isBaseCalendar()) {
                        ++attributesCount;
                    }

                    if (calendar.getName() != null) {
                        byte[] nameAttr = encodeString(calendar.getName());
                        // pad the encoded name, then reserve two trailing bytes
                        int paddedLength = ByteWriter.roundUpTo4(nameAttr.length);
                        // The single-element holder lets ListUtils.resize replace the array; a
                        // 10-byte encoded name is padded to 12 bytes and then extended to 14.
                        byte[][] nameHolder = {nameAttr};
                        ListUtils.resize(nameHolder, paddedLength);
                        ListUtils.resize(nameHolder, nameHolder[0].length + 2);
                        nameAttr = nameHolder[0];
                        data.put(sequence.getOffset(129), nameAttr);
                        sequence.setFlag(222298113, rawCalendarData);
                    }

                    if (calendar.isBaseCalendar()) {
                        // Single-element array used as an output flag; buildWeekDays sets it when
                        // any day slot is written as working.
                        boolean[] isWorkingCalendar = new boolean[]{false};
                        byte[] weekData = buildWeekDays(calendar, isWorkingCalendar);
                        byte[] exceptionsData = buildExceptions(calendar);
                        // week days first, exceptions appended at the end
                        byte[][] weekHolder = {weekData};
                        // Grows the week buffer and copies the exception blocks into its tail, so
                        // 424 week bytes plus two 64-byte exceptions give 552 bytes.
                        ListUtils.resize(weekHolder, weekHolder[0].length + exceptionsData.length);
                        byte[] asBytes = weekHolder[0];
                        ArrayHelper.copy(ArrayHelper.wrap(exceptionsData), 0,
                                ArrayHelper.wrap(asBytes), asBytes.length - exceptionsData.length,
                                exceptionsData.length);
                        // Writes the exception count into the first two bytes, which buildWeekDays
                        // leaves unused before the first day slot.
                        ByteWriter.writeInt16(
                                (calendar.getExceptions() != null
                                        ? calendar.getExceptions().size()
                                        : 0),
                                asBytes, 0);
                        data.put(sequence.getOffset(130), asBytes);
                        sequence.setFlag(222298112, rawCalendarData);
                        sequence.setFlag(149, rawCalendarData);
                        // Working days and exceptions set the same two flags, but each condition
                        // still adds its own attribute count.
                        if (isWorkingCalendar[0]) {
                            sequence.setFlag(151, rawCalendarData);
                            sequence.setFlag(152, rawCalendarData);
                            ++attributesCount;
                        }

                        if (calendar.getExceptions() != null
                                && calendar.getExceptions().size() > 0) {
                            sequence.setFlag(151, rawCalendarData);
                            sequence.setFlag(152, rawCalendarData);
                            ++attributesCount;
                        }

                        ++attributesCount;
                    }

                    // The attribute count is a 16-bit value at byte 1 of the raw data, written
                    // after all flags are set.
                    ByteWriter.writeInt16(attributesCount, rawCalendarData, 1);
                    results.addItem(
                            new com.aspose.tasks.private_.collection.KeyValuePair<>(
                                    rawCalendarData, rawCalendarAttrs));
                    rowCalendarsData.addItem(
                            new com.aspose.tasks.private_.collection.KeyValuePair<>(
                                    rowCalendarData, rowCalendarAttrs));
                    // Keyed by calendar UID, so each calendar's blob is found by UID rather than
                    // by its position in the other lists.
                    rowCalendarsAttrs.addItem(calendar.getUid(), data);
                    getLog().write(WriterMessages.textFourth, new Object[]{calendar.getUid()});
                }
            } finally {
                if (TypeUtil.isInstance(row, ClosableIterator.class)) {
                    ((ClosableIterator) row).dispose();
                }
            }

            // Blocks are written in this order: raw pairs as values, row pairs as offsets, then
            // the UID-keyed blobs.
            writeValueBlocks(results);
            writeOffsetBlocks(ArrayHelper.fromJavaArray(
                    rowCalendarsData.toArray(
                            new com.aspose.tasks.private_.collection.KeyValuePair[0])));
            writeTailBlocks(rowCalendarsAttrs);
        } catch (RuntimeException ex) {
            // Any runtime failure while building or writing is rethrown as a TasksWritingException
            // that carries the writer's log.
            throw new TasksWritingException(
                    WriterMessages.textSixth, new com.aspose.tasks.exceptions.Exception(ex), super.getLog());
        }
    }

    private byte[] buildExceptions(Calendar calendar) {
        // Calendars without exceptions contribute no bytes, so the week buffer is left unextended.
        if (calendar.getExceptions() == null || calendar.getExceptions().size() == 0) {
            return new byte[0];
        }

        // Each exception gets a fixed 64-byte block starting at offset, which advances by 64 after
        // each one, so the third exception starts at byte 128.
        final int BLOCK_SIZE = 64;
        byte[] result = new byte[calendar.getExceptions().size() * BLOCK_SIZE];
        int offset = 0;
        // This count sits at the start of the first block; writeContent writes the same count
        // again at the start of the combined buffer.
        ByteWriter.writeInt16(calendar.getExceptions().size(), result, 0);

        Iterator i = calendar.getExceptions().iterator();
        try {

            while (i.hasNext()) {
                CalendarException c = (CalendarException) i.next();

                // two bytes of each date value are stored
                ArrayHelper.copy(ArrayHelper.wrap(ByteWriter.valueToBytes(c.getFromDateTime().getDate().getDayNumber())), 2,
                        ArrayHelper.wrap(result), offset + sequence.getOffset(136), 2);
                // As with the start date above, only the two bytes starting at index 2 of the end
                // date's day-number bytes are copied.
                ArrayHelper.copy(ArrayHelper.wrap(ByteWriter.valueToBytes(c.getToDateTime().getDate().getDayNumber())), 2,
                        ArrayHelper.wrap(result), offset + sequence.getOffset(137), 2);

                // Working-time count, then for interval j: the start in minutes at offset(145)+2j,
                // the running total at offset(145)+32+4j, and the interval's own length at
                // offset(146)+4j.
                int wt = c.getWorkingTimes().size();
                ByteWriter.writeInt16(wt, result, offset + sequence.getOffset(140));

                // span accumulates interval lengths, so after intervals of 2 and 3 hours it holds
                // 5 hours; the final total goes to byte 8 of the block.
                ValueAccumulator span = ValueAccumulator.ZERO.copy();
                for (int j = 0; j < wt; j++) {
                    WorkingTime time = c.getWorkingTimes().getAt(j);

                    byte[] arr =
                            ByteWriter.toBytesTagged3(time.getFromValue().getTimeOfDay().toMinutes());
                    ByteWriter.writeBytes(arr, result, offset + sequence.getOffset(145) + (j * 2));
                    ValueAccumulator
                            .add(span, DateTimeValue.subtract(time.getToValue(), time.getFromValue()))
                            .copyTo(span);

                    ByteWriter.writeBytes(ByteWriter.spanToMinuteBytes(span.copy()),
                            result, offset + (4 * j) + sequence.getOffset(145) + 32);
                    ByteWriter.writeBytes(
                            ByteWriter.spanToMinuteBytes(DateTimeValue.subtract(
                                    time.getToValue(), time.getFromValue()).copy()),
                            result, offset + (4 * j) + sequence.getOffset(146));
                }

                ByteWriter.writeBytes(ByteWriter.spanToMinuteBytes(span.copy()), result,
                        offset + 8);

                offset += BLOCK_SIZE;
            }
        } finally {
            if (TypeUtil.isInstance(i, ClosableIterator.class)) {
                ((ClosableIterator) i).dispose();
            }
        }

        return result;
    }

    /**
     * Fills one 60-byte day slot: a false default flag, the interval count, the worked hours times
     * 10, then per interval its start minute, its length and the running total.
     */
    private void writeWeekDay(WeekDay weekDay, byte[] result, int offset) {
        ByteWriter.writeBytes(ByteWriter.boolToShortBytes(false), result,
                offset);
        ByteWriter.writeInt16(weekDay.getWorkingTimes().size(), result,
                offset + sequence.getOffset(132));
        // Worked hours times 10 as a short at byte 4 of the slot, e.g. 8 hours is stored as 80.
        byte[] hours = ByteWriter.intToShortBytes(TypeUtil.toInt(
                Double.valueOf(weekDay.getWorkDuration().getTotalHours()), 14) * 10);
        ArrayHelper.copy(ArrayHelper.wrap(hours), 0,
                ArrayHelper.wrap(result), offset + 4, hours.length);
        ValueAccumulator span = ValueAccumulator.ZERO.copy();
        for (int t = 0; t < weekDay.getWorkingTimes().size(); t++) {
            WorkingTime time = weekDay.getWorkingTimes().getAt(t);
            ByteWriter.writeInt16(
                    time.getFromValue().getTimeOfDay().toMinutes(), result,
                    offset + (2 * t) + sequence.getOffset(133));
            ValueAccumulator.add(
                    span, DateTimeValue.subtract(time.getToValue(), time.getFromValue()))
                    .copyTo(span);
            // Each length is the interval's ticks divided by 60000000, written at offset(134)+4t
            // of the slot.
            ByteWriter.writeInt64LE(
                    DateTimeValue.subtract(time.getToValue(), time.getFromValue()).getTicks()
                            / 60000000L,
                    result, offset + (4 * t) + sequence.getOffset(134));
            // Running total of the intervals so far, at slot offset 40+4t, next to each interval's
            // own length.
            ByteWriter.writeInt64LE(span.getTicks()
                    / 60000000L, result, offset + (4 * t)
                    + 40);
        }
    }

    private byte[] buildWeekDays(Calendar calendar, boolean[] isWorkingCalendar) {
        // Four header bytes followed by seven 60-byte day slots, 424 bytes in all; day i starts at
        // 4+60*i, e.g. day 2 at 124.
        byte[] result = new byte[4 + (7 * 60)];
        // Only the first seven days are sorted with WeekDayComparator so that slot i takes the
        // i-th sorted day; missing days become a new WeekDay(i).
        calendar.getWeekDays().sort(0, Math.min(7, calendar.getWeekDays().size()), new WeekDayComparator());

        for (int i = 0; i < 7; i++) {
            WeekDay weekDay;
            if (i < calendar.getWeekDays().size()) {
                weekDay =
                        (WeekDay) calendar.getWeekDays().itemAt(i);
            } else {
                weekDay = new WeekDay(i);
            }

            int offset = 4 + (60 * i);
            boolean dontWriteAgain = false;

            // A day equal to the project's default day at the same index is written only as a true
            // flag at the slot start and is not expanded.
            if (getProject()
                    .getDefaultWeekWorkingDays()
                    != null) {
                if (getProject()
                        .getDefaultWeekWorkingDays()
                        .size() > i) {
                    WeekDay defaultWeekDay = getProject()
                            .getDefaultWeekWorkingDays()
                            .get(i);
                    if (defaultWeekDay != null) {
                        if (defaultWeekDay.equals(weekDay)) {
                            ByteWriter.writeBytes(ByteWriter.boolToShortBytes(true),
                                    result, offset);
                            dontWriteAgain = true;
                        }
                    }
                }
            }

            // Non-working days that differ from the default leave their slot all zero; each
            // expanded working day sets the caller's flag.
            if (dontWriteAgain == false && weekDay.getDayWorking()) {
                writeWeekDay(weekDay, result, offset);
                isWorkingCalendar[0] = true;
            }
        }

        return result;
    }
}
