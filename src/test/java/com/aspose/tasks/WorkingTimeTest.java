/*
 * Checks WorkingTime, a time-of-day interval. Construction rounds the bounds to whole minutes and
 * rejects reversed or over-long spans. Overlap, merge, containment and projection onto a date are
 * all computed from those bounds. As the expected tick values show, integer arguments are taken as
 * hours and double arguments as minutes.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import org.junit.jupiter.api.Test;

/** The time-of-day rules that every calendar's working-time arithmetic rests on. */
class WorkingTimeTest {
    /**
     * Ticks in one minute: 600,000,000 is 60 seconds of 10,000,000 ticks each, so one tick is 100
     * ns.
     */
    private static final long MINUTE = 600000000L;

    @Test
    void boundsAreRoundedToTheMinuteAndMidnightEndsTheDay() {
        // 480.4 rounds down to 480 and 1019.6 up to 1020 minutes, so the span is 540 minutes, or 9
        // hours.
        WorkingTime time = new WorkingTime(480.4, 1019.6);
        assertEquals(480 * MINUTE, time.getStart().getTicks());
        assertEquals(1020 * MINUTE, time.getEnd().getTicks());
        assertEquals(540.0, time.getDuration().getTotalMinutes());
        assertFalse(time.isFullDay());

        WorkingTime wholeDay = new WorkingTime(0, 24);
        // A whole day ends at 1440 minutes, 24:00, rather than wrapping to 0.
        assertEquals(24 * 60 * MINUTE, wholeDay.getEnd().getTicks());
        assertTrue(wholeDay.isFullDay());
    }

    @Test
    void reversedOrLongerThanADayIsRejected() {
        assertThrows(ArgumentException.class, () -> new WorkingTime(13, 8));
        // 1500 minutes is longer than a 1440-minute day.
        assertThrows(ArgumentException.class, () -> new WorkingTime(0.0, 25 * 60.0));
    }

    @Test
    void overlapMergeAndContainment() {
        WorkingTime morning = new WorkingTime(8, 12);
        WorkingTime midday = new WorkingTime(10, 14);
        WorkingTime evening = new WorkingTime(18, 20);

        // 8 to 12 and 10 to 14 share 10 to 12, which is 120 minutes; disjoint pieces give a zero
        // span and overlaps returns false.
        assertEquals(120.0, morning.overlapWith(midday).getTotalMinutes());
        assertTrue(morning.overlaps(midday));
        assertEquals(0L, morning.overlapWith(evening).getTicks());
        assertFalse(morning.overlaps(evening));

        WorkingTime merged = morning.merge(midday);
        // Merging 8 to 12 with 10 to 14 gives one piece from 8 to 14.
        assertEquals(new WorkingTime(8, 14), merged);

        DateTimeValue day = new DateTimeValue(2026, 3, 2);
        // The start is inside and the end outside: 8:00 and 11:59 are contained, 12:00 is not, and
        // midnight of the date is outside too.
        assertTrue(morning.contains(new DateTimeValue(2026, 3, 2, 8, 0, 0, 0)));
        assertTrue(morning.contains(new DateTimeValue(2026, 3, 2, 11, 59, 0, 0)));
        assertFalse(morning.contains(new DateTimeValue(2026, 3, 2, 12, 0, 0, 0)));
        assertFalse(morning.contains(day));
    }

    @Test
    void alignsToTheSameTimesOnAnyDate() {
        WorkingTime afternoon = new WorkingTime(13, 17);
        DateTimeValue moment = new DateTimeValue(2026, 3, 2, 21, 45, 0, 0);

        // The moment's date is kept and its time of day, 21:45, is dropped, so the range runs from
        // 13:00 to 17:00 on that date.
        DateRange range = afternoon.toDateRange(moment);
        assertEquals(new DateTimeValue(2026, 3, 2, 13, 0, 0, 0).getTicks(), range.getStart().getTicks());
        assertEquals(new DateTimeValue(2026, 3, 2, 17, 0, 0, 0).getTicks(), range.getEnd().getTicks());
        // endsOn looks only at the time of day, so 17:00 on any date matches.
        assertTrue(afternoon.endsOn(new DateTimeValue(2026, 5, 7, 17, 0, 0, 0)));
        // A whole day ends at 24:00, which a date at 00:00 does not match.
        assertFalse(new WorkingTime(0, 24).endsOn(new DateTimeValue(2026, 5, 7, 0, 0, 0, 0)));
    }
}
