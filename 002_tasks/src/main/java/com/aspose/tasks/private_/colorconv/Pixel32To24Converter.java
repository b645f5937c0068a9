/*
 * Stores each pixel the ChannelSourceConverter base hands over as three bytes, blue, green and
 * red, and drops alpha.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts a 32-bit pixel to the 24-bit pixel of the other byte order (red and blue swapped, alpha
 * dropped).
 */
public class Pixel32To24Converter extends ChannelSourceConverter {
    public Pixel32To24Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride) {
        // The trailing 0, 1, 2, 3 go to ChannelSourceConverter unchanged. Pixel32To32Converter
        // passes the same numbers, so only writePixel tells the two apart.
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride, 0, 1, 2, 3);
    }

    @Override
    protected int writePixel(byte[] destination, int position, int a, int r, int g, int b) {
        destination[position++] = (byte) b;
        destination[position++] = (byte) g;
        destination[position++] = (byte) r;
        // Three bytes are written, so the next pixel starts three past the position given.
        return position;
    }

}
