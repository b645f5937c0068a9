/*
 * Checks SortedList, a map ordered by key. Keys stay sorted whatever the insertion order, and
 * values and iteration follow the key order. A missing key is reported as -1, an exception or a
 * false result, depending on the method.
 */
package com.aspose.tasks.private_.Collections.Generic;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.tasks.private_.collection.KeyValuePair;
import java.util.Comparator;
import org.junit.jupiter.api.Test;

class SortedListTest {
    @Test
    void keepsKeysInOrderAndRejectsMissingOrRepeatedKeys() {
        SortedList<Integer, String> list = new SortedList<Integer, String>();
        list.addItem(30, "c");
        list.addItem(10, "a");
        list.addItem(20, "b");
        assertArrayEquals(new Object[] {10, 20, 30}, list.getKeys().toArray());
        // Values follow key order, not insertion order, so 30, added first, still comes last.
        assertArrayEquals(new Object[] {"a", "b", "c"}, list.getValues().toArray());
        StringBuilder walked = new StringBuilder();
        for (KeyValuePair<Integer, String> pair : list) {
            walked.append(pair.getKey()).append(pair.getValue());
        }
        assertEquals("10a20b30c", walked.toString());
        assertEquals(2, list.indexOfKey(30));
        // indexOfKey gives plain -1 for a missing key, not the complemented insertion point that a
        // binary search returns.
        assertEquals(-1, list.indexOfKey(25));
        assertThrows(KeyNotFoundException.class, () -> list.get_Item(25));
        String[] value = {"old"};
        // tryGetValue writes null into the out slot on a miss, overwriting the caller's value.
        assertFalse(list.tryGetValue(25, value));
        assertNull(value[0]);
        // addItem refuses a key that already exists; set_Item below replaces its value instead.
        assertThrows(IllegalArgumentException.class, () -> list.addItem(20, "again"));
        list.set_Item(20, "B");
        assertEquals("B", list.get_Item(20));
    }

    @Test
    void ordersByTheGivenComparer() {
        // With a reversed comparer both the order and the index lookup follow that comparer, so c
        // sits at index 0.
        SortedList<String, Integer> list = new SortedList<String, Integer>(Comparator.reverseOrder());
        list.addItem("a", 1);
        list.addItem("c", 3);
        list.addItem("b", 2);
        assertArrayEquals(new Object[] {"c", "b", "a"}, list.getKeys().toArray());
        assertEquals(0, list.indexOfKey("c"));
    }
}
