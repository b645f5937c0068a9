/*
 * Rows are filled by PageNodeList.arrangeRows through the package-private add, which appends
 * entries already sorted by left edge; the row keeps that order and serves it by index.
 */
package com.aspose.tasks.private_.layout;

import com.aspose.tasks.RectangleF;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a container or page: its entries from left to right.
 */
public class NodeRow {
    private final List<PageNode> nodes = new ArrayList<PageNode>();

    final void add(PageNode node) {
        nodes.add(node);
    }

    public final int size() {
        return nodes.size();
    }

    public final PageNode getNodeAt(int index) {
        return nodes.get(index);
    }

    /**
     * Unlike getNodeAt, this gives the content the entry holds rather than the entry.
     */
    public final PageContent get(int index) {
        return nodes.get(index).getContent();
    }

    /**
     * A row with no entries gives an empty rectangle, not null.
     */
    public final RectangleF getBounds() {
        RectangleF bounds = null;
        for (PageNode node : nodes) {
            RectangleF r = node.getContent().getBounds();
            bounds = bounds == null ? r.copy() : RectangleF.union(bounds, r);
        }
        return bounds == null ? new RectangleF() : bounds;
    }

    /**
     * Z is the row's bounds bottom, the lowest bottom among its entries.
     */
    public final ContentPosition getPosition() {
        RectangleF r = getBounds();
        return new ContentPosition(r.getLeft(), r.getTop(), r.getBottom());
    }
}
