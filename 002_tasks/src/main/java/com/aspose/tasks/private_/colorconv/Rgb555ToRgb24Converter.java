/*
 * Rows of two-byte 555 pixels are expanded to three-byte blue-green-red pixels, one row at a time,
 * for as many rows and pixels as the caller asks.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts RGB 555 (16 bits, low byte first, red in bits 10-14) pixels to RGB 24 (blue, green, red
 * bytes) pixels.
 */
public class Rgb555ToRgb24Converter extends PixelConverter {
    public Rgb555ToRgb24Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride) {
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride);
    }

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitOffset, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride) {
        for (int row = 0; row < rowCount; ++row) {
            // Source rows step by this.sourceStride, the stride given at construction, while
            // destination rows step by the destinationStride parameter. The two are independent.
            int sourcePosition = sourceOffset + this.sourceStride * row;
            int destinationPosition = destinationOffset + destinationStride * row;
            for (int pixel = 0; pixel < pixelCount; ++pixel) {
                // The low byte comes first, so bytes 0x00, 0x7C form 0x7C00, which is pure red.
                int packed = (source[sourcePosition++] & 0xFF) | (source[sourcePosition++] & 0xFF) << 8;
                // Each five-bit field is widened by times 255 / 31, rounded to nearest. For
                // example, 0x7C00 gives r=255, g=0, b=0.
                int r = (((packed >> 10) & 0x1F) * 255 + 15) / 31, g = (((packed >> 5) & 0x1F) * 255 + 15) / 31, b = ((packed & 0x1F) * 255 + 15) / 31, a = 255;
                // Three bytes are written per pixel, in blue, green, red order.
                destination[destinationPosition++] = (byte) b;
                destination[destinationPosition++] = (byte) g;
                destination[destinationPosition++] = (byte) r;
            }
        }
    }

}
