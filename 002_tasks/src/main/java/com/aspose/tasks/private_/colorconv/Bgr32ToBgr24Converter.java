/*
 * Turns 4-byte pixels into 3-byte pixels by copying the colour bytes and dropping alpha.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts BGR 32 (red, green, blue, alpha bytes) pixels to BGR 24 (red, green, blue bytes) pixels.
 */
public class Bgr32ToBgr24Converter extends ChannelSourceConverter {
    public Bgr32ToBgr24Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride) {
        // Alpha at byte 3 makes each source pixel 4 bytes long.
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride, 0, 1, 2, 3);
    }

    @Override
    protected int writePixel(byte[] destination, int position, int a, int r, int g, int b) {
        destination[position++] = (byte) r;
        destination[position++] = (byte) g;
        destination[position++] = (byte) b;
        // No alpha is written, so any transparency in the source is lost.
        return position;
    }

}
