/*
 * Maps dates to x positions with a scaler anchored at x = 10, using 20 points per seven-day span.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import org.junit.jupiter.api.Test;

/** The timescale's date-to-x mapping: a tier span counts days. */
class LinearScalerTest {
    @Test
    void mapsDaysFromTheAnchorByTheTierWidthPerSpan() {
        // 20 points per tier unit of 7 days, starting at x = 10
        LinearScaler scaler = new LinearScaler(new DateTimeValue(2026, 3, 2), 10f, 20f, 7f);
        assertEquals(10f, scaler.map(new DateTimeValue(2026, 3, 2)), 1e-4);
        assertEquals(30f, scaler.map(new DateTimeValue(2026, 3, 9)), 1e-4);
        // 42 hours after the anchor is 1.75 days: 1.75 / 7 * 20 + 10 = 15.
        assertEquals(15f, scaler.map(new DateTimeValue(2026, 3, 3, 18, 0, 0)), 1e-4);
        // Dates before the anchor give negative offsets: a week earlier maps to 10 - 20 = -10.
        assertEquals(-10f, scaler.map(new DateTimeValue(2026, 2, 23)), 1e-4);
    }
}
