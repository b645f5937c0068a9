/*
 * Serializes every calendar of the project into the binary record blocks built by
 * CalendarBinaryBuilder. writeContent walks the calendars and, for each one, writeCalendar fills
 * metadata, variable and fixed byte arrays and a keyed record whose payload comes from
 * serializeCalendar, which joins the week days, exceptions and work weeks into one buffer. The
 * collected lists then go to writeTailBlocks, writeValueBlocks and writeOffsetBlocks, and the last
 * two put four default entries in front. Field positions come from the FieldSizeTable returned by
 * initSinks, which is created lazily and reset at the start of writeContent. When the project's
 * extra settings supply IdCounterTable instances, several fields are written through those tables
 * instead.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/**
 * Internal use only. No exposed public nor protected members on API level.
 */
class CalendarWriter5 extends CalendarBinaryBuilder {
    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    CalendarWriter5(Project project, StorageEntry folder) {
        super(project, folder);
        // These sizes fix the per-calendar arrays in writeCalendar, read back as 12-byte metadata
        // (row count), a 10-byte variable record (column count), a 9-byte fixed key (column
        // offset) and a 48-byte fixed value (row offset); writeOffsetBlocks uses the last two for
        // its padding pairs.
        setColumnCount(10);
        setRowCount(12);
        setColumnOffset(9);
        setRowOffset(48);
        setData(ByteMarkers.getHeaderB());
        // Both tables come from the fourth extra setting and stay null without extra settings, so
        // writes fall back to the FieldSizeTable.
        setVarData(getProject().getExtraSettings() != null ? getProject().getExtraSettings().getFourth().getRightValue() : null);
        setFixedData(getProject().getExtraSettings() != null ? getProject().getExtraSettings().getFourth().getLeftValue() : null);
    }

    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    final byte[] serializeCalendar(Calendar calendar, boolean[] state) {
        // Creating the table lazily lets this method run before writeContent has set up the
        // offsets.
        if (initSinks() == null)
            initOffsets();
        // Sections are appended in a fixed order: 420 bytes of week days, then exceptions, then
        // work weeks. state[0] receives fillWeekDays' result, true when any week day is present
        // and working.
        ByteChunkBuffer os = new ByteChunkBuffer();
        writeCalendarWeekDays(os, calendar, state);
        writeExceptions(os, calendar);
        writeWorkWeeks(os, calendar);
        return os.toByteArray();
    }

    /**
     * When set, writeCalendarGuid updates the fixed key through entry 222298146; when null, that
     * step is skipped.
     */
    private IdCounterTable fixedData;

    private IdCounterTable getFixedData() {
        return fixedData;
    }

    private void setFixedData(IdCounterTable value) {
        fixedData = value;
    }

    /**
     * When set, writeCalendar and writeBytesAt put their fields through this table's entries
     * instead of the FieldSizeTable.
     */
    private IdCounterTable varData;

    private IdCounterTable getVarData() {
        return varData;
    }

    private void setVarData(IdCounterTable value) {
        varData = value;
    }

    /**
     * Supplies field positions through getCount, the base-calendar bytes through getData and
     * getLimit, and the writeAll fallback target; it is null until initOffsets runs.
     */
    private FieldSizeTable offsets;

    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    protected final FieldSizeTable initSinks() {
        return offsets;
    }

    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    protected final void setOffsets(FieldSizeTable value) {
        offsets = value;
    }

    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    protected void initOffsets() {
        // Replaces any existing table, so each writeContent run starts from a new one.
        setOffsets(new FieldSizeTable());
    }

