/*
 * Checks ItemList's binary search, range copy, removal by predicate, conversion, insertion and
 * removal by index. It also checks resettable iteration and copying into an array at an offset.
 */
package com.aspose.tasks.private_.collections;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.aspose.tasks.Converter;
import com.aspose.tasks.Predicate;
import com.aspose.tasks.private_.collection.ItemIterator;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class ItemListTest {
    @Test
    void searchesFiltersAndIterates() {
        ItemList<Integer> list = new ItemList<Integer>(Arrays.asList(1, 3, 5, 7, 9));
        assertEquals(2, list.binarySearch(5));
        // 6 would go at index 3, so the miss returns ~3.
        assertEquals(~3, list.binarySearch(6));
        assertArrayEquals(new Object[] {3, 5}, list.getRange(1, 2).toArray());
        // removeAll drops 7 and 9 and returns how many it removed.
        assertEquals(2, list.removeAll(new Predicate<Integer>() {
            @Override
            public boolean test(Integer value) {
                return value > 5;
            }
        }));
        assertArrayEquals(new Object[] {"1", "3", "5"}, list.convertAll(new Converter<Integer, String>() {
            @Override
            public String convert(Integer value) {
                return String.valueOf(value);
            }
        }).toArray());
        // Inserting 0 at the front gives 0, 1, 3, 5, and removing index 3 then drops 5.
        list.insertItem(0, 0);
        list.removeAt(3);
        ItemIterator<Integer> it = list.iterator();
        StringBuilder walked = new StringBuilder();
        while (it.hasNext()) {
            walked.append(it.next());
        }
        // reset returns the iterator to the start, so next gives 0 again and the walk reads 0130.
        it.reset();
        walked.append(it.next());
        assertEquals("0130", walked.toString());
        Integer[] copy = new Integer[5];
        // Copying starts at index 2 of the target, leaving its first two slots null.
        list.copyToTArray(copy, 2);
        assertArrayEquals(new Integer[] {null, null, 0, 1, 3}, copy);
        // Removing a value that is not in the list returns false.
        assertFalse(list.removeItem(42));
    }
}
