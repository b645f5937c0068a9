/*
 * Turns packed three-byte Y, Cb, Cr pixels into four bytes per pixel. Each pixel is expanded to
 * floating-point R, G and B, then reduced to cyan, magenta, yellow and a black key. The key is
 * folded back into every output byte. The constructor only forwards its arguments to
 * PixelConverter.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.Exceptions.MathHelper;

/**
 *
 * Converts YCbCr to CMYK.
 */
public class RgbToCmykConverter extends PixelConverter {
    @SuppressWarnings({"MagicNumber", "FloatingPointEquality"})
    /**
     * Initializes a new instance of the <see cref="RgbToCmykConverter"/> class.
     * @param lineSize The line size.
     * @param height The height.
     * @param stride The stride.
     * @param convPixelFormat The convert Pixel Format.
     * @param aPixelFormat The PixelFormatHolder.
     * @param pixelFormat The Pixel Format.
     * @param bpp The bitsPerPixel.
     */
    public RgbToCmykConverter(int lineSize, int height, int stride, PixelFormat convPixelFormat, PixelFormatHolder aPixelFormat, PixelFormat pixelFormat, int bpp) {
        super(lineSize, height, stride, convPixelFormat, aPixelFormat.copy(), pixelFormat, bpp);
    }

    @SuppressWarnings("IntegerMultiplicationImplicitCastToLong")
    @Override
    protected void convertLine(byte[] src, int srcOff, int srcLen, int lineSize, int linesNum, byte[] dst, int dstOff, int stride)
    {
        // Walks src from index 0 in three-byte steps and fills dst from index 0, four bytes per
        // pixel, so src length must be a multiple of three and dst must hold four thirds of it.
        int dstPos = 0;
        for (int i = 0; i < src.length; i += 3)
        {
            short y = (short) (src[i] & 0xFF);
            short cbr = (short) (src[i + 1] & 0xFF);
            short crr = (short) (src[i + 2] & 0xFF);

            // These r, g and b are not clamped and may fall outside 0..255; only the clamps on the
            // output bytes absorb that.
            float r = (float) (y + 1.402 * (crr - 128));
            float g = (float) (y - 0.34414 * (cbr - 128) - 0.71414 * (crr - 128));
            float b = (float) (y + 1.772 * (cbr - 128));

            float c = 1 - (r / 255.0f);
            float m = 1 - (g / 255.0f);
            float yw = 1 - (b / 255.0f);

            // k is the smallest of c, m and yw, capped at 1, so when k is below 1 at least one
            // normalized channel becomes 0.
            float k = MathHelper.min(MathHelper.min(MathHelper.min(1, c), m), yw);

            // For black, e.g. Y=0 and Cb=Cr=128, r=g=b=0 gives c=m=yw=k=1; this branch avoids
            // dividing by 1 - k = 0, and all four outputs become 0.
            if (MathHelper.abs(k - 1) < 0.001)
            {
                c = 0;
                m = 0;
                yw = 0;
            }
            else
            {
                c = (c - k) / (1 - k);
                m = (m - k) / (1 - k);
                yw = (yw - k) / (1 - k);
            }

            // Example: Y=Cb=Cr=128 gives c=m=yw=k≈0.498, normalized c=m=yw=0, so all four bytes
            // are about 255 * 0.502 ≈ 128.
            dst[dstPos++] = (byte)MathHelper.max(0.0f, MathHelper.min(255.0f, 255f * (1f - c) * (1f - k)));
            dst[dstPos++] = (byte)MathHelper.max(0.0f, MathHelper.min(255.0f, 255f * (1f - m) * (1f - k)));
            dst[dstPos++] = (byte)MathHelper.max(0.0f, MathHelper.min(255.0f, 255f * (1f - yw) * (1f - k)));
            dst[dstPos++] = (byte)MathHelper.max(0.0f, MathHelper.min(255.0f, 255f * (1f - k)));
        }
    }
}
