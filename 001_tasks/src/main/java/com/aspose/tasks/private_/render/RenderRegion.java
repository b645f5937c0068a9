/*
 * A node of the tree BitGrid builds; first and second stay null for a region no band splits and
 * are filled in after construction.
 */
package com.aspose.tasks.private_.render;

import com.aspose.tasks.RectangleF;

/**
 * A region of a page's occupancy grid: its bounds and, when an empty band splits it, the two
 * regions on either side of the band (first above or left, second below or right).
 */
public class RenderRegion {
    public final RectangleF bounds;
    public RenderRegion first;
    public RenderRegion second;

    public RenderRegion(RectangleF bounds) {
        this.bounds = bounds;
    }
}
