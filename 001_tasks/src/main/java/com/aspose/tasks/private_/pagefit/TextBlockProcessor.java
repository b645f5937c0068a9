/*
 * Layout passes over a PageNodeSet that rebuild rows, apply margins, split rows into groups,
 * dissolve narrow two-row groups, wrap loose content in PageRow groups and move segments between
 * groups. processPage sets the order: optional splitting and fitting, then narrow-group removal
 * and wrapping, then repeated merge and fit passes, and finally segment merging under one specific
 * layout configuration. The cursor helpers keep their position in one-element int arrays, which
 * the caller reads and advances between calls. Passes that create content while iterating collect
 * it in a separate output set and add it back only after the loop.
 */
package com.aspose.tasks.private_.pagefit;

import com.aspose.tasks.private_.layout.FrameNode;
import com.aspose.tasks.private_.layout.NodeRow;
import com.aspose.tasks.private_.layout.PageContent;
import com.aspose.tasks.private_.layout.PageElementIterator;
import com.aspose.tasks.private_.layout.PageNode;
import com.aspose.tasks.private_.layout.PageNodeList;
import com.aspose.tasks.private_.layout.PageNodeSet;
import com.aspose.tasks.private_.layout.PageRow;
import com.aspose.tasks.private_.layout.ShapeNode;
import com.aspose.tasks.private_.metrics.PageMetrics;
import com.aspose.tasks.private_.render.Settings;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;

public class TextBlockProcessor {
    public static void applyDefaultMargin(PageNodeSet pageNodeSet) {
        TextUtils.applyMargin(pageNodeSet, Settings.getInstance().getDefaultSpacing());
    }

    public static void applyLineSpacing(PageNodeSet pageNodeSet) {
        if (pageNodeSet == null) return;

        TextUtils.applyMargin(pageNodeSet, (float) pageNodeSet.getLineSpacing());
    }

    public static void rebuildPage(PageNodeSet pageNodeSet) {
        final PageBuilder pageBuilder = new PageBuilder(pageNodeSet);

        // Rows are replaced before grouping so that groupAll works on the freshly built rows.
        pageNodeSet.replaceRows(pageBuilder.build());

        PageElementGrouper.groupAll(pageNodeSet);
    }

    public static void processPage(PageNodeSet pageNodeSet) {
        // Each fitting pass is bounded by PageFitter.getMaxRows(), so the loops end even if a pass
        // keeps reporting changes.
        if (Settings.getInstance().getLayout().isFitEnabled()) {
            splitAlongGaps(pageNodeSet);

            // The set is refreshed after each successful fitLooseElements, so the next attempt
            // measures the updated rows.
            for (int i = 0; i < PageFitter.getMaxRows() && PageFitter.fitLooseElements(pageNodeSet); ++i) {
                pageNodeSet.refresh();
            }
        }

        // These two steps always run, whatever the fit setting, so later passes see only groups or
        // iterators.
        removeNarrowGroups(pageNodeSet);
        wrapInGroups(pageNodeSet);

        if (Settings.getInstance().getLayout().isFitEnabled()) {
            boolean reprocessed = false;

            // Both passes run on every iteration; stop once neither changes anything
            for (int i = 0; i < PageFitter.getMaxRows() && (reprocessed
                    | PageFitter.mergeAdjacent(pageNodeSet)
                    | PageFitter.fitLooseElements(pageNodeSet)); ++i) ;
        }

        // Segment merging runs only in layout mode 0 with zero spacing and non-strict layout.
        if (Settings.getInstance().getLayout().getMode() == 0
                && Settings.getInstance().getLayout().getSpacing() == 0
                && !Settings.getInstance().getLayout().isStrict()) {
            mergeSegments(pageNodeSet);
        }
    }

