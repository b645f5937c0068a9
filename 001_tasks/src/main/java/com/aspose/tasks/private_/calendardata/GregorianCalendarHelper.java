/*
 * Maps Gregorian dates to calendar parts whose years are counted per era. Month, day and weekday
 * come straight from the DateTimeValue after a range check against the wrapped calendar's
 * supported ticks. Year and era go through the era table. From a date, eraOf finds the era and its
 * offset is subtracted. From an era year, toGregorianYear checks the era's year limits and adds
 * the offset.
 */
package com.aspose.tasks.private_.calendardata;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.calendar.BaseCalendar;
import com.aspose.tasks.private_.calendar.GregorianCalendar;
import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * Date parts of a calendar whose months and days are Gregorian and whose years are counted per era,
 * each era offset from the Gregorian year.
 */
public class GregorianCalendarHelper {
    private final BaseCalendar calendar;
    /**
     * Must be ordered newest era first, because eraOf takes the first entry whose start the date
     * reaches and era 0 resolves to eras[0].
     */
    private final EraInfo[] eras;

    public GregorianCalendarHelper(BaseCalendar calendar, EraInfo[] eras) {
        this.calendar = calendar;
        this.eras = eras;
    }

    public int[] getEras() {
        int[] result = new int[eras.length];
        for (int i = 0; i < eras.length; i++) {
            result[i] = eras[i].era;
        }
        return result;
    }

    public int getMaxYear() {
        // Only the first entry's limit is reported here; each era's own maxEraYear is checked in
        // toGregorianYear.
        return eras[0].maxEraYear;
    }

    public int getDayOfMonth(DateTimeValue time) {
        checkRange(time);
        return time.getDay();
    }

    public int getDayOfWeek(DateTimeValue time) {
        checkRange(time);
        return time.getDayOfWeek();
    }

    public int getDayOfYear(DateTimeValue time) {
        checkRange(time);
        return time.getDayOfYear();
    }

    public int getMonth(DateTimeValue time) {
        checkRange(time);
        return time.getMonth();
    }

    public int getDaysInYear(int year, int era) {
        // The Gregorian leap rule is applied to the converted year. For example, era year 12 with
        // offset 1988 is 2000, a leap year, so the result is 366.
        int gregorianYear = toGregorianYear(year, era);
        return java.time.Year.isLeap(gregorianYear) ? 366 : 365;
    }

    public int getEra(DateTimeValue time) {
        return eraOf(time).era;
    }

    public int getYear(DateTimeValue time) {
        // For example, a date in Gregorian year 2000 within an era whose offset is 1988 gives era
        // year 12.
        return time.getYear() - eraOf(time).yearOffset;
    }

    /**
     * Counted on the Gregorian calendar, whose years reach below this calendar's first year.
     */
    public int getWeekOfYear(DateTimeValue time, int rule, int firstDayOfWeek) {
        checkRange(time);
        return GregorianCalendar.getDefaultInstance().getWeekOfYear(time, rule, firstDayOfWeek);
    }

    private void checkRange(DateTimeValue time) {
        // Both bounds are inclusive ticks of the wrapped calendar. A date outside them throws
        // before any era lookup.
        if (time.getTicks() < calendar.getMinSupportedDateTime().getTicks()
                || time.getTicks() > calendar.getMaxSupportedDateTime().getTicks()) {
            throw new ArgumentOutOfRangeException("time");
        }
    }

    private EraInfo eraOf(DateTimeValue time) {
        checkRange(time);
        for (EraInfo info : eras) {
            // Relies on the descending start order. A date earlier than every era's start falls
            // through to the exception below.
            if (time.getTicks() >= info.startTicks) {
                return info;
            }
        }
        throw new ArgumentOutOfRangeException("time");
    }

    private int toGregorianYear(int year, int era) {
        // era 0 is the current era, the first one in the table
        EraInfo info = null;
        for (EraInfo candidate : eras) {
            // Era 0 selects the first entry by identity; any other number selects the first entry
            // whose era matches. An unknown number leaves info null.
            if (era == 0 && candidate == eras[0] || candidate.era == era) {
                info = candidate;
                break;
            }
        }
        if (info == null) {
            throw new ArgumentOutOfRangeException("era");
        }
        // Both limits are inclusive.
        if (year < info.minEraYear || year > info.maxEraYear) {
            throw new ArgumentOutOfRangeException("year");
        }
        return year + info.yearOffset;
    }
}
