/*
 * Lets a caller convert a block of pixels, row by row, from one pixel format into another.
 */
package com.aspose.tasks.private_.color;

import com.aspose.tasks.private_.imaging.PixelFormat;

/**
 * A caller-supplied conversion of whole blocks of pixel rows from one pixel format to another.
 */
public interface ColorConverter {
    void convert(PixelFormat sourceFormat, byte[] source, int sourceOffset, int bitOffset, int pixelCount,
                 int rowCount, PixelFormat destinationFormat, byte[] destination, int destinationOffset);
}
