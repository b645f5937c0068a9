/*
 * Table-driven calendar for years 918 to 2050 that supplies the hooks TableCalendarBase needs: the
 * single era 1, year and date bounds, and row lookups in the shared lunisolar year table, where
 * year 918 maps to row 0 and 2050 to row 1132. The base class does all of the date arithmetic from
 * these rows.
 */
package com.aspose.tasks.private_.calendar;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

public class LookupCalendar extends TableCalendarBase {

    public LookupCalendar() {
    }

    @Override
    public int getEra(DateTimeValue Time) {
        super.checkDateRange(Time.getTicks());
        return 1;
    }

    @Override
    public int[] getEras() {
        return new int[]{1};
    }

    @Override
    public int getCurrentEraValue() {
        return 1;
    }

    @Override
    public Object cloneCalendar() {
        LookupCalendar cal = new LookupCalendar();
        cal.setTwoDigitYearMax(getTwoDigitYearMax());
        return cal;
    }

    @Override
    public DateTimeValue getMaxSupportedDateTime() {
        return maxDate;
    }

    @Override
    public DateTimeValue getMinSupportedDateTime() {
        return minDate;
    }

    static DateTimeValue minDate = new DateTimeValue(918, 2, 14);
    /**
     * Adding 9999 ticks to 23:59:59.999 makes the maximum the last tick of 2051-02-10.
     */
    static DateTimeValue maxDate = new DateTimeValue((new DateTimeValue(2051, 2, 10, 23, 59, 59, 999)).getTicks() + 9999L);
    public static int defaultEra = 1;

    @Override
    public int getTwoDigitYearMax() {
        if (twoDigitYearMax == -1) {
            // -1 marks an unset value, defaulted to 4362 on first read.
            twoDigitYearMax = 4362;
        }
        return twoDigitYearMax;
    }

    @Override
    int validateYear(int year, int era) {
        // Era 0 is accepted alongside 1, and the year is returned unchanged when it lies within
        // 918..2050.
        if ((era != 1) && (era != 0)) throw new ArgumentOutOfRangeException("");
        if ((year < 918) || (year > 2050)) throw new ArgumentOutOfRangeException("year");
        return year;
    }

    @Override
    int adjustYear(int year, DateTimeValue time) {
        // Table years are already the displayed years, so no shift is applied.
        return year;
    }

    @Override
    int getYearInfo(int LunarYearIndex, int Index) {
        if ((LunarYearIndex < 918) || (LunarYearIndex > 2050))
            throw new ArgumentOutOfRangeException("year");
        return yearTable[LunarYearIndex - 918][Index];
    }

    @Override
    int getMaxYear() {
        return 2050;
    }

    @Override
    DateTimeValue getMaxDate() {
        return maxDate;
    }

    @Override
    int getMinYear() {
        return (int) 918;
    }

    @Override
    DateTimeValue getMinDate() {
        return minDate;
    }

    private static final int[][] yearTable = com.aspose.tasks.private_.calendardata.CalendarTables.getLunisolarYearTable();
}
