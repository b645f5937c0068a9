package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;

class BitExtractor {

  private static final IGenericDictionary<Integer, Short> intToShortMap;
    private static final IGenericDictionary<Short, Integer> shortToIntMap;

    public static int shortToIntOrDefault(short key, int defaultValue) {
        return DictionaryHelper.getValueOrDefault(shortToIntMap, key,
                defaultValue);
    }

    public static short intToShortCode(int key) {
        return BitExtractor.intToShortMap.get_Item(key);
    }

    public static int readCode(byte[] data, int position) {
        return shortToIntOrDefault(BinaryConverter.readShort(data, position), -1);
    }

    public static int readCodeOrDefault(byte[] data, int position, int defaultValue) {
        return shortToIntOrDefault(BinaryConverter.readShort(data, position), defaultValue);
    }

    static {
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
