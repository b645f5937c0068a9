package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 *
 * Converts RGB to Grey.

 */
public class RgbToGrayConverter extends PixelConverter {
    /**
     * Initializes a new instance of the <see cref="RgbToGrayConverter"/> class.
     * @param lineSize The line size.
     * @param height The height.
     * @param stride The stride.
     * @param convPixelFormat The convert Pixel Format.
     * @param aPixelFormat The Pixel Format holder.
     * @param pixelFormat The Pixel Format.
     * @param bpp The bits per pixel.
     */
    public RgbToGrayConverter(int lineSize, int height, int stride, PixelFormat convPixelFormat, PixelFormatHolder aPixelFormat, PixelFormat pixelFormat, int bpp) {
        super(lineSize, height, stride, convPixelFormat, aPixelFormat.copy(), pixelFormat, bpp);
    }

    /**
     * Walks all of src from index 0 in steps of three, keeping only the first byte of each group,
     * and writes dst from index 0. dst must hold one byte per group; the offset, stride and line
     * parameters are not used.
     */
    @Override
    protected void convertLine(byte[] src, int srcOff, int srcLen, int lineSize, int linesNum, byte[] dst, int dstOff, int stride)
    {
        int dstPos = 0;
        for (int i = 0; i < src.length; i += 3)
        {
            dst[dstPos++] = src[i];
        }
    }
}
