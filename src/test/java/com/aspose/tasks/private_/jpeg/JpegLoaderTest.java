/*
 * Checks that isJpegHeader rejects data whose first byte matches the JPEG marker but whose second
 * doesn't.
 */
package com.aspose.tasks.private_.jpeg;

import static org.junit.jupiter.api.Assertions.assertFalse;

import com.aspose.tasks.private_.io.MemoryStream;
import org.junit.jupiter.api.Test;

/** Only data that starts with the JPEG start-of-image marker, FF D8, counts as JPEG. */
class JpegLoaderTest {

    @Test
    void textWithByteOrderMarkIsNoJpeg() {
        // FF FE shares its first byte with FF D8, so a check of that byte alone would accept it.
        assertFalse(JpegLoader.isJpegHeader(new MemoryStream(new byte[] {(byte) 0xFF, (byte) 0xFE, 'a', 0})));
    }
}
