/*
 * Checks PercentileSelector over ten shuffled dates, and checks that an empty list has no
 * percentile.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import org.junit.jupiter.api.Test;

/** The percentile of a risk analysis' task dates: the value at the rounded-up rank of the sorted dates. */
class PercentileSelectorTest {
    @Test
    void percentileIsTheRoundedUpRankOfTheSortedValues() {
        ItemList<DateTimeValue> dates = new ItemList<DateTimeValue>();
        // The days go in out of order, so the expected results only hold if the selector sorts the
        // values before it ranks them.
        for (int day : new int[] {7, 3, 10, 1, 5, 9, 2, 8, 4, 6}) {
            dates.addItem(new DateTimeValue(2026, 3, day));
        }
        PercentileSelector<DateTimeValue> selector = new PercentileSelector<DateTimeValue>(dates);
        // The rank is p × n / 100 rounded up: 1% of 10 is 0.1, which rounds up to rank 1, the
        // earliest date.
        assertEquals(new DateTimeValue(2026, 3, 1), selector.getPercentile(1));
        // 50% of 10 is exactly rank 5, the 5th day; 51% gives 5.1, which rounds up to rank 6.
        assertEquals(new DateTimeValue(2026, 3, 5), selector.getPercentile(50));
        assertEquals(new DateTimeValue(2026, 3, 6), selector.getPercentile(51));
        // 95% gives 9.5, which rounds up to rank 10; 100% also lands on rank 10, the last date.
        assertEquals(new DateTimeValue(2026, 3, 10), selector.getPercentile(95));
        assertEquals(new DateTimeValue(2026, 3, 10), selector.getPercentile(100));
    }

    @Test
    void noValuesNoPercentile() {
        PercentileSelector<DateTimeValue> selector = new PercentileSelector<DateTimeValue>(new ItemList<DateTimeValue>());
        // With no values there is no rank to pick, so the call throws instead of returning a
        // default.
        assertThrows(InvalidOperationException.class, () -> selector.getPercentile(50));
    }
}
