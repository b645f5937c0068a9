/*
 * Checks code-page lookup and the replacement rules of Encoding: unmappable chars become '?',
 * invalid bytes become U+FFFD, and an unknown code page throws ArgumentException.
 */
package com.aspose.tasks.private_.ms.System.Text;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class EncodingTest {
    @Test
    void codePagesAndReplacements() {
        assertArrayEquals(new byte[] {(byte) 0x80, 'A'}, Encoding.getEncoding(1252).getBytes("\u20acA"));
        assertEquals("\u20acA", Encoding.getEncoding(1252).getString(new byte[] {(byte) 0x80, 'A'}));
        // getUnicode is little-endian UTF-16, so each char's low byte comes first.
        assertArrayEquals(new byte[] {'A', 0, (byte) 0xAC, 0x20}, Encoding.getUnicode().getBytes("A\u20ac"));
        assertEquals(Encoding.getUTF8(), Encoding.getEncoding(65001));
        assertArrayEquals(new byte[] {'?', 'b'}, Encoding.getASCII().getBytes("\u00e9b"));
        assertEquals("\ufffdb", Encoding.getUTF8().getString(new byte[] {(byte) 0xC3, 'b'}));
        byte[] target = new byte[5];
        // Encodes the one char at index 1 into target at offset 3. é takes two bytes, so the count
        // is 2 and the first three bytes stay zero.
        assertEquals(2, Encoding.getUTF8().getBytes("x\u00e9y", 1, 1, target, 3));
        assertArrayEquals(new byte[] {0, 0, 0, (byte) 0xC3, (byte) 0xA9}, target);
        // In code page 1252, é is a single byte, against two in UTF-8.
        assertEquals(1, Encoding.getEncoding(1252).getByteCount("\u00e9"));
        assertThrows(com.aspose.tasks.exceptions.ArgumentException.class, () -> Encoding.getEncoding(99999));
    }
}
