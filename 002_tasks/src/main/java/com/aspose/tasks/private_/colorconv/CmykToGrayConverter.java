package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.Exceptions.MathHelper;

/**
 * The CMYK to Grey Converted.
 */
public class CmykToGrayConverter extends PixelConverter {
    /**
     * Initializes a new instance of the <see cref="CmykToGrayConverter"/> class.
     * @param lineSize The line size.
     * @param height The height.
     * @param stride The stride.
     * @param convPixelFormat The convert pixel format.
     * @param aPixelFormat The PixelFormatHolder.
     * @param pixelFormat The PixelFormat.
     * @param bpp The bitsPerPixel.
     */
    public CmykToGrayConverter(int lineSize, int height, int stride, PixelFormat convPixelFormat, PixelFormatHolder aPixelFormat, PixelFormat pixelFormat, int bpp) {
        super(lineSize, height, stride, convPixelFormat, aPixelFormat.copy(), pixelFormat, bpp);
    }

    /**
     * Four source bytes per pixel produce one gray byte, line by line, at srcOff + i * sourceStride
     * and dstOff + i * stride.
     */
    @Override
    protected void convertLine(byte[] src, int srcOff, int srcLen, int lineSize, int linesNum, byte[] dst, int dstOff, int stride)
    {
        for (int i = 0; i < linesNum; i++) {
            int lineOff = srcOff + (i * sourceStride);
            int lineDstOff = i * stride;
            int dstPos = dstOff + lineDstOff;

            int boundary = lineOff + (lineSize * 4);
            for (int off = lineOff; off < boundary; ) {
                // Since c is 1 - byte / 255, the product 255 * (1 - c) * (1 - k) is just byte_c *
                // byte_k / 255. A source byte of 255 counts fully and 0 gives black.
                double c = (1.0 - ((src[off++] & 0xFF) / 255.0));
                double m = (1.0 - ((src[off++] & 0xFF) / 255.0));
                double y = (1.0 - ((src[off++] & 0xFF) / 255.0));
                double k = (1.0 - ((src[off++] & 0xFF) / 255.0));

                double r = MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - c) * (1.0 - k)));
                double g = MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - m) * (1.0 - k)));
                double b = MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - y) * (1.0 - k)));
                // The weights sum to 1.0, so gray stays within 0..255. The cast truncates: 254.9
                // becomes 254, and 255 is stored as 0xFF.
                dst[dstPos++] = (byte)((0.2126 * r) + (0.7152 * g) + (0.0722 * b));
            }
        }
    }
}
