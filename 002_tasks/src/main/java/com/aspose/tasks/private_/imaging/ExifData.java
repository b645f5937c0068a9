/*
 * Holds the thumbnail bytes as given; write puts all of them at the stream's position, with no
 * length, header or flush.
 */
package com.aspose.tasks.private_.imaging;

import com.aspose.tasks.private_.io.InputStream2;

/**
 * The JPEG thumbnail an EXIF file carries after its first image file directory.
 */
public class ExifData {
    private final byte[] data;

    public ExifData(byte[] data) {
        this.data = data;
    }

    /**
     * Writes the thumbnail's JPEG bytes to stream at its position.
     */
    public void write(InputStream2 stream) {
        stream.write(data, 0, data.length);
    }
}
