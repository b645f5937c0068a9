/*
 * Checks that StreamUtils.setStreamSource writes the whole buffer of one memory stream to another,
 * here the bytes 1, 2, 3 written to the source just before the call.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.aspose.tasks.private_.io.MemoryStream;
import org.junit.jupiter.api.Test;

class StreamUtilsTest {
    @Test
    void setStreamSourceWritesTheWholeBufferToTheOutput() {
        MemoryStream chunk = new MemoryStream();
        chunk.write(new byte[] {1, 2, 3}, 0, 3);
        MemoryStream output = new MemoryStream();
        StreamUtils.setStreamSource(chunk, output);
        assertArrayEquals(new byte[] {1, 2, 3}, output.toArray());
    }
}