    /**
     * Scans cells in row-major order from the cursor and returns the first PageRow, writing its
     * row and column back into the arrays. If the column is past the end of the current row, the
     * cursor first moves to column 0 of the next row. For example, row 0 with 3 cells and cursor
     * (0, 3) restarts at (1, 0). Returns null when no group remains.
     */
    private static PageRow findNextGroup(PageNodeSet pageNodeSet, int[] rowIndex, int[] cellIndex) {
        if (rowIndex[0] >= pageNodeSet.rowCount()) return null;

        if (cellIndex[0] >= pageNodeSet.getRow(rowIndex[0]).size()) {
            ++rowIndex[0];
            cellIndex[0] = 0;
        }

        for (int row = rowIndex[0]; row < pageNodeSet.rowCount(); ++row) {
            final NodeRow nodeRow = pageNodeSet.getRow(row);

            // Only the starting row honours the saved column; later rows are scanned from column
            // 0.
            for (int col = row == rowIndex[0] ? cellIndex[0] : 0; col < nodeRow.size(); ++col) {
                final PageRow pageRow = TypeUtil.as(nodeRow.get(col), PageRow.class);

                if (pageRow != null) {
                    rowIndex[0] = row;
                    cellIndex[0] = col;

                    return pageRow;
                }
            }
        }

        return null;
    }

    /**
     * Same cursor protocol as findNextGroup, but it walks the rows of one group and stops at the
     * first FrameNode.
     */
    private static FrameNode findNextSegment(PageRow group, int[] rowIndex, int[] cellIndex) {
        if (rowIndex[0] >= group.rowCount()) return null;

        if (cellIndex[0] >= group.getRow(rowIndex[0]).size()) {
            ++rowIndex[0];
            cellIndex[0] = 0;
        }

        for (int row = rowIndex[0]; row < group.rowCount(); ++row) {
            final NodeRow nodeRow = group.getRow(row);

            for (int col = cellIndex[0]; col < nodeRow.size(); ++col) {
                final FrameNode frame = TypeUtil.as(nodeRow.get(col), FrameNode.class);

                if (frame != null) {
                    rowIndex[0] = row;
                    cellIndex[0] = col;

                    return frame;
                }
            }
        }

        return null;
    }

    /**
     * Looks for single-row groups and tries to move each of their frame segments into a later
     * multi-row group that the segment lines up with.
     */
    private static void mergeSegments(PageNodeSet pageNodeSet) {
        if (pageNodeSet == null) return;

        int index = 0;
        int startCell = 0;
        final int[] indexPair = new int[]{0};
        final int[] startPair = new int[]{0};

        PageRow group;

        while ((group = findNextGroup(pageNodeSet, indexPair, startPair)) != null) {
            int row = indexPair[0];
            int col = startPair[0];

            // Segments of a single-row group move into a following multi-row group they line up with
            if (group.rowCount() == 1) {
                int cell = 0;
                int segment = 0;
                int[] iPair = new int[]{0};
                int[] sPair = new int[]{0};
                FrameNode frame;

                // cell holds the row index of the found segment, so the loop continues only while
                // segments come from row 0.
                while (cell == 0 && (frame = findNextSegment(group, iPair, sPair)) != null) {
                    cell = iPair[0];
                    segment = sPair[0];

                    // The search for a receiving group starts at the row after the current group.
                    int nextRow = row + 1;
                    int nextCell = 0;
                    int[] nrPair = new int[]{nextRow};
                    int[] ncPair = new int[]{nextCell};
                    PageRow nextGroup;

                    while ((nextGroup = findNextGroup(pageNodeSet, nrPair, ncPair)) != null) {
                        nextRow = nrPair[0];
                        nextCell = ncPair[0];

                        final float spread = nextGroup.getBounds().getTop() - frame.getBounds().getBottom();

                        // Stops once the next group starts more than one frame height below the
                        // frame. For example, frame bottom 100 and height 12 against a group top
                        // of 115 gives a spread of 15, which stops the search.
                        if (spread > frame.getBounds().getHeight()) break;

                        // The frame may sit at most half its height below the group's top. Its
                        // left edge must lie between the group's left edge and the group's
                        // horizontal centre. Its width must be 0.5 to under 1.2 times the group
                        // width. The group's first offset must match the frame's indent from row 0
                        // within 0.5.
                        if (nextGroup.rowCount() > 1
                                && spread > -frame.getBounds().getHeight() / 2.0f
                                && frame.getBounds().getLeft() >= nextGroup.getBounds().getLeft()
                                && frame.getBounds().getLeft() <= (nextGroup.getBounds().getLeft() + nextGroup.getBounds().getRight()) / 2.0f
                                && frame.getBounds().getWidth() / nextGroup.getBounds().getWidth() >= 0.5f
                                && frame.getBounds().getWidth() / nextGroup.getBounds().getWidth() < 1.2f
                                && Math.abs((Double) nextGroup.getOffsets().get(0) - (nextGroup.getRow(0).getPosition().getX() - frame.getPosition().getX())) <= 0.5) {
                            // The receiver and the whole set are refreshed so that bounds used by
                            // later comparisons reflect the move.
                            nextGroup.add((PageContent) frame);
                            nextGroup.refresh();

                            group.remove((PageContent) frame);
                            pageNodeSet.refresh();

                            // Offsets the increment below, so the same segment index is reused
                            // after removing this frame.
                            --segment;
                            break;
                        }

                        ++nextCell;
                        ncPair[0] = nextCell;
                    }

                    ++segment;
                    sPair[0] = segment;
                }
            }

            // Advances the outer cursor past this group so the next call finds the following one.
            ++col;
            startPair[0] = col;
        }
    }

