/*
 * Reorganises the children of a CompositeNode by attaching loose neighbours to PageRow children
 * and by examining children that overlap. fitLooseElements tries, for each row child, the trailing
 * and then the leading neighbours. It picks their end-line anchors with collectAnchors, and while
 * collectCandidateRow's tests pass it moves them line by line into a new PageRow attached to the
 * child. mergeAdjacent looks for non-leaf children that overlap the current one and descends into
 * overlapping composites through fitIntoTarget. Both skip nodes in an exclusion list, queue moved
 * contents, and add them back and update the parent at the end.
 */
package com.aspose.tasks.private_.pagefit;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.layout.AnchorNode;
import com.aspose.tasks.private_.layout.CompositeNode;
import com.aspose.tasks.private_.layout.FrameNode;
import com.aspose.tasks.private_.layout.LeafNode;
import com.aspose.tasks.private_.layout.NodeList2;
import com.aspose.tasks.private_.layout.PageContent;
import com.aspose.tasks.private_.layout.PageNode;
import com.aspose.tasks.private_.layout.PageNodeSet;
import com.aspose.tasks.private_.layout.PageRow;
import com.aspose.tasks.private_.layout.SpacerNode;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.metrics.PageMetrics;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PageFitter {

    /**
     * An empty exclusion list means every child is considered.
     */
    public static boolean fitLooseElements(CompositeNode compositeNode) {
        return fitLooseElements(compositeNode, new NodeList2());
    }

    public static boolean fitLooseElements(CompositeNode compositeNode, NodeList2 nodeList) {
        if (compositeNode == null) return false;
        boolean result = false;
        PageNodeSet pageNodeSet = new PageNodeSet();
        Iterator<PageNode> it = compositeNode.getOrdered(1, false).iterator();
        while (true) {
            if (!it.hasNext()) break;
            PageNode pageNode = it.next();
            if (!nodeList.contains(pageNode)) {
                Point standardRotation = pageNode.getContent().getPosition().copy();
                // The leading side is tried only when the trailing side fails, because ||
                // short-circuits. A child whose position changed is detached and queued for
                // re-adding after the walk.
                boolean right = tryFitFromSide(pageNode, compositeNode, pageNodeSet, nodeList, false) || tryFitFromSide(pageNode, compositeNode, pageNodeSet, nodeList, true);
                if (Point.differ(standardRotation, pageNode.getContent().getPosition())) {
                    pageNodeSet.add(pageNode.getContent());
                    pageNode.remove();
                }

                result |= right;
            }
        }

        compositeNode.addAll(pageNodeSet);
        compositeNode.update();
        return result;
    }

    public static boolean mergeAdjacent(CompositeNode compositeNode) {
        return mergeAdjacent(compositeNode, new NodeList2());
    }

    /**
     * Leaf, excluded and invisible children are skipped, as are children with empty bounds. Before
     * fitIntoTarget runs, the overlap list is stripped of the child itself, of leaf contents and
     * of excluded nodes.
     */
    public static boolean mergeAdjacent(CompositeNode compositeNode, NodeList2 nodeList) {
        if (compositeNode == null) return false;
        boolean result = false;
        Iterable<PageNode> nodeList2 = compositeNode.getOrdered(9, true);
        PageNodeSet newNodes = new PageNodeSet();
        Iterator<PageNode> it = nodeList2.iterator();
        while (true) {
            if (!it.hasNext()) break;
            PageNode pageNode = it.next();
            if ((pageNode.getContent() instanceof LeafNode) || nodeList.contains(pageNode) || !pageNode.getContent().isVisible()) {
                continue;
            }

            if (!pageNode.getContent().getBounds().isEmpty()) {
                NodeList2 nodes = compositeNode.findIntersecting(pageNode.getContent().getBounds().copy());
                nodes.remove(pageNode);
                keepLeafNodes(nodes);
                nodes.removeAll(nodeList);
                boolean done = fitIntoTarget(pageNode, nodes);
                if (done) {
                    Iterator<PageNode> it2 = nodes.iterator();
                    while (it2.hasNext()) {
                        PageNode pageNode2 = it2.next();
                        if (!flattenChildren(pageNode2, newNodes)) {
                            if ((pageNode2.getContent() instanceof CompositeNode)) {
                                ((CompositeNode) pageNode2.getContent()).update();
                            }

                            boolean flag = ((pageNode2.getContent() instanceof SpacerNode));
                            if (!flag) {
                                newNodes.add(pageNode2.getContent());
                            }

                            if ((pageNode.getContent() instanceof CompositeNode)) {
                                ((CompositeNode) pageNode.getContent()).update();
                            }

                            boolean flag2 = ((pageNode.getContent() instanceof SpacerNode));
                            if (!flag2) {
                                newNodes.add(pageNode.getContent());
                            }
                        }

                        pageNode2.remove();
                        pageNode.remove();
                    }
                }

                result |= done;
            }
        }

        // The ordered list was taken before any removal, so queued contents are added back only
        // after the walk.
        compositeNode.addAll(newNodes);
        compositeNode.update();
        return result;
    }

    /**
     * Only a FrameNode at level 0 is flattened: each child's content is queued in result and the
     * child is detached. Returns true only if at least one child moved, so an empty level-0 frame
     * gives false.
     */
    private static boolean flattenChildren(PageNode container, PageNodeSet result) {
        boolean done = false;
        FrameNode frameNode = TypeUtil.as(container.getContent(), FrameNode.class);
        if (frameNode != null && frameNode.getLevel() == 0) {
            Iterator<PageNode> it = frameNode.iterator();
            while (it.hasNext()) {
                PageNode pageNode = it.next();
                done = true;
                result.add(pageNode.getContent());
                pageNode.remove();
            }
        }

        return done;
    }

    /**
     * Takes the first node of line index of from; with removeOriginal false, the content is added
     * to to while its node also stays in from.
     */
    public static void moveElementToPage(PageRow from, int index, PageRow to, boolean removeOriginal) {
        PageNode pageNode = from.getRow(index).getNodeAt(0);
        to.add(pageNode.getContent());
        if (removeOriginal) {
            pageNode.remove();
        }
    }

    public static void moveElementToPage(PageRow from, int index, PageRow to) {
        moveElementToPage(from, index, to, true);
    }

    /**
     * allowParallel selects the side: true searches leading nodes and false searches trailing
     * ones, both with tolerances 0.3 and 0. The start element is the first item of the container
     * row's first line when leading and of its last line otherwise. On success, the built row is
     * added to the container, and every node still in the candidate list is queued in result and
     * detached.
     */
    private static boolean tryFitFromSide(PageNode container, CompositeNode parent, PageNodeSet result, NodeList2 used, boolean allowParallel) {
        boolean done = false;
        NodeList2 nodes = allowParallel ? parent.findLeading(container, 0.3f, 0.0f) : parent.findTrailing(container, 0.3f, 0.0f);
        keepLeafNodes(nodes);
        nodes.removeAll(used);
        if (isAdjacentToRow(nodes, container)) {
            PageRow row2 = TypeUtil.as(container.getContent(), PageRow.class);
            if (row2 == null) throw new InvalidOperationException("Please report exception.");

            // One-element array that serves as an out parameter for the row built by
            // collectCandidateRow.
            PageRow[] rowRef = {null};
            PageContent source = (allowParallel ? row2.getRow(0).get(0) : row2.getRow(row2.rowCount() - 1).get(0));
            boolean flag = collectCandidateRow(source, nodes, rowRef, parent, allowParallel);
            PageRow newPageRow = rowRef[0];
            if (flag) {
                row2.add((PageContent) newPageRow);
                done = true;
                Iterator<PageNode> it = nodes.iterator();
                while (it.hasNext()) {
                    PageNode pageNode = it.next();
                    result.add(pageNode.getContent());
                    pageNode.remove();
                }
            }
        }

        return done;
    }

    /**
     * Descends into each visible composite whose bounds overlap the target's, searching its
     * children within the overlap rectangle. A composite where the nested search succeeds is
     * updated and set back as its node's content.
     */
    private static boolean fitIntoTarget(PageNode pageNode, NodeList2 nodeList2) {
        boolean done = false;
        Iterator<PageNode> iterator = nodeList2.iterator();
        while (iterator.hasNext()) {
            PageNode pageNode2 = iterator.next();
            if (pageNode2.getContent().isVisible()) {
                RectangleF rectF = RectangleF.intersect(pageNode.getContent().getBounds().copy(), pageNode2.getContent().getBounds().copy()).copy();
                if (!rectF.isEmpty() && TypeUtil.isInstance(pageNode2.getContent(), CompositeNode.class)) {
                    CompositeNode compositeNode = (CompositeNode) pageNode2.getContent();
                    done = fitIntoTarget(pageNode, compositeNode.findIntersecting(rectF.copy()));
                    if (done) {
                        compositeNode.update();
                        pageNode2.setContent(compositeNode);
                    }
                }
            }
        }

        return done;
    }

    /**
     * Removes every entry whose content is a LeafNode and keeps the rest. Matches are collected
     * first and removed after the walk, so the list is not changed while it is iterated.
     */
    private static void keepLeafNodes(NodeList2 nodeList2) {
        NodeList2 result = new NodeList2();
        Iterator<PageNode> it = nodeList2.iterator();
        while (it.hasNext()) {
            PageNode pageNode = it.next();
            if (pageNode.getContent() instanceof LeafNode) result.add(pageNode);
        }

        nodeList2.removeAll(result);
    }

    /**
     * Each round takes the anchors at the chosen end of the candidates and the disconnected
     * anchors one line further in. A line is accepted when all anchors are compatible with the
     * previous line and, in addition, either the anchors are tightly spaced with no crowded
     * composite nearby, or the container is closer to them than they are to the inner anchors.
     * Accepted anchors are detached, appended to the row and become the line compared next.
     * Finally, first is put at the front of any row that was built.
     */
    private static boolean collectCandidateRow(PageContent first, NodeList2 candidates, PageRow[] newPageRow, CompositeNode parent, boolean right) {
        boolean done = false;
        newPageRow[0] = null;
        boolean flag;
        List<PageContent> row = new LinkedList<>();
        row.add(first);
        do {
            NodeList2 nodeList = collectAnchors(candidates, right, false);
            NodeList2 nodeList2 = collectAnchors(candidates, right, true);
            // The non-short-circuit & and | evaluate every test even when an earlier one fails.
            // Because & binds tighter than |, the expression reads match AND ((spacing AND
            // compatible) OR closer).
            flag = allMatchGroup(row, nodeList) & (hasSmallSpacing(row, nodeList) & isCompatibleWithNeighbors(first, nodeList, parent) | isCloserToNeighbors(nodeList, nodeList2, first));
            if (flag) {
                done = true;
                if (newPageRow[0] == null) newPageRow[0] = new PageRow();
                row.clear();
                Iterator<PageNode> it = nodeList.iterator();
                while (it.hasNext()) {
                    PageNode pageNode = it.next();
                    row.add(pageNode.getContent());
                    pageNode.remove();
                }

                newPageRow[0].addContents(row);
                // Drops candidate rows left empty after their anchors were detached, so the loop
                // test and the next round see only rows with content.
                removeFullRows(candidates);
            }
        } while (flag & !candidates.isEmpty());
        if (newPageRow[0] != null) newPageRow[0].prepend(first);

        return done;
    }

    /**
     * Compares the mean anchor–neighbour distance with the mean anchor–container distance; the
     * result is true when the first exceeds 1 and the second is smaller. Example: anchor–neighbour
     * distances 3 and 5 average 4 and container distances 1 and 2 average 1.5, giving true. No
     * anchors or no neighbours makes the float division by zero yield NaN, so the result is false.
     */
    private static boolean isCloserToNeighbors(NodeList2 anchors, NodeList2 neighbors, PageContent container) {
        float num = 0f;
        int num2 = 0;
        float num3 = 0f;
        for (int i = 0; i < anchors.size(); i++) {
            for (int j = 0; j < neighbors.size(); j++) {
                num2++;
                num += (float) PageMetrics.distance(anchors.get(i).getContent(), neighbors.get(j).getContent());
            }

            num3 += (float) PageMetrics.distance(anchors.get(i).getContent(), container);
        }

        num3 /= anchors.size();
        num /= num2;
        return num > 1f & num3 < num;
    }

    /**
     * The search area is root's bounds unioned with each anchor's owner bounds. A nearby composite
     * rejects the line when it is vertical with two or more items, or not vertical with three or
     * more lines.
     */
    private static boolean isCompatibleWithNeighbors(PageContent root, NodeList2 anchors, CompositeNode parent) {
        boolean result = true;
        RectangleF searchArea = root.getBounds().copy();
        Iterator<PageNode> it = anchors.iterator();
        while (it.hasNext()) {
            PageNode pageNode = it.next();
            RectangleF.union(searchArea.copy(), pageNode.getContent().getOwner().getBounds().copy()).copyTo(searchArea);
        }

        Iterator<PageNode> it2 = parent.getNodesNear(searchArea.copy(), 0.001f).iterator();
        while (it2.hasNext()) {
            PageNode pageNode2 = it2.next();
            if (!(pageNode2.getContent() instanceof CompositeNode)) continue;

            CompositeNode compositeNode = (CompositeNode) pageNode2.getContent();
            if (PageMetrics.isVertical(pageNode2.getContent())) {
                if (compositeNode.getItemCount() < 2) continue;

                return false;
            } else {
                if (compositeNode.rowCount() < 3) continue;

                return false;
            }
        }

        return result;
    }

    /**
     * Returns false when there are no anchors. Otherwise every pair of a group item and an anchor
     * must be compatible; the break leaves only the inner loop, but a false result stays false.
     */
    private static boolean allMatchGroup(List<PageContent> group, NodeList2 parent) {
        boolean result = !parent.isEmpty();
        Iterator<PageContent> it = group.iterator();
        while (it.hasNext()) {
            PageContent pageContent = it.next();
            Iterator<PageNode> it2 = parent.iterator();
            while (it2.hasNext()) {
                if (!PageMetrics.areCompatible(pageContent, it2.next().getContent())) {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Spacing is measured between consecutive anchors. A single anchor or an average of 0 passes;
     * otherwise the average divided by about 0.3 must be at most 2.5, which accepts averages up to
     * about 0.75. Example: spacings 0.5 and 0.9 average 0.7, giving about 2.33, so the line is
     * accepted.
     */
    private static boolean hasSmallSpacing(List<PageContent> group, NodeList2 anchors) {
        boolean result = !anchors.isEmpty() & group.size() != 0;
        if (result) {
            PageNode pageNode = null;
            List<Double> list = new LinkedList<>();
            Iterator<PageNode> it = anchors.iterator();
            while (it.hasNext()) {
                PageNode pageNode2 = it.next();
                if (pageNode != null) {
                    list.add(PageMetrics.spacing(pageNode2.getContent(), pageNode.getContent()));
                }

                pageNode = pageNode2;
            }

            if (list.size() != 0) {
                double num = MathHelper.average(list);
                result = (num == 0.0 ? true : num / 0.30000001192092896 <= 2.5);
            }
        }

        return result;
    }

    /**
     * Updates each candidate row and removes any row left empty from both its parent and the list;
     * candidates that are not rows stay.
     */
    private static void removeFullRows(NodeList2 nodes) {
        NodeList2 result = new NodeList2();
        Iterator<PageNode> it = nodes.iterator();
        while (it.hasNext()) {
            PageNode pageNode = it.next();
            PageRow pageRow = TypeUtil.as(pageNode.getContent(), PageRow.class);
            if (pageRow != null) {
                pageRow.update();
                if (pageRow.isEmpty()) {
                    pageNode.remove();
                    result.add(pageNode);
                }
            }
        }

        nodes.removeAll(result);
    }

    /**
     * Connected anchors are the first node of the last line when right and of the first line
     * otherwise. A row with no items is detached from its parent and skipped, but it stays in
     * nodeList. Any content that is an AnchorNode is taken as it is.
     */
    private static NodeList2 collectAnchors(NodeList2 nodeList, boolean right, boolean disconnected) {
        NodeList2 result = new NodeList2();
        Iterator<PageNode> it = nodeList.iterator();
        while (it.hasNext()) {
            PageNode pageNode = it.next();
            PageRow pageRow = TypeUtil.as(pageNode.getContent(), PageRow.class);
            if (pageRow != null) {
                if (pageRow.getItemCount() == 0) {
                    pageNode.remove();
                    continue;
                } else {
                    // disconnected anchors are taken one line further in from the chosen end
                    int num = 2;
                    if (disconnected) {
                        // Both branches come to 1 exactly when the row has at least two lines, so
                        // a single-line row yields no disconnected anchor.
                        num = (right ? (pageRow.rowCount() - 2 >= 0 ? 1 : 0) : (int) (pageRow.rowCount() > 1 ? 1 : 0));
                    }

                    if (num != 0) {
                        if (disconnected) {
                            if (right) {
                                PageNode pageNode2 = pageRow.getRow(pageRow.rowCount() - 2).getNodeAt(0);
                                result.add(pageNode2);
                            } else {
                                PageNode pageNode3 = pageRow.getRow(1).getNodeAt(0);
                                result.add(pageNode3);
                            }
                        } else if (right) {
                            PageNode pageNode4 = pageRow.getRow(pageRow.rowCount() - 1).getNodeAt(0);
                            result.add(pageNode4);
                        } else {
                            PageNode pageNode5 = pageRow.getRow(0).getNodeAt(0);
                            result.add(pageNode5);
                        }
                    }
                }
            }

            AnchorNode anchorNode = TypeUtil.as(pageNode.getContent(), AnchorNode.class);
            if (anchorNode != null) {
                result.add(pageNode);
            }
        }

        return result;
    }

    /**
     * True only when no candidate is vertical or has a ratio above 1, the container holds a
     * PageRow, and the container bounds and the candidates' combined bounds touch in either
     * argument order.
     */
    private static boolean isAdjacentToRow(NodeList2 nodes, PageNode container) {
        boolean test = true;
        RectangleF r = nodes.getBounds().copy();
        Iterator<PageNode> it = nodes.iterator();
        while (it.hasNext()) {
            PageNode pageNode = it.next();
            if (PageMetrics.isVertical(pageNode.getContent()) || PageMetrics.getRatio(pageNode.getContent()) > 1.0f) {
                test = false;
                break;
            }
        }

        return test && ((container.getContent() instanceof PageRow)) &&
                (PageMetrics.touches(container.getContent().getBounds().copy(), r.copy()) || PageMetrics.touches(r.copy(), container.getContent().getBounds().copy()));
    }

    public static int getMaxRows() {
        return 5;
    }
}
