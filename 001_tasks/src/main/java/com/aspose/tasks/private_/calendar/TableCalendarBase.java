/*
 * Base for calendars whose years are described by table rows read through getYearInfo(year,
 * index). In the code, index 0 non-zero means a 13-month year, indexes 1 and 2 give the Gregorian
 * month and day the year starts on, and in index 3 a set bit 0x8000 >> (m - 1) gives month m 30
 * days, otherwise 29. Each date getter checks the range, takes the Gregorian year, month and day
 * from GregorianCalendar's default instance, and converts them in fromAbsoluteDays.
 */
package com.aspose.tasks.private_.calendar;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Internal;

@Internal
public abstract class TableCalendarBase extends BaseCalendar {

    abstract int adjustYear(int year, DateTimeValue time);

    abstract int getYearInfo(int LunarYearIndex, int Index);

    abstract int validateYear(int year, int era);

    abstract int getMaxYear();

    abstract DateTimeValue getMaxDate();

    abstract int getMinYear();

    abstract DateTimeValue getMinDate();

    TableCalendarBase() {
    }

    // The days of a Gregorian year before the first of each month, in a common and in a leap year.
    static final int[] cumulativeDays = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
    static final int[] cumulativeDaysLeap = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};

    @Override
    public int getDayOfMonth(DateTimeValue Time) {
        checkDateRange(Time.getTicks());

        int[] day = {0};
        int[] month = {0};
        int[] year = {0};
        this.decompose(Time, year, month, day);
        return day[0];

    }

    @Override
    public int getDayOfWeek(DateTimeValue Time) {
        checkDateRange(Time.getTicks());

        long JulianDays = Time.getTicks() / (864000000000L) + 1;
        return ((int) JulianDays) % 7;
    }

    @Override
    public int getDayOfYear(DateTimeValue Time) {
        checkDateRange(Time.getTicks());

        int[] day = {0};
        int[] month = {0};
        int[] year = {0};
        decompose(Time, year, month, day);
        int days = day[0];
        // Adds the lengths of the earlier months to the day: day 5 of month 3, after months of 30
        // and 29 days, gives 64.
        for (int i = 1; i < month[0]; i++) days += this.getDaysInMonth(year[0], i);
        return days;
    }

    @Override
    public int getDaysInYear(int year, int era) {
        int newYear = this.checkedYear(year, era);
        int days = 0;
        // Months are counted down from 12 or 13 and summed; twelve months with six of 30 days give
        // 354.
        int month = this.isLeapYearFlag(newYear) ? 13 : 12;
        while (month != 0)
            days += getDaysInMonth(newYear, month--);
        return days;
    }

    @Override
    public int getMonth(DateTimeValue Time) {
        checkDateRange(Time.getTicks());

        int[] year = {0};
        int[] month = {0};
        int[] day = {0};
        decompose(Time, year, month, day);

        return month[0];

    }

    @Override
    public int getYear(DateTimeValue Time) {
        checkDateRange(Time.getTicks());
        int[] day = {0};
        int[] month = {0};
        int[] year = {0};
        decompose(Time, year, month, day);

        return adjustYear(year[0], Time);

    }


    @Override
    public int getTwoDigitYearMax() {
        if (twoDigitYearMax == -1) {
            twoDigitYearMax = 2029;
        }
        return twoDigitYearMax;
    }

    @Override
    public void setTwoDigitYearMax(int value) {
        super.verifyWritable();
        if (value < 99 || value > getMaxYear()) throw new ArgumentOutOfRangeException("value");

        twoDigitYearMax = value;
    }

    void checkDateRange(long time) {
        // Uses the overridable supported-range getters, so each subclass's own bounds apply.
        if (time < getMinSupportedDateTime().getTicks() || time > getMaxSupportedDateTime().getTicks())
            throw new ArgumentOutOfRangeException("time");

    }

    //Validates year in the current period and returns that actual year.
    private int checkedYear(int year, int era) {
        int realYear;

        // The era is checked first, then the subclass maps and validates the year, then the result
        // is bounded by getMinYear and getMaxYear.
        this.checkYearRange(era);
        realYear = this.validateYear(year, era);
        if (realYear > getMaxYear() || realYear < getMinYear()) throw new ArgumentOutOfRangeException("year");
        return realYear;
    }


    private void decompose(DateTimeValue Time, int[] year, int[] month, int[] day) {
        BaseCalendar calendar = GregorianCalendar.getDefaultInstance();
        this.fromAbsoluteDays(calendar.getYear(Time), calendar.getMonth(Time), calendar.getDayOfMonth(Time), year, month, day);

    }

    private void checkYearRange(int era) {
        // Era 0 stands for the current era; the allowed range runs from the era of the minimum
        // date to the era of the maximum date.
        if (era == 0) {
            era = getCurrentEraValue();
        }
        if (era < this.getEra(getMinDate()) || era > this.getEra(getMaxDate()))
            throw new ArgumentOutOfRangeException("");
    }

    private static int isLeapYear(int year) {
        // Gregorian leap rule returned as 1 or 0: 2000 gives 1 and 1900 gives 0.
        if (((year % 4) == 0)) {
            if ((year % 100) != 0) return 1;
            else if ((year % 400) == 0) return 1;
        }
        return 0;
    }

    private void fromAbsoluteDays(int year, int month, int day, int[] retYear, int[] retMonth, int[] retDay) {
        int temp;
        int y0, m0, d0;
        int curYear;
        int lunarYear, lunarMonth, lunarDay, LunarMonthLen;
        y0 = m0 = d0 = 0;
        // Gives the 1-based day of the Gregorian year: March 1 of a common year gives 59 + 1 = 60.
        int tmp = isLeapYear(year) == 1 ? cumulativeDaysLeap[month - 1] : cumulativeDays[month - 1];

        int diff = tmp + day;


        curYear = year;
        // A date before that Gregorian year's table start belongs to the previous table year, so
        // the previous Gregorian year's length is added to keep diff on the same origin; the year
        // after getMaxYear always takes this step instead of reading its own row.
        if (curYear != getMaxYear() + 1) {
            lunarYear = getYearInfo(curYear, 1);
            lunarMonth = getYearInfo(curYear, 2);
            if ((month < lunarYear) || ((month == lunarYear) &&
                    (day < lunarMonth))) {
                curYear--;
                diff = diff + ((isLeapYear(curYear) == 1) ? 366 : 365);
                lunarYear = getYearInfo(curYear, 1);
                lunarMonth = getYearInfo(curYear, 2);
            }
        } else {
            curYear--;
            diff = diff + ((isLeapYear(curYear) == 1) ? 366 : 365);
            lunarYear = getYearInfo(curYear, 1);
            lunarMonth = getYearInfo(curYear, 2);
        }

        // Subtracting the start day's offset makes diff the 1-based day of the table year: with a
        // start on February 10, diff 60 becomes 60 - (31 + 9) = 20.
        diff -= cumulativeDays[lunarYear - 1] + (lunarMonth - 1);

        temp = 0x8000;
        lunarDay = 1;

        LunarMonthLen = (getYearInfo(curYear, 3) & temp) != 0 ? 30 : 29;

        // Walks the month bits downward from 0x8000; lunarDay counts months and lunarMonth
        // receives the leftover days, which are returned as month and day respectively.
        while (diff > LunarMonthLen) {
            diff -= LunarMonthLen;
            lunarDay++;
            temp >>= 1;
            LunarMonthLen = ((getYearInfo(curYear, 3) & temp) != 0) ? 30 : 29;
        }
        lunarMonth = diff;

        retYear[0] = curYear;
        retMonth[0] = lunarDay;
        retDay[0] = lunarMonth;
    }

    private int getDaysInMonth(int year, int month) {
        int temp = 0x8000;
        // Month 13 tests bit 0x8000 >> 12, which is 0x0008.
        if (0 == (getYearInfo(year, 3) & (temp >> (month - 1))))
            return 29;
        else
            return 30;
    }

    private boolean isLeapYearFlag(int year) {
        if (0 != getYearInfo(year, 0))
            return true;
        else
            return false;
    }
}
