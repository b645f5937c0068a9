/*
 * Copies pixel rows unchanged, using one format as both source and destination. The constructor
 * records whether the destination line size equals the source stride. convertLine then either
 * moves all requested rows with a single arraycopy or copies each row's covered bytes one row at a
 * time.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

public final class CopyConverter extends PixelConverter {
    private final boolean sameStride;

    public CopyConverter(int width, int height, int sourceStride, PixelFormatHolder formatHolder, int destinationStride, PixelFormat format) {
        super(width, height, sourceStride, format, formatHolder.copy(), format, destinationStride);
        // Only when this holds may convertLine take the single-block copy.
        this.sameStride = this.destinationLineSize == this.sourceStride;
    }

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitOffset, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride) {
        // Byte span of the run. With bitOffset 4 and 3 pixels at 8 bits, lastByte is (4 + 24 - 1)
        // / 8 = 3 and firstByte is 0, so each row copies 4 bytes.
        int lastByte = (bitOffset + pixelCount * this.sourceBitsPerPixel - 1) / 8;
        int firstByte = bitOffset / 8;
        // Identical row layouts covering whole lines: copy all rows in one block.
        boolean copyAtOnce = this.sameStride && rowCount > 1 && firstByte == 0 && lastByte == this.maxDestByte;
        int sourcePosition;
        int rowLength;
        if (copyAtOnce) {
            System.arraycopy(source, sourceOffset, destination, destinationOffset, destinationStride * rowCount);
        } else {
            rowLength = lastByte - firstByte + 1;
            sourcePosition = sourceOffset;

            // The source position advances by the inherited sourceStride, while each destination
            // row is placed by the destinationStride argument.
            for (int row = 0; row < rowCount; sourcePosition += this.sourceStride) {
                System.arraycopy(source, sourcePosition, destination, row * destinationStride + destinationOffset, rowLength);
                ++row;
            }
        }

    }
}
