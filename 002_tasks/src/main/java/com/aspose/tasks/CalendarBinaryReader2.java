/*
 * Fills a Calendar from one binary filter record. The body gives the uid, and for bodies shorter
 * than 16 bytes also the calendar type and the base calendar uid. The variable-data dictionary,
 * keyed through fieldKeys, gives the name and the week-day/exception block, and header bytes
 * decide the in-progress and baseline flags. The block is parsed by readBlock from the base class,
 * and then applyExceptions and readCalendarExtra run in that order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class CalendarBinaryReader2 extends ExtendedCalendarWriter {
    private final ExtendedDataDefinitions fieldKeys = new ExtendedDataDefinitions();

    @Override
    public void readCalendar(Calendar c,
                             FilterData filterData,
                             ItemList<WeekDay> resourcesDefaultWeekWorkingDays) {
        GenericDictionary<Integer, byte[]> values = filterData.getValues();
        // A missing dictionary is replaced by an empty one, so the later containsKey and
        // tryGetValue lookups simply miss.
        if (values == null) {
            values = new Dictionary<>();
        }
        GenericDictionary<Integer, byte[]> resVarData = values;
        byte[] calendarVariableData = filterData.getBody();
        int baseCalendarUid = -1;
        // A body of 16 bytes or more carries only the uid, at offset 0. The type becomes -1 and
        // baseCalendarUid stays -1, so when no block is present the default week days are copied.
        if (calendarVariableData.length >= 16) {
            c.setUid(BinaryConverter.readInt32FromBytes(calendarVariableData, 0));
            c.setCalendarType(-1);
        } else {
            c.setUid(BinaryConverter.readInt32FromBytes(
               filterData.getBody(), fieldKeys.getCount(126)));

            c.setCalendarType(BinaryConverter.readInt32FromBytes(filterData.getBody(),
                    fieldKeys.getCount(128)));

            baseCalendarUid = BinaryConverter.readInt32FromBytes(
                    filterData.getBody(),
                    fieldKeys.getCount(127));
        }

        // A positive base uid is linked only when it differs from the calendar's own uid, so a
        // record naming itself is never made its own base.
        if ((baseCalendarUid > 0) && (baseCalendarUid != c.getUid())) {
            c.setBaseCalendar(new Calendar(baseCalendarUid));
        }

        if (resVarData.containsKey(fieldKeys.getCount(129))) {
            c.setName(BinaryConverter.decodeString(
                    resVarData.get_Item(fieldKeys.getCount(129))));
        }

        c.setInProgress(c.getCalendarType() <= 0 &&
                        (filterData.getHeader()[4] & 0x0FF) == 0x40
                        && (StringUtil.isNullOrEmpty(c.getName())
                        || (filterData.getHeader()[8] & 0x0FF) == 0xCE));

        boolean hasEntryType8 =
                (filterData.getHeader()[0] & 0x0FF) == 2
                && (filterData.getHeader()[1] & 0x0FF) == 0
                && (filterData.getHeader()[8] & 0x0FF) == 8;

        if (!c.isInProgress() && hasEntryType8) {
            c.setInProgress(true);
        }

        // tryGetValue hands the found bytes back through this one-element array.
        byte[][] variableDataHolder = {null};
        boolean checkVariableData0 =
                resVarData.tryGetValue(
                        fieldKeys.getCount(130),
                        variableDataHolder);
        byte[] calendarVariableDataInternal = variableDataHolder[0];

        if (checkVariableData0) {
            if (baseCalendarUid < -1) {
                c.setBaseCalendar(new Calendar(baseCalendarUid));
            }
            readBlock(c, calendarVariableDataInternal, resourcesDefaultWeekWorkingDays);
        } else if ((baseCalendarUid == -1) || (baseCalendarUid == 0)) {
            CalendarHelper.copyWeekDays(c, resourcesDefaultWeekWorkingDays);
        } else if (baseCalendarUid < -1) {
            c.setBaseCalendar(new Calendar(baseCalendarUid));
        }

        c.setBaselineFlag(new NullableBool(
            fieldKeys.matchesExtra(148, new ByteSlice(filterData.getHeader())), true));

        applyExceptions(c);

        this.readCalendarExtra(c, filterData);
    }
}
