package com.aspose.tasks.private_.pipeline;

import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Takes decoded pixels: the area they cover, 32-bit ARGB values row by row, and the top-left and
 * bottom-right (exclusive) corners of the area.
 */
public interface PixelWriter {
    void write(PixelFormatHolder region, int[] data, IntPoint from, IntPoint to);
}
