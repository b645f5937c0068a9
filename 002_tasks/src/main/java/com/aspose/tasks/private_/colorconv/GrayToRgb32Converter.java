package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts 8-bit gray pixels to RGB 32 (blue, green, red, alpha bytes) pixels.
 */
public class GrayToRgb32Converter extends PixelConverter {
    public GrayToRgb32Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride) {
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride);
    }

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitOffset, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride) {
        for (int row = 0; row < rowCount; ++row) {
            int sourcePosition = sourceOffset + this.sourceStride * row;
            int destinationPosition = destinationOffset + destinationStride * row;
            for (int pixel = 0; pixel < pixelCount; ++pixel) {
                int gray = source[sourcePosition++] & 0xFF;
                int r = gray, g = gray, b = gray, a = 255;
                destination[destinationPosition++] = (byte) b;
                destination[destinationPosition++] = (byte) g;
                destination[destinationPosition++] = (byte) r;
                destination[destinationPosition++] = (byte) a;
            }
        }
    }

}
