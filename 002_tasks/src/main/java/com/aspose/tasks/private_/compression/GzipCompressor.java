/*
 * Compresses a whole byte array into a complete gzip member in memory. An IO failure is rethrown
 * unchecked.
 */
package com.aspose.tasks.private_.compression;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.GZIPOutputStream;

public final class GzipCompressor {
    private GzipCompressor() {
    }

    /**
     * data in the gzip format (RFC 1952).
     */
    public static byte[] compress(byte[] data) {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(result)) {
            gzip.write(data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The try-with-resources block has already closed the gzip stream, which writes the
        // trailer, so the array is complete. Empty input still yields a valid gzip member.
        return result.toByteArray();
    }
}
