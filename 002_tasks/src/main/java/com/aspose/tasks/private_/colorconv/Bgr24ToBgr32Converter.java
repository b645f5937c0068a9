package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts BGR 24 (red, green, blue bytes) pixels to BGR 32 (red, green, blue, alpha bytes) pixels.
 */
public class Bgr24ToBgr32Converter extends PixelConverter {
    public Bgr24ToBgr32Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride) {
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride);
    }

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitOffset, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride) {
        for (int row = 0; row < rowCount; ++row) {
            int sourcePosition = sourceOffset + this.sourceStride * row;
            int destinationPosition = destinationOffset + destinationStride * row;
            for (int pixel = 0; pixel < pixelCount; ++pixel) {
                int r = source[sourcePosition++] & 0xFF;
                int g = source[sourcePosition++] & 0xFF;
                int b = source[sourcePosition++] & 0xFF;
                int a = 255;
                destination[destinationPosition++] = (byte) r;
                destination[destinationPosition++] = (byte) g;
                destination[destinationPosition++] = (byte) b;
                destination[destinationPosition++] = (byte) a;
            }
        }
    }

}
