package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts RGB 24 (blue, green, red bytes) pixels to YCbCr pixels.
 */
public class Rgb24ToYCbCrConverter extends PixelConverter {
    public Rgb24ToYCbCrConverter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride) {
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride);
    }

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitOffset, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride) {
        for (int row = 0; row < rowCount; ++row) {
            int sourcePosition = sourceOffset + this.sourceStride * row;
            int destinationPosition = destinationOffset + destinationStride * row;
            for (int pixel = 0; pixel < pixelCount; ++pixel) {
                int b = source[sourcePosition++] & 0xFF;
                int g = source[sourcePosition++] & 0xFF;
                int r = source[sourcePosition++] & 0xFF;
                int a = 255;
                destination[destinationPosition++] = (byte) clamp(0.299 * r + 0.587 * g + 0.114 * b);
                destination[destinationPosition++] = (byte) clamp(128 - 0.168736 * r - 0.331264 * g + 0.5 * b);
                destination[destinationPosition++] = (byte) clamp(128 + 0.5 * r - 0.418688 * g - 0.081312 * b);
            }
        }
    }

    private static int clamp(double value) {
        return value < 0 ? 0 : (value > 255 ? 255 : (int) (value + 0.5));
    }
}
