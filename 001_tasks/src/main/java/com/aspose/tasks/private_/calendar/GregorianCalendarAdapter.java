/*
 * Calendar whose supported range runs from 1912-01-01 to DateTimeValue.MAX_VALUE, with 1 as the
 * current era value. Each date-part query, the era list and the upper limit of the two-digit-year
 * window are forwarded to a GregorianCalendarHelper built from the era table in CalendarTables.
 * This class itself keeps only the range bounds and the two-digit-year setting.
 */
package com.aspose.tasks.private_.calendar;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Internal;

/**
 * Calendar starting at 1912-01-01 whose date computations are delegated to a helper.
 */

@Internal
public class GregorianCalendarAdapter extends BaseCalendar {

    public GregorianCalendarAdapter() {
    }

    @Override
    public DateTimeValue getMaxSupportedDateTime() {
        // Unlike the minimum, which hands out the shared static field, this returns the result of
        // copy() on each call.
        return DateTimeValue.MAX_VALUE.copy();
    }

    @Override
    public DateTimeValue getMinSupportedDateTime() {
        return minDate;
    }

    static final DateTimeValue minDate = new DateTimeValue(1912, 1, 1);

    @Override
    public int[] getEras() {
        return helper.getEras();
    }

    /**
     * Created with each instance from this calendar and the era table; every date-part getter,
     * getEras and the setter's upper limit depend on it.
     */
    com.aspose.tasks.private_.calendardata.GregorianCalendarHelper helper =
            new com.aspose.tasks.private_.calendardata.GregorianCalendarHelper(this,
                    com.aspose.tasks.private_.calendardata.CalendarTables.getEraInfo());

    @Override
    public int getTwoDigitYearMax() {
        // -1 marks an unset value, which becomes 99 on first read.
        if (twoDigitYearMax == -1) {
            twoDigitYearMax = 99;
        }
        return twoDigitYearMax;
    }

    @Override
    public void setTwoDigitYearMax(int value) {
        super.verifyWritable();
        // verifyWritable runs before the range test; accepted values run from 99 to the helper's
        // maximum year, inclusive.
        if (value < 99 || value > helper.getMaxYear()) {
            throw new ArgumentOutOfRangeException("year");
        }
        twoDigitYearMax = value;
    }

    @Override
    public int getDayOfMonth(DateTimeValue time) {
        return helper.getDayOfMonth(time);
    }

    @Override
    public int getDayOfWeek(DateTimeValue time) {
        return helper.getDayOfWeek(time);
    }

    @Override
    public int getDayOfYear(DateTimeValue time) {
        return helper.getDayOfYear(time);
    }

    @Override
    public int getDaysInYear(int year, int era) {
        return helper.getDaysInYear(year, era);
    }

    @Override
    public int getEra(DateTimeValue time) {
        return helper.getEra(time);
    }

    @Override
    public int getMonth(DateTimeValue time) {
        return helper.getMonth(time);
    }

    @Override
    public int getWeekOfYear(DateTimeValue time, int rule, int firstDayOfWeek) {
        return helper.getWeekOfYear(time, rule, firstDayOfWeek);
    }

    @Override
    public int getYear(DateTimeValue time) {
        return helper.getYear(time);
    }

    @Override
    public int getCurrentEraValue() {
        return 1;
    }

    @Override
    public Object cloneCalendar() {
        GregorianCalendarAdapter cal = new GregorianCalendarAdapter();
        // Going through the setter revalidates the copied value; an unset source is copied as 99
        // because the getter fills in the default.
        cal.setTwoDigitYearMax(getTwoDigitYearMax());
        return cal;
    }
}
