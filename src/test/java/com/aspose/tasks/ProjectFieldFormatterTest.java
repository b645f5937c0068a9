package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Formatting of task link lags, given in tenths of a minute. */
class ProjectFieldFormatterTest {
    @Test
    void formatsLagInHoursFromTenthsOfMinutes() {
        assertEquals("+2", ProjectFieldFormatter.formatLag(2 * 60 * 10, (byte) 2, null));
    }
}
