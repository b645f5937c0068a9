/*
 * Builds calendar data tables at call time from java.time and astronomical formulas rather than
 * from stored constants. The Hijri table comes from HijrahDate month lengths. The lunisolar table
 * comes from winterSolsticeYear, which finds new moons and solar terms through newMoon,
 * solarLongitude and solarLongitudeTime. localDay turns those instants into Korean standard-time
 * days. Each public method builds a fresh array per call and keeps no state, so repeated calls
 * repeat the full computation.
 */
package com.aspose.tasks.private_.calendardata;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.chrono.HijrahDate;
import java.time.zone.ZoneRules;
import java.util.ArrayList;
import java.util.List;

/**
 * Era tables of the calendars.
 */
public final class CalendarTables {
    private CalendarTables() {
    }

    /**
     * The one era of the calendar that counts years from 1912 (Gregorian year = era year + 1911),
     * years 1 to 8088.
     */
    public static EraInfo[] getEraInfo() {
        return new EraInfo[] {new EraInfo(1, new DateTimeValue(1912, 1, 1).getTicks(), 1911, 1, 8088)};
    }

    /**
     * The years 1318 to 1451 of the Umm al-Qura Hijri calendar, one row a year from 1318: [0] the month
     * lengths as bits (bit 0 holds month 1, a set bit makes the month 30 days long, else 29), [1..3] the
     * Gregorian year, month and day of the first day of the year.
     */
    public static int[][] getYearInfoTable() {
        // 134 rows, indexed by year - 1318.
        int[][] table = new int[1451 - 1318 + 1][];
        for (int year = 1318; year <= 1451; year++) {
            int lengths = 0;
            for (int month = 1; month <= 12; month++) {
                // HijrahDate.of throws DateTimeException for a year outside the JDK's Hijrah data,
                // which would abort the whole table.
                if (HijrahDate.of(year, month, 1).lengthOfMonth() == 30) {
                    // Example: if only months 1 and 3 have 30 days, bits 0 and 2 are set, giving
                    // 5.
                    lengths |= 1 << (month - 1);
                }
            }
            // LocalDate.from converts the Hijri first day to its Gregorian date.
            LocalDate first = LocalDate.from(HijrahDate.of(year, 1, 1));
            table[year - 1318] = new int[] {lengths, first.getYear(), first.getMonthValue(), first.getDayOfMonth()};
        }
        return table;
    }

    /** The whole days from 1 January of year 1 to the given Gregorian date (its absolute day number). */
    public static long dateToDays(int year, int month, int day) {
        // Subtracts the epoch days of both dates, so 1 January of year 1 gives 0 and 2 January
        // gives 1, under proleptic Gregorian rules.
        return LocalDate.of(year, month, day).toEpochDay() - LocalDate.of(1, 1, 1).toEpochDay();
    }

    /**
     * The years 918 to 2050 of the Korean lunisolar calendar, one row a year from 918: [0] the place
     * (1 to 13) of the leap month in the year, 0 for a year with none; [1] and [2] the Gregorian month
     * and day of the first day of the year; [3] the month lengths as bits, from 0x8000 for the first
     * month down, a set bit making the month 30 days long, else 29. A month starts on the day of a new
     * moon, month 11 holds the winter solstice, and of the 13 months between two solstice months the
     * first without a major solar term is a leap month that repeats the number before it. New moons
     * and solar terms are worked out from the mean orbits and their main periodic terms (Meeus,
     * Astronomical Algorithms, chapters 10, 25 and 49), on the days of the standard time of Korea.
     */
    public static int[][] getLunisolarYearTable() {
        int firstYear = 918;
        int lastYear = 2050;
        int[][] table = new int[lastYear - firstYear + 1][];
        // Covers the months from the solstice month of year - 1 to the solstice month of year.
        long[][] sui = winterSolsticeYear(firstYear);
        for (int year = firstYear; year <= lastYear; year++) {
            long[][] next = winterSolsticeYear(year + 1);
            // The months of the year: those of its solstice year from month 1 on, then months 11 and
            // 12 from the start of the next one.
            List<long[]> months = new ArrayList<long[]>();
            // Each month records its start, the next entry's start as its end, and its leap flag.
            // Stopping before the last entry leaves out this year's month 11, which next supplies.
            for (int i = firstMonth(sui); i < sui.length - 1; i++) {
                months.add(new long[] {sui[i][0], sui[i + 1][0], sui[i][2]});
            }
            // end is the index of month 1 in next, so the entries before it are months 11 and 12
            // and any leap month among them.
            int end = firstMonth(next);
            for (int i = 0; i < end; i++) {
                months.add(new long[] {next[i][0], next[i + 1][0], next[i][2]});
            }
            int leapMonth = 0;
            int lengths = 0;
            for (int m = 0; m < months.size(); m++) {
                long[] month = months.get(m);
                // A leap month is stored by its 1-based place among the year's months; a leap
                // month following month 4 gives 5.
                if (month[2] != 0) {
                    leapMonth = m + 1;
                }
                if (month[1] - month[0] == 30) {
                    // Example: a 30-day first month sets 0x8000, and a 30-day third month sets
                    // 0x2000.
                    lengths |= 0x8000 >> m;
                }
            }
            LocalDate newYear = LocalDate.ofEpochDay(months.get(0)[0]);
            table[year - firstYear] = new int[] {leapMonth, newYear.getMonthValue(), newYear.getDayOfMonth(), lengths};
            // The next solstice year is reused for the following year, so after the first each one
            // is computed only once.
            sui = next;
        }
        return table;
    }

