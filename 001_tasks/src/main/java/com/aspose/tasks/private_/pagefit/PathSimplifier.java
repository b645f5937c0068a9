/*
 * Rewrites a tree of layout groups (LeafNode) bottom-up by moving, merging, wrapping and
 * unwrapping child content until a round of passes changes nothing. simplify and simplifyFiltered
 * recurse into active child groups first, then run the six-pass loop of optimizeFiltered on the
 * group itself. optimize runs a narrower loop that uses only strict neighbour merging. Every pass
 * walks the group's PageNode entries, skips those in the excluded list, finds geometric neighbours
 * through the group's find methods, and moves content between nodes; group.refresh() runs after a
 * round that changed something. reduceToFixpoint hands the tree to GroupCollapser and alternates
 * row and column collapses until neither reports a change.
 */
package com.aspose.tasks.private_.pagefit;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.layout.CompositeNode;
import com.aspose.tasks.private_.layout.FrameNode;
import com.aspose.tasks.private_.layout.LeafNode;
import com.aspose.tasks.private_.layout.NodeList2;
import com.aspose.tasks.private_.layout.PageContent;
import com.aspose.tasks.private_.layout.PageElementIterator;
import com.aspose.tasks.private_.layout.PageNode;
import com.aspose.tasks.private_.layout.PageRow;
import com.aspose.tasks.private_.metrics.PageMetrics;
import com.aspose.tasks.private_.render.Settings;
import com.aspose.tasks.private_.Exceptions.MathHelper;

import java.util.LinkedList;
import java.util.List;

public class PathSimplifier {
    /**
     * Same as simplifyFiltered with an empty exclusion list, so no child node is skipped.
     */
    public static void simplify(LeafNode group) {
        simplifyFiltered(group, new NodeList2());
    }

    /**
     * The exclusion list applies only at this level: child groups are simplified through simplify,
     * which starts again with an empty list.
     */
    public static void simplifyFiltered(LeafNode group, NodeList2 excluded) {
        if (group == null) {
            return;
        }
        for (PageNode node : group) {
            if (excluded.contains(node)) {
                continue;
            }
            // Only active child groups are recursed into, and this happens before the group's own
            // passes, so those passes see children that are already simplified.
            if (node.getContent().isActive() && node.getContent() instanceof LeafNode) {
                simplify((LeafNode) node.getContent());
            }
        }
        // An inactive group keeps its own layout, although its children have still been
        // simplified.
        if (group.isActive()) {
            optimizeFiltered(group, excluded);
        }
    }

    /**
     * The exclusion list here is created empty and never filled, so it skips nothing; it is passed
     * on only because the shared passes take one.
     */
    public static void optimize(LeafNode group) {
        if (group == null) {
            return;
        }
        NodeList2 excluded = new NodeList2();
        for (PageNode node : group) {
            if (excluded.contains(node)) {
                continue;
            }
            if (node.getContent().isActive() && node.getContent() instanceof LeafNode) {
                optimize((LeafNode) node.getContent());
            }
        }
        if (group.isActive()) {
            boolean changed;
            // Repeats strict neighbour merging until a round merges nothing; the other passes of
            // optimizeFiltered are not used here.
            do {
                changed = false;
                changed |= mergeNeighbors(group, excluded, true);
                if (changed) {
                    // Refresh runs only after a round that merged something, before the next round
                    // queries positions again.
                    group.refresh();
                }
            } while (changed);
            // These two passes run once after the loop, and their moves do not trigger another
            // round.
            liftLeafItems(group, excluded);
            mergeSubgroups(group, excluded);
        }
    }

    /**
     * Walks up the parent chain, starting with content itself, and returns the first LeafNode
     * found; for example, a PageRow whose parent is a LeafNode yields that LeafNode. found is an
     * out-parameter of length at least one: true with a group, false with null when the chain
     * ends.
     */
    public static PageContent findGroup(PageContent content, boolean[] found) {
        if (content == null) {
            found[0] = false;
            return null;
        }
        if (content instanceof LeafNode) {
            found[0] = true;
            return content;
        }
        return findGroup(content.getParent(), found);
    }

    /**
     * Builds a PageRow that mirrors the group: each nested LeafNode becomes a nested PageRow
     * through recursion, and all other content is added to the row as the same object. A null
     * group yields null.
     */
    public static PageRow copyGroup(LeafNode group) {
        if (group == null) {
            return null;
        }
        PageRow row = new PageRow();
        for (PageNode node : group) {
            if (node.getContent() instanceof LeafNode) {
                row.add((PageContent) copyGroup((LeafNode) node.getContent()));
                continue;
            }
            row.add(node.getContent());
        }
        return row;
    }

