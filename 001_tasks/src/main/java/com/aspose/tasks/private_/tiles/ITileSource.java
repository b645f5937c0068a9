/*
 * Declares the callback through which TileComposer gets each tile decoded for one part of an area.
 */
package com.aspose.tasks.private_.tiles;

import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Decodes the area region (in the tile's own coordinates) of one tile, given its index, column and
 * row; gives its ARGB pixels, or null where it passed them on itself.
 */
public interface ITileSource {
    int[] loadTile(int tileIndex, int tileColumn, int tileRow, PixelFormatHolder region);
}
