package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts indexed pixels (1 to 8 bits, from the high bits of a byte down) to RGB 555 (16 bits, low
 * byte first, red in bits 10-14) pixels with the colors of the source palette; an index past its
 * entries gives transparent black.
 */
public class PaletteToRgb555Converter extends PixelConverter {
    private final int[] entries;

    public PaletteToRgb555Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride, ColorPalette palette) {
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
                int packed = to5Bits(r) << 10 | to5Bits(g) << 5 | to5Bits(b);
                destination[destinationPosition++] = (byte) packed;
                destination[destinationPosition++] = (byte) (packed >> 8);
            }
        }
    }

    private static int to5Bits(int value) {
        // 255 / 31, rounded half up, as the other RGB 555 converters scale
        return 0x1F & (int) ((value / 8.225806451612904) + 0.5);
    }
}
