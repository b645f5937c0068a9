/*
 * Turns 3-byte colour pixels into 1-byte gray pixels through a weighted sum of the channels.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts BGR 24 (red, green, blue bytes) pixels to 8-bit gray pixels.
 */
public class Bgr24ToGray8Converter extends ChannelSourceConverter {
    public Bgr24ToGray8Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride) {
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride, 0, 1, 2, -1);
    }

    @Override
    protected int writePixel(byte[] destination, int position, int a, int r, int g, int b) {
        // The sum is truncated: r 0, g 100, b 0 gives 71.52, stored as 71.
        destination[position++] = (byte) (int) (0.2126 * r + 0.7152 * g + 0.0722 * b);
        return position;
    }

}
