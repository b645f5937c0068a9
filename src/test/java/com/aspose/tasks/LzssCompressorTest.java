/*
 * Compresses byte arrays with LzssCompressor and compares the output byte for byte with fixed
 * expected containers. It then round-trips random and repetitive input through ChunkDecompressor,
 * checking both the raw fallback for data that does not shrink and the splitting of long input
 * into chunks.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Random;
import org.junit.jupiter.api.Test;

/** The MS-OVBA compression that the VBA project writers (module streams, the dir stream) rest on. */
class LzssCompressorTest {
    /**
     * A fresh compressor is used per input, and compressBlock runs before toByteArray reads the
     * result.
     */
    private static byte[] compress(byte[] data) {
        LzssCompressor compressor = new LzssCompressor(data);
        compressor.compressBlock();
        return compressor.toByteArray();
    }

    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    @Test
    void compressesTheFormatsExamplesToTheirPublishedBytes() {
        // MS-OVBA 3.2.1 (no match: literal tokens only)
        assertArrayEquals(bytes(0x01, 0x19, 0xB0, 0x00, 0x61, 0x62, 0x63, 0x64, 0x65, 0x66, 0x67, 0x68, 0x00,
                0x69, 0x6A, 0x6B, 0x6C, 0x6D, 0x6E, 0x6F, 0x70, 0x00, 0x71, 0x72, 0x73, 0x74, 0x75, 0x76, 0x2E),
                compress("abcdefghijklmnopqrstuv.".getBytes(StandardCharsets.US_ASCII)));
        // a copy token (offset 3, length 9) that overlaps its own output, as the format's matching finds it
        assertArrayEquals(bytes(0x01, 0x05, 0xB0, 0x08, 0x61, 0x62, 0x63, 0x06, 0x20),
                compress("abcabcabcabc".getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    void writesAnIncompressibleChunkRawAndSplitsLongInputIntoChunksThatDecompressBack() {
        // The fixed seed keeps the random data the same on every run.
        byte[] random = new byte[4096];
        new Random(7).nextBytes(random);
        byte[] raw = compress(random);
        // A chunk that would not shrink is stored as is: one signature byte, a two-byte chunk
        // header and the 4096 data bytes.
        assertEquals(1 + 2 + 4096, raw.length);
        // size field 4095, signature 0b011, compressed flag 0
        assertEquals(0xFF, raw[1] & 0xFF);
        assertEquals(0x3F, raw[2] & 0xFF);
        // ChunkDecompressor must return the raw data unchanged.
        ChunkDecompressor rawBack = new ChunkDecompressor(raw);
        rawBack.decompress();
        assertArrayEquals(random, rawBack.toByteArray());

        StringBuilder text = new StringBuilder();
        // 1200 numbered lines make well over 4096 bytes, so the input spans several chunks.
        for (int i = 0; i < 1200; i++) {
            text.append("Sub Line").append(i).append("()\r\n");
        }
        byte[] source = text.toString().getBytes(StandardCharsets.US_ASCII);
        byte[] packed = compress(source);
        // The repetitive text must shrink to less than half its size.
        assertTrue(packed.length < source.length / 2);
        ChunkDecompressor back = new ChunkDecompressor(packed);
        back.decompress();
        assertArrayEquals(source, back.toByteArray());
    }
}
