/*
 * Decodes one fixed-layout calendar record into a Calendar's week days. A subclass supplies
 * getBaseOffset, where the first of seven 60-byte day blocks begins. readCalendar returns without
 * changes when the bytes from there up to index 420 are all zero. Otherwise it builds one day per
 * block, copying the project's default day for blocks flagged 1 or reading the block's own working
 * periods.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

abstract class CalendarDataReader {
    protected abstract int getBaseOffset();

    /**
     * Returns a deep clone of the project's default day of the requested type, so later edits to
     * the calendar never reach the project's list. With no match it builds a new day and gives
     * default working time to every type except 1 and 7.
     */
    private static WeekDay getWeekDay(Project project, int day) {
        Iterator iterator = project.getDefaultWeekWorkingDays().iterator();
        try {
            while (iterator.hasNext()) {
                WeekDay defaultDay = (WeekDay) iterator.next();
                if (defaultDay.getDayType() == day)
                    return defaultDay.deepClone();
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        WeekDay defaultDay = new WeekDay(day);

        if (day != 1 && day != 7)
            WeekDay.setDefaultWorkingTime(defaultDay);

        return defaultDay;
    }

    private boolean isEmptyRecord(ByteSlice slice) {
        boolean empty = true;

        // Stops at the first nonzero byte. The bound is fixed at 420, so a base offset of 420 or
        // more marks every record empty.
        for (int i = getBaseOffset(); i < 420; i++) {
            int code = slice.byteAt(i) & 0xFF;
            if (code != 0) {
                empty = false;
                break;
            }
        }

        return empty;
    }

    public final void readCalendar(Calendar calendar, ByteSlice slice, Project project) {
        if (isEmptyRecord(slice.copy()))
            return;

        ItemList<WeekDay> days = new ItemList<WeekDay>(8);

        // 7 day per week
        for (int day = 0; day < 7; day++) {
            // Blocks are 60 bytes apart, so day 2 starts at the base offset plus 120.
            int offset = getBaseOffset() + day * 60;

            int weekDayOrder = CalendarHelper.getWeekDayNumbers()[day];

            int value = (ByteWriter.readUInt16At(slice.copy(), offset) & 0xFFFF);
            // A non-base calendar adds no day at all for a block flagged 1.
            if (value == 1) // the default week
            {
                // For a default calendar, copy the default times from the
                // project.
                if (calendar.isBaseCalendar()) {
                    days.addItem(getWeekDay(project, weekDayOrder));
                }
            } else {
                WeekDay dayWork = new WeekDay(weekDayOrder);
                int ntimes = (ByteWriter.readUInt16At(slice.copy(), offset + 2) & 0xFFFF);
                // A count of zero marks the day non-working with no periods.
                dayWork.setDayWorking(ntimes != 0);

                for (int n = 0; n < ntimes; n++) {
                    // Start time and length of each working period
                    DateTimeValue start = ByteWriter.readTimeValue(slice.copy(), offset + 2 * n + 8).copy();
                    DateTimeValue end = DateTimeValue.add(start,
                            ByteWriter.readSpan(slice.copy(), offset + 4 * n + 20)).copy();

                    WorkingTime time = new WorkingTime(start.copy(), end.copy());

                    dayWork.getWorkingTimes().add(time);
                }

                days.addItem(dayWork);
            }
        }

        // The collection holds only the days added above, so skipped blocks have no entry.
        calendar.setWeekDays(new WeekDayCollection(days));
    }
}
