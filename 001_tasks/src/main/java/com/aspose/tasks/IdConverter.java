/*
 * Translates between stored 16-bit codes and internal integer IDs through two fixed tables built
 * in the static block, which are inverses of each other. The byte-slice readers decode a 16-bit
 * value at a position and map it through shortToInt, so unknown codes become a caller-chosen
 * default.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


class IdConverter {
    private static final GenericDictionary<Short, Integer> shortToInt;
    private static final GenericDictionary<Integer, Short> intToShort = new Dictionary<>();

    public static int shortToInt(short value, int defaultValue) {
        return DictionaryHelper.getOrDefault(shortToInt, Short.valueOf(value), Integer.valueOf(defaultValue)).intValue();
    }

    public static short intToShort(int value) {
        // Unlike shortToInt, this lookup has no default value.
        return intToShort.get_Item(value).shortValue();
    }

    public static int readId(ByteSlice data, int position) {
        // The default of -1 equals what code 0 maps to, so an unknown code and code 0 both read as
        // -1.
        int id = shortToInt(BinaryConverter.readInt16(data.copy(), position), -1);
        return id;
    }

    public static int readIdWithDefault(ByteSlice data, int position, int defaultValue) {
        int id = shortToInt(BinaryConverter.readInt16(data.copy(), position), defaultValue);
        return id;
    }

    static {
        intToShort.addItem(-1, (short) 0);
        intToShort.addItem(0, (short) 1);
        // The mapping is not a plain offset: 1 and 2 swap. Code 3 maps to 1 and code 2 maps to 2.
        intToShort.addItem(2, (short) 2);
        intToShort.addItem(1, (short) 3);
        intToShort.addItem(3, (short) 4);
        shortToInt = new Dictionary<>();
        shortToInt.addItem((short) 0, -1);
        shortToInt.addItem((short) 1, 0);
        shortToInt.addItem((short) 2, 2);
        shortToInt.addItem((short) 3, 1);
        shortToInt.addItem((short) 4, 3);
    }
}
