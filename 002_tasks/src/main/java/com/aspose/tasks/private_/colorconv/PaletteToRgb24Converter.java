/*
 * Supplies the writePixel that PaletteSourceConverter calls for every looked-up color. It stores
 * blue, green and red, the reverse of PaletteToBgr24Converter, and drops alpha, so transparent
 * entries show as black.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts indexed pixels (1 to 8 bits, from the high bits of a byte down) to RGB 24 (blue, green,
 * red bytes) pixels with the colors of the source palette; an index past its entries gives
 * transparent black.
 */
public class PaletteToRgb24Converter extends PaletteSourceConverter {
    public PaletteToRgb24Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride, ColorPalette palette) {
        // Passes the palette on to the base, which reads its entries once.
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride, palette);
    }

    @Override
    protected int writePixel(byte[] destination, int position, int a, int r, int g, int b) {
        destination[position++] = (byte) b;
        destination[position++] = (byte) g;
        destination[position++] = (byte) r;
        // Three bytes are written, and the base continues from the returned position.
        return position;
    }

}
