/*
 * Each three-byte YCbCr pixel becomes a two-byte gray-plus-alpha pixel, processed row by row over
 * the requested rows and pixels.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts YCbCr pixels to gray with alpha (16 bits: gray, then alpha) pixels.
 */
public class YCbCrToGray16Converter extends PixelConverter {
    public YCbCrToGray16Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride) {
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride);
    }

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitOffset, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride) {
        for (int row = 0; row < rowCount; ++row) {
            // Row starts come from the row index: the source steps by the constructor's stride,
            // the destination by the parameter.
            int sourcePosition = sourceOffset + this.sourceStride * row;
            int destinationPosition = destinationOffset + destinationStride * row;
            for (int pixel = 0; pixel < pixelCount; ++pixel) {
                // Each source pixel is three bytes in the order Y, Cb, Cr.
                byte y = source[sourcePosition++];
                byte cb = source[sourcePosition++];
                byte cr = source[sourcePosition++];
                // The gray value is the Y byte unchanged; Cb and Cr do not affect it. Example:
                // Y=0x80 writes 0x80 whatever the chroma.
                int gray = y & 0xFF;
                int r = YCbCrToRgbaConverter.toRed(y, cb, cr) & 0xFF;
                int g = YCbCrToRgbaConverter.toGreen(y, cb, cr) & 0xFF;
                int b = YCbCrToRgbaConverter.toBlue(y, cb, cr) & 0xFF;
                int a = 255;
                // Two bytes are written per pixel, gray then 255, so output is always opaque.
                destination[destinationPosition++] = (byte) gray;
                destination[destinationPosition++] = (byte) a;
            }
        }
    }

}
