/*
 * Checks FilteredIterator2 and FilteredIterator with an even-number filter over 1 to 4: after one
 * hasNext call and a reset, each must again report an item and return 2 first.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collections.ItemList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** After reset, a filtered iterator goes through the items again (both parts' copies). */
class FilteredIterator2Test {
    @Test
    void iteratesAgainAfterReset() {
        ItemList<Integer> items = new ItemList<>(List.of(1, 2, 3, 4));
        DelegateFilter<Integer> even = new DelegateFilter<Integer>() { public boolean accept(Integer i) { return i % 2 == 0; } };
        for (ItemIterator<Integer> it : List.of(new FilteredIterator2<>(Integer.class, items, even), new FilteredIterator<>(Integer.class, items, even))) {
            // The result of this first hasNext is ignored; only the state after reset is checked.
            it.hasNext();
            it.reset();
            assertTrue(it.hasNext());
            assertEquals(2, it.next());
        }
    }
}
