/*
 * Translates between stored 16-bit codes and int values through two fixed tables filled in the
 * static block, one the exact inverse of the other. The read methods take the signed 16-bit value
 * at a byte position and look it up, so a stored 3 yields 1 and a stored 0 yields -1.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


class BitExtractor {

  private static final GenericDictionary<Integer, Short> intToShortMap;
    private static final GenericDictionary<Short, Integer> shortToIntMap;

    public static int shortToIntOrDefault(short key, int defaultValue) {
        return DictionaryHelper.getOrDefault(shortToIntMap, key,
                defaultValue);
    }

    public static short intToShortCode(int key) {
        return BitExtractor.intToShortMap.get_Item(key);
    }

    /**
     * An unmapped stored value also yields -1 here, so it cannot be told apart from a stored 0.
     */
    public static int readCode(byte[] data, int position) {
        return shortToIntOrDefault((short) BinaryConverter.readInt16FromBytes(data, position), -1);
    }

    public static int readCodeOrDefault(byte[] data, int position, int defaultValue) {
        return shortToIntOrDefault((short) BinaryConverter.readInt16FromBytes(data, position), defaultValue);
    }

    static {
        // Both tables hold the same five pairs in reverse, so intToShortCode(1) gives 3 and
        // reading 3 back gives 1.
        intToShortMap = new Dictionary<Integer, Short>();
        intToShortMap.addItem(-1, (short) 0);
        intToShortMap.addItem(0, (short) 1);
        intToShortMap.addItem(2, (short) 2);
        intToShortMap.addItem(1, (short) 3);
        intToShortMap.addItem(3, (short) 4);
        shortToIntMap = new Dictionary<Short, Integer>();
        shortToIntMap.addItem((short) 0, -1);
        shortToIntMap.addItem((short) 1, 0);
        shortToIntMap.addItem((short) 2, 2);
        shortToIntMap.addItem((short) 3, 1);
        shortToIntMap.addItem((short) 4, 3);

    }

}
