/*
 * Byte-array helpers: XOR each byte with one value, round an int up to a multiple, and resize an
 * array by truncating it or padding it with a fill byte, where resize passes a fixed fill
 * character to resizeWithFill.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;


class ByteArrays {
    static byte[] xorBytes(byte[] bytes, byte value) {
        byte[] result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Masking both operands with 0xFF and casting back gives the same low eight bits as a
            // plain byte XOR.
            result[i] = (byte) ((bytes[i] & 0xFF) ^ (value & 0xFF));
        }
        return result;
    }

    public static int roundUpToMultiple(int numToRound, int multiple) {
        // A zero multiple returns 0 instead of dividing by zero.
        if (multiple == 0)
            return multiple;
        // Integer division rounds up here: for numToRound 10 and multiple 4, (10 + 3) / 4 = 3, and
        // 3 * 4 = 12.
        return ((numToRound + multiple - 1) / multiple) * multiple;
    }

    // numBytes is treated as an unsigned 32-bit count
    static byte[] resizeWithFill(byte[] inputList, long numBytes, byte value) {
        // When the length already matches, the input array itself is returned, not a new one.
        if (inputList.length == (numBytes & 0xFFFFFFFFL))
            return inputList;
        if (inputList.length < (numBytes & 0xFFFFFFFFL)) {
            byte[] bytes = new byte[(int) (numBytes & 0xFFFFFFFFL)];
            ArrayHelper.copy(ArrayHelper.wrap(inputList), ArrayHelper.wrap(bytes), inputList.length);
            // Padding starts at the old length, so only the new tail gets the fill byte. For
            // example, growing 3 bytes to 5 fills indexes 3 and 4.
            for (int fillPosition = inputList.length; fillPosition < (numBytes & 0xFFFFFFFFL); fillPosition++) {
                bytes[fillPosition] = value;
            }
            return bytes;
        }
        // This branch shrinks the array and keeps only the first numBytes bytes.
        byte[] bytes2 = new byte[(int) (numBytes & 0xFFFFFFFFL)];
        ArrayHelper.copy(ArrayHelper.wrap(inputList), ArrayHelper.wrap(bytes2), numBytes & 0xFFFFFFFFL);
        return bytes2;
    }

    static byte[] resize(byte[] inputList, long numBytes) {
        return resizeWithFill(inputList, numBytes, (byte) '6');
    }
}
