package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.bits.BitOperations;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.Converter;

/**
 * The YCbCr To RGB Color Converter.
 */
public class YCbCrToRgbaLookupConverter extends PixelConverter {
    private int[] rTab;
    private int[] bTab;
    private int[] gCrTab;
    private int[] gCbTab;
    private final com.aspose.tasks.private_.lookup.RangeLimitTable lookupSource;

    /**
     * Initializes a new instance of the <see cref="YCbCrToRgbaLookupConverter"/> class.
     * @param lineSize The line size.
     * @param height The height.
     * @param stride The stride.
     * @param convFmt The convert format.
     * @param aPf The Pixel Format holder.
     * @param pf The Pixel Format.
     * @param bitsPerPixel The bits per pixel.
     */
    public YCbCrToRgbaLookupConverter(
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

    /**
     * Converts linesNum lines of three-byte YCbCr pixels, reading each from srcOff + i *
     * sourceStride. Output is four bytes per pixel at dstOff + i * stride, in the order B, G, R,
     * alpha 255, so each dst row needs 4 * lineSize bytes.
     */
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
        // Each channel is Y plus a chroma term, read from the range-limit table at lut plus that
        // sum.
        int lut = this.lookupSource.getOffset();
        byte[] table = this.lookupSource.getTable();

        for (int i = 0; i < linesNum; i++) {
            int lineOff = srcOff + (i * sourceStride);
            int lineDstOff = i * stride;
            int dstPos = dstOff + lineDstOff;
            int boundary = lineOff + (lineSize * 3);
            for (int off = lineOff; off < boundary; ) {
                byte y = src[off++];
                byte cb = src[off++];
                byte cr = src[off++];

                dst[dstPos++] = table[lut + (0xFF & y) + this.bTab[0xFF & cb]];
                // Green adds both 16.16 terms before a single shift; the 1 << 15 in gCbTab rounds
                // the result.
                dst[dstPos++] = table[lut + (0xFF & y) + BitOperations.shiftRight(this.gCbTab[0xFF & cb] + this.gCrTab[0xFF & cr], 16)];
                dst[dstPos++] = table[lut + (0xFF & y) + this.rTab[0xFF & cr]];
                dst[dstPos++] = (byte) 255;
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
        // x = i - 128, so the tables are indexed by the unsigned chroma byte; bTab[255] = (116130
        // * 127 + 32768) >> 16 = 225.
        for (int i = 0, x = -128; i <= 255; ++i, ++x) {
            this.rTab[i] = BitOperations.shiftRight((toFixedPoint(1.40200) * x + (1 << 15)), 16);
            this.bTab[i] = BitOperations.shiftRight((toFixedPoint(1.77200) * x + (1 << 15)), 16);
            this.gCrTab[i] = -toFixedPoint(0.71414) * x;
            this.gCbTab[i] = -toFixedPoint(0.34414) * x + (1 << 15);
        }
    }
}
