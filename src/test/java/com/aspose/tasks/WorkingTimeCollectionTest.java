/*
 * Builds one day's working pieces through WorkingTimeCollection.add and checks what the calculator
 * reads from them. That covers ordering by start, total hours, hours worked before a time of day,
 * overlap with a period and the next working start. The collection orders the pieces itself, so
 * the tests add them out of order, and it refuses a sixth piece.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import org.junit.jupiter.api.Test;

/** The day's working times as the working-time calculator walks them. */
class WorkingTimeCollectionTest {
    private static WorkingTimeCollection day(WorkingTime... times) {
        WorkingTimeCollection result = new WorkingTimeCollection();
        for (WorkingTime time : times) {
            result.add(time);
        }
        return result;
    }

    /**
     * Returns the working hours that lie before the given hour on a fixed day.
     */
    private static double spanAt(WorkingTimeCollection times, int hour) {
        return times.computeSpan(new DateTimeValue(2026, 3, 2, hour, 0, 0, 0)).getTotalHours();
    }

    @Test
    void piecesAreOrderedByStart() {
        WorkingTimeCollection times = day(new WorkingTime(13, 17), new WorkingTime(8, 12));
        assertEquals(new WorkingTime(8, 12), times.getFirst());
        assertEquals(new WorkingTime(13, 17), times.getLast());
        // An empty collection has no first piece and returns null.
        assertNull(day().getFirst());
    }

    @Test
    void workDoneBeforeATimeOfDay() {
        WorkingTimeCollection times = day(new WorkingTime(13, 17), new WorkingTime(8, 12));
        assertEquals(8.0, times.getTotalDuration().getTotalHours());
        assertEquals(0.0, spanAt(times, 7));
        // At 10 only 8 to 10 counts, 2 hours; at 15 the whole morning (4) plus 13 to 15 (2) gives
        // 6.
        assertEquals(2.0, spanAt(times, 10));
        assertEquals(6.0, spanAt(times, 15));
        // A 0 to 24 piece counts every hour up to 15.
        assertEquals(15.0, spanAt(day(new WorkingTime(0, 24)), 15));
    }

    @Test
    void overlapWithARequestedPeriodSumsOverPieces() {
        WorkingTimeCollection times = day(new WorkingTime(8, 12), new WorkingTime(13, 17));
        // 11 to 14 overlaps 11 to 12 and 13 to 14 by one hour each, giving 2, and a period outside
        // both pieces gives 0.
        assertEquals(2.0, times.sumDurations(new WorkingTime(11, 14)).getTotalHours());
        assertEquals(0.0, times.sumDurations(new WorkingTime(18, 20)).getTotalHours());
    }

    @Test
    void nextStartIsTheFirstPieceOnThatDateOrTheOffset() {
        DateTimeValue date = new DateTimeValue(2026, 3, 2, 20, 0, 0, 0);
        // Although 20:00 is after both pieces, the result is the first piece's start, 8:00 on the
        // same date.
        DateTimeValue start = day(new WorkingTime(13, 17), new WorkingTime(8, 12))
                .computeDuration(date, ValueAccumulator.ZERO);
        assertEquals(new DateTimeValue(2026, 3, 2, 8, 0, 0, 0).getTicks(), start.getTicks());
        // An empty collection returns the moment plus the accumulated offset: 20:00 plus 1 hour is
        // 21:00.
        assertEquals(new DateTimeValue(2026, 3, 2, 21, 0, 0, 0).getTicks(),
                day().computeDuration(date, ValueAccumulator.fromHours(1)).getTicks());
    }

    @Test
    void aDayHoldsAtMostFivePieces() {
        WorkingTimeCollection times = day(new WorkingTime(0, 1), new WorkingTime(2, 3), new WorkingTime(4, 5),
                new WorkingTime(6, 7), new WorkingTime(8, 9));
        // The sixth add returns false and leaves the five pieces as they were.
        assertFalse(times.add(new WorkingTime(10, 11)));
        assertEquals(5, times.size());
        assertTrue(times.contains(new WorkingTime(8, 9)));
    }
}