    /**
     * Each round runs six passes in a fixed order and ORs their results; any change triggers a
     * refresh and another round, and the loop stops only when a whole round reports no change.
     */
    private static void optimizeFiltered(LeafNode group, NodeList2 excluded) {
        boolean changed;
        do {
            changed = false;
            changed = flattenNested(group, excluded);
            changed |= mergeNeighbors(group, excluded, false);
            changed |= unwrapSingle(group, excluded);
            changed |= distributeItems(group, excluded);
            changed |= alignItems(group, excluded);
            changed |= mergeIntoTarget(group, excluded);
            if (changed) {
                group.refresh();
            }
        } while (changed);
        liftLeafItems(group, excluded);
        mergeSubgroups(group, excluded);
    }

    /**
     * Appends to each active non-group CompositeNode its single right-hand neighbour when the
     * geometry allows it. The neighbour must be the only node found within the configured search
     * distance, must be neither a LeafNode nor a FrameNode, must be active, and its top may lie at
     * most 10 units below the composite's top. strict adds a width-similarity test.
     */
    private static boolean mergeNeighbors(LeafNode group, NodeList2 excluded, boolean strict) {
        CompositeNode composite;
        boolean merged = false;
        for (PageNode node : group) {
            if (excluded.contains(node)) {
                continue;
            }
            if (node.getContent() instanceof LeafNode) {
                continue;
            }
            if (!(node.getContent() instanceof CompositeNode) || !node.getContent().isActive()) {
                continue;
            }
            composite = (CompositeNode) node.getContent();
            NodeList2 neighbors = group.findRight(node, Settings.getInstance().getLayout().getSearchDistance(), 0.0f);
            if (neighbors.size() != 1 || neighbors.get(0).getContent() instanceof LeafNode || neighbors.get(0).getContent() instanceof FrameNode || !neighbors.get(0).getContent().isActive() || neighbors.getBounds().getTop() - composite.getBounds().getTop() > 10.0f)
                continue;
            // The union of the two bounds may touch at most the two nodes themselves; a third node
            // inside it blocks the merge.
            NodeList2 covered = group.findIntersecting(RectangleF.union(composite.getBounds().copy(), neighbors.get(0).getContent().getBounds().copy()).copy());
            if (covered.size() <= 2) {
                float largest = MathHelper.max(covered.get(0).getContent().getBounds().getWidth(), covered.get(1).getContent().getBounds().getWidth());
                // Example: widths 40 and 90 give a ratio of 2.25 and pass in strict mode, while 40
                // and 100 give exactly 2.5 and are skipped.
                float smallest = MathHelper.min(covered.get(0).getContent().getBounds().getWidth(), covered.get(1).getContent().getBounds().getWidth());
                // in strict mode only items of similar width are merged
                if (strict && !(largest / smallest < 2.5))
                    continue;
                NodeList2 opposite = group.findLeft(node, Settings.getInstance().getLayout().getSearchDistance(), 0.0f);
                // Because && binds tighter than ||, this skips in two cases: a left neighbour
                // aligned within 1 unit with the node while the node's left edge lies at least 10
                // units past the right neighbour's left edge; or, on its own, a neighbour more
                // than four times as tall as the node.
                if (opposite.size() > 0 && Math.abs(opposite.get(0).getContent().getBounds().getLeft() - node.getContent().getBounds().getLeft()) < 1.0f && node.getContent().getBounds().getLeft() - neighbors.get(0).getContent().getBounds().getLeft() >= 10.0f || neighbors.get(0).getContent().getBounds().getHeight() / node.getContent().getBounds().getHeight() > 4.0f)
                    continue;
                if (node.getContent() instanceof PageRow) {
                    PageRow row = (PageRow) node.getContent();
                    // A row holding more than two rows is not extended when its left edge lies
                    // more than 10 units to the right of the neighbour's left edge.
                    if (row.rowCount() > 2 && row.getBounds().getLeft() - neighbors.get(0).getContent().getBounds().getLeft() > 10.0f) continue;
                }
                if (composite instanceof FrameNode) {
                    // A frame is first wrapped in a new PageRow that takes its place, so the
                    // neighbour is added to that row and not to the frame.
                    composite = PathSimplifier.wrapInContainer(composite, node, group);
                }
                merged = true;
                composite.add(neighbors.get(0).getContent());
                // The neighbour's content now lives in the composite, so its own node is removed
                // from the group.
                neighbors.get(0).remove();
            }
        }
        return merged;
    }