    /**
     * Writes the recurrence fields of one exception from offset + 4 onward, with the layout chosen
     * by its type 1 to 6; other types write nothing. Unset values of -1 become 4 for month item, 0
     * for position and 0 for month. Example: type 2 with month -1, position 3 and item -1 writes
     * bytes 0, 3, 4 at offset + 4, + 5, + 6. The byte casts keep only the low 8 bits.
     */
    private void writeExceptionRule(CalendarException exception, byte[] data, int offset) {
        int monthWeek = exception.getMonthItem();
        if (monthWeek == -1)
            monthWeek = 4;
        int dayWeek = exception.getMonthPosition();
        if (dayWeek == -1)
            dayWeek = 0;
        int month = exception.getMonth();
        if (month == -1)
            month = 0;
        switch (exception.getType()) {
            case 1:
                ByteWriter.writeInt16(exception.getPeriod(), data, offset + 6);
                ByteWriter.copyBytes(new byte[]{(byte) month}, data, offset + 4);
                ByteWriter.copyBytes(new byte[]{(byte) exception.getMonthDay()}, data, offset + 5);
                break;
            case 2:
                ByteWriter.copyBytes(new byte[]{(byte) month}, data, offset + 4);
                ByteWriter.copyBytes(new byte[]{(byte) dayWeek}, data, offset + 5);
                ByteWriter.copyBytes(new byte[]{(byte) monthWeek}, data, offset + 6);
                break;
            case 3:
                ByteWriter.writeInt16(exception.getPeriod(), data, offset + 6);
                ByteWriter.writeInt16(exception.getMonthDay(), data, offset + 4);
                break;
            case 4:
                ByteWriter.writeInt16(exception.getPeriod(), data, offset + 6);
                ByteWriter.copyBytes(new byte[]{(byte) dayWeek}, data, offset + 4);
                ByteWriter.copyBytes(new byte[]{(byte) monthWeek}, data, offset + 5);
                break;
            case 5:
                ByteWriter.writeInt16(exception.getPeriod(), data, offset + 6);
                ByteWriter.writeInt16(exception.getDaysOfWeek().toBitMask(), data, offset + 4);
                break;
            case 6:
                ByteWriter.writeInt16(exception.getPeriod(), data, offset + 4);
                ByteWriter.writeInt16(8, data, offset + 8);
                break;
        }
    }

    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    @Override
    protected void writeOffsetBlocks(Collection2<KeyValuePair<byte[], byte[]>> source) {
        // The result has 4 + source.size() pairs: four zero-filled pairs with a
        // column-offset-sized key and a row-offset-sized value, followed by the source pairs in
        // order.
        KeyValuePair[] pairs = (KeyValuePair[]) ArrayHelper.unwrap(ArrayHelper.newArray(KeyValuePair.class, 4 + source.size()));
        for (int i = 0; i < 4; i++) {
            byte[] s_key = new byte[getColumnOffset()];
            byte[] s_value = new byte[getRowOffset()];
            new KeyValuePair<byte[], byte[]>(s_key, s_value).CloneTo(pairs[i]);
        }
        for (int i = 4; i < pairs.length; i++) {
            source.get(i - 4).CloneTo(pairs[i]);
        }
        super.writeOffsetBlocks(ArrayHelper.asList(pairs));
    }