    /**
     * Dissolves each two-row group whose row gap is more than twice the measure to its nearest
     * left neighbour, or failing that its right neighbour. For example, a gap of 10 against a
     * measure of 4 gives 2.5, so the group is removed. The released children are re-added after
     * iteration. Returns whether any content was re-added.
     */
    public static boolean removeNarrowGroups(PageNodeSet pageNodeSet) {
        if (pageNodeSet == null) return false;

        final PageNodeSet output = new PageNodeSet();

        for (PageNode node : pageNodeSet) {
            final PageRow group = TypeUtil.as(node.getContent(), PageRow.class);
            boolean remove = false;

            if (group != null && group.rowCount() == 2) {
                final float gap = (float) PageMetrics.measureRowGap(group.getRow(0), group.getRow(1));
                PageNodeList left = pageNodeSet.findLeft(node, gap, 0.0f);

                remove = !left.isEmpty() && (gap / left.measure(group) > 2.0);

                if (!remove) {
                    PageNodeList right = pageNodeSet.findRight(node, gap, 0.0f);

                    remove = !right.isEmpty() && (gap / right.measure(group) > 2.0);
                }
            }

            if (remove) {
                final Iterator iterator = group.iterator();

                while (iterator.hasNext()) output.add(((PageNode) iterator.next()).getContent());

                node.remove();
            }
        }

        pageNodeSet.addAll(output);

        return !output.isEmpty();
    }

    /**
     * Walks each row collecting shape and frame cells into a candidate list. A cell stays active
     * only while neighbours above or below with nearly equal bottoms lie outside the list. Active
     * non-empty lists are committed as groups. Column 0 is not visited.
     */
    public static boolean splitAlongGaps(PageNodeSet pageNodeSet) {
        if (pageNodeSet == null) return false;

        boolean changed = false;
        final PageNodeSet output = new PageNodeSet();

        for (int row = 0; row < pageNodeSet.rowCount(); ++row) {
            final NodeRow nodeRow = pageNodeSet.getRow(row);
            final PageNodeList nodeList = new PageNodeList();
            boolean activeList = false;

            for (int col = 1; col < nodeRow.size(); ++col) {
                if (nodeRow.get(col) instanceof ShapeNode || nodeRow.get(col) instanceof FrameNode) {
                    activeList = true;

                    if (!nodeList.tryAdd(pageNodeSet.getNode(row, col))) {
                        nodeList.clear();
                        activeList = false;
                    }

                    if (col != 1) {
                        // Neighbours above are not checked for column 1.
                        activeList &= checkNeighbours(col, row, nodeList, pageNodeSet, true);
                    }

                    activeList &= checkNeighbours(col, row, nodeList, pageNodeSet, false);

                    // Reaching the last cell of a row forces a commit of whatever has been
                    // collected.
                    activeList |= col == nodeRow.size() - 1;

                    if (!nodeList.isEmpty()) {
                        nodeList.add(pageNodeSet.getNode(row, col));
                    }
                }

                if (activeList && !nodeList.isEmpty()) {
                    // New groups go into output, which is merged into the set after the loop so
                    // the rows being scanned are not changed mid-scan.
                    commitGroup(nodeList, output, pageNodeSet);
                }
            }
        }

        pageNodeSet.addAll(output);

        return changed;
    }