    /**
     * Puts the composite into a new PageRow parented to the group, makes that row the node's
     * content, and returns the row so callers add to it.
     */
    private static CompositeNode wrapInContainer(CompositeNode composite, PageNode node, LeafNode group) {
        PageRow row = new PageRow();
        row.setParent(group);
        row.add((PageContent) composite);
        node.setContent(row);
        return (CompositeNode) node.getContent();
    }

    /**
     * Moves an active node into a neighbouring child group along the group's axis. Vertical groups
     * search above and below using the group's height, horizontal groups left and right using its
     * width. The order of visits and the search axis both follow isVertical. Only the first
     * accepting candidate is moved for each node.
     */
    private static boolean distributeItems(LeafNode group, NodeList2 excluded) {
        // Refreshing first makes the neighbour searches below use current geometry after the
        // earlier passes of this round.
        group.refresh();
        boolean moved = false;
        for (PageNode node : group.getOrdered(group.isVertical() ? 3 : 1, false)) {
            if (!node.getContent().isActive() || excluded.contains(node)) continue;
            NodeList2 candidates = null;
            if (group.isVertical()) {
                candidates = group.findAbove(node, group.getBounds().getHeight(), 0.0f);
                candidates.addAll(group.findBelow(node, group.getBounds().getHeight(), 0.0f));
            } else {
                candidates = group.findLeft(node, 0.0f, group.getBounds().getWidth());
                candidates.addAll(group.findRight(node, 0.0f, group.getBounds().getWidth()));
            }
            // Excluded nodes are dropped from the candidates, so this pass never moves them.
            candidates.removeAll(excluded);
            for (PageNode candidate : candidates) {
                if (!candidate.getContent().isActive() || !PathSimplifier.joinItems(candidate, node, group.isVertical())) continue;
                moved = true;
                break;
            }
        }
        return moved;
    }

    /**
     * Succeeds only when target holds a LeafNode and the two contents overlap across the group's
     * axis: horizontally for a vertical group, vertically otherwise. The item's content is added
     * to that group and its own node removed.
     */
    private static boolean joinItems(PageNode item, PageNode target, boolean vertical) {
        boolean joined = false;
        if (target.getContent() instanceof LeafNode && (vertical ? PageMetrics.overlapsHorizontally(target.getContent(), item.getContent()) : PageMetrics.overlapsVertically(target.getContent(), item.getContent()))) {
            ((LeafNode) target.getContent()).add(item.getContent());
            item.remove();
            joined = true;
        }
        return joined;
    }

    /**
     * For each active vertical child group, every active PageRow found above it is moved into that
     * group and its node removed. No change flag is returned because the caller runs this once
     * after its loop.
     */
    private static void liftLeafItems(LeafNode group, NodeList2 excluded) {
        for (PageNode node : group.getOrdered(1, false)) {
            if (excluded.contains(node)) continue;
            if (!node.getContent().isActive()) continue;
            NodeList2 candidates = group.findAbove(node, 0.0f, group.getBounds().getHeight());
            candidates.removeAll(excluded);
            for (PageNode candidate : candidates) {
                if (!candidate.getContent().isActive() || !(node.getContent() instanceof LeafNode) || !(candidate.getContent() instanceof PageRow))
                    continue;
                LeafNode target = (LeafNode) node.getContent();
                if (!target.isVertical()) continue;
                target.add(candidate.getContent());
                candidate.remove();
            }
        }
    }

    /**
     * Each active vertical child group absorbs every item of each active vertical child group
     * found below it; the emptied node is then removed from the parent.
     */
    private static void mergeSubgroups(LeafNode group, NodeList2 excluded) {
        for (PageNode node : group.getOrdered(3, false)) {
            if (excluded.contains(node)) continue;
            if (!node.getContent().isActive()) continue;
            NodeList2 candidates = group.findBelow(node, 0.0f, group.getBounds().getHeight());
            candidates.removeAll(excluded);
            for (PageNode candidate : candidates) {
                if (!candidate.getContent().isActive() || !(node.getContent() instanceof LeafNode) || !(candidate.getContent() instanceof LeafNode))
                    continue;
                LeafNode target = (LeafNode) node.getContent();
                LeafNode source = (LeafNode) candidate.getContent();
                if (!target.isVertical() || !source.isVertical()) continue;
                for (PageNode item : source) {
                    target.add(item.getContent());
                    item.remove();
                }
                candidate.remove();
            }
        }
    }

