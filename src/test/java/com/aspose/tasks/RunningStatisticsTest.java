/*
 * Checks RunningStatistics, created with a fixed iteration count, for its minimum, maximum, mean
 * and stored values, and checks that it refuses values past that count.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import org.junit.jupiter.api.Test;

/** The per-task date statistics that a risk analysis collects over its iterations. */
class RunningStatisticsTest {
    @Test
    void minimumMaximumAndMeanOfTheIterations() {
        // The count 4 matches the four dates added below, which go in out of order so that minimum
        // and maximum depend on the values, not on their order.
        RunningStatistics statistics = new RunningStatistics(null, 4);
        statistics.addValue(new DateTimeValue(2026, 3, 6));
        statistics.addValue(new DateTimeValue(2026, 3, 2));
        statistics.addValue(new DateTimeValue(2026, 3, 8));
        statistics.addValue(new DateTimeValue(2026, 3, 4));

        assertEquals(new DateTimeValue(2026, 3, 2), statistics.getMinimum());
        assertEquals(new DateTimeValue(2026, 3, 8), statistics.getMaximum());
        // The mean of days 6, 2, 8 and 4 is day 5; it is compared in ticks with a tolerance of
        // 10000 ticks.
        long mean = statistics.getMean().getTicks();
        assertEquals(new DateTimeValue(2026, 3, 5).getTicks(), mean, 10000);
        assertEquals(4, statistics.getValues().size());
    }

    @Test
    void acceptsNoMoreValuesThanIterations() {
        RunningStatistics statistics = new RunningStatistics(null, 1);
        statistics.addValue(new DateTimeValue(2026, 3, 2));
        // With a count of 1, a second value is refused and the stored list still holds only the
        // first.
        assertThrows(InvalidOperationException.class, () -> statistics.addValue(new DateTimeValue(2026, 3, 3)));
        assertEquals(1, statistics.getValues().size());
    }
}