    /**
     * Collects nodes above or below the given cell and drops placeholder groups. It also drops
     * nodes whose bottom differs from the cell's bottom by 3 or more (bottoms 100 and 102.5 stay;
     * 100 and 103 do not). Returns true when at least one remaining node is not already in
     * nodeList, and false when none remain. Both filter loops run backwards so that index removal
     * does not skip entries.
     */
    public static boolean checkNeighbours(int col, int row, PageNodeList nodeList, PageNodeSet pageNodeSet, boolean above) {
        if (pageNodeSet == null) return false;

        PageNodeList list = above ? pageNodeSet.findAbove(pageNodeSet.getNode(row, col), 0.0f, 1.0f)
                : pageNodeSet.findBelow(pageNodeSet.getNode(row, col), 0.0f, 1.0f);

        for (int i = list.size() - 1; i >= 0; --i) {
            if (list.get(i).getContent() instanceof PageRow) {
                if (PageMetrics.isPlaceholder(list.get(i).getContent())) {
                    list.remove(i);
                }
            }
        }

        final PageContent targetBlock = pageNodeSet.getNode(row, col).getContent();

        for (int i = list.size() - 1; i >= 0; --i) {
            final PageContent otherBlock = list.get(i).getContent();

            if (Math.abs(targetBlock.getBounds().getBottom() - otherBlock.getBounds().getBottom()) >= 3.0f) {
                list.remove(i);
            }
        }

        return !nodeList.containsAll(list);
    }

    /**
     * Appends the list to the target's row for the list's first row index. Unless that row already
     * holds a placeholder group, it also moves the nodes' contents into a new PageRow, detaches
     * the nodes and adds the group to source. Nothing happens if the row is not found.
     */
    public static void commitGroup(PageNodeList nodeList, PageNodeSet source, PageNodeSet target) {
        if (nodeList == null || target == null) return;

        PageNodeList targetList = target.findRowOf(nodeList.first().rowIndex());

        if (targetList == null) return;

        targetList.addAll(nodeList);

        boolean exists = false;

        for (PageNode node : targetList) {
            if (node.getContent() instanceof PageRow) {
                if (PageMetrics.isPlaceholder(node.getContent())) {
                    exists = true;

                    break;
                }
            }
        }

        if (!exists) {
            final PageRow group = new PageRow();

            for (PageNode node : nodeList) {
                group.add(node.getContent());
                node.remove();
            }

            source.add((PageContent) group);
        }
    }

    /**
     * Replaces each node whose content is not already a PageRow or PageElementIterator with a
     * normalized single-child PageRow.
     */
    public static void wrapInGroups(PageNodeSet pageNodeSet) {
        if (pageNodeSet == null) return;

        for (PageNode node : pageNodeSet) {
            if (node.getContent() instanceof PageRow ||
                    node.getContent() instanceof PageElementIterator) {
                continue;
            }

            PageRow group = new PageRow();
            group.add(node.getContent());
            group.normalize();
            node.setContent(group);
        }
    }
}
