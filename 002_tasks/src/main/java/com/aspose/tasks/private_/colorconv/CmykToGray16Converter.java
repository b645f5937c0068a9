/*
 * Turns 4-byte CMYK pixels into 2-byte gray-plus-alpha pixels. Each colour channel is multiplied
 * by the fourth byte with rounding, then mixed with gray weights.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts CMYK (bytes hold 1 - ink, as the other CMYK converters read them) pixels to gray with
 * alpha (16 bits: gray, then alpha) pixels.
 */
public class CmykToGray16Converter extends PixelConverter {
    public CmykToGray16Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride) {
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride);
    }

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitOffset, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride) {
        for (int row = 0; row < rowCount; ++row) {
            int sourcePosition = sourceOffset + this.sourceStride * row;
            int destinationPosition = destinationOffset + destinationStride * row;
            for (int pixel = 0; pixel < pixelCount; ++pixel) {
                int c = source[sourcePosition++] & 0xFF;
                int m = source[sourcePosition++] & 0xFF;
                int y = source[sourcePosition++] & 0xFF;
                int k = source[sourcePosition++] & 0xFF;
                // c 200 and k 128 give (25600 + 127) / 255 = 100; the +127 makes the division
                // round to nearest.
                int r = (c * k + 127) / 255, g = (m * k + 127) / 255, b = (y * k + 127) / 255, a = 255;
                // The weighted sum is truncated, not rounded.
                destination[destinationPosition++] = (byte) (int) (0.2126 * r + 0.7152 * g + 0.0722 * b);
                // Alpha is always 255, because CMYK has no alpha channel.
                destination[destinationPosition++] = (byte) a;
            }
        }
    }

}
