package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts RGB 32 (blue, green, red, alpha bytes) pixels to RGB 555 (16 bits, low byte first, red
 * in bits 10-14) pixels.
 */
public class Rgb32ToRgb555Converter extends PixelConverter {
    public Rgb32ToRgb555Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride) {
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
                int a = source[sourcePosition++] & 0xFF;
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
