package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.bits.BitOperations;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * The YCbCr to RGB color converter.
 *
 */
public class YCbCrToRgbaConverter extends PixelConverter {
    private int[] rTab;
    private int[] bTab;
    private int[] gCrTab;
    private int[] gCbTab;
    private final com.aspose.tasks.private_.lookup.RangeLimitTable lookupSource;

    /**
     * Initializes a new instance of the <see cref="YCbCrToRgbaConverter"/> class.
     * @param lineSize The line size.
     * @param height The height.
     * @param stride The stride.
     * @param convFmt The convert format.
     * @param aPf The PixelFormatHolder.
     * @param pf The PixelFormat.
     * @param bitsPerPixel The bitsPerPixel.
     */
    public YCbCrToRgbaConverter(int lineSize, int height, int stride, PixelFormat convFmt, PixelFormatHolder aPf, PixelFormat pf, int bitsPerPixel) {
        super(lineSize, height, stride, convFmt, aPf.copy(), pf, bitsPerPixel);
        this.lookupSource = com.aspose.tasks.private_.tables.LookupTables.getRangeLimitTable();
        this.initTables();
    }

    /**
     * Converts every three-byte group of src from index 0 into four bytes at dst from index 0, as
     * R, G, B, then alpha 255. Offsets, strides and line counts are not used, so dst needs four
     * bytes for every three in src.
     */
    @SuppressWarnings({"unused", "IntegerMultiplicationImplicitCastToLong"})
    @Override
    protected void convertLine(byte[] src, int srcOff, int srcLen, int lineSize, int linesNum, byte[] dst, int dstOff, int stride)
    {
        int lut = this.lookupSource.getOffset();
        byte[] table = this.lookupSource.getTable();

        int dstPos = 0;
        for (int i = 0; i < src.length; i += 3)
        {
            short yr = (short)(src[i] & 0xFF);
            short cbr = (short)(src[i + 1] & 0xFF);
            short crr = (short)(src[i + 2] & 0xFF);

            int lutOffset = lut + yr;
            dst[dstPos++] = table[lutOffset + this.rTab[crr]];
            // Both green terms are summed in 16.16 form before one shift; the 1 << 15 in gCbTab
            // rounds the result.
            dst[dstPos++] =
                    table[lutOffset + BitOperations.shiftRight(this.gCbTab[cbr] + this.gCrTab[crr], 16)];
            dst[dstPos++] = table[lutOffset + this.bTab[cbr]];
            dst[dstPos++] = (byte)255;
        }
    }

    /**
     * Converts YCbCr value to red value.
     * @param y The Y value.
     * @param cb The Cb value.
     * @param cr The Cr value.
     * @return The red value.
     */
    public static byte toRed(byte y, @SuppressWarnings("unused") byte cb, byte cr) {
        // Float form without tables, clamped to 0..255 and rounded half up. Cb is ignored. For
        // example, Y = 128 with Cr = 255 gives 306.05, which clamps to 255.
        float value = ((float)(y & 0xFF)) + (1.402f * ((float)(cr & 0xFF) - 128));
        return (byte)(0xFF & ((value < 0.0f) ? 0 : ((value > 255.0f) ? 255 : (int)(value + 0.5f))));
    }

    /**
     * Converts YCbCr value to green value.
     * @param y The Y value.
     * @param cb The Cb value.
     * @param cr The Cr value.
     * @return The green value.
     */
    public static byte toGreen(byte y, byte cb, byte cr) {
        // Green subtracts both chroma terms; Y = 128 with Cb = Cr = 128 gives exactly 128.
        float value = ((float)(y & 0xFF)) - (0.34414f * ((float)(cb & 0xFF) - 128)) - (0.71414f * ((float)(cr & 0xFF) - 128));
        return (byte)(0xFF & ((value < 0.0f) ? 0 : ((value > 255.0f) ? 255 : (int)(value + 0.5f))));
    }

    /**
     * Converts the YCbCr value to blue value.
     * @param y The Y value.
     * @param cb The Cb value.
     * @param cr The Cr value.
     * @return The blue value.
     */
    public static byte toBlue(byte y, byte cb, @SuppressWarnings("unused") byte cr) {
        // Uses Cb only. For example, Y = 100 with Cb = 0 gives 100 - 226.8, which clamps to 0.
        float value = ((float)(y & 0xFF)) + (1.772f * ((float)(cb & 0xFF) - 128));
        return (byte)(0xFF & ((value < 0.0f) ? 0 : ((value > 255.0f) ? 255 : (int)(value + 0.5f))));
    }

    private static int toFixedPoint(double val) {
        return (int)((val * 65536.0) + 0.5);
    }

    private void initTables() {
        this.rTab = new int[256];
        this.bTab = new int[256];
        this.gCrTab = new int[256];
        this.gCbTab = new int[256];
        // x = i - 128, so the tables are indexed by the unsigned chroma byte; rTab[255] = (91881 *
        // 127 + 32768) >> 16 = 178.
        for (int i = 0, x = -128; i <= 255; ++i, ++x) {
            this.rTab[i] = BitOperations.shiftRight((toFixedPoint(1.40200) * x + (1 << 15)), 16);
            this.bTab[i] = BitOperations.shiftRight((toFixedPoint(1.77200) * x + (1 << 15)), 16);
            this.gCrTab[i] = -toFixedPoint(0.71414) * x;
            this.gCbTab[i] = -toFixedPoint(0.34414) * x + (1 << 15);
        }
    }
}
