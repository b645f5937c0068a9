/*
 * Checks Dictionary: keys keep insertion order and missing keys throw. A comparer given to the
 * constructor decides which keys count as the same, and the spelling stored first is kept.
 */
package com.aspose.tasks.private_.collections;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.private_.Collections.Generic.KeyNotFoundException;
import org.junit.jupiter.api.Test;

class DictionaryTest {
    @Test
    void keepsInsertionOrderAndReportsMissingKeys() {
        Dictionary<String, Integer> map = new Dictionary<String, Integer>();
        map.addItem("z", 1);
        map.addItem("a", 2);
        // set_Item adds a missing key, here with a null value, which get_Item returns as null; a
        // key that is missing throws instead.
        map.set_Item("m", null);
        assertArrayEquals(new Object[] {"z", "a", "m"}, map.getKeys().toArray());
        assertEquals(null, map.get_Item("m"));
        assertThrows(KeyNotFoundException.class, () -> map.get_Item("q"));
        assertThrows(IllegalArgumentException.class, () -> map.addItem("z", 3));
        // A null key is refused with NullPointerException.
        assertThrows(NullPointerException.class, () -> map.containsKey(null));
        // removeItemByKey reports whether the key was present, so the second call finds nothing.
        assertTrue(map.removeItemByKey("z"));
        assertFalse(map.removeItemByKey("z"));
        assertEquals(2, map.size());
    }

    @Test
    void keysEqualByTheComparerAreOneKey() {
        Dictionary<String, Integer> map = new Dictionary<String, Integer>(String.CASE_INSENSITIVE_ORDER);
        map.addItem("Name", 1);
        assertThrows(IllegalArgumentException.class, () -> map.addItem("NAME", 2));
        // Setting through a differently cased key updates the value but keeps the stored spelling,
        // Name.
        map.set_Item("name", 3);
        assertEquals(3, map.get_Item("NAME"));
        assertArrayEquals(new Object[] {"Name"}, map.getKeys().toArray());
        assertTrue(map.removeItemByKey("nAmE"));
        // Once removed, the key can be added again under a new spelling, and that spelling is
        // stored.
        map.addItem("NAME", 4);
        assertArrayEquals(new Object[] {"NAME"}, map.getKeys().toArray());
    }
}
