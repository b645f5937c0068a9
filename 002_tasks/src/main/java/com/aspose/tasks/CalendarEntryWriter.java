/*
 * Serializes the project's calendars into filter records. writeFilters skips resource calendars
 * whose resource is flagged IS_NULL. For every other calendar it builds a header n2, a fixed body
 * o, a key/value pair k/x and a dictionary of variable fields holding the name and the week-day
 * plus exception data. The collected lists then pass through writeResourceFilterIndex,
 * writeFilterIndex and writeFilterCriteria; the first two prepend four reserved entries. Byte
 * positions inside each buffer come from calendarTable.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class CalendarEntryWriter extends FilterWriterBase {

    /**
     * Supplies the field offsets (keys 126 and up) and the constant header bytes used by
     * writeFilters and both encoders.
     */
    private final AttributeSizeMap calendarTable;

    public CalendarEntryWriter(Project proj, StorageEntry storage) {
        super(proj, storage);

        // These values are read back through the matching getters, which size the per-calendar
        // buffers and the reserved index entries.
        setNameOffset(10);
        setCriteriaOffset(12);
        setValueOffset(9);
        setListOffset(0);

        calendarTable = new AttributeSizeMap();
    }

    @Override
    protected void writeFilterIndex(KeyValuePair<byte[], byte[]>[] f) {
        // The result is four entries longer than f. Slots 0–3 get zero-filled placeholders, and f
        // is cloned from slot 4 on, so three calendars give seven entries with f[0] in result[4].
        final KeyValuePair<byte[], byte[]>[] result =
                (KeyValuePair<byte[], byte[]>[]) ArrayHelper.unwrap(
                        ArrayHelper.createInstance(
                                KeyValuePair.class,
                                4 + f.length));

        // the first four entries are empty placeholders
        for (int i = 0; i < 4; i++) {
            byte[] key = new byte[this.getValueOffset()];
            byte[] value = new byte[this.getListOffset()];
            result[i] = new KeyValuePair(key, value);
        }

        for (int i = 4; i < result.length; i++) {
            f[i - 4].CloneTo(result[i]);
        }

        super.writeFilterIndex(result);
    }

    @Override
    protected void writeResourceFilterIndex(KeyValuePair<byte[], byte[]>[] v) {
        final KeyValuePair<byte[], byte[]>[] result =
                this.createKeyValueArray(v.length + 4);

        // four reserved entries precede the calendars
        for (int i = 0; i < 4; i++) {
            byte[] key = new byte[this.getNameOffset()];
            BinaryConverter.writeInt32(4, key, 0);
            byte[] value = new byte[8];
            BinaryConverter.writeInt16(i, value, 0);
            BinaryConverter.writeInt16(-1, value, 2);
            result[i] =new KeyValuePair (key, value);
        }

        for (int i = 4; i < result.length; i++) {
            v[i - 4].CloneTo(result[i]);
        }

        super.writeResourceFilterIndex(result);
    }

    @Override
    protected void writeFilterCriteria(GenericDictionary<Integer,
            GenericDictionary<Integer, byte[]>> varData) {
        // TableBuilder packs the uid-keyed dictionaries; tail reference B receives the index part
        // and A receives the data part.
        final TableBuilder builder = new TableBuilder(varData);
        this.getTailRefB().setData(builder.getIndexBytes());
        this.getTailRefA().setData(builder.getDataBytes());
    }

    @Override
    void writeFilters() {
        try {
            final Collection2<Calendar> calendars =
                    this.getProject().getCalendars().copyList();

            // n only presizes the lists; skipped calendars leave them shorter.
            final int n = calendars.size();
            final ItemList<KeyValuePair<byte[], byte[]>> s = new ItemList(n);
            final ItemList<KeyValuePair<byte[], byte[]>> t = new ItemList(n);
            final GenericDictionary<Integer, GenericDictionary<Integer, byte[]>>
                    u = new SortedList();

            Iterator<Calendar> it = calendars.iterator();
            try {
                while (it.hasNext()) {
                    final Calendar calendar = it.next();
                    // A calendar whose resource is marked IS_NULL produces nothing: no entry in s,
                    // t or u, and no log line.
                    if (calendar.getResource() != null &&
                            calendar.getResource().get(Rsc.IS_NULL.Clone()).getValue()) {
                        continue;
                    }

                    final byte[] n2 = new byte[this.getNameOffset()];
                    final byte[] o  = new byte[this.getCriteriaOffset()];
                    final byte[] k = new byte[this.getValueOffset()];
                    final byte[] x = new byte[this.getListOffset()];
                    final GenericDictionary<Integer, byte[]> p = new SortedList();

                    BinaryConverter.writeInt32(
                            calendar.getUid(),
                            o,
                            calendarTable.getCount(126));

                    // A base calendar stores -1 as its base uid. Any other calendar stores its
                    // base calendar's uid, so such calendars need a base calendar set at this
                    // point.
                    BinaryConverter.writeInt32(
                            (int) (calendar.isBaseCalendar() ? -1L
                                    : calendar.getBaseCalendar().getUid()),
                            o,
                            calendarTable.getCount(127));

                    // The third int32 holds the owning resource's ID, 0 for the standard base
                    // calendar, or -1 for any other calendar.
                    if (calendar.getResource() != null) {
                        BinaryConverter.writeInt32(
                                calendar.getResource().get(Rsc.ID.Clone()).intValue(),
                                o,
                                calendarTable.getCount(128));
                    } else {
                        if (calendar.isStandardBaseCalendar()) {
                            BinaryConverter.writeInt32(
                                    0,
                                    o,
                                    calendarTable.getCount(128));
                        } else {
                            BinaryConverter.writeInt32(
                                    -1,
                                    o,
                                    calendarTable.getCount(128));
                        }
                    }

                    // Constant header bytes go into n2 unless the calendar belongs to a resource
                    // whose uid is 0; that case leaves them zero.
                    if ((calendar.getResource() == null)
                            || (calendar.getResource().get(Rsc.UID.Clone()).intValue() != 0)) {
                        BinaryConverter.copyBytes(
                                calendarTable.getData(),
                                n2,
                                calendarTable.getLimit());
                    }

                    // fCount is stored as an int16 at header offset 1. A base calendar adds one up
                    // front and one for its data block, plus one for each exception branch that
                    // fires. Example: a base calendar with exceptions but no fully written day
                    // gives 1 + 1 + 1 = 3.
                    int fCount = 0;
                    if (calendar.isBaseCalendar()) {
                        ++fCount;
                    }

                    // The encoded name is padded to roundUpToMultiple4 of its length, then made
                    // two bytes longer, before it is stored under key 129.
                    if (calendar.getName() != null) {
                        byte[] nameBytes = encodeString(calendar.getName());
                        final int n3 = BinaryConverter.roundUpToMultiple4(nameBytes.length);

                        byte[][] nameHolder = { nameBytes };
                        ListUtils.resize(nameHolder, n3);

                        nameHolder[0] = nameHolder[0];

                        ListUtils.resize(nameHolder, nameHolder[0].length + 2);
                        byte[] nameData = nameHolder[0];

                        p.addItem(calendarTable.getCount(129), nameData);
                        calendarTable.writeAll(150, n2);
                    }

                    // Only base calendars get a data block: the 424-byte area from encodeWeekDays
                    // followed by the exception records. Its int16 at offset 0 is set to the
                    // exception count last.
                    if (calendar.isBaseCalendar()) {
                        boolean exceptions = false;

                        // The one-element array lets encodeWeekDays report whether any day was
                        // written out in full.
                        boolean[] exceptionsHolder = { exceptions };
                        byte[] wdData = encodeWeekDays(calendar, exceptionsHolder);
                        exceptions = exceptionsHolder[0];

                        byte[] excData = encodeExceptions(calendar);

                        byte[][] dataHolder = { wdData };
                        ListUtils.resize(dataHolder, dataHolder[0].length + excData.length);
                        byte[] data = dataHolder[0];

                        // The exception bytes fill the tail of the enlarged array, right after the
                        // week-day area.
                        ArrayHelper.copy(
                                ArrayHelper.wrap(excData),
                                0,
                                ArrayHelper.wrap(data),
                                data.length - excData.length,
                                excData.length);

                        BinaryConverter.writeInt16(
                                (calendar.getExceptions() != null) ?
                                        calendar.getExceptions().size() : 0,
                                data,
                                0);

                        p.addItem(calendarTable.getCount(130), data);

                        calendarTable.writeAll(147, n2);
                        calendarTable.writeAll(149, n2);
                        // Keys 151 and 152 are applied when a day was written in full and again
                        // when exceptions exist, and each case raises fCount.
                        if (exceptions) {
                            calendarTable.writeAll(151, n2);
                            calendarTable.writeAll(152, n2);
                            ++fCount;
                        }

                        if ((calendar.getExceptions() != null) && (calendar.getExceptions().size() > 0)) {
                            calendarTable.writeAll(151, n2);
                            calendarTable.writeAll(152, n2);
                            ++fCount;
                        }

                        ++fCount;
                    }

                    BinaryConverter.writeInt16(fCount, n2, 1);
                    s.addItem((new KeyValuePair<byte[], byte[]>(n2, o)));

                    t.addItem((new KeyValuePair<>(k, x)));
                    u.addItem(calendar.getUid(), p);
                    this.getRecordWriter().addFormatted(ConstantNames.textKeyD, new Object[]{calendar.getUid()});
                }
            } finally {
                // The iterator is disposed even when a record fails, before the exception reaches
                // the outer catch.
                if(TypeUtil.isInstance(it, ClosableIterator.class)) {
                    ((ClosableIterator)it).dispose();
                }
            }

            this.writeResourceFilterIndex(s.toArray(createKeyValueArray(0)));
            this.writeFilterIndex(t.toArray(createKeyValueArray(0)));
            this.writeFilterCriteria(u);
        } catch (java.lang.RuntimeException runtime) {
            // Any runtime failure while collecting or writing is rethrown as a
            // TasksWritingException that carries the cause and the record writer.
            throw (new TasksWritingException
                    (ConstantNames.textKeyF,
                    new com.aspose.tasks.exceptions.Exception(runtime),
                    this.getRecordWriter()));

        }
    }

    /**
     * Writes one 64-byte record per exception at j = 0, 64, 128, and so on. Each record holds
     * start and end dates, the interval count, start times in 2-byte steps, and interval lengths
     * and running totals in 4-byte steps. A calendar without exceptions yields an empty array, so
     * the caller appends nothing.
     */
    private byte[] encodeExceptions(final Calendar calendar) {
        if ((calendar.getExceptions() == null) || (calendar.getExceptions().size() == 0)) {
            return new byte[0];
        }

        final int n = calendar.getExceptions().size();
        final byte[] data = new byte[n * 64];
        BinaryConverter.writeInt16(n, data, 0);
        int j = 0;

        Iterator<CalendarException> it = calendar.getExceptions().iterator();
        try {
            while (it.hasNext()) {
                final CalendarException ex = it.next();
                // Only bytes 2 and 3 of each encoded date ordinal are copied.
                ArrayHelper.copy(ArrayHelper.wrap(BinaryConverter.encodeDateOrdinal(ex.getStartRange().getDate().copy())),
                        2,
                        ArrayHelper.wrap(data),
                        j + calendarTable.getCount(136),
                        2);

                ArrayHelper.copy(ArrayHelper.wrap(BinaryConverter.encodeDateOrdinal(ex.getEndRange().getDate().copy())),
                        2,
                        ArrayHelper.wrap(data),
                        j + calendarTable.getCount(137),
                        2);

                final int numOfTimes = ex.getWorkingTimes().size();
                BinaryConverter.writeInt16(numOfTimes, data, j + calendarTable.getCount(140));
                // After interval m, tt holds the sum of intervals 0..m; for example, two 4-hour
                // intervals give totals of 4h and then 8h.
                ValueAccumulator tt = ValueAccumulator.ZERO.copy();
                for (int m = 0; m < numOfTimes; m++) {
                    final WorkingTime wt = ex.getWorkingTimes().itemAt(m);
                    BinaryConverter.copyBytes(
                            BinaryConverter.encodeMinutesDuration2(wt.getStart().getTimeOfDay().copy()),
                            data,
                            j + calendarTable.getCount(145) + m * 2);

                    // accumulate the total working time of the exception
                    ValueAccumulator.add(tt, DateTimeValue.subtract(wt.getEnd(), wt.getStart())).copyTo(tt);
                    BinaryConverter.copyBytes(
                            BinaryConverter.encodeMinutesDuration4(tt.copy()),
                            data,
                            j + m * 4 + calendarTable.getCount(145) + 32);

                    BinaryConverter.copyBytes(
                            BinaryConverter.encodeMinutesDuration4(DateTimeValue.subtract(wt.getEnd(), wt.getStart()).copy()),
                            data,
                            j + m * 4 + calendarTable.getCount(146));
                }

                // The whole exception's working time goes to record offset 8; an exception with no
                // intervals writes zero.
                BinaryConverter.copyBytes(BinaryConverter.encodeMinutesDuration4(tt.copy()), data, j + 8);
                j += 64;
            }
        } finally {
            if(TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator)it).dispose();
            }
        }

        return data;
    }

    /**
     * Fills a 424-byte buffer with seven 60-byte day slots at 4 + 60·i (4, 64, … 364). The first
     * up-to-seven week days are sorted in place, which reorders the calendar's own list, and a
     * missing day becomes new WeekDay(i). A day equal to the project default gets only a true
     * flag. A differing working day gets a false flag plus its interval data and sets
     * hasExceptions[0]. A differing non-working day leaves its slot zero.
     */
    private byte[] encodeWeekDays(final Calendar c, boolean[] hasExceptions) {
        final byte[] data = new byte[0x1A8];
        c.getWeekDays().subList(0, Math.min(7, c.getWeekDays().size())).sort(new WeekDayComparator());
        for (int i = 0; i < 7; i++) {

            final WeekDay wd = (i < c.getWeekDays().size()) ? (WeekDay) c.getWeekDays().get(i)
                    : new WeekDay(i);

            final int j = 4 + 60 * i;
            boolean isEntry = false;
            // a day equal to the project default is only stored as a flag
            if (this.getProject().getDefaultWeekWorkingDays() != null
                    && this.getProject().getDefaultWeekWorkingDays().size() > i) {
                final WeekDay baseDay = this.getProject().getDefaultWeekWorkingDays().get(i);
                if (baseDay != null && baseDay.equals(wd)) {
                    BinaryConverter.copyBytes(BinaryConverter.encodeBool(true), data, j);
                    isEntry = true;
                }
            }

            if (!isEntry && wd.getDayWorking()) {
                BinaryConverter.copyBytes(BinaryConverter.encodeBool(false), data, j);

                final int numOfTimes = wd.getWorkingTimes().size();
                BinaryConverter.writeInt16(numOfTimes, data, j + calendarTable.getCount(132));
                // Total work hours times 10 go as a short to slot offset 4; 8 hours gives 80.
                final byte[] unit = BinaryConverter
                        .encodeShort(TypeUtil.toInt(wd.getWorkDuration().getTotalHours(), 14) * 10);

                ArrayHelper.copy(ArrayHelper.wrap(unit), 0, ArrayHelper.wrap(data), j + 4, unit.length);
                ValueAccumulator tt = ValueAccumulator.ZERO.copy();
                for (int k = 0; k < numOfTimes; k++) {
                    final WorkingTime wt = wd.getWorkingTimes().itemAt(k);
                    byte[] n = BinaryConverter.encodeDateWord(wt.getStart().copy());
                    // A null encoding becomes two zero bytes, so the slot is still written.
                    if (n == null) {
                        n = new byte[2];
                    }

                    ArrayHelper.copy(ArrayHelper.wrap(n), 0, ArrayHelper.wrap(data), j + 2 * k + calendarTable.getCount(133),
                            n.length);

                    ValueAccumulator.add(tt, DateTimeValue.subtract(wt.getEnd(), wt.getStart())).copyTo(tt);

                    // Tick counts are divided by 60000000 and truncated to int. Interval lengths
                    // and running totals sit 4 bytes apart per interval, with the totals from slot
                    // offset 40.
                    BinaryConverter.writeInt32(
                            (int) (DateTimeValue.subtract(wt.getEnd(), wt.getStart()).getTicks() / 60000000L), data,
                            j + 4 * k + calendarTable.getCount(134));

                    BinaryConverter.writeInt32(
                            (int) (tt.getTicks() / 60000000L),
                            data,
                            j + 4 * k + 40);

                }

                hasExceptions[0] = true;
            }
        }

        return data;
    }
}
