/*
 * Each 24-bit pixel is widened to 32 bits by copying blue, green and red, then appending the alpha
 * value that the base converter passes to writePixel.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts RGB 24 (blue, green, red bytes) pixels to RGB 32 (blue, green, red, alpha bytes) pixels.
 */
public class Rgb24ToRgb32Converter extends ChannelSourceConverter {
    public Rgb24ToRgb32Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride) {
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride, 2, 1, 0, -1);
    }

    @Override
    protected int writePixel(byte[] destination, int position, int a, int r, int g, int b) {
        // The bytes go out in the order blue, green, red, alpha. The returned position is four
        // past the input position, where the next pixel starts.
        destination[position++] = (byte) b;
        destination[position++] = (byte) g;
        destination[position++] = (byte) r;
        destination[position++] = (byte) a;
        return position;
    }

}
