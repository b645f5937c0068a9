/*
 * Holds two fixed lookup tables between index values, both built once when the class loads. The
 * forward table maps -1 through 6 to 0 through 5, 7 and 8, and the inverse table undoes it.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


class RateFormatIndexMap {
    private static final GenericDictionary<Integer, Integer> forwardMap = new Dictionary<>(8);
    private static final GenericDictionary<Integer, Integer> inverseMap;

    static {
        forwardMap.addItem(-1, 0);
        forwardMap.addItem(0, 1);
        forwardMap.addItem(1, 2);
        forwardMap.addItem(2, 3);
        forwardMap.addItem(3, 4);
        forwardMap.addItem(4, 5);
        forwardMap.addItem(5, 7);
        forwardMap.addItem(6, 8);
        inverseMap = new Dictionary<>(8);
        inverseMap.addItem(0, -1);
        inverseMap.addItem(1, 0);
        inverseMap.addItem(2, 1);
        inverseMap.addItem(3, 2);
        inverseMap.addItem(4, 3);
        inverseMap.addItem(5, 4);
        inverseMap.addItem(7, 5);
        inverseMap.addItem(8, 6);
    }

    /**
     * Reads the inverse table, so 7 gives 5. A key with no entry, such as 6, returns defaultValue.
     */
    public static int lookupOrDefault(int key, int defaultValue) {
        return DictionaryHelper.getOrDefault(getInverseMap(), Integer.valueOf(key), Integer.valueOf(defaultValue)).intValue();
    }

    /**
     * Reads the forward table, so 5 gives 7. Only -1 through 6 have entries.
     */
    public static int mapForward(int index) {
        return forwardMap.get_Item(index).intValue();
    }

    static GenericDictionary<Integer, Integer> getInverseMap() {
        return inverseMap;
    }
}
