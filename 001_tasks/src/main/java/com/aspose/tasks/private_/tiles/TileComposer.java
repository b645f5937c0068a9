package com.aspose.tasks.private_.tiles;

import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.pixelloaders.IPartialArgb32PixelLoader;

/**
 * Decodes the tiles an area of an image touches and passes the part of each inside the area to the
 * loader. A tile is decoded whole: its area is the tile clipped to the image width.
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

    public void compose(PixelFormatHolder area, ITileSource source) {
        if (area.isEmpty()) {
            return;
        }
        int tilesAcross = (width + tileWidth - 1) / tileWidth;
        for (int row = area.getTop() / tileHeight; row <= (area.getBottom() - 1) / tileHeight; row++) {
            for (int column = area.getLeft() / tileWidth; column <= (area.getRight() - 1) / tileWidth && column < tilesAcross; column++) {
                PixelFormatHolder tile = new PixelFormatHolder(column * tileWidth, row * tileHeight, Math.min(tileWidth, width - column * tileWidth), tileHeight);
                PixelFormatHolder part = PixelFormatHolder.intersect(tile.copy(), area.copy());
                if (part.isEmpty()) {
                    continue;
                }
                int[] pixels = source.loadTile(row * tilesAcross + column, column, row, tile.copy());
                int[] result = new int[part.getWidth() * part.getHeight()];
                for (int y = 0; y < part.getHeight(); y++) {
                    System.arraycopy(pixels, (part.getTop() - tile.getTop() + y) * tile.getWidth() + part.getLeft() - tile.getLeft(), result, y * part.getWidth(), part.getWidth());
                }
                loader.process(part.copy(), result, new IntPoint(part.getLeft(), part.getTop()), new Point(part.getRight(), part.getBottom()));
            }
        }
    }
}
