/*
 * Reads 4-byte pixels as packed ARGB ints, which the base class turns into palette indexes.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts BGR 32 (red, green, blue, alpha bytes) pixels to indexes of the nearest colors of the
 * destination palette; an index the destination format can't hold becomes the fallback index.
 */
public class Bgr32ToIndexedConverter extends ArgbToIndexedConverter {
    public Bgr32ToIndexedConverter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride, ColorPalette palette, int fallbackIndex) {
        // Each source pixel takes 4 bytes.
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride, palette, fallbackIndex, 4);
    }

    @Override
    protected int readArgb(byte[] source, int position) {
        int r = source[position] & 0xFF, g = source[position + 1] & 0xFF, b = source[position + 2] & 0xFF, a = source[position + 3] & 0xFF;
        // Bytes 0x10, 0x20, 0x30, 0xFF pack into 0xFF102030; the & 0xFF masks stop negative bytes
        // from spreading sign bits.
        return a << 24 | r << 16 | g << 8 | b;
    }
}
