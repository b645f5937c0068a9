/*
 * Converts four-byte CMYK pixels into three-byte pixels for the cropped area given by
 * PixelConverter.convert. A separate row-start variable moves forward by sourceStride after each
 * row. Meanwhile, the destination row start is computed directly from destinationLineSize. In each
 * output pixel, the value derived from the third source byte is written first and the one from the
 * first source byte is written last.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

public class CmykToRgbConverter extends PixelConverter {
    public CmykToRgbConverter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder clippingBounds, PixelFormat destinationFormat, int destinationLineSize) {
        super(width, height, sourceStride, sourceFormat, clippingBounds.copy(), destinationFormat, destinationLineSize);
    }

    @Override
    protected void convertLine(byte[] sourceBuffer, int sourceOffset, int sourceFirstBit, int width, int height, byte[] destinationBuffer, int destinationOffset, int destinationLineSize) {
        int currentSourceLine = sourceOffset;

        for (int y = 0; y < height; ++y) {
            int currentPixelDest = y * destinationLineSize + destinationOffset;
            // Each row restarts from currentSourceLine, so any bytes between the last pixel and
            // the stride are skipped.
            int currentPixelSource = currentSourceLine;

            for (int x = 0; x < width; ++x) {
                double c = 1.0 - ((double) ((int) sourceBuffer[currentPixelSource++] & 255) / 255.0);
                double m = 1.0 - ((double) ((int) sourceBuffer[currentPixelSource++] & 255) / 255.0);
                double y1 = 1.0 - ((double) ((int) sourceBuffer[currentPixelSource++] & 255) / 255.0);
                double k = 1.0 - ((double) ((int) sourceBuffer[currentPixelSource++] & 255) / 255.0);
                // Output order is the third-byte channel, then the second, then the first; each is
                // sourceByte * byte3 / 255, truncated, so bytes 255, 0, 0, 255 come out as 0, 0,
                // 255.
                destinationBuffer[currentPixelDest++] = (byte) (int) MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - y1) * (1.0 - k)));
                destinationBuffer[currentPixelDest++] = (byte) (int) MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - m) * (1.0 - k)));
                destinationBuffer[currentPixelDest++] = (byte) (int) MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - c) * (1.0 - k)));
            }

            // Must run after the pixel loop so the next row starts exactly one stride further on,
            // regardless of how far currentPixelSource advanced.
            currentSourceLine += this.sourceStride;
        }

    }
}
