/*
 * Keeps a fixed table of ten integer pairs, each value one more than its key, and finds a key from
 * a value by scanning the table. It also switches a custom field type number to a mask type
 * number. The table is built once when the class loads, and getMap hands out that same shared
 * instance.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

// Maps custom field types to internal type numbers and mask types.
class CfTypeMapper {
    /**
     * Built once during class initialization; getMap returns this same instance, so any change
     * made through it is seen by later mapToShort calls.
     */
    private final static GenericDictionary<Integer, Integer> map = createMap();

    // Returns the key whose value equals the given number, or -1 if there is none.
    static short mapToShort(int externalShort) {
        Iterator iterator = map.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, Integer> pair = (KeyValuePair<Integer, Integer>) iterator.next();
                // The Integer value is unboxed for a numeric compare. For example, input 4 matches
                // the pair (3, 4) and returns 3, while 0 or 11 find no pair and fall through to
                // -1.
                if (pair.getValue() == externalShort) {
                    return (short) pair.getKey().intValue();
                }
            }
        } finally {
            // Disposal runs in finally, so the early return inside the loop still releases a
            // closable iterator.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return -1;
    }

    // Chooses the mask type for a custom field type.
    static int toMaskType(int cfType) {
        switch (cfType) {
            // Types 2 and 7 both give 5, and any type outside 1 to 7, such as 0 or 8, gives 4.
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

    static GenericDictionary<Integer, Integer> getMap() {
        return map;
    }

    private static GenericDictionary<Integer, Integer> createMap() {
        GenericDictionary<Integer, Integer> result = new Dictionary<>();

        // Each value is its key plus one, so mapToShort turns inputs 1 to 10 into 0 to 9.
        result.addItem(0, 1);
        result.addItem(1, 2);
        result.addItem(2, 3);
        result.addItem(3, 4);
        result.addItem(4, 5);
        result.addItem(5, 6);
        result.addItem(6, 7);
        result.addItem(7, 8);
        result.addItem(8, 9);
        result.addItem(9, 10);

        return result;
    }
}
