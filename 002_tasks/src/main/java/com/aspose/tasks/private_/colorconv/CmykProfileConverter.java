/*
 * Converts 4-byte CMYK pixels into 3-byte pixels. When both profiles give a colour space, a
 * ColorConvertOp runs over rasters that wrap the caller's buffers directly. When either space is
 * null, a fixed formula is used instead. Both paths write the blue byte first and step rows by the
 * source stride and the destination line size.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.drawing.ColorProfile;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

import java.awt.color.ICC_ColorSpace;
import java.awt.image.ColorConvertOp;
import java.awt.image.DataBufferByte;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Converts CMYK pixels to 24-bit RGB (written blue, green, red) through a source CMYK profile and a
 * destination RGB profile (the JDK's color management); where a profile has no data it takes the
 * plain CMYK to RGB formula, R = 255 (1 - C) (1 - K) and so on, each ink from 0 (none) to 255.
 */
public class CmykProfileConverter extends PixelConverter {
    private final ICC_ColorSpace sourceSpace;
    private final ICC_ColorSpace destinationSpace;

    public CmykProfileConverter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder clippingBounds, PixelFormat destinationFormat, int destinationLineSize, ColorProfile sourceProfile, ColorProfile destinationProfile) {
        super(width, height, sourceStride, sourceFormat, clippingBounds.copy(), destinationFormat, destinationLineSize);
        this.sourceSpace = sourceProfile.toColorSpace();
        this.destinationSpace = destinationProfile.toColorSpace();
    }

    @Override
    protected void convertLine(byte[] sourceBuffer, int sourceOffset, int sourceFirstBit, int width, int height, byte[] destinationBuffer, int destinationOffset, int destinationLineSize) {
        // The formula path runs if either space is missing, even when the other one exists.
        if (sourceSpace == null || destinationSpace == null) {
            for (int y = 0; y < height; y++) {
                int source = sourceOffset + y * this.sourceStride;
                int target = destinationOffset + y * destinationLineSize;
                for (int x = 0; x < width; x++) {
                    int c = sourceBuffer[source++] & 0xFF;
                    int m = sourceBuffer[source++] & 0xFF;
                    int yellow = sourceBuffer[source++] & 0xFF;
                    // The fourth byte is inverted before use, so a stored 0 means no black: c 255,
                    // m 0, y 0, K 0 gives blue 255, green 255, red 0.
                    int k = 255 - (sourceBuffer[source++] & 0xFF);
                    // Yellow fills the first byte and cyan the third, so the output order is blue,
                    // green, red.
                    destinationBuffer[target++] = (byte) ((255 - yellow) * k / 255);
                    destinationBuffer[target++] = (byte) ((255 - m) * k / 255);
                    destinationBuffer[target++] = (byte) ((255 - c) * k / 255);
                }
            }
            return;
        }
        // The DataBufferByte's offset starts the raster at sourceOffset, and its size leaves out
        // the bytes before it; each pixel is 4 bytes, in band order.
        Raster source = Raster.createInterleavedRaster(new DataBufferByte(sourceBuffer, sourceBuffer.length - sourceOffset, sourceOffset),
                width, height, this.sourceStride, 4, new int[] {0, 1, 2, 3}, null);
        // Band offsets {2, 1, 0} put band 0 (red) at byte 2, so each output pixel is written blue
        // first.
        WritableRaster destination = Raster.createInterleavedRaster(new DataBufferByte(destinationBuffer, destinationBuffer.length - destinationOffset, destinationOffset),
                width, height, destinationLineSize, 3, new int[] {2, 1, 0}, null);
        // The destination raster wraps destinationBuffer, so the filter writes its results
        // straight into the caller's array.
        new ColorConvertOp(sourceSpace, destinationSpace, null).filter(source, destination);
    }
}
