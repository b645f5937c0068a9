/*
 * Holds a fixed table that pairs keys 0..9 with values 1..10, a reverse lookup over that table,
 * and a separate switch from category to code.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class OutlineMaskTypeConverter {
    private static final GenericDictionary<Integer, Integer> table = buildTable();

    /**
     * Scans the table linearly for the entry whose value equals key and returns that entry's key.
     * For example, key 5 yields 4, and any key outside 1..10 yields -1. The finally block disposes
     * a closable iterator on the early return as well.
     */
    static short lookupShort(int key) {
        Iterator<KeyValuePair<Integer, Integer>> iterator = table.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, Integer> entry = iterator.next();
                if (entry.getValue() == key)
                    return entry.getKey().shortValue();
            }
            return -1;
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    static int mapCategory(int category) {
        // For example, 2 and 7 both give 5, and 1 gives 6; any unlisted category, including 0 and
        // negative values, falls through to 4.
        switch (category) {
            case 1:
                return 6;
            case 2:
            case 7:
                return 5;
            case 3:
                return 7;
            case 4:
                return 10;
            case 5:
                return 9;
            case 6:
                return 8;
            default:
                return 4;
        }
    }

    static GenericDictionary<Integer, Integer> getTable() {
        // Returns the shared static table itself, so any change made through it also affects
        // lookupShort.
        return table;
    }

    private static GenericDictionary<Integer, Integer> buildTable() {
        GenericDictionary<Integer, Integer> map = new Dictionary<Integer, Integer>();
        map.addItem(0, 1);
        map.addItem(1, 2);
        map.addItem(2, 3);
        map.addItem(3, 4);
        map.addItem(4, 5);
        map.addItem(5, 6);
        map.addItem(6, 7);
        map.addItem(7, 8);
        map.addItem(8, 9);
        map.addItem(9, 10);
        return map;
    }
}
