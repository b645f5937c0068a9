/*
 * Checks that StreamReader takes its encoding from a leading byte order mark and splits lines on
 * CR, LF and CRLF, and that StreamWriter writes UTF-8 with no mark.
 */
package com.aspose.tasks.private_.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class StreamReaderTest {
    @Test
    void followsTheByteOrderMarkAndSplitsLines() {
        // CRLF counts as one break, a lone CR or LF each ends a line, and the empty line between
        // two LFs comes back as "".
        byte[] text = "a\r\nb\rc\n\nd".getBytes(StandardCharsets.UTF_16LE);
        byte[] withBom = new byte[text.length + 2];
        // FF FE placed first selects little-endian UTF-16 for the rest of the bytes.
        withBom[0] = (byte) 0xFF;
        withBom[1] = (byte) 0xFE;
        System.arraycopy(text, 0, withBom, 2, text.length);
        StreamReader reader = new StreamReader(new MemoryStream(withBom));
        assertEquals("a", reader.readLine());
        assertEquals("b", reader.readLine());
        assertEquals("c", reader.readLine());
        assertEquals("", reader.readLine());
        // peek returns the next char without consuming it, so readLine still sees the "d".
        assertEquals('d', reader.peek());
        assertEquals("d", reader.readLine());
        // At the end of the data, readLine gives null and read gives -1. After close, even peek
        // throws.
        assertNull(reader.readLine());
        assertEquals(-1, reader.read());
        reader.close();
        assertThrows(IllegalStateException.class, reader::peek);

        // The UTF-8 mark EF BB BF is skipped, leaving C3 A9 to decode as one é, followed by x.
        byte[] utf8 = {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF, (byte) 0xC3, (byte) 0xA9, 'x'};
        MemoryStream stream = new MemoryStream(utf8);
        stream.setPosition(0);
        assertEquals("\u00e9x", new StreamReader(stream).readToEnd());
    }

    @Test
    void streamWriterWritesUtf8WithoutAMark() {
        MemoryStream stream = new MemoryStream();
        StreamWriter writer = new StreamWriter(stream);
        // close flushes the writer, and with leave-open set, the MemoryStream stays open for the
        // reads below.
        writer.setLeaveOpen(true);
        writer.write("\u00e9");
        writer.write(12);
        writer.close();
        assertEquals("\u00e912", new String(stream.toArray(), StandardCharsets.UTF_8));
        // Four bytes in all: two for é and one for each digit of 12, with no mark in front.
        assertEquals(3 + 1, stream.getLength());
    }
}
