/*
 * Reads a calendar through the base binary reader, then also records whether it is a baseline
 * calendar.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


class ExtendedCalendarWriter extends CalendarBinaryReader {
    ExtendedCalendarWriter() {
    }

    @Override
    public void readCalendar(Calendar calendar, FilterData filterData, ItemList<WeekDay> weekData) {
        super.readCalendar(calendar, filterData, weekData);
        // Tests the 16 bit of header byte 8; when that bit is set, the calendar is flagged as
        // baseline.
        int valueA = (filterData.getHeader()[8] & 0xFF) & 16;
        boolean baselineCalendar = valueA == 16;
        calendar.setBaselineFlag(new NullableBool(baselineCalendar, true));
    }
}