    // The first non-leap month 1 of a solstice year.
    private static int firstMonth(long[][] sui) {
        for (int i = 0; i < sui.length; i++) {
            // Returns an index into the solstice year's entries; the exception is reached only
            // when no regular month 1 exists.
            if (sui[i][1] == 1 && sui[i][2] == 0) {
                return i;
            }
        }
        throw new InvalidOperationException(com.aspose.tasks.StringDecoder.decode(new byte[] {}));
    }

    /**
     * The months from the one that holds the winter solstice of year - 1 to the one that holds the
     * solstice of year (the last entry, which only ends the one before it): [0] the day (epoch day) the
     * month starts, [1] its number, [2] 1 for a leap month, else 0.
     */
    private static long[][] winterSolsticeYear(int year) {
        // Both solstices, at solar longitude 270, are sought starting from 21 December.
        double solstice0 = solarLongitudeTime(270, julianDay(year - 1, 12, 21));
        double solstice1 = solarLongitudeTime(270, julianDay(year, 12, 21));
        long day0 = localDay(solstice0);
        long day1 = localDay(solstice1);
        // New moons from a little before the first solstice to the second.
        double k = Math.floor((year - 1 + 11.5 / 12 - 2000) * 12.3685) - 2;
        List<Long> starts = new ArrayList<Long>();
        while (true) {
            long start = localDay(newMoon(k++));
            // Stops at the first new moon after the second solstice's day, so the list ends with
            // the start of the month that holds that solstice.
            if (start > day1) {
                break;
            }
            starts.add(start);
        }
        int first = 0;
        // Advances to the last new moon on or before the first solstice's day, which starts the
        // month holding it.
        while (first + 1 < starts.size() && starts.get(first + 1) <= day0) {
            first++;
        }
        List<Long> months = starts.subList(first, starts.size());
        // count is the number of months between the two solstice months; only 13 triggers the leap
        // search.
        int count = months.size() - 1;
        int leap = -1;
        if (count == 13) {
            // The major solar terms (longitude 300, 330, ..., 240) between the two solstices.
            long[] terms = new long[11];
            // Each term is searched about 30.4 days after the previous one, starting from the
            // first solstice.
            double guess = solstice0;
            for (int i = 0; i < 11; i++) {
                guess = solarLongitudeTime((300 + 30 * i) % 360, guess + 30.4);
                terms[i] = localDay(guess);
            }
            // Month 0, the solstice month, is not tested. A term counts when it falls on or after
            // the month's start and before the next start. The first month without one becomes the
            // leap month, and the loop stops.
            for (int m = 1; m < count && leap < 0; m++) {
                boolean hasTerm = false;
                for (long term : terms) {
                    if (term >= months.get(m) && term < months.get(m + 1)) {
                        hasTerm = true;
                    }
                }
                if (!hasTerm) {
                    leap = m;
                }
            }
        }
        long[][] result = new long[months.size()][];
        // Starting at 10 makes the first entry month 11. A leap month repeats the number before
        // it, and numbers wrap from 12 to 1.
        int number = 10;
        for (int m = 0; m < months.size(); m++) {
            boolean isLeap = m == leap;
            if (!isLeap) {
                number = number % 12 + 1;
            }
            result[m] = new long[] {months.get(m), number, isLeap ? 1 : 0};
        }
        return result;
    }

    private static double julianDay(int year, int month, int day) {
        // Adding 2440587.5 turns epoch days into Julian days at midnight.
        return LocalDate.of(year, month, day).toEpochDay() + 2440587.5;
    }

