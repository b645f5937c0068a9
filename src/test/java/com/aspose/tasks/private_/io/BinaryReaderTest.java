/*
 * Writes each number type into a memory stream with BinaryWriter and reads the values back with
 * BinaryReader. A second test reads UTF-8 characters and then runs out of data.
 */
package com.aspose.tasks.private_.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class BinaryReaderTest {
    @Test
    void littleEndianRoundTripWithBinaryWriter() {
        MemoryStream stream = new MemoryStream();
        // The true flag keeps the stream usable after the writer is closed, which the later
        // setPosition and reads need.
        BinaryWriter writer = new BinaryWriter(stream, true);
        writer.writeInt16((short) -2);
        writer.writeUInt16(0xBEEF);
        writer.writeInt32(0x01020304);
        writer.writeUInt32(0xFFFFFFFEL);
        writer.writeInt64(-3L);
        writer.write(1.5f);
        writer.write(-0.25);
        writer.write(true);
        writer.close();
        byte[] bytes = stream.toArray();
        // The total is 2+2+4+4+8+4+8+1 bytes, with no padding between values.
        assertEquals(33, bytes.length);
        assertArrayEquals(new byte[] {(byte) 0xFE, (byte) 0xFF, (byte) 0xEF, (byte) 0xBE, 4, 3, 2, 1},
                java.util.Arrays.copyOf(bytes, 8));

        stream.setPosition(0);
        BinaryReader reader = new BinaryReader(stream);
        assertEquals(-2, reader.readInt16());
        assertEquals(0xBEEF, reader.readUInt16());
        assertEquals(0x01020304, reader.readInt32());
        assertEquals(0xFFFFFFFEL, reader.readUInt32());
        assertEquals(-3L, reader.readInt64());
        assertEquals(1.5f, reader.readSingle());
        assertEquals(-0.25, reader.readDouble());
        // peekByte shows the next byte without consuming it, and returns -1 once nothing is left.
        assertEquals(1, reader.peekByte());
        assertEquals(true, reader.readBoolean());
        assertEquals(-1, reader.peekByte());
        assertThrows(EndOfStreamException.class, reader::readByte);
    }

    @Test
    void shortDataAndCharacters() {
        MemoryStream stream = new MemoryStream(new byte[] {'a', (byte) 0xC3, (byte) 0xA9, (byte) 0xE2, (byte) 0x82, (byte) 0xAC, 5, 6, 7});
        BinaryReader reader = new BinaryReader(stream);
        // The three characters take one, two and three UTF-8 bytes, six bytes in all.
        assertEquals("a\u00e9\u20ac", new String(reader.readChars(3)));
        // Only three bytes remain for a four-byte read.
        assertThrows(EndOfStreamException.class, reader::readInt32);
        stream.setPosition(6);
        // Asking for ten bytes with three left returns just those three.
        assertArrayEquals(new byte[] {5, 6, 7}, reader.readBytes(10));
    }
}
