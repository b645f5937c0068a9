/*
 * Converts packed three-byte Y, Cb, Cr pixels into three bytes per pixel, written in the order R,
 * G, B. Integer delta tables are built once in the constructor, and each channel is then read from
 * a shared range-limit table. initTables has to run before convertLine, because the constructor is
 * the only place the four tables are filled. convertLine walks src from index 0 and writes dst
 * from index 0.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.bits.BitOperations;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts YCBCR to RGB.

 */
public class YCbCrToBgrConverter extends PixelConverter {
    /**
     * rTab and bTab hold, for each chroma byte, the whole-number red or blue delta already shifted
     * down from 16.16.
     */
    private int[] rTab;
    private int[] bTab;
    /**
     * The green tables keep unshifted 16.16 products; their sum is shifted once per pixel, so the
     * rounding half in gCbTab is applied only once.
     */
    private int[] gCrTab;
    private int[] gCbTab;
    private final com.aspose.tasks.private_.lookup.RangeLimitTable lookupSource;

    /**
     * Initializes a new instance of the <see cref="YCbCrToBgrConverter"/> class.
     * @param lineSize The line size.
     * @param height The height.
     * @param stride The stride.
     * @param convFmt The convert format.
     * @param aPf The PixelFormatHolder.
     * @param pf The PixelFormat.
     * @param bitsPerComponent The bitsPerPixel.
     */
    public YCbCrToBgrConverter(
            int lineSize,
            int height,
            int stride,
            PixelFormat convFmt,
            PixelFormatHolder aPf,
            PixelFormat pf,
            int bitsPerComponent) {
        super(lineSize, height, stride, convFmt, aPf.copy(), pf, bitsPerComponent);
        this.lookupSource = com.aspose.tasks.private_.tables.LookupTables.getRangeLimitTable();
        this.initTables();
    }

    @SuppressWarnings({"unused", "IntegerMultiplicationImplicitCastToLong"})
    @Override
    protected void convertLine(
            byte[] src,
            int srcOff,
            int srcLen,
            int lineSize,
            int linesNum,
            byte[] dst,
            int dstOff,
            int stride) {
        // Each output is table[lut + Y + delta], where delta can be negative, so every index
        // depends on the offset returned by getOffset().
        int lut = this.lookupSource.getOffset();
        byte[] table = this.lookupSource.getTable();
        int dstPos = 0;
        for (int i = 0; i < src.length; i += 3) {
            short yr = (short) (src[i] & 0xFF);
            short cbr = (short) (src[i + 1] & 0xFF);
            short crr = (short) (src[i + 2] & 0xFF);

            int lutOffset = lut + yr;
            // Example: Y=100 and Cr=255 give rTab[255] = (91881 * 127 + 32768) >> 16 = 178, so red
            // is read at lut + 278.
            dst[dstPos++] = table[lutOffset + this.rTab[crr]];
            dst[dstPos++] = table[lutOffset + BitOperations.shiftRight(this.gCbTab[cbr] + this.gCrTab[crr], 16)];
            dst[dstPos++] = table[lutOffset + this.bTab[cbr]];
        }
    }

    private static int toFixedPoint(double val) {
        return (int) ((val * 65536.0) + 0.5);
    }

    private void initTables() {
        this.rTab = new int[256];
        this.bTab = new int[256];
        this.gCrTab = new int[256];
        this.gCbTab = new int[256];
        // i indexes the raw chroma byte while x is that byte minus 128, so the signed chroma value
        // is baked into all 256 entries.
        for (int i = 0, x = -128; i <= 255; ++i, ++x) {
            this.rTab[i] = BitOperations.shiftRight((toFixedPoint(1.40200) * x + (1 << 15)), 16);
            this.bTab[i] = BitOperations.shiftRight((toFixedPoint(1.77200) * x + (1 << 15)), 16);
            this.gCrTab[i] = -toFixedPoint(0.71414) * x;
            this.gCbTab[i] = -toFixedPoint(0.34414) * x + (1 << 15);
        }
    }
}