    // The Julian ephemeris day of the mean new moon number k (0 at 6 January 2000) with its periodic terms.
    private static double newMoon(double k) {
        // t counts Julian centuries in lunations, at 1236.85 per century.
        double t = k / 1236.85;
        double jde = 2451550.09766 + 29.530588861 * k + 0.00015437 * t * t - 0.00000015 * t * t * t
                + 0.00000000073 * t * t * t * t;
        double e = 1 - 0.002516 * t - 0.0000074 * t * t;
        double m = Math.toRadians(2.5534 + 29.1053567 * k - 0.0000014 * t * t - 0.00000011 * t * t * t);
        double mm = Math.toRadians(201.5643 + 385.81693528 * k + 0.0107582 * t * t + 0.00001238 * t * t * t
                - 0.000000058 * t * t * t * t);
        double f = Math.toRadians(160.7108 + 390.67050284 * k - 0.0016118 * t * t - 0.00000227 * t * t * t
                + 0.000000011 * t * t * t * t);
        double omega = Math.toRadians(124.7746 - 1.56375588 * k + 0.0020672 * t * t + 0.00000215 * t * t * t);
        return jde - 0.4072 * Math.sin(mm) + 0.17241 * e * Math.sin(m) + 0.01608 * Math.sin(2 * mm)
                + 0.01039 * Math.sin(2 * f) + 0.00739 * e * Math.sin(mm - m) - 0.00514 * e * Math.sin(mm + m)
                + 0.00208 * e * e * Math.sin(2 * m) - 0.00111 * Math.sin(mm - 2 * f)
                - 0.00057 * Math.sin(mm + 2 * f) + 0.00056 * e * Math.sin(2 * mm + m)
                - 0.00042 * Math.sin(3 * mm) + 0.00042 * e * Math.sin(m + 2 * f)
                + 0.00038 * e * Math.sin(m - 2 * f) - 0.00024 * e * Math.sin(2 * mm - m)
                - 0.00017 * Math.sin(omega) - 0.00007 * Math.sin(mm + 2 * m);
    }

    // The apparent longitude of the sun, in degrees, at the Julian ephemeris day.
    private static double solarLongitude(double jde) {
        double t = (jde - 2451545.0) / 36525;
        double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
        double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * m) + 0.000289 * Math.sin(3 * m);
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        double longitude = l0 + c - 0.00569 - 0.00478 * Math.sin(omega);
        // Brings the value into 0..360 even when it is negative, because Java's % keeps the sign.
        return ((longitude % 360) + 360) % 360;
    }

    // The Julian ephemeris day, near guess, when the sun's longitude is the given one.
    private static double solarLongitudeTime(double longitude, double guess) {
        double jde = guess;
        for (int i = 0; i < 10; i++) {
            // Folds the difference into -180..180 so each step takes the short way round; scaling
            // by 365.2422/360 turns degrees into days.
            double difference = ((longitude - solarLongitude(jde)) % 360 + 540) % 360 - 180;
            // Runs ten fixed steps with no tolerance check.
            jde += difference * 365.2422 / 360;
        }
        return jde;
    }

    private static final ZoneRules KOREA = ZoneId.of("Asia/Seoul").getRules();

    // The day (epoch day) at the standard time of Korea of the Julian ephemeris day.
    private static long localDay(double jde) {
        // An approximate year, used only to choose the delta-T formula.
        double year = 2000 + (jde - 2451545.0) / 365.25;
        double t = (year - 2000) / 100;
        // Terrestrial minus universal time, in seconds (Meeus, chapter 10).
        double deltaT = year < 948 ? 2177 + 497 * t + 44.1 * t * t : 102 + 102 * t + 25.3 * t * t;
        if (year >= 2000 && year < 2100) {
            // Between 2000 and 2100 this adds 0.37 * (year - 2100) seconds, which is negative in
            // that range.
            deltaT += 0.37 * (year - 2100);
        }
        double jd = jde - deltaT / 86400;
        // Seconds since the Unix epoch in universal time, floored so that instants before 1970
        // round down.
        long seconds = (long) Math.floor((jd - 2440587.5) * 86400);
        // Uses the standard offset rather than the actual one, so daylight saving time never
        // shifts the day.
        int offset = KOREA.getStandardOffset(Instant.ofEpochSecond(seconds)).getTotalSeconds();
        // floorDiv keeps rounding downward for negative second counts, so times before 1970 land
        // on the right day.
        return Math.floorDiv(seconds + offset, 86400);
    }
}
