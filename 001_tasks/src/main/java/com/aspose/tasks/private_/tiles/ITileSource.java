package com.aspose.tasks.private_.tiles;

import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Decodes a tile: its index, column and row, and its area in the image; gives its ARGB pixels.
 */
public interface ITileSource {
    int[] loadTile(int tileIndex, int tileColumn, int tileRow, PixelFormatHolder area);
}
