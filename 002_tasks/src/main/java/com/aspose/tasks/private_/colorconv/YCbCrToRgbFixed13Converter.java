/*
 * Converts packed three-byte Y, Cb, Cr pixels into three bytes per pixel in the order B, G, R. It
 * uses the same delta-table approach as the 16-bit converters, but with 13 fractional bits. The
 * constructor builds the four chroma tables. convertLine walks src from index 0 in three-byte
 * steps, fills dst from index 0 and reads each channel from the shared range-limit table.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.bits.BitOperations;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * The YCbCr to RGB Fixed 13Converter.

 */
public class YCbCrToRgbFixed13Converter extends PixelConverter {
    private int[] rTab;
    private int[] bTab;
    private int[] gCrTab;
    private int[] gCbTab;
    private final com.aspose.tasks.private_.lookup.RangeLimitTable lookupSource;

    /**
     * Initializes a new instance of the <see cref="YCbCrToRgbFixed13Converter"/> class.
     * @param lineSize The line size.
     * @param height The height.
     * @param stride The stride.
     * @param convFmt The convert format.
     * @param aPf The Pixel Format holder.
     * @param pf The Pixel Format.
     * @param bitsPerPixel The bits per pixel.
     */
    public YCbCrToRgbFixed13Converter(
            int lineSize,
            int height,
            int stride,
            PixelFormat convFmt,
            PixelFormatHolder aPf,
            PixelFormat pf,
            int bitsPerPixel) {
        super(lineSize, height, stride, convFmt, aPf.copy(), pf, bitsPerPixel);
        this.lookupSource = com.aspose.tasks.private_.tables.LookupTables.getRangeLimitTable();
        this.initTables();
    }

    @Override
    @SuppressWarnings({"unused", "IntegerMultiplicationImplicitCastToLong"})
    protected void convertLine(
            byte[] src,
            int srcOff,
            int srcLen,
            int lineSize,
            int linesNum,
            byte[] dst,
            int dstOff,
            int stride) {
        int lut = this.lookupSource.getOffset();
        byte[] table = this.lookupSource.getTable();
        int dstPos = 0;

        for (int i = 0; i < src.length; i += 3) {
            short yr = (short) (src[i] & 0xFF);
            short cbr = (short) (src[i + 1] & 0xFF);
            short crr = (short) (src[i + 2] & 0xFF);

            int rrOffset = lut + yr;

            // Blue is written first. For Cb=255, bTab gives (14516 * 127 + 4096) >> 13 = 225, so
            // blue is read at lut + Y + 225.
            dst[dstPos++] = table[rrOffset + this.bTab[cbr]];
            int sum = this.gCbTab[cbr] + this.gCrTab[crr];
            // The green sum is shifted by 13 to match toFixedPoint, not by 16; gCbTab supplies the
            // rounding half.
            dst[dstPos++] = table[rrOffset + BitOperations.shiftRight(sum, 13)];
            dst[dstPos++] = table[rrOffset + this.rTab[crr]];
        }
    }

    private static int toFixedPoint(double val) {
        // Scales by 8192 (2^13) and rounds to nearest, so 1.402 becomes 11485.
        return (int) ((val * 8192.0) + 0.5);
    }

    private void initTables() {
        this.rTab = new int[256];
        this.bTab = new int[256];
        this.gCrTab = new int[256];
        this.gCbTab = new int[256];
        for (int i = 0, x = -128; i <= 255; ++i, ++x) {
            // 128 << 5 equals 4096, one half in 13-bit fixed point, so the >> 13 rounds to
            // nearest. For Cr=255 (x=127), (11485 * 127 + 4096) >> 13 = 178, the same as the
            // 16-bit tables.
            this.rTab[i] = BitOperations.shiftRight(toFixedPoint(1.40200) * x + (128 << 5), 13);
            this.bTab[i] = BitOperations.shiftRight((toFixedPoint(1.77200) * x + (128 << 5)), 13);
            this.gCrTab[i] = -toFixedPoint(0.71414) * x;
            // The half is kept only in gCbTab, so adding gCrTab to it before the shift rounds the
            // green delta once.
            this.gCbTab[i] = -toFixedPoint(0.34414) * x + (128 << 5);
        }
    }
}
