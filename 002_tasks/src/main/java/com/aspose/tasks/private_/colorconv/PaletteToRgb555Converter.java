/*
 * Supplies the writePixel that PaletteSourceConverter calls for every looked-up color. It packs
 * red, green and blue into five bits each and writes the 16-bit result low byte first. Alpha is
 * dropped, and the top bit is always 0.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts indexed pixels (1 to 8 bits, from the high bits of a byte down) to RGB 555 (16 bits, low
 * byte first, red in bits 10-14) pixels with the colors of the source palette; an index past its
 * entries gives transparent black.
 */
public class PaletteToRgb555Converter extends PaletteSourceConverter {
    public PaletteToRgb555Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride, ColorPalette palette) {
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride, palette);
    }

    @Override
    protected int writePixel(byte[] destination, int position, int a, int r, int g, int b) {
        // Red 255 with green and blue 0 packs to 31 << 10 = 0x7C00, stored as 0x00 then 0x7C.
        int packed = to5Bits(r) << 10 | to5Bits(g) << 5 | to5Bits(b);
        destination[position++] = (byte) packed;
        destination[position++] = (byte) (packed >> 8);
        return position;
    }

    private static int to5Bits(int value) {
        // 255 / 31, rounded half up, as the other RGB 555 converters scale
        return 0x1F & (int) ((value / 8.225806451612904) + 0.5);
    }
}
