package com.aspose.tasks.private_.layout;

import com.aspose.tasks.RectangleF;

import java.util.List;

/**
 * The pieces of one page, arranged in lines. The pieces it holds keep no parent: they stand at
 * the top of the page.
 */
public class PageNodeSet extends CompositeNode {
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