    /**
     * Writes to one of two places under the same field id: the checked entry of the variable table
     * when one is configured, otherwise the FieldSizeTable.
     */
    private void writeBytesAt(byte[] bytes, int field) {
        if (getVarData() != null)
            getVarData().getCheckedEntry(field).setIn(bytes);
        else
            initSinks().writeAll(field, bytes);
    }

    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    @Override
    protected void writeValueBlocks(Collection2<KeyValuePair<byte[], byte[]>> src) {
        // Puts four fixed pairs before src. Each has a 10-byte key holding int32 4 at 0 and int16
        // 32 at 8, and a 16-byte value holding its index 0 to 3 at 0, int16 -1 at 2 and int32 -1
        // at 12.
        KeyValuePair[] pairs = (KeyValuePair[]) ArrayHelper.unwrap(ArrayHelper.newArray(KeyValuePair.class, 4 + src.size()));
        for (int i = 0; i < 4; i++) {
            byte[] s_key = new byte[10];
            ByteWriter.writeInt32(4, s_key, 0);
            ByteWriter.writeInt16(32, s_key, 8);
            byte[] s_value = new byte[16];
            ByteWriter.writeInt16(i, s_value, 0);
            ByteWriter.writeInt16(-1, s_value, 2);
            ByteWriter.writeInt32(-1, s_value, 12);
            new KeyValuePair<byte[], byte[]>(s_key, s_value).CloneTo(pairs[i]);
        }
        for (int i = 4; i < pairs.length; i++) {
            src.get(i - 4).CloneTo(pairs[i]);
        }
        super.writeValueBlocks(ArrayHelper.asList(pairs));
    }


    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    @Override
    void writeContent() {
        // Resets the offsets so that data written by an earlier run does not carry over.
        initOffsets();
        // Records are keyed by calendar uid, so the tail blocks follow uid order and not iteration
        // order.
        SortedList<Integer, ByteArrayValueType> records = new SortedList<Integer, ByteArrayValueType>();
        int size = getProject().getCalendars().toList().size();
        ItemList<KeyValuePair<byte[], byte[]>> varData = new ItemList<KeyValuePair<byte[], byte[]>>(size);
        ItemList<KeyValuePair<byte[], byte[]>> payload = new ItemList<KeyValuePair<byte[], byte[]>>(size);
        try {
            Iterator<Calendar> iterator__1 = getProject().getCalendars().iterator();
            try {
                while (iterator__1.hasNext()) {
                    writeCalendar(iterator__1.next(), records, varData, payload);
                }
            } finally {
                // Iterators that need disposal are released even when writing a calendar throws.
                if (TypeUtil.isInstance(iterator__1, ClosableIterator.class)) {
                    ((ClosableIterator) iterator__1).dispose();
                }
            }
            // The tail, value and offset blocks are emitted in this order after every calendar has
            // been collected.
            writeTailBlocks(records);
            writeValueBlocks(varData);
            writeOffsetBlocks(ArrayHelper.asList(payload.toArray(new KeyValuePair[0])));
        } catch (RuntimeException cause) {
            throw new TasksWritingException(ConstantStrings.textSixth, new com.aspose.tasks.exceptions.Exception(cause), getCache());
        }
    }

    /**
     * Builds one calendar's pieces and appends them to the three collections. flags counts the
     * optional parts written: +1 for a name when there is no resource, +1 for the exception
     * section. It is stored as int16 at offset 2 of the variable record. Example: a base calendar
     * with a name, no resource and two exceptions gets flags 2.
     */
    final void writeCalendar(Calendar calendar, SortedList<Integer, ByteArrayValueType> records, ItemList<KeyValuePair<byte[], byte[]>> varData, ItemList<KeyValuePair<byte[], byte[]>> payload) {
        if (initSinks() == null)
            initOffsets();
        // Calendars whose resource reports IS_NULL as true contribute nothing.
        if (calendar.getResource() != null && calendar.getResource().get(Rsc.IS_NULL.Clone()).getValue())
            return;
        byte[] metaData = new byte[getRowCount()];
        byte[] varData1 = new byte[getColumnCount()];
        byte[] fixedData = new byte[getColumnOffset()];
        byte[] fixedData1 = new byte[getRowOffset()];
        int flags = 0;
        // Runs before the table entries below, so the base-calendar bytes are already in varData1
        // when those entries are applied.
        writeBaseCalendarFlag(calendar, varData1);
        if (getVarData() != null) {
            getVarData().getEntry(222298119).setIn(varData1);
            getVarData().getEntry(222298118).setIn(varData1);
            getVarData().getEntry(222298121).setIn(varData1);
        }
        writeCalendarGuid(calendar, fixedData, fixedData1);
        ByteArrayValueType item = ByteArrayValueType.toKey(222298112);
        // One-element arrays carry values out of the called methods.
        int[] flags__1 = {flags};
        writeCalendarName(calendar, item, varData1, flags__1);
        flags = flags__1[0];
        boolean[] flags__2 = {false};
        byte[] calendarData = serializeCalendar(calendar, flags__2);
        boolean tmp = flags__2[0];
        // The serialized calendar body is stored at the position given by field 130.
        item.setItem(initSinks().getCount(130), calendarData);
        if (calendar.isBaseCalendar())
            writeBytesAt(varData1, 222298112);
        records.addItem(calendar.getUid(), item);
        // The exception section is flagged only when the calendar has no resource or a non-zero
        // resource uid, and it has a working week day or at least one exception.
        if ((calendar.getResource() == null || calendar.getResource().get(Rsc.UID.Clone()).intValue() != 0) && (tmp || calendar.getExceptions().size() > 0)) {
            if (getVarData() != null)
                getVarData().getEntry(222298120).setIn(varData1);
            else
                initSinks().writeAll(149, varData1);
            flags++;
        }
        if (calendar.isBaselineCalendar())
            writeBytesAt(varData1, 222298135);
        ByteWriter.writeInt16(flags, varData1, 2);
        ByteWriter.writeInt32(calendar.getUid(), metaData, initSinks().getCount(126));
        // Derived calendars store their base calendar's uid and base calendars store -1, so a
        // derived calendar needs a non-null base calendar here.
        ByteWriter.writeInt64LE(!calendar.isBaseCalendar() ? calendar.getBaseCalendar().getUid() : -1L, metaData, initSinks().getCount(127));
        if (calendar.getResource() != null)
            ByteWriter.writeInt32(calendar.getResource().get(Rsc.UID.Clone()).intValue(), metaData, initSinks().getCount(128));
        // Index i of varData and of payload belong to the same calendar, in iteration order.
        varData.addItem(new KeyValuePair<byte[], byte[]>(varData1, metaData));
        payload.addItem(new KeyValuePair<byte[], byte[]>(fixedData, fixedData1));
        getCache().addFormatted(ConstantStrings.textFourth, new Object[]{calendar.getUid()});
    }

