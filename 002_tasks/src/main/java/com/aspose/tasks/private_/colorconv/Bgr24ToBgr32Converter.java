/*
 * Turns 3-byte pixels into 4-byte pixels by copying the three colour bytes in their order and
 * adding an alpha byte.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts BGR 24 (red, green, blue bytes) pixels to BGR 32 (red, green, blue, alpha bytes) pixels.
 */
public class Bgr24ToBgr32Converter extends ChannelSourceConverter {
    public Bgr24ToBgr32Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride) {
        // Alpha byte -1 makes a source pixel 3 bytes and makes every alpha 255.
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride, 0, 1, 2, -1);
    }

    @Override
    protected int writePixel(byte[] destination, int position, int a, int r, int g, int b) {
        destination[position++] = (byte) r;
        destination[position++] = (byte) g;
        destination[position++] = (byte) b;
        // The fourth byte is therefore always 0xFF.
        destination[position++] = (byte) a;
        return position;
    }

}
