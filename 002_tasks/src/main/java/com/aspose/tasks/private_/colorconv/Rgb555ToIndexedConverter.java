/*
 * Each two-byte 555 pixel is expanded to an opaque ARGB int, which ArgbToIndexedConverter then
 * matches against the destination palette.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts RGB 555 (16 bits, low byte first, red in bits 10-14) pixels to indexes of the nearest
 * colors of the destination palette; an index the destination format can't hold becomes the
 * fallback index.
 */
public class Rgb555ToIndexedConverter extends ArgbToIndexedConverter {
    public Rgb555ToIndexedConverter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride, ColorPalette palette, int fallbackIndex) {
        // The trailing 2 is the number of source bytes readArgb consumes per pixel.
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride, palette, fallbackIndex, 2);
    }

    @Override
    protected int readArgb(byte[] source, int position) {
        // The two bytes are assembled low byte first.
        int packed = (source[position] & 0xFF) | (source[position + 1] & 0xFF) << 8;
        // Each five-bit field is scaled by 255/31 and rounded: 31 becomes 255, 16 becomes 132 and
        // 0 becomes 0. Bit 15 is ignored.
        int r = (((packed >> 10) & 0x1F) * 255 + 15) / 31, g = (((packed >> 5) & 0x1F) * 255 + 15) / 31, b = ((packed & 0x1F) * 255 + 15) / 31;
        // Alpha is always 255 because the 555 format holds no alpha.
        return 255 << 24 | r << 16 | g << 8 | b;
    }
}
