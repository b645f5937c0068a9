package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 *
 * Converts Gray to Gray+Alpha.
 *
 */
public class GrayToGrayAlphaConverter extends PixelConverter {
    /**
     * Initializes a new instance of the <see cref="GrayToGrayAlphaConverter"/> class.
     * @param lineSize The line size.
     * @param height The height.
     * @param stride The stride.
     * @param convPixelFormat The convert Pixel Format.
     * @param aPixelFormat The Pixel Format holder.
     * @param pixelFormat The Pixel Format.
     * @param bpp The bits per pixel.
     */
    public GrayToGrayAlphaConverter(int lineSize, int height, int stride, PixelFormat convPixelFormat, PixelFormatHolder aPixelFormat, PixelFormat pixelFormat, int bpp) {
        super(lineSize, height, stride, convPixelFormat, aPixelFormat.copy(), pixelFormat, bpp);

    }

    /**
     * Reads all of src from index 0 and writes dst from index 0; offsets, strides and line counts
     * are not used. Each group of three source bytes yields its first byte followed by an alpha of
     * 255, so dst needs two bytes per group.
     */
    @Override
    protected void convertLine(byte[] src, int srcOff, int srcLen, int lineSize, int linesNum, byte[] dst, int dstOff, int stride)
    {
        int dstPos = 0;
        for (int i = 0; i < src.length; i += 3)
        {
            dst[dstPos    ] = src[i];
            dst[dstPos + 1] = (byte)255;

            dstPos += 2;
        }
    }
}
