/*
 * Converts numbers to byte arrays and back, least significant byte first. Every public method goes
 * through one private encoder or one private decoder, so the byte order is decided in one place.
 * Doubles are carried as their IEEE 754 bit pattern from Double.doubleToLongBits. The unsigned
 * readers return a long so that four bytes can be read without a negative result.
 */
package com.aspose.tasks.private_.runtime;

/**
 * Numbers to and from their bytes, least significant byte first.
 */
public final class ByteConverter {
    private ByteConverter() {
    }

    /**
     * Keeps the low size bytes of value, where byte i is value shifted right by 8*i. For example,
     * 0x0102 with size 2 gives {0x02, 0x01}, and any higher bits are dropped.
     */
    private static byte[] toLittleEndian(long value, int size) {
        byte[] result = new byte[size];
        for (int i = 0; i < size; i++) {
            result[i] = (byte) (value >>> (8 * i));
        }
        return result;
    }

    private static long fromLittleEndian(byte[] value, int startIndex, int size) {
        if (value == null) {
            throw new NullPointerException("value");
        }
        // Rejects a start that leaves fewer than size bytes. With a length of 10 and a size of 8,
        // only starts 0 to 2 pass.
        if (startIndex < 0 || startIndex > value.length - size) {
            throw new IllegalArgumentException("Destination array is not long enough to copy all the items in the collection.");
        }
        long result = 0;
        // Walks from the last byte to the first so that the byte at startIndex ends up lowest.
        // Masking with 0xFF stops sign extension, so a 4-byte read never goes negative.
        for (int i = size - 1; i >= 0; i--) {
            result = result << 8 | (value[startIndex + i] & 0xFF);
        }
        return result;
    }

    public static byte[] getBytes(short value) {
        return toLittleEndian(value, 2);
    }

    public static byte[] getBytes(int value) {
        return toLittleEndian(value, 4);
    }

    public static byte[] getBytes(long value) {
        return toLittleEndian(value, 8);
    }

    public static byte[] getBytes(double value) {
        return toLittleEndian(Double.doubleToLongBits(value), 8);
    }

    public static long toInt64(byte[] value, int startIndex) {
        return fromLittleEndian(value, startIndex, 8);
    }

    /**
     * The unsigned 32-bit number at startIndex.
     */
    public static long toUInt32(byte[] value, int startIndex) {
        return fromLittleEndian(value, startIndex, 4);
    }

    /**
     * The 64 bits at startIndex, which hold an unsigned number.
     */
    public static long toUInt64(byte[] value, int startIndex) {
        return fromLittleEndian(value, startIndex, 8);
    }

    public static double toDouble(byte[] value, int startIndex) {
        return Double.longBitsToDouble(toInt64(value, startIndex));
    }

    public static double int64BitsToDouble(long value) {
        return Double.longBitsToDouble(value);
    }
}
