package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.bits.BitOperations;
import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 *
 * Converts YCbCr to Indexed format.
 *
 */
public class YCbCrToIndexedConverter extends IndexedConverterBase {
    private int[] rTab;
    private int[] bTab;
    private int[] gCrTab;
    private int[] gCbTab;
    private final com.aspose.tasks.private_.lookup.RangeLimitTable tableHolder;
    /**
     * Collects indexes for the output byte being filled. The end-of-line flush always empties it,
     * so no bits carry over into the next line.
     */
    private byte bitBuffer;

    /**
     * Initializes a new instance of the <see cref="YCbCrToIndexedConverter"/> class.
     *
     * @param lineSize The line size.
     * @param height   The height.
     * @param stride   The stride.
     * @param convFmt  The converter pixel format.
     * @param aPf      The Pixel Format holder.
     * @param pf       The Pixel Format.
     * @param destinationLineSize The bytes of one destination line.
     * @param colorPalette The ColorPalette.
     * @param fallbackIndex The index written where the palette gives one the destination can't hold.
     */
    public YCbCrToIndexedConverter(
            int lineSize,
            int height,
            int stride,
            PixelFormat convFmt,
            PixelFormatHolder aPf,
            PixelFormat pf,
            int destinationLineSize,
            ColorPalette colorPalette,
            int fallbackIndex) {
        super(lineSize, height, stride, convFmt, aPf.copy(), pf, destinationLineSize, colorPalette, fallbackIndex);
        this.tableHolder = com.aspose.tasks.private_.tables.LookupTables.getRangeLimitTable();
        this.initTables();
    }

    /**
     * Converts each line of three-byte YCbCr pixels into packed palette indexes, written at
     * dstOffset + i * stride.
     */
    @SuppressWarnings("IntegerMultiplicationImplicitCastToLong")
    @Override
    protected void convertLine(
            byte[] src,
            int srcOff,
            int sourceFirstBit,
            int lineSize,
            int linesNum,
            byte[] dst,
            int dstOffset,
            int stride,
            int firstShift) {

        for (int i = 0; i < linesNum; i++) {
            int lineOff = srcOff + (i * sourceStride);
            int lineDstOff = i * stride;
            int lineDstPos = dstOffset + lineDstOff;

            // bitPos is the left shift for the next index and falls by indexBits per
            // pixel. Once it goes negative, the byte is written and the shift restarts at
            // firstIndexShift.
            int bitPos = firstShift;
            int bpi = this.indexBits;
            int srcBound = lineOff + (lineSize * 3);

            this.tableHolder.getOffset();
            this.tableHolder.getTable();

            for (int off = lineOff; off < srcBound; ) {
                byte yIn = src[off++];
                byte cbIn = src[off++];
                byte crIn = src[off++];

                // Builds opaque ARGB, with alpha 0xFF in the top byte. The colour comes from the
                // float conversion in YCbCrToRgbaConverter, not from lookup tables.
                int argbIndexFr =
                        (((255 & 0xFF) << 24)
                                | (((YCbCrToRgbaConverter.toRed(yIn, cbIn, crIn) & 0xFF) << 16)
                                        | ((((YCbCrToRgbaConverter.toGreen(yIn, cbIn, crIn) & 0xFF) << 8))
                                                | ((YCbCrToRgbaConverter.toBlue(yIn, cbIn, crIn) & 0xFF)))));

                int argbIndex = this.palette.getNearestColorIndex(argbIndexFr);
                if (argbIndex > this.maxIndex) {
                    argbIndex = this.fallbackIndex;
                }

                // packs several indexed pixels into one output byte
                this.bitBuffer |= (byte) ((byte) (argbIndex << bitPos) & 0xFF);
                bitPos -= bpi;

                // The last pixel of a line also flushes a partly filled byte. Its unused low bits
                // stay 0, and the next line starts in a fresh byte.
                if ((bitPos < 0) || ((off - lineOff) == lineSize * 3)) {
                    bitPos = this.firstIndexShift;
                    dst[lineDstPos++] = this.bitBuffer;
                    this.bitBuffer = (byte) 0;
                }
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
        for (int i = 0, x = -128; i < 255; i++, x++) {
            this.rTab[i] = BitOperations.shiftRight(toFixedPoint(1.40200) * x + (1 << 15), 16);
            this.bTab[i] = BitOperations.shiftRight(toFixedPoint(1.77200) * x + (1 << 15), 16);
            this.gCrTab[i] = -toFixedPoint(0.71414) * x;
            this.gCbTab[i] = -toFixedPoint(0.34414) * x + (1 << 15);
        }
    }
}