    /**
     * Skips the name when it is null or the resource uid is 0. The encoded name is grown to its
     * length plus 2, rounded up to 4. Example: 10 bytes gives 12 and 11 bytes gives 16. The
     * variable-record flag and the count are set only for calendars without a resource.
     */
    private void writeCalendarName(Calendar calendar, ByteArrayValueType item, byte[] varData, int[] flags) {
        if (calendar.getName() != null && (calendar.getResource() == null || calendar.getResource().get(Rsc.UID.Clone()).intValue() != 0)) {
            byte[] name = encodeString(calendar.getName());
            byte[][] name__1 = {name};
            ListUtils.resize(name__1, ByteWriter.roundUpTo4(name__1[0].length + 2));
            name = name__1[0];
            item.setItem(initSinks().getCount(129), name);
            if (calendar.getResource() == null) {
                writeBytesAt(varData, 222298113);
                flags[0]++;
            }
        }
    }

    /**
     * Writes an int32 exception count and then one record per exception of 92 bytes plus the
     * padded name. Example: a 6-byte encoded name gives nameSize 8 and a 100-byte record. The
     * stored nameSize is the unpadded length + 2. ruleID starts at 6 and goes up only for
     * exceptions whose type is found in the id map.
     */
    private void writeExceptions(ByteChunkBuffer os, Calendar calendar) {
        byte[] bytes = new byte[4];
        ByteWriter.writeInt32(calendar.getExceptions().size(), bytes, 0);
        os.add(bytes);
        int ruleID = 6;
        Iterator<CalendarException> iterator = calendar.getExceptions().iterator();
        try {
            while (iterator.hasNext()) {
                CalendarException exception = iterator.next();
                byte[] exceptionName = exception.getName() != null ? encodeString(exception.getName()) : ArrayUtils.emptyBytes();
                int nameSize = exceptionName.length + 2;
                byte[][] exceptionName__1 = {exceptionName};
                ListUtils.resize(exceptionName__1, ByteWriter.roundUpTo4(nameSize));
                exceptionName = exceptionName__1[0];
                byte[] exceptionData = new byte[92 + exceptionName.length];
                ByteWriter.writeDate(exception.getStartRange().copy().copy(), exceptionData, initSinks().getCount(136));
                ByteWriter.writeDate(exception.getEndRange().copy().copy(), exceptionData, initSinks().getCount(137));
                ByteWriter.writeInt16(exception.getOccurrences(), exceptionData, initSinks().getCount(138));
                // The occurrence flag is set when the exception was entered by occurrences or has
                // a positive count.
                if (exception.getEnteredByOccurrences() || exception.getOccurrences() > 0)
                    ByteWriter.writeInt16(1, exceptionData, initSinks().getCount(139));
                ByteWriter.copyBytes(exceptionName, exceptionData, initSinks().getCount(143));
                ByteWriter.writeInt32(nameSize, exceptionData, initSinks().getCount(142));
                // The map's value is matched against the exception type, and the map's key is
                // written as the rule id. Only the first match is used, so an unmatched type
                // leaves the rule area zero.
                Iterator iterator__1 = CalendarConverter.getIdMap().iterator();
                try {
                    while (iterator__1.hasNext()) {
                        KeyValuePair kv = (KeyValuePair) iterator__1.next();
                        if (exception.getType() == ((Integer) kv.getValue()).intValue()) {
                            ByteWriter.writeInt16(((Integer) kv.getKey()).intValue(), exceptionData, initSinks().getCount(144));
                            writeExceptionRule(exception, exceptionData, initSinks().getCount(144));
                            ByteWriter.writeInt16(ruleID++, exceptionData, initSinks().getCount(144) + 8);
                            break;
                        }
                    }
                } finally {
                    if (TypeUtil.isInstance(iterator__1, ClosableIterator.class)) {
                        ((ClosableIterator) iterator__1).dispose();
                    }
                }
                // For slot i, the start time goes at field 145 + 2i, the slot span at + 12 + 4i
                // and the running total at + 32 + 4i. Example: 8:00–12:00 and 13:00–17:00 give
                // spans of 4h and 4h and totals of 4h and 8h.
                int times = exception.getWorkingTimes().size();
                ByteWriter.writeInt16(times, exceptionData, initSinks().getCount(140));
                ValueAccumulator overallTime = ValueAccumulator.ZERO.copy();
                for (int i = 0; i < times; i++) {
                    WorkingTime workTime = exception.getWorkingTimes().get(i);
                    ByteWriter.writeSpanShortMinutes(workTime.getStart().getTimeOfDay().copy(), exceptionData, initSinks().getCount(145) + i * 2);
                    ValueAccumulator.add(overallTime, DateTimeValue.subtract(workTime.getEnd(), workTime.getStart())).copyTo(overallTime);
                    ByteWriter.writeSpanMinutes(DateTimeValue.subtract(workTime.getEnd(), workTime.getStart()).copy(), exceptionData, initSinks().getCount(145) + i * 4 + 12);
                    ByteWriter.writeSpanMinutes(overallTime.copy(), exceptionData, initSinks().getCount(145) + i * 4 + 32);
                }
                // The total working span goes at the fixed offset 16, not at a table-derived
                // position.
                ByteWriter.writeSpanMinutes(overallTime.copy(), exceptionData, 16);
                os.add(exceptionData);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Runs only for a non-empty guid. It writes the calendar uid at 0, a second uid at 16, which
     * is the calendar's own guid for standard-derived calendars and otherwise the resource guid if
     * any, and the base time at 32.
     */
    private void writeCalendarGuid(Calendar calendar, byte[] fixedData, byte[] fixedData1) {
        if (!StringUtil.isNullOrEmpty(calendar.getGuid())) {
            ByteWriter.copyBytes(new CalendarUid(calendar.getGuid()).toByteArray(), fixedData1, 0);
            String resGuid = null;
            if (calendar.isStandardDerived()) {
                String baseGuid = calendar.getGuid();
                ByteWriter.copyBytes(new CalendarUid(baseGuid).toByteArray(), fixedData1, 16);
            } else {
                if (calendar.getResource() != null)
                    resGuid = calendar.getResource().get(Rsc.GUID.Clone());
                if (resGuid != null)
                    ByteWriter.copyBytes(new CalendarUid(resGuid).toByteArray(), fixedData1, 16);
            }
            ByteWriter.copyBytes(calendar.getBaseTime().toByteArray(), fixedData1, 32);
            if (getFixedData() != null)
                getFixedData().getEntry(222298146).applyTo(fixedData, calendar.isBaseCalendar());
        }
    }

    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    protected void writeBaseCalendarFlag(Calendar calendar, byte[] value) {
        // Only base calendars without a zero resource uid receive the table's data bytes, copied
        // at the table's limit offset.
        if ((calendar.getResource() != null && calendar.getResource().get(Rsc.UID.Clone()).intValue() == 0) || !calendar.isBaseCalendar())
            return;
        ByteWriter.copyBytes(initSinks().getData(), value, initSinks().getLimit());
    }

    private void writeCalendarWeekDays(ByteChunkBuffer os, Calendar calendar, boolean[] state) {
        // 420 bytes hold seven 60-byte week-day slots.
        byte[] converted = new byte[420];
        os.add(converted);
        state[0] = fillWeekDays(calendar.getWeekDays(), converted);
    }

    /**
     * Fills one 60-byte slot per day, taking days in getWeekDayNumbers order. A missing day gets
     * the short for true at the slot start. A working day gets false there, its slot count, its
     * hours × 10 at + 4 (8 hours gives 80), start times, spans and running totals. A present
     * non-working day leaves its slot zero. Returns true when any day is working.
     */
    private boolean fillWeekDays(WeekDayCollection weekDays, byte[] data) {
        boolean state = false;
        for (int i = 0; i < 7; i++) {
            WeekDay day = weekDays.getByType(CalendarHelper.getWeekDayNumbers()[i]);
            if (day == null || day.getDayWorking()) {
                int offset = 60 * i;
                if (day == null)
                    ByteWriter.copyBytes(ByteWriter.boolToShortBytes(true), data, offset);
                if (day != null && day.getDayWorking()) {
                    ByteWriter.copyBytes(ByteWriter.boolToShortBytes(false), data, offset);
                    ByteWriter.writeInt16(day.getWorkingTimes().size(), data, offset + initSinks().getCount(132));
                    ByteWriter.writeInt16(TypeUtil.toInt(Double.valueOf(day.getWorkDuration().getTotalHours()), 14) * 10, data, offset + 4);
                    ValueAccumulator overallTime = ValueAccumulator.ZERO.copy();
                    int o_1 = offset + initSinks().getCount(134);
                    int o_2 = offset + 40;
                    for (int j = 0; j < day.getWorkingTimes().size(); j++) {
                        WorkingTime workTime = day.getWorkingTimes().get(j);
                        ByteWriter.writeSpanShortMinutes(workTime.getStart().getTimeOfDay().copy(), data, offset + j * 2 + initSinks().getCount(133));
                        ValueAccumulator startTime = DateTimeValue.subtract(workTime.getEnd(), workTime.getStart()).copy();
                        ValueAccumulator.add(overallTime, startTime).copyTo(overallTime);
                        ByteWriter.writeSpanMinutes(startTime.copy(), data, o_1 + j * 4);
                        ByteWriter.writeSpanMinutes(overallTime.copy(), data, o_2 + j * 4);
                    }
                    state = true;
                }
            }
        }
        return state;
    }

    /**
     * Writes an int32 week count. Each week then adds a 424-byte block (week days plus from and to
     * dates at 420 and 422), its 1-based index, 4 zero bytes, the name length + 2, the name and
     * zero padding. Example: a 7-byte name gives length 9 and 12 − 7 = 5 padding bytes.
     */
    private void writeWorkWeeks(ByteChunkBuffer os, Calendar calendar) {
        int weeks = calendar.getWorkWeeks().size();
        os.add(ByteWriter.intToBytes(weeks));
        for (int i = 0; i < weeks; i++) {
            WorkWeek workWeek = calendar.getWorkWeeks().get(i);
            byte[] baseFields = new byte[424];
            fillWeekDays(workWeek.getWeekDays(), baseFields);
            ByteWriter.writeDate(workWeek.getFromValue().copy(), baseFields, 420);
            ByteWriter.writeDate(workWeek.getToValue().copy(), baseFields, 422);
            os.add(baseFields);
            os.add(ByteWriter.intToBytes(i + 1));
            os.add(new byte[4]);
            byte[] name = encodeString(workWeek.getName());
            int nameLength = name.length + 2;
            os.add(ByteWriter.intToBytes(nameLength));
            os.add(name);
            os.add(new byte[ByteWriter.roundUpTo4(nameLength) - name.length]);
        }
    }
}
