/*
 * Converts rows of four-byte pixels, whose first three bytes are read as R, G and B, into
 * three-byte Y, Cb, Cr pixels using integer 16.16 fixed-point arithmetic. The constructor
 * precomputes every coefficient-times-value product, so convertLine only adds three table entries
 * and shifts for each output byte. Source rows start at srcOff plus i times the inherited
 * sourceStride, and destination rows start at dstOff plus i times stride.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.Converter;

/**
 * The RGB to YCbCr Converter.
 */
public class RgbToYCbCrConverter extends PixelConverter {

    /**
     * Eight 256-entry rows laid end to end: row n starts at n * 256 and holds one 16.16
     * coefficient multiplied by each byte value 0..255.
     */
    private final int[] rgbToYCbCrTable = new int[8 * 256];

    /**
     * Initializes a new instance of the <see cref="RgbToYCbCrConverter"/> class.
     *
     * @param lineSize The line size.
     * @param height   The height.
     * @param stride   The stride.
     * @param convFmt  The convert format.
     * @param aPf      The Pixel Format holder.
     * @param pf       The Pixel Format.
     * @param bpp      The bits per pixel.
     */
    public RgbToYCbCrConverter(
            int lineSize,
            int height,
            int stride,
            PixelFormat convFmt,
            PixelFormatHolder aPf,
            PixelFormat pf,
            int bpp) {
        super(lineSize, height, stride, convFmt, aPf.copy(), pf, bpp);

        for (int i = 0; i <= 255; ++i) {
            this.rgbToYCbCrTable[i + 0 * 256] = toFixedPoint(0.29900) * i;
            this.rgbToYCbCrTable[i + 1 * 256] = toFixedPoint(0.58700) * i;
            // The added half (1 << 15) makes the final >> 16 of the Y sum round to nearest instead
            // of truncating; it is added once per pixel because only the blue row carries it.
            this.rgbToYCbCrTable[i + 2 * 256] = (toFixedPoint(0.11400) * i) + (1 << 15);

            this.rgbToYCbCrTable[i + 3 * 256] = -toFixedPoint(0.16874) * i;
            this.rgbToYCbCrTable[i + 4 * 256] = -toFixedPoint(0.33126) * i;
            // Row 5 serves both blue in Cb and red in Cr, since both use coefficient 0.5. It
            // carries the 128 chroma offset plus just under one half for rounding.
            this.rgbToYCbCrTable[i + 5 * 256] = toFixedPoint(0.50000) * i + (128 << 16) + (1 << 15) - 1;

            this.rgbToYCbCrTable[i + 6 * 256] = -toFixedPoint(0.41869) * i;
            this.rgbToYCbCrTable[i + 7 * 256] = -toFixedPoint(0.08131) * i;
        }
    }

    @Override
    @SuppressWarnings("unused")
    protected void convertLine(
            byte[] src,
            int srcOff,
            int srcLen,
            int lineSize,
            int linesNum,
            byte[] dst,
            int dstOff,
            int stride) {
        for (int i = 0; i < linesNum; i++) {
            int lineOff = srcOff + (i * sourceStride);
            int dstPos = dstOff + (i * stride);
            int lineBound = lineOff + (lineSize * 4);
            for (int off = lineOff; off < lineBound; ) {
                byte rr = src[off++];
                byte gr = src[off++];
                byte br = src[off++];
                // the fourth byte of each source pixel is skipped
                off++;

                // Example: white (255, 255, 255) gives Y = (65536 * 255 + 32768) >> 16 = 255,
                // because the Y coefficients 19595 + 38470 + 7471 sum to exactly 65536.
                dst[dstPos++] = (byte) (((this.rgbToYCbCrTable[((rr & 255) + 0 * 256)]
                            + this.rgbToYCbCrTable[((gr & 255) + 1 * 256)]
                            + this.rgbToYCbCrTable[((br & 255) + 2 * 256)])
                        >> 16));
                // The Cb coefficients -11059, -21709 and 32768 sum to 0, so any gray gives ((128
                // << 16) + 32767) >> 16 = 128.
                dst[dstPos++] = (byte) ((this.rgbToYCbCrTable[(rr & 255) + 3 * 256]
                        + this.rgbToYCbCrTable[(gr & 255) + 4 * 256]
                        + this.rgbToYCbCrTable[(br & 255) + 5 * 256])
                    >> 16);
                // Red reads row 5 here as well; 32768 - 27439 - 5329 is also 0, so grays give Cr =
                // 128.
                dst[dstPos++] = (byte) ((this.rgbToYCbCrTable[(rr & 255) + 5 * 256]
                        + this.rgbToYCbCrTable[(gr & 255) + 6 * 256]
                        + this.rgbToYCbCrTable[(br & 255) + 7 * 256])
                    >> 16);
            }
        }
    }

    /**
     * Rounds to the nearest 1/65536. Only non-negative values are passed in, and negative
     * coefficients are formed by negating the result.
     */
    private static int toFixedPoint(double val) {
        return (int) ((val * 65536.0) + 0.5);
    }
}
