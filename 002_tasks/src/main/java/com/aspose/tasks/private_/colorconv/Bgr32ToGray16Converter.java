package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts BGR 32 (red, green, blue, alpha bytes) pixels to gray with alpha (16 bits: gray, then
 * alpha) pixels.
 */
public class Bgr32ToGray16Converter extends PixelConverter {
    public Bgr32ToGray16Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride) {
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
                destination[destinationPosition++] = (byte) (int) (0.2126 * r + 0.7152 * g + 0.0722 * b);
                destination[destinationPosition++] = (byte) a;
            }
        }
    }

}
