package com.aspose.tasks.private_.layout;

import com.aspose.tasks.RectangleF;

/**
 * A marker that other pieces are placed from, such as a list bullet.
 */
public class AnchorNode extends PageContent {
    public AnchorNode(RectangleF bounds, int layer) {
        super(bounds, null, layer);
    }
}
