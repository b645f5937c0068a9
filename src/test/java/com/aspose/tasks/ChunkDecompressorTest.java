/*
 * Feeds compressed byte sequences to ChunkDecompressor and compares the output with the expected
 * bytes. A decompressor is built on the input, decompress runs, and toByteArray then returns the
 * bytes it produced. Malformed input must raise InvalidOperationException.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.tasks.exceptions.InvalidOperationException;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

/** The MS-OVBA decompression of the VBA dir stream (ProjectLoader4.loadDirectory). */
class ChunkDecompressorTest {
    /**
     * Takes ints so that bytes above 0x7F can be written as in a hex dump. The cast keeps the low
     * 8 bits, so 0xB0 becomes -80.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    private static byte[] decompress(byte[] data) {
        // A new decompressor per call keeps each input's output separate.
        ChunkDecompressor decompressor = new ChunkDecompressor(data);
        decompressor.decompress();
        return decompressor.toByteArray();
    }

    @Test
    void decompressesThePublishedExampleAndAnOverlappingCopy() {
        // MS-OVBA 3.2.2
        assertArrayEquals("#aaabcdefaaaaghijaaaaaklaaamnopqaaaaaaaaaaaarstuvwxyzaaa".getBytes(StandardCharsets.US_ASCII),
                decompress(bytes(0x01, 0x2F, 0xB0, 0x00, 0x23, 0x61, 0x61, 0x61, 0x62, 0x63, 0x64, 0x65, 0x82, 0x66,
                        0x00, 0x70, 0x61, 0x67, 0x68, 0x69, 0x6A, 0x01, 0x38, 0x08, 0x61, 0x6B, 0x6C, 0x00, 0x30, 0x6D,
                        0x6E, 0x6F, 0x70, 0x06, 0x71, 0x02, 0x70, 0x04, 0x10, 0x72, 0x73, 0x74, 0x75, 0x76, 0x10, 0x77,
                        0x78, 0x79, 0x7A, 0x00, 0x3C)));
        // three literals, then one token copying 9 bytes from 3 back (the copy overlaps its own output)
        assertArrayEquals("abcabcabcabc".getBytes(StandardCharsets.US_ASCII),
                decompress(bytes(0x01, 0x05, 0xB0, 0x08, 0x61, 0x62, 0x63, 0x06, 0x20)));
    }

    @Test
    void rejectsAMissingSignatureAndACopyFromBeforeTheStart() {
        // The first byte is 0x00, where every accepted input here starts with 0x01.
        assertThrows(InvalidOperationException.class, () -> decompress(bytes(0x00, 0x01, 0xB0, 0x00, 0x61)));
        // literal 'a', then a token with offset 2 while one byte is decompressed
        assertThrows(InvalidOperationException.class, () -> decompress(bytes(0x01, 0x03, 0xB0, 0x02, 0x61, 0x00, 0x10)));
    }
}
