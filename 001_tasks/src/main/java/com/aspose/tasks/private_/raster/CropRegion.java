/*
 * Keeps a rectangle and clips other bounds to it; the constructor stores what rect.copy() returns
 * instead of the caller's instance.
 */
package com.aspose.tasks.private_.raster;

import com.aspose.tasks.RectangleF;

/**
 * The part of an image that is shown: a rectangle in the image's coordinates.
 */
public class CropRegion {
    private final RectangleF rect;

    public CropRegion(RectangleF rect) {
        this.rect = rect.copy();
    }

    /** True when the region covers no area. */
    public final boolean isEmpty() {
        return rect.isEmpty();
    }

    /** The part of the bounds that the region keeps. */
    public final RectangleF transformBounds(RectangleF bounds) {
        // Bounds that miss the region give whatever RectangleF.intersect returns for no overlap.
        return RectangleF.intersect(bounds, rect);
    }
}
