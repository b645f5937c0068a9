/*
 * Decodes the part of an image area that each tile covers and passes the pixels on. compose finds
 * the tile columns and rows the area spans and intersects each tile's rectangle with the area. It
 * asks the ITileSource to decode that part in tile-local coordinates, then hands any returned
 * pixels to the loader at image coordinates.
 */
package com.aspose.tasks.private_.tiles;

import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.pixelloaders.IPartialArgb32PixelLoader;

/**
 * Walks the tiles that an area of an image touches, row by row, and has each decoded for the part of
 * the area it covers. Pixels a tile source gives back go to the loader at their place in the image.
 */
public class TileComposer {
    private final int width;
    private final int tileWidth;
    private final int tileHeight;
    private final IPartialArgb32PixelLoader loader;

    public TileComposer(int width, int tileWidth, int tileHeight, IPartialArgb32PixelLoader loader) {
        this.width = width;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.loader = loader;
    }

    public void compose(PixelFormatHolder region, ITileSource source) {
        if (region.isEmpty()) {
            return;
        }
        // Tiles per row round up: width 100 with tileWidth 32 gives 4, and the last tile lies
        // partly outside the image.
        int tilesPerRow = (width + tileWidth - 1) / tileWidth;
        int firstX = region.getLeft() / tileWidth;
        // Right and bottom are exclusive, hence the minus 1, and only columns are clamped to the
        // image: left 40 and right 70 give tiles 1 to 2.
        int lastX = Math.min(tilesPerRow - 1, (region.getRight() - 1) / tileWidth);
        int firstY = region.getTop() / tileHeight;
        int lastY = (region.getBottom() - 1) / tileHeight;
        for (int tileY = firstY; tileY <= lastY; tileY++) {
            for (int tileX = firstX; tileX <= lastX; tileX++) {
                int left = tileX * tileWidth;
                int top = tileY * tileHeight;
                PixelFormatHolder area = PixelFormatHolder.intersect(new PixelFormatHolder(left, top, tileWidth, tileHeight), region.copy());
                if (area.isEmpty()) {
                    continue;
                }
                // Shifts the area to the tile's origin, so area x 40 in tile 1 (left 32) becomes
                // local x 8.
                PixelFormatHolder local = new PixelFormatHolder(area.getX() - left, area.getY() - top, area.getWidth(), area.getHeight());
                // Tile indexes count row by row: row 1, column 2 of a 4-wide grid is index 6.
                int[] pixels = source.loadTile(tileY * tilesPerRow + tileX, tileX, tileY, local);
                if (pixels != null) {
                    loader.process(area.copy(), pixels, new IntPoint(area.getLeft(), area.getTop()), new IntPoint(area.getRight(), area.getBottom()));
                }
            }
        }
    }
}
