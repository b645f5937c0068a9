/*
 * Expands a yearly exception fixed to day 25 of month 11 and checks that both occurrences fall on
 * 25 December, so the month number is zero-based here.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import org.junit.jupiter.api.Test;

class RecurrenceExpanderTest {
    @Test
    void yearlyByDayFallsInTheConfiguredMonth() {
        CalendarException e = new CalendarException();
        e.setType(1);
        e.setStartRange(new DateTimeValue(2026, 1, 10));
        e.setEndRange(new DateTimeValue(2027, 12, 31));
        e.setMonth(11);
        e.setMonthDay(25);
        // The range starts on 10 January 2026, so the two occurrences fall in 2026 and 2027.
        e.setOccurrences(2);
        Collection2<DateTimeValue> dates = RecurrenceExpander.expand(e);
        assertEquals(new DateTimeValue(2026, 12, 25), dates.get(0));
        assertEquals(new DateTimeValue(2027, 12, 25), dates.get(1));
    }
}
