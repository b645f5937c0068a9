package com.aspose.tasks;

/**
 Provides common methods to deal with byte arrays.
 */
class ByteArrayUtils {

    /**
     Fills the byte array with the specified value.

     @param array Array to fill.
     @param value Value to fill with.
     */
    static void fill(byte[] array, byte value) {
        fillFrom(array, 0, value);
    }

    /**
     Fills the byte array with the specified value, starting from the
     specified start index to the end of array.

     @param array Array to fill.
     @param start Index to start from.
     @param value Value to fill with.
     */
    static void fillFrom(byte[] array, int start, byte value) {
        for (int i = start; i < array.length; i++)
            array[i] = value;
    }

    /**
     Fills the integer array with the specified value.

     @param array Array to fill.
     @param value Value to fill with.
     */
    static void fillInts(int[] array, int value) {
        for (int i = 0; i < array.length; i++)
            array[i] = value;
    }

    /**
     Reads a little-endian number from byte array of required size.

     @param data Source byte array.
     @param startIndex Start index to get data.
     @param bytes Bytes count to read.
     @return Unsigned value as long.
     */
    private static long readUnsigned(byte[] data, int startIndex, int bytes) {
        long value = 0L;

        for (int i = startIndex + bytes - 1; i >= startIndex; i--)
            value = value << 8 | (byte) (0xff & (data[i] & 0xff)) & 0xff;

        return value;
    }

    /**
     Returns long number from first four bytes in array.

     @param bytes Source byte array.
     @return Long number.
     */

    public static long readLong(byte[] bytes) {
        return readUInt32(bytes, 0);
    }

    /**
     Reads 4 bytes from array and returns unsigned 32-bit value.

     @param data Source byte array.
     @param startIndex Start index to get data.
     @return Unsigned 32-bit value.
     */
    private static long readUInt32(byte[] data, int startIndex) {
        return readUnsigned(data, startIndex, 4) & 0xFFFFFFFFL;
    }
}
