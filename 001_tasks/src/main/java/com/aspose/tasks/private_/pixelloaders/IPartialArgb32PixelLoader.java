/*
 * Callback for loading an image area in parts: each call hands over one area's 32-bit ARGB pixels
 * together with the area's corners.
 */
package com.aspose.tasks.private_.pixelloaders;

import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Takes the pixels of an area (int ARGB values, row by row), its top-left corner and its
 * bottom-right corner (exclusive).
 */
public interface IPartialArgb32PixelLoader {
    void process(PixelFormatHolder area, int[] pixels, IntPoint start, IntPoint end);
}
