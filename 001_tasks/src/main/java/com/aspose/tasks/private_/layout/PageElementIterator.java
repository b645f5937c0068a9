package com.aspose.tasks.private_.layout;

import com.aspose.tasks.RectangleF;

/**
 * A boundary of a page area: a rule or a cell edge.
 */
public class PageElementIterator extends PageContent {
    public PageElementIterator(RectangleF bounds, int layer) {
        super(bounds, null, layer);
    }
}
