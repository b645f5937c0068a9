/*
 * Holds two fixed lookup tables between integer codes. forwardMap sends -1 through 4 to one
 * higher, 5 to 7 and 6 to 8, and reverseMap holds exactly the inverse pairs.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


class ValueMappingTables {
    private static final GenericDictionary<Integer, Integer> forwardMap;
    private static final GenericDictionary<Integer, Integer> reverseMap;

    /**
     * A missing code returns the fallback, so mapValue(7, 0) gives 5, while mapValue(6, 99) gives
     * 99 because 6 is not a key in reverseMap.
     */
    public static int mapValue(int source, int fallback) {
        return DictionaryHelper.getOrDefault(getReverseMap(), Integer.valueOf(source), Integer.valueOf(fallback)).intValue();
    }

    /**
     * Only -1 through 6 are keys here; for example, mapForward(5) gives 7.
     */
    public static int mapForward(int value) {
        return forwardMap.get_Item(value).intValue();
    }

    static GenericDictionary<Integer, Integer> getReverseMap() {
        return reverseMap;
    }

    static {
        forwardMap = new Dictionary<>(8);
        forwardMap.addItem(Integer.valueOf(-1), Integer.valueOf(0));
        forwardMap.addItem(Integer.valueOf(0), Integer.valueOf(1));
        forwardMap.addItem(Integer.valueOf(1), Integer.valueOf(2));
        forwardMap.addItem(Integer.valueOf(2), Integer.valueOf(3));
        forwardMap.addItem(Integer.valueOf(3), Integer.valueOf(4));
        forwardMap.addItem(Integer.valueOf(4), Integer.valueOf(5));
        forwardMap.addItem(Integer.valueOf(5), Integer.valueOf(7));
        forwardMap.addItem(Integer.valueOf(6), Integer.valueOf(8));
        reverseMap = new Dictionary<>(8);
        reverseMap.addItem(Integer.valueOf(0), Integer.valueOf(-1));
        reverseMap.addItem(Integer.valueOf(1), Integer.valueOf(0));
        reverseMap.addItem(Integer.valueOf(2), Integer.valueOf(1));
        reverseMap.addItem(Integer.valueOf(3), Integer.valueOf(2));
        reverseMap.addItem(Integer.valueOf(4), Integer.valueOf(3));
        reverseMap.addItem(Integer.valueOf(5), Integer.valueOf(4));
        reverseMap.addItem(Integer.valueOf(7), Integer.valueOf(5));
        reverseMap.addItem(Integer.valueOf(8), Integer.valueOf(6));
    }
}
