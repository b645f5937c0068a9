/*
 * Each 24-bit pixel becomes one gray byte, a weighted sum of its red, green and blue values.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts RGB 24 (blue, green, red bytes) pixels to 8-bit gray pixels.
 */
public class Rgb24ToGray8Converter extends ChannelSourceConverter {
    public Rgb24ToGray8Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride) {
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride, 2, 1, 0, -1);
    }

    @Override
    protected int writePixel(byte[] destination, int position, int a, int r, int g, int b) {
        // These are the Rec. 709 luma weights. The int cast truncates rather than rounds, so
        // r=255, g=0, b=0 gives 54.213 and writes 54.
        destination[position++] = (byte) (int) (0.2126 * r + 0.7152 * g + 0.0722 * b);
        return position;
    }

}
