package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts RGB 555 (16 bits, low byte first, red in bits 10-14) pixels to indexes of the nearest
 * colors of the destination palette; an index the destination format can't hold becomes the
 * fallback index.
 */
public class Rgb555ToIndexedConverter extends IndexedConverterBase {
    public Rgb555ToIndexedConverter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride, ColorPalette palette, int fallbackIndex) {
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
                int packed = (source[sourcePosition++] & 0xFF) | (source[sourcePosition++] & 0xFF) << 8;
                int r = (((packed >> 10) & 0x1F) * 255 + 15) / 31, g = (((packed >> 5) & 0x1F) * 255 + 15) / 31, b = ((packed & 0x1F) * 255 + 15) / 31, a = 255;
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
