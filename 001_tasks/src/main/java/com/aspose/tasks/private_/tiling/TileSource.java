package com.aspose.tasks.private_.tiling;

import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Decodes the area region (in the tile's own coordinates) of one tile; gives its pixels, or null
 * where it passed them on itself.
 */
public interface TileSource {
    int[] decodeTile(int tileIndex, int tileX, int tileY, PixelFormatHolder region);
}
