/*
 * ArgbToIndexedConverter does the palette matching and fallback; readArgb here only turns four
 * source bytes into one ARGB int, keeping the source alpha.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts RGB 32 (blue, green, red, alpha bytes) pixels to indexes of the nearest colors of the
 * destination palette; an index the destination format can't hold becomes the fallback index.
 */
public class Rgb32ToIndexedConverter extends ArgbToIndexedConverter {
    public Rgb32ToIndexedConverter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride, ColorPalette palette, int fallbackIndex) {
        // The trailing 4 is the number of bytes readArgb consumes per pixel.
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride, palette, fallbackIndex, 4);
    }

    @Override
    protected int readArgb(byte[] source, int position) {
        int b = source[position] & 0xFF, g = source[position + 1] & 0xFF, r = source[position + 2] & 0xFF, a = source[position + 3] & 0xFF;
        // The source alpha is kept as is. Example: bytes 0x10, 0x20, 0x30, 0x80 give 0x80302010.
        return a << 24 | r << 16 | g << 8 | b;
    }
}
