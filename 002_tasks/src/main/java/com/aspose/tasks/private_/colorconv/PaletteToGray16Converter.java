/*
 * Supplies the writePixel that PaletteSourceConverter calls for every looked-up color. It stores a
 * weighted gray byte and then the entry's alpha.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts indexed pixels (1 to 8 bits, from the high bits of a byte down) to gray with alpha (16
 * bits: gray, then alpha) pixels with the colors of the source palette; an index past its entries
 * gives transparent black.
 */
public class PaletteToGray16Converter extends PaletteSourceConverter {
    public PaletteToGray16Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride, ColorPalette palette) {
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride, palette);
    }

    @Override
    protected int writePixel(byte[] destination, int position, int a, int r, int g, int b) {
        // The weighted sum is truncated, not rounded: pure red 200 gives 42.52, stored as 42. An
        // out-of-range index gives gray 0 and alpha 0.
        destination[position++] = (byte) (int) (0.2126 * r + 0.7152 * g + 0.0722 * b);
        destination[position++] = (byte) a;
        // Two bytes per pixel, so the next pixel starts two past the position given.
        return position;
    }

}
