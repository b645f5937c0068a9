package com.aspose.tasks.private_.layout;

import com.aspose.tasks.RectangleF;

/**
 * A group of blocks laid out side by side, or stacked when it is vertical.
 */
public class LeafNode extends CompositeNode {
    private final boolean vertical;

    public LeafNode(boolean vertical) {
        this.vertical = vertical;
    }

    public final boolean isVertical() {
        return vertical;
    }

    /** No gap between two lines is taller than the lowest of the lines. */
    public final boolean isCompact() {
        int count = rowCount();
        for (int i = 1; i < count; i++) {
            RectangleF above = getRow(i - 1).getBounds();
            RectangleF below = getRow(i).getBounds();
            if (below.getTop() - above.getBottom() > Math.min(above.getHeight(), below.getHeight())) {
                return false;
            }
        }
        return true;
    }

    /** Every line holds as many pieces as the first. */
    public final boolean isRegular() {
        int count = rowCount();
        for (int i = 1; i < count; i++) {
            if (getRow(i).size() != getRow(0).size()) {
                return false;
            }
        }
        return true;
    }
}
