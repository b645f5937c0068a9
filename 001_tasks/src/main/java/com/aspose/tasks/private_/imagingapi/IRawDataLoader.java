/*
 * The counterpart of IArgb32PixelLoader for unconverted data: RasterFrame receives each block of
 * index bytes here and maps them to ARGB before passing them on.
 */
package com.aspose.tasks.private_.imagingapi;

import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Takes the raw (palette index) bytes of an area of an image, row by row. The start and end points are the top-left and bottom-right (exclusive) corners of the area.
 */
public interface IRawDataLoader {
    void processRawData(PixelFormatHolder rectangle, byte[] data, IntPoint start, IntPoint end);
}
