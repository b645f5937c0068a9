/*
 * Writes a two-pixel 8-bit gray image to TIFF in memory with ImageIO, reads it back through a
 * Frame and checks the 64-bit pixels.
 */
package com.aspose.tasks.private_.imaging;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import org.junit.jupiter.api.Test;

class FrameTest {
    @Test
    void widePixelsOfAGrayFrameAreScaledToSixteenBits() throws Exception {
        BufferedImage gray = new BufferedImage(2, 1, BufferedImage.TYPE_BYTE_GRAY);
        gray.getRaster().setSample(0, 0, 0, 0x80);
        gray.getRaster().setSample(1, 0, 0, 0xFF);
        ByteArrayOutputStream tiff = new ByteArrayOutputStream();
        ImageIO.write(gray, "tiff", tiff);
        ImageReader reader = ImageIO.getImageReadersByFormatName("tiff").next();
        reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(tiff.toByteArray())));

        long[] pixels = new Frame(null, reader, 0).readWidePixels(new PixelFormatHolder(0, 0, 2, 1));
        // Each pixel packs four 16-bit channels, with 0xFFFF first. An 8-bit sample is widened by
        // repeating it, so 0x80 becomes 0x8080 and 0xFF becomes 0xFFFF.
        assertArrayEquals(new long[] {0xFFFF808080808080L, 0xFFFFFFFFFFFFFFFFL}, pixels);
    }
}
