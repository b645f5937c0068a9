/*
 * Checks DateTimeValue, a date and time counted in 100-nanosecond ticks from tick 0 at MIN_VALUE.
 * It covers fixed tick counts, calendar arithmetic, conversion to java.util.Date, OLE automation
 * dates and file times, range limits, and .NET-style format and parse patterns.
 */
package com.aspose.tasks.private_.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DateTimeValueTest {
    @Test
    void ticksMatchTheDotNetCountAndTheFieldsComeBack() {
        DateTimeValue d = new DateTimeValue(2000, 1, 1);
        // 630822816000000000 ticks at 10,000,000 per second and 86,400 seconds per day comes to
        // 730,119 days after tick 0.
        assertEquals(630822816000000000L, d.getTicks());
        // This count is the offset from tick 0 to the Unix epoch.
        assertEquals(621355968000000000L, new DateTimeValue(1970, 1, 1).getTicks());
        DateTimeValue t = new DateTimeValue(2024, 2, 29, 13, 45, 30, 250);
        assertEquals(2024, t.getYear());
        assertEquals(2, t.getMonth());
        assertEquals(29, t.getDay());
        assertEquals(13, t.getHour());
        assertEquals(250, t.getMillisecond());
        assertEquals(4, t.getDayOfWeek()); // Thursday
        // January's 31 days plus 29 gives day 60 of the year.
        assertEquals(60, t.getDayOfYear());
        assertEquals(new DateTimeValue(2024, 2, 29), t.getDate());
        // The time of day comes back as a ValueAccumulator span with zero days.
        assertEquals(new ValueAccumulator(0, 13, 45, 30, 250), t.getTimeOfDay());
    }

    @Test
    void arithmeticCrossesMonthsAndLeapYears() {
        DateTimeValue leap = new DateTimeValue(2024, 2, 28, 12, 0, 0);
        assertEquals(new DateTimeValue(2024, 2, 29, 12, 0, 0), leap.addDays(1));
        // 36 hours from noon on the 28th passes the 29th and lands at midnight on the first of
        // March.
        assertEquals(new DateTimeValue(2024, 3, 1, 0, 0, 0), leap.addHours(36));
        // Month and year steps clamp the day to the target month's length: the 31st plus one month
        // gives the 29th, and the 29th plus one year gives the 28th.
        assertEquals(new DateTimeValue(2024, 2, 29), new DateTimeValue(2024, 1, 31).addMonths(1));
        assertEquals(new DateTimeValue(2025, 2, 28), new DateTimeValue(2024, 2, 29).addYears(1));
        assertEquals(new DateTimeValue(2023, 12, 31, 23, 59, 0), new DateTimeValue(2024, 1, 1).addMinutes(-1));
        // fractional units round to the millisecond, halves away from zero
        assertEquals(1, new DateTimeValue(2024, 1, 1).addSeconds(0.0005).getMillisecond());
        ValueAccumulator span = DateTimeValue.subtract(new DateTimeValue(2024, 3, 1), new DateTimeValue(2024, 2, 1));
        // The span covers a leap-year February, so it is 29 days, and subtracting it returns to
        // the start.
        assertEquals(29, span.getDays());
        assertEquals(new DateTimeValue(2024, 2, 1), new DateTimeValue(2024, 3, 1).subtract(span));
        // sameDate ignores the time of day.
        assertTrue(DateTimeValue.sameDate(leap, new DateTimeValue(2024, 2, 28, 23, 59, 59)));
        // A single tick is enough to make lessThan true.
        assertTrue(DateTimeValue.lessThan(leap, leap.addTicks(1)));
    }

    @Test
    void javaDatesRoundTripInTheLocalZone() {
        DateTimeValue d = new DateTimeValue(2023, 6, 15, 9, 30, 15, 123);
        // toDate and fromDate round-trip through the local zone, keeping milliseconds, and
        // toJavaDate shows the same wall-clock hour and day.
        assertEquals(d, DateTimeValue.fromDate(DateTimeValue.toDate(d)));
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(d.toJavaDate());
        assertEquals(9, c.get(java.util.Calendar.HOUR_OF_DAY));
        assertEquals(15, c.get(java.util.Calendar.DAY_OF_MONTH));
        // A null Date maps to MIN_VALUE.
        assertEquals(DateTimeValue.MIN_VALUE, DateTimeValue.fromDate(null));
    }

    @Test
    void boundsAreEnforced() {
        assertEquals(0L, DateTimeValue.MIN_VALUE.getTicks());
        // One millisecond is 10,000 ticks, so MAX_VALUE lies 9999 ticks past its last whole
        // millisecond.
        assertEquals(new DateTimeValue(9999, 12, 31, 23, 59, 59, 999), DateTimeValue.MAX_VALUE.addTicks(-9999));
        // Both one tick past MAX_VALUE and one day before tick 0 throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> DateTimeValue.MAX_VALUE.addTicks(1));
        assertThrows(IllegalArgumentException.class, () -> DateTimeValue.MIN_VALUE.addDays(-1));
        // The default toString gives month/day/year with a 12-hour clock and drops the fraction.
        assertEquals("12/31/9999 11:59:59 PM", DateTimeValue.MAX_VALUE.toString());
    }

    @Test
    void oleAutomationAndFileTimeEpochs() {
        assertEquals(0.0, new DateTimeValue(1899, 12, 30).toOaDate());
        // Two days after the zero day, plus 0.5 for noon, gives 2.5.
        assertEquals(2.5, new DateTimeValue(1900, 1, 1, 12, 0, 0).toOaDate());
        // before the epoch the day counts down and the time of day stays positive
        assertEquals(-1.25, new DateTimeValue(1899, 12, 29, 6, 0, 0).toOaDate());
        // File times count ticks from the start of 1601, so one day is 864,000,000,000 ticks.
        assertEquals(new DateTimeValue(1601, 1, 1), DateTimeValue.fromFileTime(0));
        assertEquals(864000000000L, new DateTimeValue(1601, 1, 2).toFileTime());
    }

    @Test
    void formatsAndParsesDotNetPatterns() {
        DateTimeValue d = new DateTimeValue(2021, 3, 4, 17, 6, 7, 80);
        // s is the sortable ISO form, without a fraction.
        assertEquals("2021-03-04T17:06:07", d.toString("s"));
        assertEquals("3/4/2021", d.toShortDateString());
        assertEquals("5:06 PM", d.toShortTimeString());
        assertEquals("Thursday, March 4, 2021", d.toString("D"));
        // Quoted text, including the single quotes inside it, is copied literally. FFF prints 80
        // ms as .08, dropping the trailing zero.
        assertEquals("Thu 04.03.21 'x' 17:06:07.08", d.toString("ddd dd.MM.yy \"'x'\" HH:mm:ss.FFF"));
        // With zero milliseconds, FFF prints nothing and the dot before it disappears too.
        assertEquals("17:06:07", new DateTimeValue(2021, 3, 4, 17, 6, 7).toString("HH:mm:ss.FFF"));
        assertEquals(new DateTimeValue(2021, 3, 4, 17, 6, 7), DateTimeValue.parse("2021-03-04T17:06:07"));
        // The 12-hour form honours PM, so 5:06 PM parses as 17:06.
        assertEquals(new DateTimeValue(2021, 3, 4, 17, 6, 0), DateTimeValue.parse("3/4/2021 5:06 PM"));
        DateTimeValue[] result = new DateTimeValue[1];
        assertTrue(DateTimeValue.tryParseExact("04.03.2021", "dd.MM.yyyy", null, 0, result));
        assertEquals(new DateTimeValue(2021, 3, 4), result[0]);
        // The 30th of February doesn't exist, so tryParse fails and writes MIN_VALUE.
        assertFalse(DateTimeValue.tryParse("2021-02-30", result));
        assertEquals(DateTimeValue.MIN_VALUE, result[0]);
        assertThrows(IllegalArgumentException.class, () -> DateTimeValue.parse("not a date"));
    }

    @Test
    void isoFractionsAreFractionsOfASecond() {
        // .5 is half a second, 500 ms, not 5 ms.
        assertEquals(new DateTimeValue(2021, 3, 4, 17, 6, 7, 500), DateTimeValue.parse("2021-03-04T17:06:07.5"));
        // .1234 s is 123 ms plus 0.0004 s, and at 100 ns per tick that remainder is 4000 ticks.
        assertEquals(new DateTimeValue(2021, 3, 4, 17, 6, 7, 123).getTicks() + 4000L,
                DateTimeValue.parse("2021-03-04T17:06:07.1234").getTicks());
    }
}
