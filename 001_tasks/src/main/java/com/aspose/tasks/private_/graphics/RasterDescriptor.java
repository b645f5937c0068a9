/*
 * A holder whose fields start as null or zero and are filled one at a time through setters. Only
 * the palette and the pixel format can be read back here. Nothing in the class checks that the
 * stride, offset, mask and pixel format agree with each other.
 */
package com.aspose.tasks.private_.graphics;

import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.imaging.Mask;
import com.aspose.tasks.private_.imaging.PixelFormat;

/**
 * How the pixels of a frame lie in memory: pixel format, bytes per row, offset of the first row, and
 * the palette and mask where the format has them.
 */
public class RasterDescriptor {
    private ColorPalette palette;
    /**
     * The offset stays 0 until setOffset is called.
     */
    private int offset;
    private Mask mask;
    private int stride;
    private PixelFormat pixelFormat;

    public ColorPalette getPalette() {
        return palette;
    }

    public void setPalette(ColorPalette value) {
        palette = value;
    }

    public void setOffset(int value) {
        offset = value;
    }

    public void setMask(Mask value) {
        mask = value;
    }

    public void setStride(int value) {
        stride = value;
    }

    public PixelFormat getPixelFormat() {
        return pixelFormat;
    }

    public void setPixelFormat(PixelFormat value) {
        pixelFormat = value;
    }
}
