/*
 * Stores each pixel the ChannelSourceConverter base hands over as three bytes, red, then green,
 * then blue, and drops alpha.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts gray with alpha (16 bits: gray, then alpha) pixels to BGR 24 (red, green, blue bytes)
 * pixels.
 */
public class Gray16ToBgr24Converter extends ChannelSourceConverter {
    public Gray16ToBgr24Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride) {
        // The four trailing numbers go to ChannelSourceConverter unchanged; the other
        // gray-with-alpha converters pass the same 0, 0, 0, 1.
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride, 0, 0, 0, 1);
    }

    @Override
    protected int writePixel(byte[] destination, int position, int a, int r, int g, int b) {
        destination[position++] = (byte) r;
        destination[position++] = (byte) g;
        destination[position++] = (byte) b;
        // The returned position is three bytes past the one given, so the next pixel starts right
        // after this one.
        return position;
    }

}
