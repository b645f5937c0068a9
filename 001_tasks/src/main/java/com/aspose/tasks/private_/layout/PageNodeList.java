package com.aspose.tasks.private_.layout;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.metrics.PageMetrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Entries found around one entry or in one area, nearest first; also the searches that find them.
 */
public class PageNodeList extends NodeList2 {
    private static final long serialVersionUID = 1L;

    static final int LEFT = 0;
    static final int RIGHT = 1;
    static final int ABOVE = 2;
    static final int BELOW = 3;

    public final PageNode first() {
        return get(0);
    }

    /** Adds an entry of the same row as the entries already held; false for any other. */
    public final boolean tryAdd(PageNode node) {
        if (!isEmpty() && first().rowIndex() != node.rowIndex()) {
            return false;
        }
        if (!contains(node)) {
            add(node);
        }
        return true;
    }

    /** The smallest distance from an entry of this list to the content. */
    public final double measure(PageContent content) {
        double result = Double.MAX_VALUE;
        for (PageNode node : this) {
            result = Math.min(result, PageMetrics.distance(node.getContent(), content));
        }
        return result;
    }

    /**
     * The entries on one side of node that share its rows (left, right) or columns (above, below),
     * whose gap to it is at most distance + extra, nearest first.
     */
    static PageNodeList findSide(Iterable<PageNode> nodes, PageNode node, int side, float distance, float extra) {
        final RectangleF r = node.getContent().getBounds();
        final float reach = distance + extra;
        PageNodeList result = new PageNodeList();
        final List<Float> gaps = new ArrayList<Float>();
        for (PageNode other : nodes) {
            if (other == node || other.getContent() == node.getContent()) {
                continue;
            }
            RectangleF o = other.getContent().getBounds();
            float gap;
            boolean across;
            switch (side) {
                case LEFT:
                    gap = r.getLeft() - o.getRight();
                    across = PageMetrics.overlapsVertically(node.getContent(), other.getContent());
                    break;
                case RIGHT:
                    gap = o.getLeft() - r.getRight();
                    across = PageMetrics.overlapsVertically(node.getContent(), other.getContent());
                    break;
                case ABOVE:
                    gap = r.getTop() - o.getBottom();
                    across = PageMetrics.overlapsHorizontally(node.getContent(), other.getContent());
                    break;
                default:
                    gap = o.getTop() - r.getBottom();
                    across = PageMetrics.overlapsHorizontally(node.getContent(), other.getContent());
                    break;
            }
            if (across && gap >= 0f && gap <= reach) {
                int at = 0;
                while (at < gaps.size() && gaps.get(at) <= gap) {
                    at++;
                }
                gaps.add(at, gap);
                result.add(at, other);
            }
        }
        return result;
    }

    /** The entries before node in reading order (left of it, then above it). */
    static PageNodeList findLeading(Iterable<PageNode> nodes, PageNode node, float distance, float extra) {
        PageNodeList result = findSide(nodes, node, LEFT, distance, extra);
        addMissing(result, findSide(nodes, node, ABOVE, distance, extra));
        return result;
    }

    /** The entries after node in reading order (right of it, then below it). */
    static PageNodeList findTrailing(Iterable<PageNode> nodes, PageNode node, float distance, float extra) {
        PageNodeList result = findSide(nodes, node, RIGHT, distance, extra);
        addMissing(result, findSide(nodes, node, BELOW, distance, extra));
        return result;
    }

    /** The entries on any side of node. */
    static PageNodeList findNearby(Iterable<PageNode> nodes, PageNode node, float distance, float extra) {
        PageNodeList result = findLeading(nodes, node, distance, extra);
        addMissing(result, findTrailing(nodes, node, distance, extra));
        return result;
    }

    /** The entries whose bounds meet the area. */
    static PageNodeList findIntersecting(Iterable<PageNode> nodes, RectangleF area) {
        PageNodeList result = new PageNodeList();
        for (PageNode node : nodes) {
            RectangleF r = node.getContent().getBounds();
            if (r.getLeft() <= area.getRight() && area.getLeft() <= r.getRight()
                    && r.getTop() <= area.getBottom() && area.getTop() <= r.getBottom()) {
                result.add(node);
            }
        }
        return result;
    }

    /** The entries whose bounds lie inside the area grown by tolerance on every side. */
    static PageNodeList findWithin(Iterable<PageNode> nodes, RectangleF area, float tolerance) {
        RectangleF grown = area.copy();
        grown.inflate(tolerance, tolerance);
        PageNodeList result = new PageNodeList();
        for (PageNode node : nodes) {
            if (grown.contains(node.getContent().getBounds())) {
                result.add(node);
            }
        }
        return result;
    }

    /** The entries whose bounds meet the area grown by tolerance on every side. */
    static PageNodeList findNear(Iterable<PageNode> nodes, RectangleF area, float tolerance) {
        RectangleF grown = area.copy();
        grown.inflate(tolerance, tolerance);
        return findIntersecting(nodes, grown);
    }

    /**
     * The lines of the entries: entries whose vertical extents overlap stand in one line; lines
     * from top to bottom, entries of a line from left to right.
     */
    static List<NodeRow> arrangeRows(List<PageNode> nodes) {
        List<PageNode> sorted = new ArrayList<PageNode>(nodes);
        Collections.sort(sorted, new Comparator<PageNode>() {
            public int compare(PageNode a, PageNode b) {
                return Float.compare(a.getContent().getBounds().getTop(), b.getContent().getBounds().getTop());
            }
        });
        List<List<PageNode>> lines = new ArrayList<List<PageNode>>();
        float bottom = 0f;
        for (PageNode node : sorted) {
            RectangleF r = node.getContent().getBounds();
            if (lines.isEmpty() || r.getTop() >= bottom) {
                lines.add(new ArrayList<PageNode>());
                bottom = r.getBottom();
            } else {
                bottom = Math.max(bottom, r.getBottom());
            }
            lines.get(lines.size() - 1).add(node);
        }
        List<NodeRow> rows = new ArrayList<NodeRow>();
        for (List<PageNode> line : lines) {
            Collections.sort(line, new Comparator<PageNode>() {
                public int compare(PageNode a, PageNode b) {
                    return Float.compare(a.getContent().getBounds().getLeft(), b.getContent().getBounds().getLeft());
                }
            });
            NodeRow row = new NodeRow();
            for (PageNode node : line) {
                node.setRowIndex(rows.size());
                row.add(node);
            }
            rows.add(row);
        }
        return rows;
    }

    private static void addMissing(PageNodeList result, PageNodeList more) {
        for (PageNode node : more) {
            if (!result.contains(node)) {
                result.add(node);
            }
        }
    }
}
