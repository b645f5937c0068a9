/*
 * Reads each row of packed indices one pixel at a time and looks up its ARGB entry. It splits the
 * entry into alpha, red, green and blue and hands those to the abstract writePixel. writePixel
 * stores them in a subclass's format and returns where the next pixel goes. Rows are found by
 * sourceStride and destinationStride; within a row only the bit counter and the returned position
 * move.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Base of the converters from indexed pixels (1 to 8 bits, from the high bits of a byte down): each
 * pixel takes the color of its index in the source palette (an index past its entries gives
 * transparent black), which writePixel stores in the destination format.
 */
public abstract class PaletteSourceConverter extends PixelConverter {
    /**
     * Read once from the palette in the constructor, so the palette must not be null; convertLine
     * looks colors up in this array.
     */
    private final int[] entries;

    protected PaletteSourceConverter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride, ColorPalette palette) {
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride);
        this.entries = palette.getEntries();
    }

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitOffset, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride) {
        int bits = this.sourceBitsPerPixel;
        int mask = (1 << bits) - 1;
        for (int row = 0; row < rowCount; ++row) {
            int sourcePosition = sourceOffset + this.sourceStride * row;
            int destinationPosition = destinationOffset + destinationStride * row;
            // Only bitOffset mod 8 is used, so any whole bytes of offset must already be counted
            // in sourceOffset.
            int bit = bitOffset % 8;
            for (int pixel = 0; pixel < pixelCount; ++pixel) {
                // The byte holding the pixel is bit / 8 past the row start, and shifting right by
                // 8 - bits - bit % 8 brings the pixel to the low bits. For 2-bit pixels at bit 6
                // the shift is 0; at bit 8 it is the next byte with shift 6.
                int index = ((source[sourcePosition + bit / 8] & 0xFF) >> (8 - bits - bit % 8)) & mask;
                bit += bits;
                // An entry of 0 is alpha 0 with black, so out-of-range indices become transparent
                // black. The unsigned shift keeps alpha in 0..255: 0xFF336699 splits into alpha
                // 255, red 0x33, green 0x66 and blue 0x99.
                int argb = index < this.entries.length ? this.entries[index] : 0;
                destinationPosition = this.writePixel(destination, destinationPosition, argb >>> 24, (argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF);
            }
        }
    }

    /** Writes one pixel of the given alpha, red, green and blue at position; returns the position after it. */
    protected abstract int writePixel(byte[] destination, int position, int a, int r, int g, int b);
}
