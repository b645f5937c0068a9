/*
 * Turns 16-bit gray rows into 24-bit pixels by writing one byte of each sample to all three output
 * bytes. Input rows step by the inherited sourceStride and output rows by the destinationStride
 * argument.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

public class Gray16ToRgb24Converter extends PixelConverter {
    public Gray16ToRgb24Converter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder formatHolder, PixelFormat destinationFormat, int destinationStride) {
        super(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
    }

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitOffset, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride) {
        for(int row = 0; row < rowCount; ++row) {
            int sourcePosition = sourceOffset + this.sourceStride * row;
            int destinationPosition = row * destinationStride + destinationOffset;

            for(int pixel = 0; pixel < pixelCount; ++pixel) {
                // Only the first byte of each two-byte sample is read: pixel 3 reads
                // sourcePosition + 6 and skips its second byte. bitOffset is not used.
                byte gray = source[sourcePosition + pixel * 2];
                destination[destinationPosition++] = gray;
                destination[destinationPosition++] = gray;
                destination[destinationPosition++] = gray;
            }
        }

    }
}
