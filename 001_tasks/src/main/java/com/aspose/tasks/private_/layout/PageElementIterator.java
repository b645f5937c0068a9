package com.aspose.tasks.private_.layout;

import com.aspose.tasks.RectangleF;

/**
 * A boundary of a page area: a rule or a cell edge.
 */
public class PageElementIterator extends PageContent {
    /** Set when a piece of another set overlaps the boundary. */
    private boolean marked;

    public PageElementIterator(RectangleF bounds, int layer) {
        super(bounds, null, layer);
    }

    public final boolean isMarked() {
        return marked;
    }

    public final void setMarked(boolean value) {
        marked = value;
    }
}
