/*
 * Each 24-bit pixel becomes three bytes, Y, Cb and Cr, computed with floating-point weights and
 * then clamped to a byte.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts RGB 24 (blue, green, red bytes) pixels to YCbCr pixels.
 */
public class Rgb24ToYCbCrConverter extends ChannelSourceConverter {
    public Rgb24ToYCbCrConverter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride) {
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride, 2, 1, 0, -1);
    }

    @Override
    protected int writePixel(byte[] destination, int position, int a, int r, int g, int b) {
        // These are the full-range BT.601 weights used by JPEG. Chroma is offset by 128, so gray
        // input gives Cb = Cr = 128.
        destination[position++] = (byte) clamp(0.299 * r + 0.587 * g + 0.114 * b);
        destination[position++] = (byte) clamp(128 - 0.168736 * r - 0.331264 * g + 0.5 * b);
        destination[position++] = (byte) clamp(128 + 0.5 * r - 0.418688 * g - 0.081312 * b);
        return position;
    }

    /**
     * Out-of-range values clamp to 0 or 255; anything else is rounded half up. Example: pure red
     * gives Y 76.245 → 76, Cb 84.97 → 85, and Cr 255.5 → clamped to 255.
     */
    private static int clamp(double value) {
        return value < 0 ? 0 : (value > 255 ? 255 : (int) (value + 0.5));
    }
}
