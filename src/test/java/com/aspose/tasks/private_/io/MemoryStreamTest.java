/*
 * Drives one memory stream through writes, seeks, reads and length changes. It also checks a
 * stream laid over a slice of an existing array.
 */
package com.aspose.tasks.private_.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class MemoryStreamTest {
    @Test
    void positionAndLengthFollowWriteSeekAndRead() {
        MemoryStream stream = new MemoryStream();
        // Copies elements 1 to 3, which are {2, 3, 4}, so the position and the length both end at
        // 3.
        stream.write(new byte[] {1, 2, 3, 4, 5}, 1, 3);
        assertEquals(3, stream.getPosition());
        assertEquals(3, stream.getLength());
        assertEquals(1, stream.seek(-2, 1));
        stream.writeByte((byte) 9);
        assertArrayEquals(new byte[] {2, 9, 4}, stream.toArray());
        // Origin 2 counts from the end: 3 + 2 = 5, two bytes past it.
        assertEquals(5, stream.seek(2, 2));
        stream.writeByte((byte) 7); // past the end: the gap reads as zeros
        assertArrayEquals(new byte[] {2, 9, 4, 0, 0, 7}, stream.toArray());
        stream.setPosition(4);
        byte[] buffer = new byte[4];
        // From position 4 only two bytes remain, and they go into buffer slots 1 and 2.
        assertEquals(2, stream.read(buffer, 1, 4));
        assertArrayEquals(new byte[] {0, 0, 7, 0}, buffer);
        assertEquals(0, stream.read(buffer, 0, 4));
        assertEquals(-1, stream.readByte());
        // A position before the start is refused.
        assertThrows(IllegalArgumentException.class, () -> stream.seek(-1, 0));
    }

    @Test
    void lengthChangesClearWhatWasCutOff() {
        MemoryStream stream = new MemoryStream();
        stream.write(new byte[] {1, 2, 3, 4}, 0, 4);
        stream.setLength(1);
        // Shrinking below the position moves the position back to the new end.
        assertEquals(1, stream.getPosition());
        stream.setLength(3);
        // Growing again shows zeros, not the old 2 and 3.
        assertArrayEquals(new byte[] {1, 0, 0}, stream.toArray());
        stream.setLength(1);
        stream.setLength(1000); // grows the buffer
        assertArrayEquals(new byte[] {1, 0, 0, 0}, java.util.Arrays.copyOf(stream.toArray(), 4));
    }

    @Test
    void streamOverAnArrayKeepsItsSizeAndOrigin() {
        byte[] data = {10, 11, 12, 13, 14};
        // The stream is a view of data[1..3]: position 0 is data[1], and writes land in data
        // itself.
        MemoryStream stream = new MemoryStream(data, 1, 3);
        assertEquals(0, stream.getPosition());
        assertEquals(3, stream.getLength());
        assertEquals(11, stream.readByte());
        stream.writeByte((byte) 99);
        assertEquals(99, data[2]);
        assertArrayEquals(new byte[] {11, 99, 13}, stream.toArray());
        // Position 2 plus two bytes would pass the fixed length of 3, and this stream cannot grow.
        assertThrows(UnsupportedOperationException.class, () -> stream.write(new byte[2], 0, 2));
        // The false flag makes the stream read-only.
        MemoryStream readOnly = new MemoryStream(data, false);
        assertThrows(UnsupportedOperationException.class, () -> readOnly.writeByte((byte) 1));
        stream.close();
        assertThrows(IllegalStateException.class, stream::getLength);
    }
}