    /**
     * Visits nodes in axis order and tries to join each with the active nodes after it, below in a
     * vertical group and to the right in a horizontal one. Two child groups go through
     * mergeGroups; other pairs are joined only in horizontal groups and only when neither side is
     * a group, when they are adjacent or canMerge accepts them.
     */
    private static boolean alignItems(LeafNode group, NodeList2 excluded) {
        boolean merged = false;
        for (PageNode node : group.getOrdered(group.isVertical() ? 3 : 1, false)) {
            if (excluded.contains(node)) continue;
            if (!node.getContent().isActive()) continue;
            NodeList2 candidates = group.isVertical() ? group.findBelow(node, 0.0f, group.getBounds().getHeight()) : group.findRight(node, group.getBounds().getWidth(), 0.0f);
            candidates.removeAll(excluded);
            for (PageNode candidate : candidates) {
                if (!candidate.getContent().isActive()) continue;
                boolean joinable = false;
                if (node.getContent() instanceof LeafNode && candidate.getContent() instanceof LeafNode) {
                    merged |= mergeGroups(node, candidate, group);
                    continue;
                }
                // In a vertical group, plain items are never joined by this pass.
                if (node.getContent() instanceof LeafNode || candidate.getContent() instanceof LeafNode || group.isVertical()) {
                    joinable = false;
                } else {
                    joinable = PageMetrics.areAdjacent(node.getContent(), candidate.getContent());
                    joinable = joinable || PathSimplifier.canMerge(node.getContent(), candidate.getContent());
                }
                if (!joinable) continue;
                merged |= PathSimplifier.joinLeaves(node, candidate);
            }
        }
        return merged;
    }

    /**
     * Joins two vertical child groups into a grid when both hold the same number of items and
     * itemsMatch aligns them pairwise. The result is a vertical group of horizontal rows, row i
     * holding the i-th item of each column; for example, two columns of three items give three
     * rows of two. It is refused when the rows overlap or other elements of the parent fall inside
     * its bounds.
     */
    private static boolean mergeGroups(PageNode first, PageNode second, LeafNode parent) {
        boolean merged = false;
        LeafNode firstGroup = (LeafNode) first.getContent();
        LeafNode secondGroup = (LeafNode) second.getContent();
        if (!firstGroup.isVertical() || !secondGroup.isVertical()) {
            return merged;
        }
        if (firstGroup.getCount() != secondGroup.getCount()) {
            return merged;
        }
        if (!PathSimplifier.itemsMatch(firstGroup, secondGroup)) {
            return merged;
        }
        // pair the items of both columns row by row
        LeafNode combined = new LeafNode(true);
        // One empty horizontal row per item is created up front so collectNodes can fill them by
        // position.
        LinkedList<LeafNode> rows = new LinkedList<LeafNode>();
        for (int i = 0; i < firstGroup.getCount(); ++i) {
            rows.add(new LeafNode(false));
        }
        PathSimplifier.collectNodes(firstGroup, rows);
        PathSimplifier.collectNodes(secondGroup, rows);
        for (LeafNode row : rows) {
            combined.add((PageContent) row);
        }
        boolean blocked = PathSimplifier.hasOverlap(combined) || PathSimplifier.canJoin(combined, parent, first, second);
        if (!blocked) {
            second.remove();
            // The first node takes the combined grid and the second node is removed, because both
            // columns' items now live in the grid.
            first.setContent(combined);
            merged = true;
        }
        return merged;
    }

    /**
     * Appends the group's items in ordered position to rows[0], rows[1] and so on; rows must have
     * at least as many entries as the group has items, which the equal-count check in mergeGroups
     * ensures.
     */
    private static void collectNodes(LeafNode group, List<LeafNode> rows) {
        int index = -1;
        for (PageNode node : group.getOrdered(3, false)) {
            ++index;
            rows.get(index).add(node.getContent());
        }
    }

