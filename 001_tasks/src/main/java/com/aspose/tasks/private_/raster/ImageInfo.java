/*
 * Finds the pixel size of encoded image bytes through ImageIO. The first reader that recognizes
 * the stream reads only what it needs for image 0, and any read failure surfaces as
 * IllegalArgumentException, the same as unrecognized data.
 */
package com.aspose.tasks.private_.raster;

import com.aspose.tasks.private_.drawing.SizeF;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Reads what an encoded image (PNG, JPEG ...) tells of itself without decoding its pixels.
 */
public final class ImageInfo {
    private ImageInfo() {
    }

    /** The width and height of the image, in pixels. */
    public static SizeF getSize(byte[] data) {
        try (ImageInputStream input = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(input);
            if (!readers.hasNext()) {
                throw new IllegalArgumentException("Parameter is not valid.");
            }
            ImageReader reader = readers.next();
            try {
                // Seek-forward-only and ignore-metadata keep the reader from buffering or parsing
                // more than the size needs.
                reader.setInput(input, true, true);
                return new SizeF(reader.getWidth(0), reader.getHeight(0));
            } finally {
                // Released in finally, so the reader is let go even when getWidth or getHeight
                // throws; the try-with-resources closes the stream itself.
                reader.dispose();
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Parameter is not valid.", e);
        }
    }
}
