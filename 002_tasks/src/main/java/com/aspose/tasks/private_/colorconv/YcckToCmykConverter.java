package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.Converter;

/**
 * The Ycck To CMYK Converter.
 */
public class YcckToCmykConverter extends PixelConverter {
    /**
     * Initializes a new instance of the <see cref="YcckToCmykConverter"/> class.
     * @param lineSize The line size.
     * @param height The height.
     * @param stride The stride.
     * @param convPixelFormat The convert Pixel Format.
     * @param aPixelFormat The PixelFormatHolder.
     * @param pixelFormat The PixelFormat.
     * @param bitsPerPixel The bitsPerPixel.
     */
    public YcckToCmykConverter(int lineSize, int height, int stride, PixelFormat convPixelFormat, PixelFormatHolder aPixelFormat, PixelFormat pixelFormat, int bitsPerPixel) {
        super(lineSize, height, stride, convPixelFormat, aPixelFormat.copy(), pixelFormat, bitsPerPixel);
    }

    /**
     * Four bytes per pixel in and out, line by line; K is copied unchanged.
     */
    @Override
    protected void convertLine(byte[] src, int srcOff, int srcLen, int lineSize, int linesNum, byte[] dst, int dstOff, int stride)
    {
        sourceFormat.getBytesPerPixel();
        for (int i = 0; i < linesNum; i++) {
            int lineOff = srcOff + (i * sourceStride);
            int lineDstOff = i * stride;
            int dstPos = dstOff + lineDstOff;
            int boundary = lineOff + (lineSize * 4);
            for (int off = lineOff; off < boundary; ) {
                byte y = src[off++];
                byte cb = src[off++];
                byte cr = src[off++];
                byte k = src[off++];

                // Each ink is 255 minus a channel computed from YCbCr, with the 128 offset folded
                // into the constant: 179.456 is 1.402 * 128 and 135.45984 is 1.05828 * 128. So Y =
                // 255 with Cr = 128 gives c = 0.
                double c = (255.0 - ((y & 0xFF) + (cr & 0xFF) * 1.402 - 179.456));
                double m = (255.0 - ((y & 0xFF) - 0.34414 * (cb & 0xFF) - 0.71414 * (cr & 0xFF) + 135.45984));
                double yRes = (255.0 - ((y & 0xFF) + 1.77180 * (cb & 0xFF) - 226.8160));

                // The cast after the clamp truncates, and 255 is stored as 0xFF.
                dst[dstPos++] = (byte) MathHelper.max(0.0, MathHelper.min(255.0, c));
                dst[dstPos++] = (byte) MathHelper.max(0.0, MathHelper.min(255.0, m));
                dst[dstPos++] = (byte) MathHelper.max(0.0, MathHelper.min(255.0, yRes));
                dst[dstPos++] = k;
            }
        }
    }
}
