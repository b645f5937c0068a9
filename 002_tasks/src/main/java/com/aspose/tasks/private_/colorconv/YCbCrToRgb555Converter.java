/*
 * Converts rows of packed three-byte Y, Cb, Cr pixels into 16-bit 5-5-5 RGB words, two bytes per
 * pixel, low byte first. The constructor fills fixed-point chroma tables. convertLine derives each
 * channel through the shared range-limit table, scales it to five bits and packs blue, green and
 * red into bits 0-4, 5-9 and 10-14, leaving bit 15 zero. The third parameter shadows the inherited
 * sourceStride field, so source rows advance by the argument passed in.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.bits.BitOperations;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.Converter;

/**
 * The YCbCr to RGB 555 Converter.
 */
public class YCbCrToRgb555Converter extends PixelConverter {
    private int[] rTab;
    private int[] bTab;
    private int[] gCrTab;
    private int[] gCbTab;
    private final com.aspose.tasks.private_.lookup.RangeLimitTable lookupSource;

    /**
     * Initializes a new instance of the <see cref="YCbCrToRgb555Converter"/> class.
     * @param lineSize The line size.
     * @param height The height.
     * @param stride The stride.
     * @param convFmt The convert format.
     * @param aPf The Pixel Format holder.
     * @param pf The Pixel Format.
     * @param bitsPerPixel The bitsPerPixel.
     */
    public YCbCrToRgb555Converter(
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
    @SuppressWarnings("IntegerMultiplicationImplicitCastToLong")
    protected void convertLine(
            byte[] src,
            int srcOff,
            int sourceStride,
            int pixels,
            int lineCount,
            byte[] dst,
            int dstOff,
            int stride) {
        int lutDelta = this.lookupSource.getOffset();
        byte[] table = this.lookupSource.getTable();
        // Row i is read from srcOff + i * sourceStride and written to dstOff + i * stride; each
        // row consumes pixels * 3 source bytes and produces pixels * 2 output bytes.
        for (int i = 0; i < lineCount; i++) {
            int lineOff = srcOff + (i * sourceStride);
            int lineDstOff = i * stride;
            int dstPos = dstOff + lineDstOff;

            for (int off = lineOff; off < (lineOff + (pixels * 3)); ) {
                short yr = (short) (src[off++] & 0xFF);
                short cbr = (short) (src[off++] & 0xFF);
                short crr = (short) (src[off++] & 0xFF);

                int rrLimited = lutDelta + yr + this.rTab[crr];
                // Both green tables stay in 16.16 form, and gCbTab already carries the 1 << 15
                // half, so this single shift yields the rounded green delta.
                int greenTerm = BitOperations.shiftRight(this.gCbTab[cbr] + this.gCrTab[crr], 16);
                int ggLimited = lutDelta + yr + greenTerm;
                int bbLimited = lutDelta + yr + this.bTab[cbr];

                // Each index is the range-limit base plus Y plus a chroma delta that may be
                // negative; the table lookup gives the final 8-bit channel.
                byte bOut = table[bbLimited];
                byte gOut = table[ggLimited];
                byte rOut = table[rrLimited];
                // scales each 8-bit channel down to 5 bits
                int base = (0x1F & (int) (((0xFF & bOut) / 8.225806451612904) + 0.5));
                int mid = (base | ((0x1F & (int) (((0xFF & gOut) / 8.225806451612904) + 0.5)) << 5));
                int triple = (mid | ((0x1F & (int) (((0xFF & rOut) / 8.225806451612904) + 0.5)) << 10));

                // Example: pure red (255, 0, 0) packs to 31 << 10 = 0x7C00, which is written as
                // 0x00 and then 0x7C.
                dst[dstPos++] = (byte) (triple & 0xFF);
                dst[dstPos++] = (byte) ((triple & 0xFF00) >> 8);
            }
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
        // i indexes the raw chroma byte while val is that byte minus 128, covering all 256
        // entries.
        for (int i = 0, val = -128; i <= 255; ++i, ++val) {
            // Example: for Cr=255, val=127 gives (91881 * 127 + 32768) >> 16 = 178.
            this.rTab[i] = BitOperations.shiftRight(((toFixedPoint(1.40200) * val) + (1 << 15)), 16);
            this.bTab[i] = BitOperations.shiftRight(((toFixedPoint(1.77200) * val) + (1 << 15)), 16);
            this.gCrTab[i] = -toFixedPoint(0.71414) * val;
            this.gCbTab[i] = (-toFixedPoint(0.34414) * val) + (1 << 15);
        }
    }
}
