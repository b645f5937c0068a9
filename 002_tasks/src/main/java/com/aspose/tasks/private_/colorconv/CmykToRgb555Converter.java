/*
 * Packs four-byte CMYK pixels into two-byte 5-5-5 values for the area passed in by
 * PixelConverter.convert. Each pixel first gets 8-bit red, green and blue using the same formula
 * as the other CMYK converters. Each of those channels is then scaled down to five bits with
 * rounding. The three fields are combined into one int, and only its low 16 bits are written. Rows
 * are located using sourceStride and destinationLineSize, so row padding on either side is
 * skipped.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

public class CmykToRgb555Converter extends PixelConverter {
    public CmykToRgb555Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder clippingBounds, PixelFormat destinationFormat, int destinationLineSize) {
        super(width, height, sourceStride, sourceFormat, clippingBounds.copy(), destinationFormat, destinationLineSize);
    }

    @Override
    protected void convertLine(byte[] sourceBuffer, int sourceOffset, int sourceFirstBit, int width, int height, byte[] destinationBuffer, int destinationOffset, int destinationLineSize) {
        for (int y = 0; y < height; ++y) {
            int currentPixelSource = sourceOffset + this.sourceStride * y;
            int currentPixelDest = y * destinationLineSize + destinationOffset;

            for (int x = 0; x < width; ++x) {
                // Each pixel's start is recomputed as a fixed four-byte step from the row start,
                // whatever the source format reports as its pixel size.
                int sourceBufferIndex = currentPixelSource + x * 4;
                double c = 1.0 - ((double) ((int) sourceBuffer[sourceBufferIndex++] & 255) / 255.0);
                double m = 1.0 - ((double) ((int) sourceBuffer[sourceBufferIndex++] & 255) / 255.0);
                double y1 = 1.0 - ((double) ((int) sourceBuffer[sourceBufferIndex++] & 255) / 255.0);
                double k = 1.0 - ((double) ((int) sourceBuffer[sourceBufferIndex] & 255) / 255.0);
                // Red is byte0 * byte3 / 255, truncated and clamped to 0..255; green and blue use
                // byte1 and byte2 the same way.
                byte r = (byte) (int) MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - c) * (1.0 - k)));
                byte g = (byte) (int) MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - m) * (1.0 - k)));
                byte b = (byte) (int) MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - y1) * (1.0 - k)));
                // 5 bits per channel, blue in the lowest bits
                int destination = 31 & (int) ((double) ((int) b & 255) / 8.225806451612904 + 0.5) | (31 & (int) ((double) ((int) g & 255) / 8.225806451612904 + 0.5)) << 5 | (31 & (int) ((double) ((int) r & 255) / 8.225806451612904 + 0.5)) << 10;
                // Low byte first: red 255, green 0, blue 0 gives (int)(255 / 8.2258... + 0.5) = 31
                // for red, so the value is 31 << 10 = 0x7C00 and the bytes written are 0x00 then
                // 0x7C; bit 15 is always 0.
                destinationBuffer[currentPixelDest++] = (byte) (destination & 255);
                destinationBuffer[currentPixelDest++] = (byte) ((destination & '\uff00') >> 8);
            }
        }

    }
}
