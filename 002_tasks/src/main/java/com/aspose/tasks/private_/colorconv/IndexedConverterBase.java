/*
 * Holds what every converter to an indexed format needs: the destination palette, the fallback
 * index and the bit layout of one index. The constructor fixes the layout from
 * destinationBitsPerPixel. convertLine works out where the first pixel of a row lands in its
 * destination byte and passes that as a shift to the abstract convertLine, which subclasses
 * implement to write the indices.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Base of the converters to an indexed format: each pixel becomes the index of its color in the
 * destination palette, packed from the high bits of a byte down.
 */
public abstract class IndexedConverterBase extends PixelConverter {
    /**
     * The destination palette whose entries the indices point to, kept as given.
     */
    protected final ColorPalette palette;
    /** The index written where the palette gives one the destination format can't hold. */
    protected final int fallbackIndex;
    /** Bits of one destination index. */
    protected final int indexBits;
    /** The largest index a destination pixel holds. */
    protected final int maxIndex;
    /** The shift of the first index of a byte. */
    protected final int firstIndexShift;

    /**
     * Assumes destination pixels of 1 to 8 bits, so firstIndexShift runs from 7 down to 0 and
     * maxIndex from 1 up to 255; 4 bits gives shift 4 and maxIndex 15.
     */
    protected IndexedConverterBase(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder clippingBounds, PixelFormat destinationFormat, int destinationLineSize, ColorPalette palette, int fallbackIndex) {
        super(width, height, sourceStride, sourceFormat, clippingBounds, destinationFormat, destinationLineSize);
        this.palette = palette;
        this.fallbackIndex = fallbackIndex;
        this.indexBits = this.destinationBitsPerPixel;
        this.maxIndex = (1 << this.indexBits) - 1;
        this.firstIndexShift = 8 - this.indexBits;
    }

    @Override
    protected void convertLine(byte[] sourceBuffer, int sourceOffset, int sourceFirstBit, int width, int height, byte[] destinationBuffer, int destinationOffset, int destinationLineSize) {
        // The first index goes at the bit its pixel has within its destination byte.
        int firstBit = sourceFirstBit / this.sourceBitsPerPixel * this.indexBits % 8;
        // Subtracting the first pixel's bit moves its index down the byte: firstIndexShift 7 less
        // 3 gives a shift of 4.
        this.convertLine(sourceBuffer, sourceOffset, sourceFirstBit, width, height, destinationBuffer, destinationOffset, destinationLineSize, this.firstIndexShift - firstBit);
    }

    /**
     * Converts height lines of width pixels; firstShift is the shift of the first index of each
     * line's first byte.
     */
    protected abstract void convertLine(byte[] sourceBuffer, int sourceOffset, int sourceFirstBit, int width, int height, byte[] destinationBuffer, int destinationOffset, int destinationLineSize, int firstShift);
}
