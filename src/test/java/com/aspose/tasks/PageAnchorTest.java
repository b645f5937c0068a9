/*
 * Checks PageAnchor.evaluate, which turns a date into an x position measured from the anchor date.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import org.junit.jupiter.api.Test;

/** The paged chart's date-to-x anchor: a tier span counts days. */
class PageAnchorTest {
    @Test
    void evaluatesDaysFromTheAnchorByTheTierWidthPerSpan() {
        // The results show 5 at the anchor and 30 per day: noon adds 0.5 × 30 = 15 for 20, and
        // three days add 90 for 95.
        PageAnchor anchor = new PageAnchor(new DateTimeValue(2026, 3, 2), 5f, 30f, 1f);
        assertEquals(5f, anchor.evaluate(new DateTimeValue(2026, 3, 2)), 1e-4);
        assertEquals(20f, anchor.evaluate(new DateTimeValue(2026, 3, 2, 12, 0, 0)), 1e-4);
        assertEquals(95f, anchor.evaluate(new DateTimeValue(2026, 3, 5)), 1e-4);
    }
}
