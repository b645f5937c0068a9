/*
 * Lets a caller map every palette index of one indexed format to an index of another.
 */
package com.aspose.tasks.private_.color;

import com.aspose.tasks.private_.imaging.PixelFormat;

/**
 * A caller-supplied mapping of palette indexes of one indexed format to those of another: it fills
 * indexMap[i] with the destination index of source index i.
 */
public interface ColorConversionOptions {
    void convert(byte[] indexMap, PixelFormat sourceFormat, PixelFormat destinationFormat);
}
