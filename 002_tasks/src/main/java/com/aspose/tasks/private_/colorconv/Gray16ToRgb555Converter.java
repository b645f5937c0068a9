/*
 * Turns 16-bit gray rows into 16-bit pixels made of three 5-bit fields. The first byte of each
 * sample is scaled to 5 bits, repeated in all three fields and written low byte first. Rows step
 * by sourceStride on input and by destinationStride on output.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

public class Gray16ToRgb555Converter extends PixelConverter {
    public Gray16ToRgb555Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder formatHolder, PixelFormat destinationFormat, int destinationStride) {
        super(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
    }

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitOffset, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride) {
        for(int row = 0; row < rowCount; ++row) {
            int sourcePosition = sourceOffset + this.sourceStride * row;
            int destinationPosition = row * destinationStride + destinationOffset;

            for(int pixel = 0; pixel < pixelCount; ++pixel) {
                // The second byte of each two-byte sample is never read, and bitOffset is ignored.
                byte gray = source[pixel * 2 + sourcePosition];
                // Scale the 8-bit value to 5 bits and put it into all three RGB555 channels.
                int packed = 0x1f & (int)(((gray & 255) / 8.225806451612904D) + 0.5D) | (0x1f & (int)(((gray & 255) / 8.225806451612904D) + 0.5D)) << 5 | (0x1f & (int)(((gray & 255) / 8.225806451612904D) + 0.5D)) << 10;
                // Example: gray 128 gives 128 / 8.2258 ≈ 15.56, which rounds to 16. Packing 16 |
                // 16 << 5 | 16 << 10 gives 0x4210, so 0x10 is written first and 0x42 second, and
                // the top bit stays zero.
                destination[destinationPosition++] = (byte)(packed & 255);
                destination[destinationPosition++] = (byte)((packed & '\uff00') >> 8);
            }
        }

    }
}
