/*
 * Reads a calendar from a fixed entry and a dictionary of variable fields, using ExceptionReader,
 * HeaderCodec and NoOpPostProcessor inside readBlock. The entry gives uid, base uid and order as
 * int32 values at offsets 0, 4 and 8. Dictionary key 1 holds the name and key 3 the
 * week-day/exception block.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class TaskCalendarReader extends CalendarBlockSerializer {
    @Override
    protected CalendarComparer createExceptionReader() {
        return new ExceptionReader();
    }

    @Override
    protected WeekDayDataReader createBlockHeaderCodec() {
        return new HeaderCodec();
    }

    @Override
    protected CalendarCallback createPostProcessor() {
        return new NoOpPostProcessor();
    }

    public final void readCalendarFromDictionary(
            Calendar c,
            GenericDictionary<Integer, byte[]> variableFieldsDictionary,
            byte[] fixedEntryData,
            ItemList<WeekDay> resourceDefaultWeekdays) {
        c.setUid(BinaryConverter.readInt32FromBytes(fixedEntryData, 0));
        int num = BinaryConverter.readInt32FromBytes(fixedEntryData, 4);
        c.setOrder(BinaryConverter.readInt32FromBytes(fixedEntryData, 8));
        if (num != -1) {
            c.setBaseCalendar(new Calendar(num));
        }

        if (variableFieldsDictionary.containsKey(1)) {
            c.setName(BinaryConverter.decodeString(
                    variableFieldsDictionary.get_Item(1)));
        }

        // Without a block, a calendar with base uid -1 takes the resource default week days. After
        // applyExceptions, a calendar with base uid 0 that still has no week days also gets the
        // defaults.
        if (variableFieldsDictionary.containsKey(3)) {
            readBlock(c, variableFieldsDictionary.get_Item(3), resourceDefaultWeekdays);
        } else if (num == -1) {
            // copying the default week days overwrites name and uid, so keep them
            String name = c.getName();
            int n = c.getUid();
            CalendarHelper.copyWeekDays(c, resourceDefaultWeekdays);
            c.setName(name);
            c.setUid(n);
        }

        applyExceptions(c);
        if ((num == 0) && (c.getWeekDays().size() == 0)) {
            CalendarHelper.copyWeekDays(c, resourceDefaultWeekdays);
        }
    }
}
