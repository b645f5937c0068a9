/*
 * Supplies the writePixel that PaletteSourceConverter calls for every looked-up color. It stores
 * red, green and blue in that order and drops alpha, so a transparent entry comes out as plain
 * black.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts indexed pixels (1 to 8 bits, from the high bits of a byte down) to BGR 24 (red, green,
 * blue bytes) pixels with the colors of the source palette; an index past its entries gives
 * transparent black.
 */
public class PaletteToBgr24Converter extends PaletteSourceConverter {
    public PaletteToBgr24Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride, ColorPalette palette) {
        // The palette is passed on, and the base reads its entries once.
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride, palette);
    }

    @Override
    protected int writePixel(byte[] destination, int position, int a, int r, int g, int b) {
        destination[position++] = (byte) r;
        destination[position++] = (byte) g;
        destination[position++] = (byte) b;
        // Three bytes are written, and the base continues from the returned position.
        return position;
    }

}
