package com.aspose.tasks.private_.layout;

import com.aspose.tasks.RectangleF;

import java.util.List;

/**
 * The pieces of one page, arranged in lines. The pieces it holds keep no parent: they stand at
 * the top of the page.
 */
public class PageNodeSet extends CompositeNode {
    private int columnHint;
    private int rowHint;

    public PageNodeSet() {
    }

    /**
     * The empty grid of a page: the viewport cut into rowHint lines of columnHint cells of equal
     * size, each cell a spacer that the page's pieces are fitted into (the passes that fit and
     * group pieces leave spacers out of what they keep). No cells when either hint is 0.
     */
    public PageNodeSet(RectangleF viewport, int mode, int columnHint, int rowHint, boolean strict, boolean extended) {
        this.columnHint = columnHint;
        this.rowHint = rowHint;
        if (columnHint <= 0 || rowHint <= 0) {
            return;
        }
        float width = viewport.getWidth() / columnHint;
        float height = viewport.getHeight() / rowHint;
        for (int row = 0; row < rowHint; row++) {
            for (int column = 0; column < columnHint; column++) {
                add(new SpacerNode(new RectangleF(viewport.getX() + column * width, viewport.getY() + row * height,
                        width, height), 0));
            }
        }
    }

    /** The most pieces in one line when the set was collected. */
    public final int getColumnHint() {
        return columnHint;
    }

    /** The number of lines when the set was collected. */
    public final int getRowHint() {
        return rowHint;
    }

    /**
     * Collects the pieces drawn on a page that lie on the part of the viewport the width takes:
     * the anchors apart, as attachments, the others as the page's nodes.
     */
    public static Result collect(RectangleF viewport, float width, Object owner, List<PageContent> contents) {
        RectangleF area = new RectangleF(viewport.getX(), viewport.getY(), width, viewport.getHeight());
        PageNodeSet nodes = new PageNodeSet();
        PageNodeSet attachments = new PageNodeSet();
        for (PageContent content : contents) {
            if (!area.intersectsWith(content.getBounds())) {
                continue;
            }
            if (content instanceof AnchorNode) {
                attachments.add(content);
            } else {
                nodes.add(content);
            }
        }
        List<NodeRow> rows = nodes.getRows();
        nodes.rowHint = rows.size();
        for (NodeRow row : rows) {
            nodes.columnHint = Math.max(nodes.columnHint, row.size());
        }
        return new Result(nodes, attachments);
    }

    /**
     * The entries whose overlap with the area covers at least the ratio of the smaller of the two.
     */
    public final PageNodeList findOverlapping(RectangleF area, float ratio) {
        PageNodeList result = new PageNodeList();
        for (PageNode node : nodes) {
            RectangleF bounds = node.getContent().getBounds();
            RectangleF overlap = RectangleF.intersect(area, bounds);
            float smaller = Math.min(area.getWidth() * area.getHeight(), bounds.getWidth() * bounds.getHeight());
            if (!overlap.isEmpty() && overlap.getWidth() * overlap.getHeight() >= ratio * smaller) {
                result.add(node);
            }
        }
        return result;
    }

    /** What collect gives: the page's nodes and its attachments. */
    public static final class Result {
        private final PageNodeSet nodes;
        private final PageNodeSet attachments;

        Result(PageNodeSet nodes, PageNodeSet attachments) {
            this.nodes = nodes;
            this.attachments = attachments;
        }

        public PageNodeSet getNodes() {
            return nodes;
        }

        public PageNodeSet getAttachments() {
            return attachments;
        }
    }

    @Override
    public boolean add(PageContent content) {
        PageContent parent = content == null ? null : content.getParent();
        boolean added = super.add(content);
        if (added) {
            content.setParent(parent);
        }
        return added;
    }

    /** Puts the given pieces in place of all the set holds. */
    public final void replaceRows(PageNodeSet rows) {
        nodes.clear();
        addAll(rows);
    }

    public final PageNode getNode(int row, int column) {
        return getRow(row).getNodeAt(column);
    }

    /** The entries of the line at rowIndex; null past the last line. */
    public final PageNodeList findRowOf(int rowIndex) {
        List<NodeRow> rows = PageNodeList.arrangeRows(nodes);
        if (rowIndex < 0 || rowIndex >= rows.size()) {
            return null;
        }
        PageNodeList result = new PageNodeList();
        NodeRow row = rows.get(rowIndex);
        for (int i = 0; i < row.size(); i++) {
            result.add(row.getNodeAt(i));
        }
        return result;
    }

    /** The mean gap between one line's bottom and the next line's top; 0 with fewer than two lines. */
    public final double getLineSpacing() {
        List<NodeRow> rows = PageNodeList.arrangeRows(nodes);
        if (rows.size() < 2) {
            return 0.0;
        }
        double sum = 0.0;
        for (int i = 1; i < rows.size(); i++) {
            sum += rows.get(i).getBounds().getTop() - rows.get(i - 1).getBounds().getBottom();
        }
        return sum / (rows.size() - 1);
    }

    public final PageNodeList findNearby(PageNode node, float distance, float extra) {
        return PageNodeList.findNearby(nodes, node, distance, extra);
    }

    public final PageNodeList findWithin(RectangleF area, float tolerance) {
        return PageNodeList.findWithin(nodes, area, tolerance);
    }
}
