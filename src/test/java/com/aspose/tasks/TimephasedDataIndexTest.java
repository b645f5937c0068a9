/*
 * Checks TimephasedDataIndex, which selects the timephased items of one type that fall in a date
 * range. work makes an 8-hour item from 8:00 to 17:00 on a March day and uses that day as its UID.
 * days joins the UIDs of a result in the order the index returns them, so each expected string is
 * both the membership and the order.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import org.junit.jupiter.api.Test;

/** The by-type, by-start index that selects a collection's timephased data within a date range. */
class TimephasedDataIndexTest {
    private static TimephasedData work(int day, int type) {
        // Using the day as the UID makes each result readable as a list of days.
        return TimephasedData.createFromValue(day, new DateTimeValue(2026, 3, day, 8, 0, 0, 0),
                new DateTimeValue(2026, 3, day, 17, 0, 0, 0), ValueAccumulator.fromHours(8), (byte) 2, (byte) type);
    }

    private static String days(Collection2<TimephasedData> items) {
        StringBuilder result = new StringBuilder();
        for (TimephasedData item : items) {
            result.append(item.getUid()).append(' ');
        }
        return result.toString().trim();
    }

    @Test
    void selectsTheItemsOfATypeWithinTheRangeWhateverTheOrderAdded() {
        TimephasedDataIndex index = new TimephasedDataIndex();
        // The days go in out of order, so the ascending results show that the index orders items
        // by start.
        for (int day : new int[] {4, 2, 6, 3}) {
            index.add(work(day, 1));
        }
        // This type-2 item on day 3 must not appear in the type-1 queries below.
        index.add(work(3, 2));

        DateTimeValue from = new DateTimeValue(2026, 3, 3);
        // From day 3 00:00 to day 5 00:00 gives days 3 and 4; the item on day 2 starts before the
        // range.
        assertEquals("3 4", days(index.getItemsInRange((byte) 1, from, new DateTimeValue(2026, 3, 5))));
        // Day 4 starts at 8:00, before the noon end, yet it is left out because it runs to 17:00,
        // so an item's end counts as well as its start.
        assertEquals("3", days(index.getItemsInRange((byte) 1, from, new DateTimeValue(2026, 3, 4, 12, 0, 0, 0))));
        // A range ending on day 9 adds day 6, while day 2 stays out.
        assertEquals("3 4 6", days(index.getItemsInRange((byte) 1, from, new DateTimeValue(2026, 3, 9))));
        // A type with no items gives an empty result, not an error.
        assertEquals("", days(index.getItemsInRange((byte) 3, from, new DateTimeValue(2026, 3, 9))));
        // A start later than the end is refused with ArgumentException.
        assertThrows(ArgumentException.class,
                () -> index.getItemsInRange((byte) 1, new DateTimeValue(2026, 3, 9), from));
    }

    @Test
    void removedItemsAreNoLongerSelected() {
        TimephasedDataIndex index = new TimephasedDataIndex();
        TimephasedData fourth = work(4, 1);
        index.add(work(5, 1));
        index.add(fourth);
        // Removing the same instance that was added takes day 4 out, leaving only day 5 in range.
        index.remove(fourth);
        assertEquals("5", days(index.getItemsInRange((byte) 1, new DateTimeValue(2026, 3, 1),
                new DateTimeValue(2026, 3, 9))));
    }
}
