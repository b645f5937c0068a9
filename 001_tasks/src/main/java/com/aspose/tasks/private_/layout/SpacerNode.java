/*
 * A page area with bounds and a layer but no style, which holds space between other content.
 */
package com.aspose.tasks.private_.layout;

import com.aspose.tasks.RectangleF;

/**
 * An empty area of a page that keeps its neighbours apart.
 */
public class SpacerNode extends PageContent {
    public SpacerNode(RectangleF bounds, int layer) {
        super(bounds, null, layer);
    }
}
