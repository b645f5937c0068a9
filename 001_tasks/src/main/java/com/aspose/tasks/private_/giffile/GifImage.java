/*
 * Holds a GIF's logical screen size and an ordered list of blocks. Inserting a block that is a
 * raster frame also sets this image as the frame's container. updateDimensions lets the base class
 * change the screen size.
 */
package com.aspose.tasks.private_.giffile;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.imaging.RasterFrame;
import com.aspose.tasks.private_.imaging.RasterImage;

/**
 * A GIF image: its logical screen size, global palette and blocks (extensions and frames) in file
 * order. A frame inserted into it has it as its container.
 */
public class GifImage extends RasterImage {
    private final ItemList<IGifBlock> blocks = new ItemList<IGifBlock>();
    private int width;
    private int height;

    public GifImage(int width, int height, ColorPalette palette) {
        super(palette);
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public IGifBlock[] getBlocks() {
        return blocks.toArray(new IGifBlock[0]);
    }

    public void insertBlock(int index, IGifBlock block) {
        // The dispose check runs before the block list is touched.
        verifyNotDisposed();
        blocks.insertItem(index, block);
        if (block instanceof RasterFrame) {
            ((RasterFrame) block).setContainer(this);
        }
    }

    @Override
    protected void updateDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
