package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts RGB 32 (blue, green, red, alpha bytes) pixels to CMYK (bytes hold 1 - ink, as the other
 * CMYK converters write them) pixels.
 */
public class Rgb32ToCmykConverter extends PixelConverter {
    public Rgb32ToCmykConverter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride) {
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride);
    }

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitOffset, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride) {
        for (int row = 0; row < rowCount; ++row) {
            int sourcePosition = sourceOffset + this.sourceStride * row;
            int destinationPosition = destinationOffset + destinationStride * row;
            for (int pixel = 0; pixel < pixelCount; ++pixel) {
                int b = source[sourcePosition++] & 0xFF;
                int g = source[sourcePosition++] & 0xFF;
                int r = source[sourcePosition++] & 0xFF;
                int a = source[sourcePosition++] & 0xFF;
                // the least ink of the three goes to black; bytes hold 255 * (1 - ink)
                int k = Math.max(r, Math.max(g, b));
                destination[destinationPosition++] = (byte) (k == 0 ? 255 : (r * 255 + k / 2) / k);
                destination[destinationPosition++] = (byte) (k == 0 ? 255 : (g * 255 + k / 2) / k);
                destination[destinationPosition++] = (byte) (k == 0 ? 255 : (b * 255 + k / 2) / k);
                destination[destinationPosition++] = (byte) k;
            }
        }
    }

}
