/*
 * Converts four-byte CMYK pixels into three-byte pixels for the cropped area that
 * PixelConverter.convert hands over. For each row, the source position starts at sourceOffset plus
 * a multiple of sourceStride, and the destination position starts at destinationOffset plus a
 * multiple of destinationLineSize. Any padding at the end of a row is therefore skipped rather
 * than read or written. Within a row, both positions advance by a running counter, four bytes in
 * and three bytes out per pixel.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

public class CmykToBgrConverter extends PixelConverter {
    public CmykToBgrConverter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder clippingBounds, PixelFormat destinationFormat, int destinationLineSize) {
        super(width, height, sourceStride, sourceFormat, clippingBounds.copy(), destinationFormat, destinationLineSize);
    }

    @Override
    protected void convertLine(byte[] sourceBuffer, int sourceOffset, int sourceFirstBit, int width, int height, byte[] destinationBuffer, int destinationOffset, int destinationLineSize) {
        this.sourceFormat.getBytesPerPixel();

        for (int y = 0; y < height; ++y) {
            int currentPixelSource = sourceOffset + this.sourceStride * y;
            int currentPixelDest = y * destinationLineSize + destinationOffset;

            for (int x = 0; x < width; ++x) {
                // Each byte becomes 1 - v/255, and the formulas then use 1 - c, so red is byte0 *
                // byte3 / 255; bytes 255, 0, 0, 255 give red 255, green 0, blue 0, and a fourth
                // byte of 0 gives 0, 0, 0.
                double c = 1.0 - ((double) ((int) sourceBuffer[currentPixelSource++] & 255) / 255.0);
                double m = 1.0 - ((double) ((int) sourceBuffer[currentPixelSource++] & 255) / 255.0);
                double y1 = 1.0 - ((double) ((int) sourceBuffer[currentPixelSource++] & 255) / 255.0);
                double k = 1.0 - ((double) ((int) sourceBuffer[currentPixelSource++] & 255) / 255.0);
                double r = 255.0 * (1.0 - c) * (1.0 - k);
                // The clamp keeps 0..255 and the int cast truncates toward zero; results above 127
                // wrap to negative bytes but keep their low eight bits.
                byte rByte = (byte) (int) MathHelper.max(0.0, MathHelper.min(255.0, r));
                double g = 255.0 * (1.0 - m) * (1.0 - k);
                byte gByte = (byte) (int) MathHelper.max(0.0, MathHelper.min(255.0, g));
                double b = 255.0 * (1.0 - y1) * (1.0 - k);
                byte bByte = (byte) (int) MathHelper.max(0.0, MathHelper.min(255.0, b));
                // Written in red, green, blue order with no fourth byte.
                destinationBuffer[currentPixelDest++] = rByte;
                destinationBuffer[currentPixelDest++] = gByte;
                destinationBuffer[currentPixelDest++] = bByte;
            }
        }

    }
}
