/*
 * Decides whether two frames may be grouped: PageMetrics must find them compatible, and no third
 * piece of the set may lie in their joint area.
 */
package com.aspose.tasks.private_.pagefit;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.layout.FrameNode;
import com.aspose.tasks.private_.layout.PageNodeSet;
import com.aspose.tasks.private_.metrics.PageMetrics;

/**
 * Tells whether two text frames belong to one group.
 */
public final class ElementMatcher {
    private ElementMatcher() {
    }

    /**
     * Frames of one layer and one line height, with nothing of the set but themselves in the area
     * they span together.
     */
    public static boolean matches(FrameNode first, FrameNode second, PageNodeSet all) {
        if (first == second || !PageMetrics.areCompatible(first, second)) {
            return false;
        }
        // Copies are passed, so union never receives the frames' own rectangles.
        RectangleF area = RectangleF.union(first.getBounds().copy(), second.getBounds().copy());
        // The limit is two because the two frames themselves may be found; any third piece in the
        // area rules out the match.
        return all.findIntersecting(area).size() <= 2;
    }
}
