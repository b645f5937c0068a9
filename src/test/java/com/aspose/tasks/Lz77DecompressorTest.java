/*
 * Runs Lz77Decompressor on three inputs, which all come from LzssCompressor or from literal bytes.
 * The first is LzssCompressor's output for a long repetitive text, and the second is a hand-built
 * container with one compressed chunk followed by one raw chunk. The third is a container that
 * starts with 0x02 where the others start with 0x01. The first two must decompress to the exact
 * original bytes, and the last must throw InvalidOperationException.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.tasks.exceptions.InvalidOperationException;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

/** The MS-OVBA decompression of VBA module streams (VbaModuleReader.readModule). */
class Lz77DecompressorTest {
    /**
     * Narrows each int to a byte, so values above 0x7F such as 0xB0 can be written as plain
     * literals.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    @Test
    void decompressesCompressedAndRawChunksOfOneContainer() {
        StringBuilder text = new StringBuilder();
        // About 21 bytes per line over 600 lines gives more than 12,000 bytes, well past one
        // 4096-byte chunk, and cycling through 37 names gives the compressor repeats to match.
        for (int i = 0; i < 600; i++) {
            text.append("Attribute VB_Name").append(i % 37).append("\r\n");
        }
        byte[] source = text.toString().getBytes(StandardCharsets.US_ASCII);
        LzssCompressor compressor = new LzssCompressor(source);
        compressor.compressBlock();
        Lz77Decompressor decompressor = new Lz77Decompressor(compressor.toByteArray());
        decompressor.decompress();
        assertArrayEquals(source, decompressor.getOutput());

        // MS-OVBA 3.2.1 as one compressed chunk, followed by a raw chunk of 4096 bytes
        byte[] rawChunk = new byte[4096];
        java.util.Arrays.fill(rawChunk, (byte) 'z');
        byte[] head = bytes(0x01, 0x19, 0xB0, 0x00, 0x61, 0x62, 0x63, 0x64, 0x65, 0x66, 0x67, 0x68, 0x00, 0x69, 0x6A,
                0x6B, 0x6C, 0x6D, 0x6E, 0x6F, 0x70, 0x00, 0x71, 0x72, 0x73, 0x74, 0x75, 0x76, 0x2E, 0xFF, 0x3F);
        // copyOf pads the container with zeros to its full length, and arraycopy then fills that
        // space with the raw chunk right after the head.
        byte[] container = java.util.Arrays.copyOf(head, head.length + rawChunk.length);
        System.arraycopy(rawChunk, 0, container, head.length, rawChunk.length);
        decompressor = new Lz77Decompressor(container);
        decompressor.decompress();
        // The 23 literal characters come first, followed by the 4096 'z' bytes of the raw chunk.
        byte[] expected = java.util.Arrays.copyOf("abcdefghijklmnopqrstuv.".getBytes(StandardCharsets.US_ASCII), 23 + 4096);
        java.util.Arrays.fill(expected, 23, expected.length, (byte) 'z');
        assertArrayEquals(expected, decompressor.getOutput());

        assertThrows(InvalidOperationException.class, () -> new Lz77Decompressor(bytes(0x02, 0x00, 0xB0)).decompress());
    }
}
