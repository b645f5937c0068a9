/*
 * Fills a Calendar from a ValueSet: uid, order and base id come from the third slice through the
 * field table, the name and exception data from the callback's keyed entries, and the in-progress
 * and baseline flags from bytes of the fourth slice. The base calendar depends on the stored base
 * id and on whether exception data exists.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


final class CalendarReader4 extends CalendarFlagApplier {
    private final FieldTable fieldIds = new FieldTable();

    @Override
    public void readCalendar(Calendar item, ValueSet data) {
        IndexedItems meta = data.getCallback();

        item.setUid(BinaryConverter.readInt32Reader(data.getThird().copy(), fieldIds.getCount(126)));
        item.setOrder(BinaryConverter.readInt32Reader(data.getThird().copy(), fieldIds.getCount(128)));
        int baseCalendarId = BinaryConverter.readInt32Reader(data.getThird().copy(), fieldIds.getCount(127));

        // A positive base id is linked at once unless it equals the calendar's own uid.
        if (baseCalendarId > 0 && baseCalendarId != item.getUid()) {
            item.setBaseCalendar(new Calendar(baseCalendarId));
        }

        ByteSlice[] value = new ByteSlice[1];
        value[0] = new ByteSlice();

        boolean hasName = meta != null && meta.readInto(222298113, value);
        ByteSlice name = value[0];
        if (hasName) {
            item.setName(BinaryConverter.readStringFromReader(name.copy()));
        }

        // Runs after the name is set, since the flags test whether the name is empty.
        applyCalendarFlags(item, data);

        value[0] = new ByteSlice();
        boolean hasExceptions = meta != null && meta.readInto(222298120, value);
        // With exception data, a base id below -1 is linked before the exceptions are written;
        // without it, 0 or -1 gets the default week days and, for example, -5 gets a base calendar
        // with id -5.
        if (hasExceptions) {
            ByteSlice exceptions = value[0];
            if (baseCalendarId < -1) {
                item.setBaseCalendar(new Calendar(baseCalendarId));
            }
            writeCalendar(item, exceptions.copy());
        } else if (baseCalendarId == -1 || baseCalendarId == 0) {
            CalendarHelper.applyDefaultWeekDays(item);
        } else if (baseCalendarId < -1) {
            item.setBaseCalendar(new Calendar(baseCalendarId));
        }

        item.setBaselineState(
            new NullableBool(fieldIds.matches(222298135, data.getFourth().copy()), true)
        );
        readCalendarExtras(item, data);
    }

    private static void applyCalendarFlags(Calendar item, ValueSet data) {
        // Masking with 255 compares each byte as unsigned.
        boolean flagA = item.getOrder() <= 0 && TaskHelper2.hasFlag(data.getFourth().byteAt(0), 2) && (
            StringUtil.isNullOrEmpty(item.getName()) || (data.getFourth().byteAt(8) & 255) == 206
        );

        boolean flagB = item.getOrder() == 0 && StringUtil.isNullOrEmpty(item.getName()) && (
            (data.getFourth().byteAt(8) & 255) == 14
        );
        item.setInProgress(flagA || flagB);

        boolean flagC = TaskHelper2.hasFlag(data.getFourth().byteAt(0), 2) && (
            (data.getFourth().byteAt(1) & 255) == 0
        );
        // This only ever sets the flag, so the result is flagA or flagB or flagC.
        if (!item.isInProgress() && flagC) {
            item.setInProgress(true);
        }
    }
}
