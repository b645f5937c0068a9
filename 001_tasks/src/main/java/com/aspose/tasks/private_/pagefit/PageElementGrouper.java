/*
 * Clusters loose page elements into PageRow groups and merges trailing or overlapping rows,
 * working in place on a PageNodeSet. groupAll repeats a fixed round until no pass reports a
 * change: distance grouping at Z tolerance 1, row merging, column fitting, then distance grouping
 * at tolerance 2. Distance grouping gathers matching FrameNode neighbours recursively, splits them
 * by similar Z gaps and replaces each run with one PageRow. Each pass records positions before
 * changing anything, detaches the nodes that moved and re-adds their contents only after its walk,
 * so the set is never extended while it is iterated.
 */
package com.aspose.tasks.private_.pagefit;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.layout.PageElementIterator;
import com.aspose.tasks.private_.diagnostics.Check;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.layout.FrameNode;
import com.aspose.tasks.private_.layout.NodeCursor;
import com.aspose.tasks.private_.layout.NodeList2;
import com.aspose.tasks.private_.layout.PageContent;
import com.aspose.tasks.private_.layout.PageNode;
import com.aspose.tasks.private_.layout.PageNodeSet;
import com.aspose.tasks.private_.layout.PageRow;
import com.aspose.tasks.private_.layout.ShapeNode;
import com.aspose.tasks.private_.layout.SpacerNode;
import com.aspose.tasks.private_.metrics.PageMetrics;
import com.aspose.tasks.private_.Exceptions.MathHelper;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PageElementGrouper {

    public static void groupAll(PageNodeSet nodes) {
        if (nodes == null) {
            return;
        }

        // Each pass ORs its result into flag, so any change causes another full round; the loop
        // ends only after a round in which nothing changed. nodes.update() follows each distance
        // pass, so the merges and the next round start from an updated set.
        boolean flag;
        do {
            flag = false;
            flag |= groupByDistance(nodes, 1.0f);
            nodes.update();
            flag |= mergeRows(nodes);
            flag |= mergeColumns(nodes);
            flag |= groupByDistance(nodes, 2.0f);
            nodes.update();
        } while (flag);
    }

    /**
     * The cluster starts with the node itself and is grown by collectNeighbours, so a node without
     * matching neighbours forms a cluster of one and is left alone. Positions are recorded before
     * groupConsecutive so that moveGroupedElements can tell which nodes it moved. maxDist is
     * passed through as the Z tolerance of the neighbour search.
     */
    public static boolean groupByDistance(PageNodeSet nodes, float maxDist) {
        if (nodes == null) {
            return false;
        }

        boolean result = false;
        NodeList2 neighbors = new NodeList2();
        PageNodeSet newNodes = new PageNodeSet();
        Iterator<PageNode> it = nodes.iterator();
        while (it.hasNext()) {
            PageNode pageNode = it.next();
            // The list is reused for every node, so it must be cleared; a stale entry would count
            // as already collected and block that node.
            neighbors.clear();
            neighbors.add(pageNode);
            collectNeighbours(neighbors, pageNode, nodes, maxDist);
            if (neighbors.size() > 1) {
                List<Point> list = collectStyles(neighbors);
                boolean done = groupConsecutive(neighbors);
                if (done) {
                    moveGroupedElements(newNodes, list, neighbors);
                }

                result |= done;
            }
        }

        if (!newNodes.isEmpty()) {
            nodes.addAll(newNodes);
        }

        return result;
    }

    /**
     * Does nothing when oldPositions is null. Otherwise the first oldPositions.size() entries of elms
     * are compared with the recorded positions, so elms must hold at least that many. Spacers are
     * skipped; moved entries are detached and re-added through newNodes.
     */
    public static void moveGroupedElements(PageNodeSet newNodes, List<Point> oldPositions, NodeList2 elms) {
        if (oldPositions == null) {
            return;
        }

        // Entries are matched by index, so the positions and elms must keep the same order, which
        // collectStyles provides.
        for (int i = 0; i < oldPositions.size(); i++) {
            PageNode pageNode = elms.get(i);
            boolean flag = ((pageNode.getContent() instanceof SpacerNode));
            if (flag) {
                continue;
            }

            Point position = pageNode.getContent().getPosition();
            if (Point.differ(position, oldPositions.get(i))) {
                newNodes.add(pageNode.getContent());
                pageNode.remove();
            }
        }
    }

    /**
     * Records one position per node, in list order, for comparison after grouping; null input
     * yields null rather than an empty list.
     */
    public static List<Point> collectStyles(NodeList2 nodes) {
        if (nodes == null) {
            return null;
        }

        List<Point> list = new LinkedList<>();
        for (int i = 0; i < nodes.size(); i++) {
            Point position = nodes.get(i).getContent().getPosition().copy();
            list.add(position);
        }

        return list;
    }

    /**
     * For each PageRow, every trailing neighbour (zero tolerances) that PageMetrics.canMerge
     * accepts is added to the row and its node removed. If the merge shifted the row's position,
     * the row is detached and queued for re-adding after the walk.
     */
    public static boolean mergeRows(PageNodeSet nodes) {
        if (nodes == null) {
            return false;
        }

        boolean result = false;
        PageNodeSet newNodes = new PageNodeSet();
        Iterator<PageNode> it = nodes.iterator();
        while (it.hasNext()) {
            PageNode pageNode = it.next();
            if (!(pageNode.getContent() instanceof PageRow)) {
                continue;
            }

            PageRow row = (PageRow) pageNode.getContent();
            boolean merged = false;
            Iterable<PageNode> neighbors = nodes.findTrailing(pageNode, 0.0f, 0.0f);
            Point position = row.getPosition().copy();
            for (PageNode neighbour : neighbors) {
                PageContent element = neighbour.getContent();
                if (!PageMetrics.canMerge(element, row)) {
                    continue;
                }

                row.add(element);
                neighbour.remove();
                merged = true;
            }

            if (Point.differ(position, row.getPosition())) {
                newNodes.add((PageContent) row);
                pageNode.remove();
            }

            result |= merged;
        }

        if (!newNodes.isEmpty()) {
            nodes.addAll(newNodes);
        }

        return result;
    }

    /**
     * Every trailing node that intersects a PageRow is passed to fitElementInto, which may move
     * elements between two rows or absorb a frame or shape into this row. Afterwards the trailing
     * node and the row are each compared with their snapshots and re-queued if they moved.
     * Trailing content that is not a row, frame or shape makes fitElementInto throw.
     */
    public static boolean mergeColumns(PageNodeSet nodes) {
        if (nodes == null) {
            return false;
        }

        PageNodeSet newNodes = new PageNodeSet();
        boolean result = false;
        Iterator<PageNode> it = nodes.iterator();
        while (it.hasNext()) {
            PageNode pageNode = it.next();
            if (!(pageNode.getContent() instanceof PageRow)) {
                continue;
            }

            PageRow row = (PageRow) pageNode.getContent();
            Point position = row.getPosition().copy();
            boolean done = false;
            Iterator<PageNode> it2 = nodes.findTrailing(pageNode, 0.0f, 0.0f).iterator();
            while (it2.hasNext()) {
                PageNode pageNode2 = it2.next();
                Point nodePosition = pageNode2.getContent().getPosition().copy();
                if (PageMetrics.intersects(pageNode2.getContent(), row)) {
                    done = fitElementInto(row, pageNode2);
                }

                if (Point.differ(pageNode2.getContent().getPosition(), nodePosition)) {
                    newNodes.add(pageNode2.getContent());
                    pageNode2.remove();
                }
            }

            if (Point.differ(pageNode.getContent().getPosition(), position)) {
                newNodes.add(pageNode.getContent());
                pageNode.remove();
            }

            result |= done;
        }

        if (!newNodes.isEmpty()) {
            nodes.addAll(newNodes);
        }

        return result;
    }

    /**
     * Dispatches on content type. Rows are combined by fitPagesTogether, while frames and shapes
     * are placed into the row and their node is removed on success. Any other type raises
     * InvalidOperationException, and a null node returns false.
     */
    public static boolean fitElementInto(PageRow row, PageNode node) {
        if (node == null) {
            return false;
        }

        boolean result = false;
        if (node.getContent() instanceof PageRow) {
            result = fitPagesTogether(row, (PageRow) node.getContent());
        } else if (node.getContent() instanceof FrameNode || node.getContent() instanceof ShapeNode) {
            if (fitElementIntoPage(row, node.getContent())) {
                node.remove();
                result = true;
            }
        } else {
            throw new InvalidOperationException(
                    "Please report exception. Unknown PageElement found in FitLoosePageElementsTogether method.");
        }

        return result;
    }

    /**
     * The row with the larger bounds area receives the elements of the smaller one, and on equal
     * areas first receives them. Example: first is 10 by 5 (area 50) and second is 8 by 8 (area
     * 64), so second receives. The smaller row is updated only if at least one element moved out
     * of it.
     */
    public static boolean fitPagesTogether(PageRow first, PageRow second) {
        if (first == null) {
            return false;
        }

        boolean result = false;
        double num = first.getBounds().getWidth() * first.getBounds().getHeight();
        double num2 = second.getBounds().getWidth() * second.getBounds().getHeight();
        PageRow lBig;
        PageRow lSmall;
        if (num2 > num) {
            lBig = second;
            lSmall = first;
        } else {
            lBig = first;
            lSmall = second;
        }

        Iterator<PageNode> it = lSmall.iterator();
        while (it.hasNext()) {
            PageNode pageNode = it.next();
            if (fitElementIntoPage(lBig, pageNode.getContent())) {
                pageNode.remove();
                result = true;
            }
        }

        if (result) {
            lSmall.update();
        }

        return result;
    }

    /**
     * el is added once the row contains some element at a close Z and fitsInto(el, row) holds. An
     * empty row never accepts.
     */
    public static boolean fitElementIntoPage(PageRow row, PageContent el) {
        if (row == null) {
            return false;
        }

        boolean result = false;
        Iterator<PageNode> it = row.iterator();
        while (it.hasNext()) {
            PageNode pageNode = it.next();
            PageContent element = pageNode.getContent();
            // The fit test runs only after finding an existing element at a close Z. The break
            // ensures el is added at most once.
            if (!PageMetrics.areClose(el.getPosition().getZ(), element.getPosition().getZ())) {
                continue;
            }

            if (PageMetrics.fitsInto(el, row)) {
                row.add(el);
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Depth-first search. The start must be a FrameNode with at least one item, otherwise nothing
     * is added. Nearby nodes within maxZDiff that are FrameNodes accepted by ElementMatcher join
     * neighbourSet and are searched from in turn. A content already present is never added again,
     * which bounds the recursion.
     */
    public static void collectNeighbours(NodeList2 neighbourSet, PageNode node, PageNodeSet allNodeSet, float maxZDiff) {
        if (node == null) {
            return;
        }

        FrameNode obReferenceNode = (FrameNode) ((node.getContent() instanceof FrameNode)
                ? node.getContent()
                : null);
        if (obReferenceNode == null) {
            return;
        }

        int num = obReferenceNode.getCount();
        if (num == 0) {
            return;
        }

        Iterator<PageNode> it = allNodeSet.findNearby(node, maxZDiff, 1.0f).iterator();
        while (it.hasNext()) {
            PageNode pageNode = it.next();
            FrameNode frameNode = (FrameNode) ((pageNode.getContent() instanceof FrameNode)
                    ? pageNode.getContent()
                    : null);
            if (frameNode == null) {
                continue;
            }

            if (!ElementMatcher.matches(obReferenceNode, frameNode, allNodeSet)) {
                continue;
            }

            // only nodes not collected yet are added and searched further
            int num2 = 1;
            Iterator<PageNode> it2 = neighbourSet.iterator();
            while (it2.hasNext()) {
                PageNode pageNode2 = it2.next();
                if (pageNode2.getContent() != pageNode.getContent()) {
                    continue;
                }

                num2 = 0;
                break;
            }

            if (num2 != 0) {
                neighbourSet.add(pageNode);
                collectNeighbours(neighbourSet, pageNode, allNodeSet, maxZDiff);
            }
        }
    }

    /**
     * For gap i, the next node starts a group. The group keeps taking nodes while the following
     * gap is within 34 percent of the current one, and at least one more node is always taken. If
     * isGapBreak accepts the group, all its contents go into a new PageRow. That row becomes the
     * first node's content, and the other nodes are removed.
     */
    public static boolean groupConsecutive(NodeList2 deep) {
        if (deep == null) {
            return false;
        }

        boolean result = false;
        List<Float> list = computeGaps(deep);
        Iterator<PageNode> enumerator = deep.iterator();
        for (int i = 0; i < list.size(); i++) {
            NodeList2 neighbourSet = new NodeList2();
            Check.isTrue(enumerator.hasNext());
            neighbourSet.add((PageNode) enumerator.next());
            float dist = list.get(i);
            PageNode xNode = neighbourSet.get(0);
            int num = 1;
            boolean num2;
            // Example with gaps [2, 2.5, 10]: at i = 0, |2 - 2.5| / 2 = 0.25 < 0.34 so the loop
            // continues; at i = 1, |2 - 10| / 2 = 4 stops it. num ends at 3 with three nodes
            // grouped. i also advances inside this loop, so the for loop resumes after the
            // consumed gaps.
            do {
                num2 = isSmallGap(i, dist, list);
                num++;
                if (enumerator.hasNext()) {
                    neighbourSet.add((PageNode) enumerator.next());
                }
                i++;
            } while (num2);
            if (isGapBreak(num, i, dist, list)) {
                PageRow addition = new PageRow();
                Iterator<PageNode> enumerator2 = neighbourSet.iterator();
                while (enumerator2.hasNext()) {
                    PageNode node = (PageNode) enumerator2.next();
                    addition.add(node.getContent());
                    if (node != xNode) {
                        node.remove();
                    }
                }

                xNode.setContent(addition);
                result = true;
            }
        }

        return result;
    }

    /**
     * Each entry is the Z of a later node minus the Z of the reference node pageNode, so a node
     * with lower Z gives a negative gap. Null input returns null.
     */
    public static List<Float> computeGaps(NodeList2 deep) {
        if (deep == null) {
            return null;
        }

        List<Float> result = new LinkedList<>();
        PageNode pageNode = null;
        PageNode pageNode2 = null;
        NodeCursor enumerator = deep.getCursor();
        while (enumerator.hasMore()) {
            if (pageNode == null) {
                enumerator.moveNext();
                pageNode = enumerator.getCurrent();
                enumerator.hasMore();
            } else {
                pageNode = pageNode2;
            }
            while (enumerator.moveNext()) {
                pageNode2 = enumerator.getCurrent();
                float num = pageNode2.getContent().getPosition().getZ() - pageNode.getContent().getPosition().getZ();
                result.add(num);
            }
        }

        return result;
    }

    /**
     * A group is accepted when num reached 3 (at least one small gap matched), when the gap after
     * i is larger than dist, or when no gap follows. Example: with num = 2 and dist = 2, a next
     * gap of 5 gives true and a next gap of 1 gives false.
     */
    public static boolean isGapBreak(int num, int i, float dist, List<Float> list) {
        if (list == null) {
            return false;
        }

        boolean result = false;
        if (num >= 3) {
            result = true;
        } else if (i + 1 < list.size()) {
            if (list.get(i + 1) > dist) {
                result = true;
            }
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Example: with dist 2, a next gap of 2.6 gives 0.3 and counts as small, while 2.8 gives 0.4
     * and does not. A zero dist yields infinity or NaN and is never small. A negative dist makes
     * the quotient non-positive, so it always counts as small.
     */
    public static boolean isSmallGap(int i, float dist, List<Float> list) {
        if (list == null) {
            return false;
        }

        boolean result = false;
        if (i + 1 < list.size() &&
                MathHelper.abs(dist - list.get(i + 1)) / dist < 0.34f) {
            result = true;
        }

        return result;
    }
}
