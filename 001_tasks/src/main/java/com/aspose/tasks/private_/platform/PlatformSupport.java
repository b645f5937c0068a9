/*
 * Holds two static helpers for image reading: a flag read from a JVM system property, and a copy
 * of an ImageIO stream into an in-memory stream. isAwtEmulationEnabled reads the property again on
 * each call, so changing the property affects the next call.
 */
package com.aspose.tasks.private_.platform;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.MemoryStream;

import java.io.IOException;
import javax.imageio.stream.ImageInputStream;

/**
 * What the image readers take from the platform: whether CMYK frames are read with their samples
 * as stored (a 32-bit CMYK pixel format) rather than converted to RGB, as the system property this
 * class names sets it, and the library's stream over an ImageIO stream.
 */
public final class PlatformSupport {
    private static final String AWT_EMULATION_PROPERTY = com.aspose.tasks.StringDecoder.decode(new byte[] {});

    private PlatformSupport() {
    }

    public static boolean isAwtEmulationEnabled() {
        return Boolean.getBoolean(AWT_EMULATION_PROPERTY);
    }

    /** The rest of the ImageIO stream, read into a stream positioned at its start. */
    public static InputStream2 wrap(ImageInputStream input) throws IOException {
        MemoryStream result = new MemoryStream();
        byte[] buffer = new byte[8192];
        int read;
        // Stops at end of stream (-1) and also when a read returns zero bytes; every byte read
        // before that point has already been appended.
        while ((read = input.read(buffer, 0, buffer.length)) > 0) {
            result.write(buffer, 0, read);
        }
        // Rewinds the copy so the caller starts reading at the first copied byte.
        result.seek(0L, 0);
        return result;
    }
}
