/*
 * Checks that ByteConverter writes values little-endian and reads them back, widens unsigned
 * 32-bit reads to long, and checks offsets against the array's bounds.
 */
package com.aspose.tasks.private_.runtime;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ByteConverterTest {
    @Test
    void littleEndianBytesAndUnsignedReads() {
        assertArrayEquals(new byte[] {0x04, 0x03, 0x02, 0x01}, ByteConverter.getBytes(0x01020304));
        assertArrayEquals(new byte[] {(byte) 0xFE, (byte) 0xFF}, ByteConverter.getBytes((short) -2));
        byte[] data = {9, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0, 0, 0, 0};
        // Four FF bytes read from offset 1 give 2^32 - 1 instead of -1.
        assertEquals(4294967295L, ByteConverter.toUInt32(data, 1));
        // Read as 64 bits, the same four FF bytes followed by four zeros give the same positive
        // number.
        assertEquals(4294967295L, ByteConverter.toInt64(data, 1));
        assertEquals(-2.5, ByteConverter.toDouble(ByteConverter.getBytes(-2.5), 0));
        // Offset 6 leaves only three of the nine bytes, too few for four. A negative offset is
        // refused as well.
        assertThrows(IllegalArgumentException.class, () -> ByteConverter.toUInt32(data, 6));
        assertThrows(IllegalArgumentException.class, () -> ByteConverter.toInt64(data, -1));
    }
}
