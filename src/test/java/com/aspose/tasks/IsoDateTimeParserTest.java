/*
 * Calls IsoDateTimeParser.parse on a full date-time, on a time alone and on three malformed
 * strings. A time alone yields ticks counted from the start of the day. A space separator, hour 24
 * and an unpadded month or day each raise FormatException.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import org.junit.jupiter.api.Test;

/** The date and time values of MS Project XML files, as the XML reader parses them. */
class IsoDateTimeParserTest {
    @Test
    void readsDateAndTimeOfDay() {
        DateTimeValue value = IsoDateTimeParser.parse("2026-03-09T17:45:30");
        assertEquals(new DateTimeValue(2026, 3, 9, 17, 45, 30).getTicks(), value.getTicks());
    }

    @Test
    void readsTimeOnlyAsTicksFromTheStartOfTheDay() {
        DateTimeValue value = IsoDateTimeParser.parse("08:00:00");
        // A tick is 100 nanoseconds, so 8 hours is 8 * 3600 * 10,000,000 ticks.
        assertEquals(8L * 3600L * 10000000L, value.getTicks());
    }

    @Test
    void rejectsMalformedValues() {
        assertThrows(FormatException.class, () -> IsoDateTimeParser.parse("2026-03-09 17:45:30"));
        assertThrows(FormatException.class, () -> IsoDateTimeParser.parse("2026-03-09T24:00:00"));
        assertThrows(FormatException.class, () -> IsoDateTimeParser.parse("2026-3-9T17:45"));
    }
}
