/*
 * The constructor builds a table from every possible source index to a destination index.
 * convertLine then reads each packed source index, looks it up and writes the result into the
 * packed destination bits. The table is fixed once built, so a later change to either palette does
 * not reach the conversion.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.color.ColorConversionOptions;
import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts indexed pixels to indexed pixels (1 to 8 bits each, from the high bits of a byte down)
 * through an index map: in mode 2 with conversion options the options give it; otherwise each
 * source color goes to the nearest color of the destination palette (an index kept as it is when a
 * palette is missing). An index the destination format can't hold becomes the fallback index.
 */
public class PaletteToPaletteConverter extends PixelConverter {
    /**
     * One destination index for each source index value, 1 << sourceBitsPerPixel entries; each
     * byte is masked to the destination width when read.
     */
    private final byte[] indexMap;

    public PaletteToPaletteConverter(int width, int height, int sourceStride, ColorPalette sourcePalette, PixelFormat sourceFormat, PixelFormatHolder bounds, int destinationStride, ColorPalette destinationPalette, PixelFormat destinationFormat, int conversionMode, ColorConversionOptions options, int fallbackIndex) {
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride);
        // For 8-bit sources and 4-bit destinations, size is 256 and range is 16.
        int size = 1 << this.sourceBitsPerPixel;
        int range = 1 << this.destinationBitsPerPixel;
        if (conversionMode == 2 && options != null) {
            // In this mode convertIndexed fills the table, and the nearest-color search and
            // fallback below are skipped.
            this.indexMap = convertIndexed(options, sourceFormat, destinationFormat, size, range);
        } else {
            this.indexMap = new byte[size];
            int[] sourceEntries = sourcePalette != null ? sourcePalette.getEntries() : null;
            for (int i = 0; i < size; i++) {
                int index = i;
                // An index keeps its own value when it is past the source palette's entries or
                // either palette is missing; with range 16, source index 20 then falls to the
                // fallback index.
                if (sourceEntries != null && destinationPalette != null && i < sourceEntries.length) {
                    index = destinationPalette.getNearestColorIndex(sourceEntries[i]);
                }
                // Catches a negative nearest index as well as one too large for the destination
                // bits.
                if (index < 0 || index >= range) {
                    index = fallbackIndex;
                }
                // Stored as a byte and masked back in convertLine, so a fallback of 20 with 4-bit
                // destinations is written as 20 & 15 = 4.
                this.indexMap[i] = (byte) index;
            }
        }
    }

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitOffset, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride) {
        int sourceBits = this.sourceBitsPerPixel;
        int sourceMask = (1 << sourceBits) - 1;
        int destinationBits = this.destinationBitsPerPixel;
        int destinationMask = (1 << destinationBits) - 1;
        // the first pixel's bit within its destination byte
        int firstDestinationBit = bitOffset / sourceBits * destinationBits % 8;
        for (int row = 0; row < rowCount; ++row) {
            int sourcePosition = sourceOffset + this.sourceStride * row;
            int destinationPosition = destinationOffset + destinationStride * row;
            // Both bit counters restart for every row, since each row starts at its own stride.
            int bit = bitOffset % 8;
            int destinationBit = firstDestinationBit;
            for (int pixel = 0; pixel < pixelCount; ++pixel) {
                int index = ((source[sourcePosition + bit / 8] & 0xFF) >> (8 - sourceBits - bit % 8)) & sourceMask;
                bit += sourceBits;
                int mapped = this.indexMap[index] & destinationMask;
                // Places the index counting from the high end of the byte: 2-bit indices at
                // destinationBit 2 shift by 4, and the mask clears bits 4 and 5 before the OR.
                int shift = 8 - destinationBits - destinationBit % 8;
                int position = destinationPosition + destinationBit / 8;
                // the index replaces its bits of the byte, the other pixels of the byte are kept
                destination[position] = (byte) ((destination[position] & ~(destinationMask << shift)) | (mapped << shift));
                destinationBit += destinationBits;
            }
        }
    }
}
