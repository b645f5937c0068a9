/*
 * Tests CalendarExceptionMatcher.occursOn on two recurring exceptions whose type, period and
 * position codes are set as raw numbers.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import org.junit.jupiter.api.Test;

/** Whether a recurring calendar exception occurs on a date. */
class CalendarExceptionMatcherTest {
    @Test
    void theLastMondayOfAShortMonthIsTheLastOccurrence() {
        CalendarException e = new CalendarException();
        e.setType(4);
        e.setPeriod(1);
        e.setMonthPosition(4);
        e.setMonthItem(4);
        e.setStartRange(new DateTimeValue(2026, 1, 1));
        e.setEndRange(new DateTimeValue(2026, 12, 31));

        // 23 February 2026 is the last Monday of February, the short month the test name refers
        // to.
        assertTrue(CalendarExceptionMatcher.occursOn(e, new DateTimeValue(2026, 2, 23)));
    }

    @Test
    void aPeriodicExceptionOccursAtAnyTimeOfItsDay() {
        CalendarException e = new CalendarException();
        e.setType(6);
        e.setPeriod(3);
        e.setStartRange(new DateTimeValue(2026, 3, 2));
        e.setEndRange(new DateTimeValue(2026, 12, 31));

        // 5 March is one three-day period after the 2 March start, and the queried value carries
        // 10:30, so the match must ignore the time of day.
        assertTrue(CalendarExceptionMatcher.occursOn(e, new DateTimeValue(2026, 3, 5, 10, 30, 0, 0)));
    }
}
