package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

///<summary>
///This class represents implementation of conversion routines,
///responsible to construct calendar object from it's binary presentation
///</summary>
class CalendarConverter extends AbstractCalendarReader {
    private static final GenericDictionary<Integer, Integer> ID_MAP = buildIdMap();

    ///<summary>
    ///Returns dictionary of mapping for calendar IDs, from binary to field-set codes
    ///</summary>
    static GenericDictionary<Integer, Integer> getIdMap() {
        return ID_MAP;
    }

    ///<summary>
    ///Creates the calendar exceptions reader
    ///</summary>
    @Override
    protected CalendarIndexFunction indexFunction() {
        return new CalendarExceptionsReader();
    }

    ///<summary>
    ///Creates the default value provider
    ///</summary>
    @Override
    protected CalendarDataReader dataReader() {
        return new DefaultZeroProvider();
    }

    ///<summary>
    ///Creates the work week reader
    ///</summary>
    @Override
    protected CalendarCallback callback() {
        return new WorkWeekReader();
    }

    ///<summary>
    ///Creates dictionary for mapping of calendar id's
    ///</summary>
    private static GenericDictionary<Integer, Integer> buildIdMap() {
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

    private boolean hasCalendarFlag(ByteSlice data) {
        ByteSlice flags = data;
        return ((flags.byteAt(4) & 0xff) == 64);
    }

    ///<summary>
    ///Reads all information about calendar to calendar object
    ///</summary>
    ///<param name="calendar">Calendar object to contain data</param>
    ///<param name="values">Set of values to read data</param>
    public void readCalendar(Calendar calendar, ValueSet values) {
        calendar.setUid(ByteWriter.readInt32At(values.getThird().copy(), 0));

        int calendarId = ByteWriter.readInt32At(values.getThird().copy(), 4);

        calendar.setCalendarType(ByteWriter.readInt32At(values.getThird().copy(), 8));
        if (calendar.getProject().getExtraSettings() != null) {
            IdCounterTable counters = calendar.getProject().getExtraSettings().getFourth().getRightValue();
            calendar.setBaselineFlag(new NullableBool(counters.getCheckedEntry(222298135).testBit(values.getFourth().copy())));
        }

        if ((calendarId < -1) && (hasCalendarFlag(values.getFourth().copy()))) {
            calendar.setDirty(true);
            return;
        }

        if (calendarId == 0) {
            calendarId = -1;
        }

        if (calendarId != -1) {
            calendar.setBaseCalendar(new Calendar(calendarId));
        }

        ByteSlice value = new ByteSlice();

        // Reading calendar name
        ByteSlice[] holder = new ByteSlice[]{value};
        boolean found = values.getCallback() != null && values.getCallback().readInto(222298113, holder);
        value = holder[0];

        if (found) {
            calendar.setName(ByteWriter.readString(value.copy()));
        }

        holder = new ByteSlice[]{value};
        found = values.getCallback() != null && values.getCallback().readInto(222298120, holder);
        value = holder[0];

        if (found) {
            readRecord(calendar, value.copy());
        } else if (calendarId == -1) {
            String name = calendar.getName();
            int uid = calendar.getUid();
            CalendarHelper.applyDefaultWeekDays(calendar);
            calendar.setName(name);
            calendar.setUid(uid);

            calendar.setDirty(hasCalendarFlag(values.getFourth().copy()) && (StringUtil.isNullOrEmpty(calendar.getName())));
        }
        readExtendedData(calendar, values);
    }

    protected final void readExtendedData(Calendar calendar, ValueSet valueSet) {
        if (valueSet.getFirst().getLength() >= 16) {
            calendar.setGuid(GuidUtil.formatGuid(ByteWriter.readGuid(valueSet.getFirst().copy(), 0).copy()));
            if (valueSet.getFirst().getLength() >= 48)
                calendar.setBaseTime(ByteWriter.readGuid(valueSet.getFirst().copy(), 32).copy());
        }
    }
}
