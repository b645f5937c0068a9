/*
 * Reads one calendar record from a FilterData block into a Calendar. The body holds the uid, the
 * base calendar id and the order. Header byte 4 can mark the calendar as in progress. Value 1
 * holds the name and value 8 holds the week-day block. When there is no block and no base, week
 * days are copied from the supplied list instead. The three factory overrides supply the exception
 * reader, header codec and post-processor that the inherited readBlock and applyExceptions rely
 * on.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class CalendarBinaryReader extends CalendarBlockSerializer {
    /**
     * Built once at class load; each key from 1 to 9 maps to itself minus one, so 5 gives 4.
     */
    private static final GenericDictionary<Integer, Integer> calendarTypeMap = buildCalendarTypeMap();

    static GenericDictionary<Integer, Integer> getCalendarTypeMap() {
        return calendarTypeMap;
    }

    @Override
    protected CalendarExceptionReader createExceptionReader() {
        return new CalendarExceptionReader();
    }

    @Override
    protected WeekDayDataReader createBlockHeaderCodec() {
        return new TaskCalendarFormat();
    }

    @Override
    protected CalendarCallback createPostProcessor() {
        return new WorkWeekReader();
    }

    private static GenericDictionary<Integer, Integer> buildCalendarTypeMap() {
        GenericDictionary<Integer, Integer> types = new Dictionary<Integer, Integer>();
        types.addItem(1, 0);
        types.addItem(2, 1);
        types.addItem(3, 2);
        types.addItem(4, 3);
        types.addItem(5, 4);
        types.addItem(6, 5);
        types.addItem(7, 6);
        types.addItem(8, 7);
        types.addItem(9, 8);
        return types;
    }

    /**
     * True only when byte 4 equals 64 exactly, so a byte of 65 gives false; the header needs at
     * least five bytes.
     */
    private boolean isFlagSet(byte[] header) {
        return (header[4] & 0xff) == 64;
    }

    /**
     * The body is read as three 4-byte ints at offsets 0, 4 and 8, so it needs at least 12 bytes.
     */
    public void readCalendar(Calendar calendar, FilterData data, ItemList<WeekDay> list) {
        calendar.setUid(BinaryConverter.readInt32FromBytes(data.getBody(), 0));
        int baseId = BinaryConverter.readInt32FromBytes(data.getBody(), 4);
        calendar.setOrder(BinaryConverter.readInt32FromBytes(data.getBody(), 8));
        // For example, a base id of -2 with the flag set stops here, skipping the name, week days,
        // exceptions and extra data.
        if (baseId < -1 && isFlagSet(data.getHeader())) {
            calendar.setInProgress(true);
            return;
        }

        // A base id of 0 means the calendar has no base calendar.
        if (baseId == 0) {
            baseId = -1;
        }

        // A base id below -1 without the flag still reaches here, so -2 becomes a base Calendar
        // built from -2.
        if (baseId != -1) {
            calendar.setBaseCalendar(new Calendar(baseId));
        }

        if (data.getValues() != null && data.getValues().containsKey(1)) {
            calendar.setName(BinaryConverter.decodeString((byte[]) data.getValues().get_Item(1)));
        }

        if (data.getValues() != null && data.getValues().containsKey(8)) {
            readBlock(calendar, (byte[]) data.getValues().get_Item(8), list);
        } else if (baseId == -1) {
            String name = calendar.getName();
            int uid = calendar.getUid();
            CalendarHelper.copyWeekDays(calendar, list);
            calendar.setName(name);
            calendar.setUid(uid);
            calendar.setInProgress(isFlagSet(data.getHeader()) && StringUtil.isNullOrEmpty(calendar.getName()));
        }

        // Runs on every path except the early return.
        applyExceptions(calendar);
        readCalendarExtra(calendar, data);
    }

    /**
     * Extra data of 16 to 47 bytes yields only the GUID at offset 0, while 48 or more also reads
     * the value at offset 32 as the base time.
     */
    protected final void readCalendarExtra(Calendar calendar, FilterData data) {
        if (data.getExtra() != null && data.getExtra().length >= 16) {
            calendar.setGuid(GuidUtil.formatGuid(BinaryConverter.readGuidFromBytes(data.getExtra(), 0).copy()));
            if (data.getExtra().length >= 48)
                calendar.setBaseTime(BinaryConverter.readGuidFromBytes(data.getExtra(), 32).copy());
        }
    }
}
