package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts indexed pixels (1 to 8 bits, from the high bits of a byte down) to RGB 24 (blue, green,
 * red bytes) pixels with the colors of the source palette; an index past its entries gives
 * transparent black.
 */
public class PaletteToRgb24Converter extends PixelConverter {
    private final int[] entries;

    public PaletteToRgb24Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride, ColorPalette palette) {
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride);
        this.entries = palette.getEntries();
    }

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitOffset, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride) {
        int bits = this.sourceBitsPerPixel;
        int mask = (1 << bits) - 1;
        for (int row = 0; row < rowCount; ++row) {
            int sourcePosition = sourceOffset + this.sourceStride * row;
            int destinationPosition = destinationOffset + destinationStride * row;
            int bit = bitOffset % 8;
            for (int pixel = 0; pixel < pixelCount; ++pixel) {
                int index = ((source[sourcePosition + bit / 8] & 0xFF) >> (8 - bits - bit % 8)) & mask;
                bit += bits;
                int argb = index < this.entries.length ? this.entries[index] : 0;
                int a = argb >>> 24, r = (argb >> 16) & 0xFF, g = (argb >> 8) & 0xFF, b = argb & 0xFF;
                destination[destinationPosition++] = (byte) b;
                destination[destinationPosition++] = (byte) g;
                destination[destinationPosition++] = (byte) r;
            }
        }
    }

}
