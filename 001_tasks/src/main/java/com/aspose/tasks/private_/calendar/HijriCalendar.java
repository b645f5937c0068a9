/*
 * Hijri calendar computed arithmetically from DateTimeValue ticks: ticks become a day count, a
 * 33-year cycle of 12053 days estimates the year, and the static leap-year and cumulative-month
 * tables refine it to month and day. The date-part getters route through getDatePart with a part
 * code, which first rejects ticks outside the static range starting at 622-03-21. Years run from 1
 * to 9378, and eras 0 and 1 are accepted.
 */
package com.aspose.tasks.private_.calendar;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Internal;

@Internal
public class HijriCalendar extends com.aspose.tasks.private_.calendar.BaseCalendar {
    /**
     * Indexed by month: getDatePart compares entries against the day of the year to find the
     * month, then subtracts entry i-1 to get the day of month.
     */
    static int[] cumulativeMonthDays = {};

    /**
     * Indexed by year modulo 33; an entry of 1 marks a leap year.
     */
    static int[] leapYearTable = {};

    static DateTimeValue minDate = new DateTimeValue(622, 3, 21);
    static DateTimeValue maxDate = DateTimeValue.MAX_VALUE.copy();

    @Override
    public Object cloneCalendar() {
        HijriCalendar cal = new HijriCalendar();
        cal.setTwoDigitYearMax(getTwoDigitYearMax());
        return cal;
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
    public DateTimeValue getMaxSupportedDateTime() {
        return maxDate;
    }

    @Override
    public DateTimeValue getMinSupportedDateTime() {
        return minDate;
    }

    static void checkMode(int mode) {
        if (mode != 0 && mode != 1) throw new ArgumentOutOfRangeException("");
    }

    static void checkDateRange(long time) {
        if (time > maxDate.getTicks() || time < minDate.getTicks())
            throw new ArgumentOutOfRangeException("time");
    }

    static void checkYearRange(int year, int era) {
        checkMode(era);
        if (year > 9378 || year < 1)
            throw new ArgumentOutOfRangeException("year");
    }

    /**
     * Returns a day count, not ticks: each whole 33-year cycle adds 12053 days to the base 226894,
     * then each earlier year of the current cycle adds 365, plus one if the table marks it leap.
     * For year 34 this gives 226894 + 12053 = 238947, with no loop passes.
     */
    private long yearStartTicks(int year) {
        long YearStartTicks;
        YearStartTicks = (long) ((year - 1) / 33) * 12053L + 226894L;
        for (int i = (year - 1) % 33; i > 0; i--) {
            YearStartTicks += 365L;
            if (isLeapYear(i, 0))
                YearStartTicks++;
        }
        return YearStartTicks;
    }

    int getDatePart(long ticks, int part) {
        checkDateRange(ticks);
        long tmpTime = ticks / 864000000000L;
        long JulianDaysToThen = tmpTime + 1;
        // after +1 we get Julian Days
        int curYear = (int) (((JulianDaysToThen - 226894) * 33) / 12053) + 1;
        // The cycle estimate can be off by one year, so the branches below move to the
        // neighbouring year when the day count lies outside (start, start + days in year].
        long yearStartTicks = yearStartTicks(curYear);
        int daysInCurYear = getDaysInYear(curYear, 0);

        if (JulianDaysToThen < yearStartTicks) {
            yearStartTicks -= daysInCurYear;
            curYear = curYear - 1;
        } else if (JulianDaysToThen == yearStartTicks) {
            curYear = curYear - 1;
            yearStartTicks -= getDaysInYear(curYear, 0);
        } else if (JulianDaysToThen > yearStartTicks + daysInCurYear) {
            yearStartTicks += daysInCurYear;
            curYear = curYear + 1;
        }
        // we got year

        if (part == 0) {
            return curYear;
        }

        long diff = JulianDaysToThen - yearStartTicks;
        if (part == 1) {
            return (int) diff;
        }

        // i ends as the count of table entries below diff, which is the month number; part codes
        // are 0 year, 1 day of year, 2 month and 3 day of month, and any other code throws.
        int i = 0;
        while (i < 12 && diff > cumulativeMonthDays[i]) i++;

        if (part == 2) {
            return i;
        }

        int days = (int) diff - cumulativeMonthDays[i - 1];

        if (part == 3) {
            return days;
        }
        throw new InvalidOperationException("InvalidOperation_DateTimeParsing");
    }

    @Override
    public int getDayOfMonth(DateTimeValue time) {
        return getDatePart(time.getTicks(), 3);
    }

    @Override
    public int getDayOfWeek(DateTimeValue time) {
        // Uses the same day count as getDatePart plus one, taken modulo 7; unlike the other
        // getters, no range check runs here.
        long JulianDays = 1 + time.getTicks() / 864000000000L;
        return ((int) JulianDays) % 7;
    }

    @Override
    public int getDayOfYear(DateTimeValue time) {
        return getDatePart(time.getTicks(), 1);
    }

    @Override
    public int getDaysInYear(int year, int era) {
        checkYearRange(year, era);
        // The last year in range is measured as cumulativeMonthDays[9] plus 10 days instead of a
        // full 365 or 366.
        if (year == 9378) {
            return cumulativeMonthDays[9] + 10;
        } else {
            return isLeapYear(year, 0) ? 366 : 365;
        }
    }

    @Override
    public int getEra(DateTimeValue time) {
        checkDateRange(time.getTicks());
        return 1;
    }

    @Override
    public int getMonth(DateTimeValue time) {
        return getDatePart(time.getTicks(), 2);
    }

    @Override
    public int getYear(DateTimeValue time) {
        return getDatePart(time.getTicks(), 0);
    }

    public boolean isLeapYear(int year, int era) {
        checkYearRange(year, era);
        return leapYearTable[year % 33] == 1;
    }

    @Override
    public int getTwoDigitYearMax() {
        // -1 marks an unset value, defaulted to 1410 on first read; the setter accepts 99 to 9378.
        if (twoDigitYearMax == -1) {
            twoDigitYearMax = 1410;
        }
        return twoDigitYearMax;
    }

    @Override
    public void setTwoDigitYearMax(int value) {
        super.verifyWritable();
        if (value < 99 || value > 9378)
            throw new ArgumentOutOfRangeException("value");
        twoDigitYearMax = value;
    }
}
