/*
 * Turns rows of four-byte CMYK pixels into three-byte YCbCr pixels, overriding PixelConverter's
 * convertLine directly instead of using a per-pixel hook. Each pixel is first scaled to red, green
 * and blue. These then go through the luma and chroma weights, and clamp rounds and bounds every
 * result.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts CMYK (bytes hold 1 - ink, as the other CMYK converters read them) pixels to YCbCr
 * pixels.
 */
public class CmykToYCbCrConverter extends PixelConverter {
    public CmykToYCbCrConverter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride) {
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
                // Each byte holds 255 * (1 - ink), so a channel times k over 255, rounded to
                // nearest, gives its color: c = 255 and k = 128 give (32640 + 127) / 255 = 128.
                int r = (c * k + 127) / 255, g = (m * k + 127) / 255, b = (y * k + 127) / 255, a = 255;
                // The Y weights sum to 1 and each chroma row sums to 0, so gray stays centered: r
                // = g = b = 128 gives Y = 128, Cb = 128 and Cr = 128.
                destination[destinationPosition++] = (byte) clamp(0.299 * r + 0.587 * g + 0.114 * b);
                destination[destinationPosition++] = (byte) clamp(128 - 0.168736 * r - 0.331264 * g + 0.5 * b);
                destination[destinationPosition++] = (byte) clamp(128 + 0.5 * r - 0.418688 * g - 0.081312 * b);
            }
        }
    }

    /**
     * Bounds to 0..255 and rounds half up: 127.6 gives 128, and -3.2 gives 0.
     */
    private static int clamp(double value) {
        return value < 0 ? 0 : (value > 255 ? 255 : (int) (value + 0.5));
    }
}
