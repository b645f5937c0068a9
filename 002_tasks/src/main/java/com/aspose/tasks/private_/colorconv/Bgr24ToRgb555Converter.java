/*
 * Packs 3-byte colour pixels into 16-bit 555 pixels and writes each one as two bytes, low byte
 * first.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts BGR 24 (red, green, blue bytes) pixels to RGB 555 (16 bits, low byte first, red in bits
 * 10-14) pixels.
 */
public class Bgr24ToRgb555Converter extends ChannelSourceConverter {
    public Bgr24ToRgb555Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride) {
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride, 0, 1, 2, -1);
    }

    @Override
    protected int writePixel(byte[] destination, int position, int a, int r, int g, int b) {
        // Bit 15 always stays 0.
        int packed = to5Bits(r) << 10 | to5Bits(g) << 5 | to5Bits(b);
        destination[position++] = (byte) packed;
        destination[position++] = (byte) (packed >> 8);
        return position;
    }

    private static int to5Bits(int value) {
        // 255 / 31, rounded half up, as the other RGB 555 converters scale
        return 0x1F & (int) ((value / 8.225806451612904) + 0.5);
    }
}
