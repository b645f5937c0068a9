/*
 * Reads one big-endian byte sequence field by field, each read starting where the last one
 * stopped.
 */
package com.aspose.tasks.private_.icc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.io.MemoryStream;
import org.junit.jupiter.api.Test;

/** ICC profile numbers are big-endian: unsigned 16/32/64-bit integers, s15Fixed16 and normalised 8/16-bit arrays. */
class ProfileDataReaderTest {

    @Test
    void readsBigEndianNumbers() {
        ProfileDataReader reader = new ProfileDataReader(new MemoryStream(new byte[] {
                0, 0, 0, 5, (byte) 0x80, 0, 0, 1, 1, 2, 0, 1, (byte) 0x80, 0, 0, 0, 0, 0, 0, 0, 1, 0,
                (byte) 0xFF, (byte) 0xFF, (byte) 0xFF}));
        assertEquals(5L, reader.readUInt32());
        // 0x80000001 would be negative as an int, so it comes back as a long.
        assertEquals(0x80000001L, reader.readUInt32());
        assertEquals(0x0102, reader.readUInt16());
        // 00 01 80 00 is 1 plus 0x8000/65536, which is 1.5.
        assertArrayEquals(new float[] {1.5f}, reader.readFixed32Array(1));
        assertEquals(256L, reader.readUInt64());
        // FFFF divided by 65535, and then FF divided by 255, both give 1.
        assertArrayEquals(new float[] {1f}, reader.readFloat16Array(1));
        assertArrayEquals(new float[] {1f}, reader.readFloat8Array(1));
    }
}
