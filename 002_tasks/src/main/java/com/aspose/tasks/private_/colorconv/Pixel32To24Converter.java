package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts a 32-bit pixel to the 24-bit pixel of the other byte order (red and blue swapped, alpha
 * dropped).
 */
public class Pixel32To24Converter extends PixelConverter {
    public Pixel32To24Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride) {
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride);
    }

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitOffset, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride) {
        for (int row = 0; row < rowCount; ++row) {
            int sourcePosition = sourceOffset + this.sourceStride * row;
            int destinationPosition = destinationOffset + destinationStride * row;
            for (int pixel = 0; pixel < pixelCount; ++pixel) {
                int r = source[sourcePosition++] & 0xFF;
                int g = source[sourcePosition++] & 0xFF;
                int b = source[sourcePosition++] & 0xFF;
                int a = source[sourcePosition++] & 0xFF;
                destination[destinationPosition++] = (byte) b;
                destination[destinationPosition++] = (byte) g;
                destination[destinationPosition++] = (byte) r;
            }
        }
    }

}
