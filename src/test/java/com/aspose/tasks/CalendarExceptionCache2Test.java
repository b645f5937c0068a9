/*
 * Checks which exception CalendarExceptionCache2.tryGetException returns for a date that several
 * exceptions cover. The exceptions span days of one month. The at helper passes a one-element
 * array as an out parameter and returns what the lookup stored there, or null.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import org.junit.jupiter.api.Test;

/** Which of a calendar's exceptions applies to a date when several recur on it. */
class CalendarExceptionCache2Test {
    private static CalendarException exception(int type, int fromDay, int toDay) {
        CalendarException result = new CalendarException();
        result.setType(type);
        result.setStartRange(new DateTimeValue(2026, 3, fromDay));
        result.setEndRange(new DateTimeValue(2026, 3, toDay));
        return result;
    }

    private static CalendarException at(CalendarExceptionCache2 exceptions, int day) {
        CalendarException[] found = {null};
        boolean has = exceptions.tryGetException(new DateTimeValue(2026, 3, day), found);
        // The returned flag must agree with whether an exception was stored.
        assertTrue(has == (found[0] != null));
        return found[0];
    }

    @Test
    void theHigherRankedTypeThenTheEarlierStartWins() {
        CalendarException weekly = exception(5, 1, 31);
        weekly.getDaysOfWeek().add(WeekDay.castToDayType(1));
        CalendarException laterDaily = exception(0, 9, 13);
        CalendarException earlierDaily = exception(0, 8, 10);
        CalendarExceptionCache2 exceptions = new CalendarExceptionCache2(null);
        exceptions.add(weekly);
        exceptions.add(laterDaily);
        exceptions.add(earlierDaily);

        assertSame(weekly, at(exceptions, 2));
        // Day 9 is covered by all three exceptions. A type 0 exception beats the type 5 one, even
        // though the type 5 one was added first. Of the two type 0 exceptions, the one starting on
        // day 8 beats the one starting on day 9.
        assertSame(earlierDaily, at(exceptions, 9));
        assertSame(laterDaily, at(exceptions, 11));
        assertSame(weekly, at(exceptions, 16));
        // Day 17 falls on no chosen weekday and lies outside both daily ranges.
        assertNull(at(exceptions, 17));
    }

    @Test
    void datesOutsideEveryExceptionFindNone() {
        CalendarExceptionCache2 exceptions = new CalendarExceptionCache2(null);
        exceptions.add(exception(0, 9, 13));
        CalendarException[] found = {null};
        // Eight in the morning on the day after the last day, 13, is already outside. The
        // assertNull below shows that found stays null across both misses.
        assertFalse(exceptions.tryGetException(new DateTimeValue(2026, 3, 14, 8, 0, 0, 0), found));
        assertFalse(exceptions.tryGetException(new DateTimeValue(2026, 3, 8), found));
        assertNull(found[0]);
    }
}
