/*
 * Runs one converter over a two-row CMYK buffer three times: a full conversion, a refused
 * conversion into a short buffer, and one that starts outside the converter's region.
 */
package com.aspose.tasks.private_.colorconv;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import org.junit.jupiter.api.Test;

/** Inverted CMYK (255 = no ink) rows to BGR rows, clipped to the converter's bounds; a short output is refused untouched. */
class CmykToRgbConverterTest {
    private static final byte N = (byte) 255;

    @Test
    void convertsEachPixelWithinBoundsAndRefusesAShortOutput() {
        byte[] cmyk = {N, N, N, N, 0, N, N, N, 10, 10, 10, 10,
                       N, N, N, 0, N, 0, N, N, 20, 20, 20, 20};
        PixelFormatHolder image = new PixelFormatHolder(0, 0, 3, 2);
        CmykToRgbConverter converter = new CmykToRgbConverter(3, 2, 12, PixelFormat.cmyk(8),
                new PixelFormatHolder(0, 0, 2, 2), PixelFormat.rgb(8), 6);

        byte[] bgr = new byte[12];
        assertEquals(12, converter.convert(image, cmyk, 0, bgr, 0));
        // Only the first two pixels of each row are converted. No ink gives white, full cyan drops
        // red, full black gives zeros, and full magenta drops green.
        assertArrayEquals(new byte[] {N, N, N, N, N, 0,
                                      0, 0, 0, N, 0, N}, bgr);

        byte[] shortOutput = new byte[11];
        assertThrows(ArgumentOutOfRangeException.class, () -> converter.convert(image, cmyk, 0, shortOutput, 0));
        assertArrayEquals(new byte[11], shortOutput);
        // Column 5 lies past the two-pixel-wide region, so nothing is written and 0 is returned.
        assertEquals(0, converter.convert(new PixelFormatHolder(5, 0, 1, 2), cmyk, 0, bgr, 0));
    }
}
