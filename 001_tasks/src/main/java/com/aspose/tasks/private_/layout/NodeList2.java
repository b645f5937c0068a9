package com.aspose.tasks.private_.layout;

import java.util.ArrayList;

import com.aspose.tasks.RectangleF;

/**
 * An ordered list of page layout nodes.
 */
public class NodeList2 extends ArrayList<PageNode> {

    private static final long serialVersionUID = 1L;

    /** The smallest rectangle that holds the bounds of every node's content; empty for no nodes. */
    public RectangleF getBounds() {
        RectangleF bounds = null;
        for (PageNode node : this) {
            RectangleF r = node.getContent().getBounds();
            bounds = bounds == null ? r.copy() : RectangleF.union(bounds, r);
        }
        return bounds == null ? new RectangleF() : bounds;
    }

    /** A cursor over the nodes, before the first one. */
    public NodeCursor getCursor() {
        return new NodeCursor(this);
    }
}
