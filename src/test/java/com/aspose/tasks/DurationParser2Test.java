/*
 * Runs the value parser with the invariant culture, once plain and once with the flag that moves
 * dates into the year 2000. An empty or unparsable date gives DateTimeValue.MIN_VALUE and a bad
 * number gives zero instead of throwing. parseMinutes reads a count of hours and returns minutes.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import org.junit.jupiter.api.Test;

/** The XER value rules: dates (optionally moved into the year 2000), numbers, whole hours as minutes. */
class DurationParser2Test {
    private final DurationParser2 plain = new DurationParser2(CultureInfo.getInvariantCulture(), false);

    @Test
    void readsDatesAndMovesThemIntoTheYear2000WhenAsked() {
        assertEquals(new DateTimeValue(2026, 3, 2, 8, 30, 0), plain.parseDate("2026-03-02 08:30"));
        DurationParser2 yearless = new DurationParser2(CultureInfo.getInvariantCulture(), true);
        // With the true flag, month, day and time of day are kept and only the year is replaced by
        // 2000.
        assertEquals(new DateTimeValue(2000, 3, 2, 8, 30, 0), yearless.parseDate("2026-03-02 08:30"));
        assertEquals(DateTimeValue.MIN_VALUE, plain.parseDate(""));
        assertEquals(DateTimeValue.MIN_VALUE, plain.parseDate("not a date"));
    }

    @Test
    void readsNumbersAndFallsBackToZero() {
        assertEquals(7.5, plain.parseDouble("7.5"));
        assertEquals(0.0, plain.parseDouble("n/a"));
        assertEquals(1001, plain.parseInt("1001"));
        assertEquals(0, plain.parseInt("x1"));
        // Eight hours at sixty minutes each gives 480.
        assertEquals(480, plain.parseMinutes("8"));
    }
}
