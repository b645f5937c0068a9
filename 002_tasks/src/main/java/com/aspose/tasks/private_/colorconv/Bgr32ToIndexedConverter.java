package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts BGR 32 (red, green, blue, alpha bytes) pixels to indexes of the nearest colors of the
 * destination palette; an index the destination format can't hold becomes the fallback index.
 */
public class Bgr32ToIndexedConverter extends IndexedConverterBase {
    public Bgr32ToIndexedConverter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride, ColorPalette palette, int fallbackIndex) {
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride, palette, fallbackIndex);
    }

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitOffset, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride, int firstShift) {
        int mask = (1 << this.indexBits) - 1;
        for (int row = 0; row < rowCount; ++row) {
            int sourcePosition = sourceOffset + this.sourceStride * row;
            int destinationPosition = destinationOffset + destinationStride * row;
            int shift = firstShift;
            for (int pixel = 0; pixel < pixelCount; ++pixel) {
                int r = source[sourcePosition++] & 0xFF;
                int g = source[sourcePosition++] & 0xFF;
                int b = source[sourcePosition++] & 0xFF;
                int a = source[sourcePosition++] & 0xFF;
                int index = this.palette.getNearestColorIndex(a << 24 | r << 16 | g << 8 | b);
                if (index < 0 || index > this.maxIndex) {
                    index = this.fallbackIndex;
                }
                // the index replaces its bits of the byte, the other pixels of the byte are kept
                destination[destinationPosition] = (byte) ((destination[destinationPosition] & ~(mask << shift)) | ((index & mask) << shift));
                shift -= this.indexBits;
                if (shift < 0) {
                    shift = this.firstIndexShift;
                    destinationPosition++;
                }
            }
        }
    }
}
