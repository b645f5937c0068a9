/*
 * Subclasses supply readArgb, which gives each source pixel's colour. convertLine looks up the
 * nearest palette colour for it and packs the index into the destination byte. Several pixels can
 * share a byte, so each write keeps the other pixels' bits. The index width, highest index, start
 * shift, palette and source stride come from IndexedConverterBase.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Base of the converters from colour pixels to an indexed format: readArgb gives the colour of the
 * source pixel at a position, and each becomes the index of the nearest palette colour (the
 * fallback index where the destination format can't hold it), packed into its bits of the byte.
 */
public abstract class ArgbToIndexedConverter extends IndexedConverterBase {
    /**
     * The number of source bytes one pixel takes; the loop steps by this amount.
     */
    private final int pixelBytes;

    protected ArgbToIndexedConverter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride, ColorPalette palette, int fallbackIndex, int pixelBytes) {
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride, palette, fallbackIndex);
        this.pixelBytes = pixelBytes;
    }

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitOffset, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride, int firstShift) {
        // A 4-bit index gives a mask of 0x0F.
        int mask = (1 << this.indexBits) - 1;
        for (int row = 0; row < rowCount; ++row) {
            int sourcePosition = sourceOffset + this.sourceStride * row;
            int destinationPosition = destinationOffset + destinationStride * row;
            // Each row starts again at the caller's shift, so a block can begin partway through a
            // byte.
            int shift = firstShift;
            for (int pixel = 0; pixel < pixelCount; ++pixel) {
                int index = this.palette.getNearestColorIndex(this.readArgb(source, sourcePosition));
                sourcePosition += this.pixelBytes;
                // A nearest-colour index below zero or above the format's highest index takes the
                // fallback index.
                if (index < 0 || index > this.maxIndex) {
                    index = this.fallbackIndex;
                }
                // the index replaces its bits of the byte, the other pixels of the byte are kept
                destination[destinationPosition] = (byte) ((destination[destinationPosition] & ~(mask << shift)) | ((index & mask) << shift));
                // With 4-bit indexes and a first shift of 4, the shifts run 4, 0, then -4, which
                // resets to 4 and moves to the next byte: two pixels to a byte, the high nibble
                // first.
                shift -= this.indexBits;
                if (shift < 0) {
                    shift = this.firstIndexShift;
                    destinationPosition++;
                }
            }
        }
    }

    /** The colour of the source pixel at position, as alpha, red, green and blue from the high byte down. */
    protected abstract int readArgb(byte[] source, int position);
}
