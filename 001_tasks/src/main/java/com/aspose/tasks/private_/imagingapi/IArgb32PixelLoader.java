/*
 * A callback that readers invoke once per delivered block, passing the block's ARGB values;
 * RasterImage delivers one row per call.
 */
package com.aspose.tasks.private_.imagingapi;

import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Takes 32-bit ARGB pixels of an area of an image, row by row. The start and end points are the top-left and bottom-right (exclusive) corners of the area.
 */
public interface IArgb32PixelLoader {
    void processPixels(PixelFormatHolder rectangle, int[] pixels, IntPoint start, IntPoint end);
}
