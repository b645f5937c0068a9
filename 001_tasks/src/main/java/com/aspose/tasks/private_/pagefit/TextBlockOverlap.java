/*
 * Returns true only when two page blocks overlap both vertically and horizontally and no node in
 * the set intersects the rectangle that spans both blocks. The intersection query runs only after
 * the first test passes.
 */
package com.aspose.tasks.private_.pagefit;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.layout.PageContent;
import com.aspose.tasks.private_.layout.PageNodeSet;
import com.aspose.tasks.private_.metrics.PageMetrics;

public class TextBlockOverlap {
    public static boolean isUnobstructed(PageContent first, PageContent second, PageNodeSet set) {
        boolean aligned = PageMetrics.overlapsVertically(first, second) & PageMetrics.overlapsHorizontally(first, second);

        if (aligned) {
            final RectangleF union = RectangleF.union(first.getBounds().copy(), second.getBounds().copy());

            aligned &= set.findIntersecting(union.copy()).isEmpty();
        }

        return aligned;
    }
}
