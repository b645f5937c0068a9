/*
 * Encodes two RGB pages of different widths into one Ccitt4 TIFF in memory, then reads it back
 * with an ImageIO TIFF reader. encodeFirst writes the first page and returns a frame, and
 * appendFrame adds later pages to that frame. The bytes are read only after the frame's stream is
 * closed.
 */
package com.aspose.tasks.private_.tiffio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.TiffCompression;
import com.aspose.tasks.private_.io.MemoryStream;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import org.junit.jupiter.api.Test;

/** The pages of a saved TIFF: one frame a page, CCITT pages in one bit per pixel. */
class TiffEncoderTest {

    @Test
    void multiPageCcittFileHoldsEveryPageInOneBit() throws Exception {
        MemoryStream stream = new MemoryStream();
        TiffFrame frame = TiffEncoder.encodeFirst(page(40), stream, TiffCompression.Ccitt4, true);
        TiffEncoder.appendFrame(page(30), frame);
        frame.getStream().close();

        // next() throws if no TIFF reader is installed.
        ImageReader reader = ImageIO.getImageReadersByFormatName("tiff").next();
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(stream.toArray()))) {
            reader.setInput(in);
            // true makes the reader scan the whole file to count its frames.
            assertEquals(2, reader.getNumImages(true));
            // The second page, at index 1, keeps its own width of 30.
            assertEquals(30, reader.read(1).getWidth());
            // The input is 24-bit RGB, yet the page comes back at one bit per pixel.
            assertEquals(1, reader.read(0).getColorModel().getPixelSize());
        } finally {
            reader.dispose();
        }
    }

    private static BufferedImage page(int width) {
        return new BufferedImage(width, 20, BufferedImage.TYPE_INT_RGB);
    }
}