    /**
     * Compares only the first ordered row with each later row and returns true at the first
     * intersection; later rows are not compared with each other.
     */
    private static boolean hasOverlap(LeafNode group) {
        boolean overlapping = false;
        PageNode first = null;
        for (PageNode node : group.getOrdered(3, false)) {
            if (first == null) {
                first = node;
                continue;
            }
            if (!PageMetrics.intersects(first.getContent(), node.getContent())) {
                continue;
            }
            overlapping = true;
            break;
        }
        return overlapping;
    }

    // true when other elements of the parent lie inside the combined bounds
    private static boolean canJoin(LeafNode combined, LeafNode parent, PageNode first, PageNode second) {
        // The two source nodes are removed from the result, since the combined group holds their
        // items and they would otherwise always block the join.
        NodeList2 covered = parent.findIntersecting(combined.getBounds().copy());
        covered.remove(first);
        covered.remove(second);
        if (!covered.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * If target already holds a PageRow, source is appended to it; otherwise target's content is
     * first wrapped in a new PageRow. The result is true if either the wrap or the append
     * succeeded, so a wrap alone counts as a change even when the row rejects source.
     */
    private static boolean joinLeaves(PageNode target, PageNode source) {
        boolean joined = false;
        PageRow row;
        if (target.getContent() instanceof PageRow) {
            row = (PageRow) target.getContent();
        } else {
            row = new PageRow();
            // The parent is read before the content enters the row, so the new row takes the
            // content's former parent.
            PageContent parent = target.getContent().getParent();
            if (row.add(target.getContent())) {
                target.setContent(row);
                row.setParent(parent);
                joined = true;
            }
        }
        if (row.add(source.getContent())) {
            // Source is removed only when the row accepted its content, so rejected content keeps
            // its place.
            source.remove();
            joined = true;
        }
        return joined;
    }

    /**
     * Pairs the items of both groups by ordered position and stops at the first pair that
     * isAligned rejects; second must hold at least as many items as first, which mergeGroups
     * checks first.
     */
    private static boolean itemsMatch(LeafNode first, LeafNode second) {
        boolean matching = true;
        NodeList2 firstItems = first.getOrdered(3, false);
        NodeList2 secondItems = second.getOrdered(3, false);
        int index = 0;
        for (PageNode node : firstItems) {
            if (PageMetrics.isAligned(node.getContent(), secondItems.get(index++).getContent()))
                continue;
            matching = false;
            break;
        }
        return matching;
    }

    /**
     * Only a PageRow as second can be merged. Two rows need a non-zero maximum gap at least their
     * distance, a top offset of at most 10 units, and a height ratio below 4. A frame followed by
     * a row needs the gap test and the same line. Example: gap 8, distance 5, tops 100 and 106,
     * heights 10 and 30 merge; a height of 40 gives ratio 4 and fails.
     */
    private static boolean canMerge(PageContent first, PageContent second) {
        PageRow row = null;
        if (second instanceof PageRow) {
            row = (PageRow) second;
        }
        boolean mergeable = false;
        if (row != null) {
            if (first instanceof PageRow) {
                float maxGap = row.getMaxGap();
                mergeable = true;
                if (maxGap == 0.0f) {
                    mergeable = false;
                } else if (!(maxGap >= PageMetrics.distance(first, second))) {
                    mergeable = false;
                } else if (!(second.getBounds().getTop() - first.getBounds().getTop() <= 10.0f)) {
                    mergeable = false;
                } else if (!(second.getBounds().getHeight() / first.getBounds().getHeight() < 4.0f)) {
                    mergeable = false;
                }
            } else if (first instanceof FrameNode && row != null) {
                mergeable = true;
                if (!(row.getMaxGap() >= PageMetrics.distance(first, second))) {
                    mergeable = false;
                } else if (!PageMetrics.isOnSameLine(first, second)) {
                    mergeable = false;
                }
            }
        }
        // The layer test is ANDed last, so a pair already rejected stays rejected and an accepted
        // pair must also share a layer.
        mergeable &= second.getLayer() == first.getLayer();
        return mergeable;
    }

    /**
     * Replaces each child group whose count is one with its single item, taken from row 0, and
     * reparents that item to this group, removing one level of nesting.
     */
    private static boolean unwrapSingle(LeafNode group, NodeList2 excluded) {
        boolean changed = false;
        for (PageNode node : group) {
            if (excluded.contains(node)) continue;
            if (!(node.getContent() instanceof LeafNode)) continue;
            LeafNode single = (LeafNode) node.getContent();
            if (single.getCount() != 1) continue;
            node.setContent(single.getRow(0).get(0));
            node.getContent().setParent(group);
            changed = true;
        }
        return changed;
    }

    /**
     * Collects frames, whether bare or the sole item of a one-item PageRow, apart from all other
     * children. Frames with equal style colour form a cluster, and each cluster of two or more is
     * packed into PageRows in list order. A row is closed whenever extending it over the next
     * frame would cover any other element.
     */
    private static void regroupSegments(LeafNode group) {
        LinkedList<PageNode> frames = new LinkedList<PageNode>();
        LinkedList<PageNode> others = new LinkedList<PageNode>();
        for (PageNode node : group) {
            if (node.getContent() instanceof FrameNode) {
                frames.add(node);
                continue;
            }
            PageRow row = null;
            if (node.getContent() instanceof PageRow) {
                row = (PageRow) node.getContent();
            }
            if (row != null && row.getCount() == 1) {
                boolean holdsFrame = false;
                for (PageNode item : row) {
                    // The node is listed as a frame when its single row holds a FrameNode; the
                    // loop stops at the first one found.
                    if (!(item.getContent() instanceof FrameNode)) continue;
                    frames.add(node);
                    holdsFrame = true;
                    break;
                }
                if (holdsFrame) continue;
            }
            others.add(node);
        }
        // cluster the frames by the colour of their style
        LinkedList<LinkedList<PageNode>> clusters = new LinkedList<LinkedList<PageNode>>();
        for (int i = 0; i < frames.size(); ++i) {
            PageNode frame = (PageNode) frames.get(i);
            // The first frame always starts a cluster; each later frame is compared only with the
            // first member of each cluster and joins the first cluster whose colour matches.
            if (i != 0) {
                boolean assigned = false;
                for (LinkedList<PageNode> cluster : clusters) {
                    PageContent firstContent = ((PageNode) cluster.get(0)).getContent();
                    PageContent content = frame.getContent();
                    if (Color.areEqual(firstContent.getStyle().getColor(), content.getStyle().getColor())) {
                        assigned = true;
                        cluster.add(frame);
                        break;
                    }
                }
                if (assigned) continue;
                LinkedList<PageNode> newCluster = new LinkedList<PageNode>();
                newCluster.add(frame);
                clusters.add(newCluster);
                continue;
            }
            LinkedList<PageNode> firstCluster = new LinkedList<PageNode>();
            firstCluster.add(frame);
            clusters.add(firstCluster);
        }
        LinkedList<PageRow> rows = new LinkedList<PageRow>();
        for (LinkedList<PageNode> cluster : clusters) {
            // A frame without a same-coloured partner is left in place.
            if (cluster.size() < 2) continue;
            PageRow current = new PageRow();
            for (int i = 0; i < cluster.size(); ++i) {
                PageNode frame = (PageNode) cluster.get(i);
                if (i != 0) {
                    // The area is the union of the row built so far and the next frame, that is,
                    // the space the row would cover after extending it.
                    RectangleF area = RectangleF.union(current.getBounds().copy(), frame.getContent().getBounds().copy()).copy();
                    // another element lies in between: close the current row
                    for (PageNode other : others) {
                        if (!area.intersectsWith(other.getContent().getBounds().copy())) continue;
                        // The closed row is added to the group at once, and the frame then starts
                        // the new row.
                        group.add((PageContent) current);
                        current = new PageRow();
                        break;
                    }
                    current.add(frame.getContent());
                    // After its content moves into the row, the frame's node is removed from the
                    // group.
                    frame.remove();
                    continue;
                }
                current.add(frame.getContent());
                frame.remove();
            }
            // A final row left empty is dropped; the remaining final rows are added after all
            // clusters are processed.
            if (current.getCount() <= 0) continue;
            rows.add(current);
        }
        for (PageRow row : rows) {
            group.add((PageContent) row);
        }
    }

    /**
     * Replaces each active child group that shouldFlatten accepts with a PageRow holding its
     * items, parented like the child; other child groups have their frames regrouped instead. Only
     * flattening sets the returned flag, so regrouping alone does not cause another round.
     */
    private static boolean flattenNested(LeafNode group, NodeList2 excluded) {
        boolean changed = false;
        for (PageNode node : group) {
            if (excluded.contains(node)) continue;
            if (!(node.getContent() instanceof LeafNode) || !node.getContent().isActive()) continue;
            LeafNode child = (LeafNode) node.getContent();
            if (PathSimplifier.shouldFlatten(child)) {
                PageRow row = new PageRow();
                row.setParent(child.getParent());
                for (PageNode item : child) {
                    row.add(item.getContent());
                    item.remove();
                }
                node.setContent(row);
                changed = true;
                continue;
            }
            PathSimplifier.regroupSegments(child);
        }
        return changed;
    }

    /**
     * True when every child is a PageElementIterator or a non-empty PageRow made only of them; a
     * child of any other kind, or an empty row, gives false, and a group with no children gives
     * true.
     */
    private static boolean isOnlyBoundaries(LeafNode group) {
        for (PageNode node : group) {
            if (node.getContent() instanceof PageElementIterator) continue;
            PageRow row = null;
            if (node.getContent() instanceof PageRow) {
                row = (PageRow) node.getContent();
            }
            if (row == null || row.getCount() <= 0) {
                return false;
            }
            for (PageNode item : row) {
                if (item.getContent() instanceof PageElementIterator) continue;
                return false;
            }
        }
        return true;
    }

    /**
     * Two rules can flatten a group. The first needs a vertical, compact group whose first item
     * isSimple, and is cancelled by any child that is a row or group or has an aspect ratio of at
     * least 3.5. If the first rule does not hold, the second flattens a regular group of at least
     * two items that is not only boundaries. getRow(0) is read only for vertical groups, through
     * short-circuit evaluation.
     */
    private static boolean shouldFlatten(LeafNode group) {
        boolean flatten = false;
        if (group.isVertical() && PageMetrics.isSimple(group.getRow(0).get(0)) && group.isCompact()) {
            flatten = true;
        }
        for (PageNode node : group) {
            if (node.getContent() instanceof PageRow || node.getContent() instanceof LeafNode || PageMetrics.aspectRatio(node.getContent()) >= 3.5) {
                flatten = false;
                break;
            }
        }
        // Example: a child with aspect ratio 4 cancels the first rule, yet a regular three-item
        // group that is not only boundaries still flattens under the second.
        flatten = !flatten ? group.getCount() >= 2 && group.isRegular() && !PathSimplifier.isOnlyBoundaries(group) : flatten;
        return flatten;
    }

    /**
     * For each child group whose only right neighbour within 0.5 units is a PageRow, the first
     * group item overlapping that row horizontally becomes the target, provided it is a
     * CompositeNode. Every row item that fitsInto the target is then moved into it.
     */
    private static boolean mergeIntoTarget(LeafNode group, NodeList2 excluded) {
        boolean moved = false;
        for (PageNode node : group) {
            if (excluded.contains(node)) continue;
            if (!(node.getContent() instanceof LeafNode)) continue;
            PageRow row = null;
            CompositeNode target = null;
            NodeList2 neighbors = group.findRight(node, 0.5f, 0.0f);
            if (neighbors.size() == 1 && neighbors.get(0).getContent() instanceof PageRow) {
                row = (PageRow) neighbors.get(0).getContent();
                for (PageNode item : (LeafNode) node.getContent()) {
                    if (!PageMetrics.overlapsHorizontally(item.getContent(), neighbors.get(0).getContent())) continue;
                    if (item.getContent() instanceof CompositeNode) {
                        target = (CompositeNode) item.getContent();
                    }
                    // The search stops at the first overlapping item even when it is not a
                    // composite, which leaves target null and skips this group.
                    break;
                }
            }
            if (target == null) continue;
            for (PageNode item : row) {
                if (!PageMetrics.fitsInto(item.getContent(), target)) continue;
                target.add(item.getContent());
                item.remove();
                moved = true;
            }
        }
        return moved;
    }

    /**
     * GroupCollapser delivers each result through the one-element array. After an initial
     * collapse, rows and then columns are collapsed repeatedly, each step starting from the latest
     * result, until neither reports a change; the last result is returned.
     */
    public static LeafNode reduceToFixpoint(LeafNode group) {
        LeafNode[] result = new LeafNode[]{null};
        new GroupCollapser(group).collapse(false, result);
        LeafNode current = result[0];
        boolean changed;
        do {
            changed = false;
            changed |= new GroupCollapser(current).collapseRows(result);
            // current is reassigned before the column collapse so that it starts from the row
            // collapse's output.
            changed |= new GroupCollapser(current = result[0]).collapseColumns(result);
            current = result[0];
        } while (changed);
        return current;
    }
}
