/*
 * Two static maps, built once, translate between indexes 0 to 5 and stored bytes in each
 * direction.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


/**
 * Converts between stored byte codes and their index values.
 */
class CodeMapping {
    private static final GenericDictionary<Integer, Byte> intToByteMap = buildIntToByteMap();
    private static final GenericDictionary<Byte, Integer> byteToIntMap = buildByteToIntMap();

    /**
     * Unknown bytes give 0, as does 0xff. Byte 4 gives 3.
     */
    static int byteToIndex(byte value) {
        return DictionaryHelper.getOrDefault(byteToIntMap, value, 0);
    }

    /**
     * Unknown indexes give byte 2. Indexes 0 and 2 both map to byte 2, so a round trip from index
     * 0 returns 2. No index maps to 0xff.
     */
    static byte indexToByte(int index) {
        return DictionaryHelper.getOrDefault(intToByteMap, index, (byte) 0x02);
    }

    private static GenericDictionary<Integer, Byte> buildIntToByteMap() {
        Dictionary<Integer, Byte> output = new Dictionary<Integer, Byte>();
        output.addItem(0, (byte) 2);
        output.addItem(1, (byte) 0);
        output.addItem(2, (byte) 2);
        output.addItem(3, (byte) 4);
        output.addItem(4, (byte) 6);
        output.addItem(5, (byte) 8);
        return output;
    }

    private static GenericDictionary<Byte, Integer> buildByteToIntMap() {
        Dictionary<Byte, Integer> output = new Dictionary<Byte, Integer>();
        output.addItem((byte) 0xff, 0);
        output.addItem((byte) 0, 1);
        output.addItem((byte) 2, 2);
        output.addItem((byte) 4, 3);
        output.addItem((byte) 6, 4);
        output.addItem((byte) 8, 5);
        return output;
    }
}
