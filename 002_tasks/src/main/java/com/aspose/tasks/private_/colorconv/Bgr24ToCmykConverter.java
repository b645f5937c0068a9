/*
 * Turns 3-byte colour pixels into 4-byte CMYK pixels: the largest channel is k, and each channel
 * is scaled against it.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts BGR 24 (red, green, blue bytes) pixels to CMYK (bytes hold 1 - ink, as the other CMYK
 * converters write them) pixels.
 */
public class Bgr24ToCmykConverter extends ChannelSourceConverter {
    public Bgr24ToCmykConverter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride) {
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride, 0, 1, 2, -1);
    }

    @Override
    protected int writePixel(byte[] destination, int position, int a, int r, int g, int b) {
        // the least ink of the three goes to black; bytes hold 255 * (1 - ink)
        int k = Math.max(r, Math.max(g, b));
        // Take r 128, g 64, b 0: k is 128, and the bytes are (32640 + 64) / 128 = 255, (16320 +
        // 64) / 128 = 128, and 64 / 128 = 0.
        destination[position++] = (byte) (k == 0 ? 255 : (r * 255 + k / 2) / k);
        destination[position++] = (byte) (k == 0 ? 255 : (g * 255 + k / 2) / k);
        destination[position++] = (byte) (k == 0 ? 255 : (b * 255 + k / 2) / k);
        destination[position++] = (byte) k;
        return position;
    }

}
