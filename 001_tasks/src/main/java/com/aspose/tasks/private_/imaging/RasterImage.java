/*
 * Base of the raster images. Width and height come from subclasses, and the pixel buffer is
 * created on the first loadArgb32Pixels as width*height ARGB ints in row-major order. A read clips
 * the requested rectangle to the image bounds and hands the loader one row per call. setPalette
 * and loadArgb32Pixels both check that the object is not disposed before touching state.
 */
package com.aspose.tasks.private_.imaging;

import com.aspose.tasks.exceptions.ObjectDisposedException;
import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.imagingapi.IArgb32PixelLoader;
import com.aspose.tasks.private_.system.DisposableObject;

/**
 * A raster image: its size, its palette, and its 32-bit ARGB pixels, which a new image holds in
 * memory (all zero until drawn on).
 */
public abstract class RasterImage extends DisposableObject {
    private ColorPalette palette;
    /**
     * Row-major, so pixel (x, y) sits at index y * width + x; null until the first read.
     */
    private int[] pixels;

    protected RasterImage(ColorPalette palette) {
        this.palette = palette;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    public ColorPalette getPalette() {
        return palette;
    }

    public void setPalette(ColorPalette value) {
        verifyNotDisposed();
        // The hook runs before the field changes, so an override that throws leaves the old
        // palette in place.
        onPaletteChanging(palette, value);
        palette = value;
    }

    public PixelFormatHolder getBounds() {
        return new PixelFormatHolder(0, 0, getWidth(), getHeight());
    }

    /** Passes the ARGB pixels of the area to loader, row by row. */
    public void loadArgb32Pixels(PixelFormatHolder rectangle, IArgb32PixelLoader loader) {
        verifyNotDisposed();
        if (pixels == null) {
            pixels = new int[getWidth() * getHeight()];
        }
        // Clipping keeps the copy below inside the buffer. For example, a 10x10 image asked for
        // (8, 8, 5, 5) yields rows 8 and 9, two pixels each.
        PixelFormatHolder area = PixelFormatHolder.intersect(rectangle.copy(), getBounds());
        for (int y = area.getTop(); y < area.getBottom(); y++) {
            int[] row = new int[area.getWidth()];
            // The row starts at y * width + left; for example, width 10, left 8 and y 9 give index
            // 98.
            System.arraycopy(pixels, y * getWidth() + area.getLeft(), row, 0, row.length);
            // Each call covers a one-row rectangle, and end is exclusive in both axes, hence y +
            // 1.
            loader.processPixels(new PixelFormatHolder(area.getX(), y, area.getWidth(), 1), row, new IntPoint(area.getLeft(), y), new IntPoint(area.getRight(), y + 1));
        }
    }

    protected void verifyNotDisposed() {
        if (isDisposed()) {
            throw new ObjectDisposedException(getClass().getSimpleName());
        }
    }

    /** Called with the new size when the image is resized. */
    protected abstract void updateDimensions(int width, int height);

    /** Called before the palette changes; may reject the new palette by throwing. */
    protected void onPaletteChanging(ColorPalette oldPalette, ColorPalette newPalette) {
    }
}
