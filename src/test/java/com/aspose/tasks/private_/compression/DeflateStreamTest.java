/*
 * Compresses text through a stream and inflates the result with the platform Inflater in raw mode,
 * which shows the output is deflate data with no header. It also checks which targets stay open
 * after close, and that writing after finish fails.
 */
package com.aspose.tasks.private_.compression;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.private_.io.MemoryStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.Inflater;
import org.junit.jupiter.api.Test;

class DeflateStreamTest {
    /**
     * Inflates until the end-of-data marker. A zero-byte result before that means the input ran
     * out, so the assertion stops the test instead of letting it loop forever.
     */
    private static byte[] inflateRaw(byte[] data) throws Exception {
        Inflater inflater = new Inflater(true);
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!inflater.finished()) {
            int n = inflater.inflate(buffer);
            assertTrue(n > 0 || inflater.finished(), "truncated deflate data");
            out.write(buffer, 0, n);
        }
        inflater.end();
        return out.toByteArray();
    }

    @Test
    void rawDeflateRoundTripLeavingTheTargetOpen() throws Exception {
        byte[] text = "one plan, many tasks; ".repeat(200).getBytes(StandardCharsets.US_ASCII);
        MemoryStream target = new MemoryStream();
        DeflateStream deflater = new DeflateStream(target, 0, true);
        // Writing in two calls checks that state carries across writes. The 4,400 repetitive bytes
        // must shrink below 440.
        deflater.write(text, 0, 1000);
        deflater.write(text, 1000, text.length - 1000);
        deflater.finish();
        deflater.close();
        byte[] compressed = target.toArray();
        assertTrue(compressed.length < text.length / 10);
        assertArrayEquals(text, inflateRaw(compressed));
        assertEquals(compressed.length, target.getLength());
        assertThrows(IllegalStateException.class, () -> deflater.write(text, 0, 1));

        MemoryStream stored = new MemoryStream();
        DeflateStream plain = new DeflateStream(stored, 2, false);
        plain.write(text, 0, 100);
        plain.close();
        assertArrayEquals(java.util.Arrays.copyOf(text, 100), inflateRaw(stored.toArray()));
        // With the third argument false, closing the deflating stream also closed its target.
        assertThrows(IllegalStateException.class, stored::getLength);
    }
}
