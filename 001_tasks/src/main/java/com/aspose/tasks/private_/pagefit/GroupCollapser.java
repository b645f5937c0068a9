/*
 * Rewrites one LeafNode in place to remove nesting it doesn't need. collapse puts each child group
 * that holds one piece in place of that piece, optionally at every depth. collapseRows and
 * collapseColumns move the pieces of child groups laid out the same way up into the group. Every
 * call puts the same group into result[0] and returns whether anything changed.
 */
package com.aspose.tasks.private_.pagefit;

import com.aspose.tasks.private_.layout.LeafNode;
import com.aspose.tasks.private_.layout.PageContent;
import com.aspose.tasks.private_.layout.PageNode;

/**
 * Takes away the nesting a group does not need: groups of one piece, and rows or columns nested
 * in a group that lays out the same way.
 */
public class GroupCollapser {
    private final LeafNode group;

    public GroupCollapser(LeafNode group) {
        this.group = group;
    }

    /** Puts in place of each nested group of one piece that piece (with deep, at every level). */
    public final boolean collapse(boolean deep, LeafNode[] result) {
        boolean changed = false;
        for (PageNode node : group) {
            if (!(node.getContent() instanceof LeafNode)) {
                continue;
            }
            LeafNode child = (LeafNode) node.getContent();
            if (deep) {
                LeafNode[] inner = new LeafNode[]{null};
                // Inner groups are collapsed first, so a chain of groups of one reduces fully in
                // one deep call; a child group holding only a group that holds x ends as x. The
                // inner result isn't needed because the child changes in place.
                changed |= new GroupCollapser(child).collapse(true, inner);
            }
            if (child.getCount() == 1) {
                // The first piece of the first row is taken as the group's only piece. It is
                // re-parented to group because its old group drops out.
                PageContent single = child.getRow(0).get(0);
                node.setContent(single);
                single.setParent(group);
                changed = true;
            }
        }
        result[0] = group;
        return changed;
    }

    /** Lifts the pieces of side-by-side groups nested in a side-by-side group into it. */
    public final boolean collapseRows(LeafNode[] result) {
        return lift(false, result);
    }

    /** Lifts the pieces of stacked groups nested in a stacked group into it. */
    public final boolean collapseColumns(LeafNode[] result) {
        return lift(true, result);
    }

    private boolean lift(boolean vertical, LeafNode[] result) {
        boolean changed = false;
        // A group laid out the other way is left as it is, but result[0] is still set.
        if (group.isVertical() == vertical) {
            for (PageNode node : group) {
                if (node.getContent() instanceof LeafNode && ((LeafNode) node.getContent()).isVertical() == vertical) {
                    for (PageNode item : (LeafNode) node.getContent()) {
                        // The child's pieces are appended at the end of group and taken out of the
                        // child before the child's node goes.
                        group.add(item.getContent());
                        item.remove();
                    }
                    node.remove();
                    changed = true;
                } else if (changed) {
                    // Once something has been lifted, each later node is moved to the end too,
                    // which keeps the order: [A, G(x, y), B] becomes [A, x, y, B].
                    node.remove();
                    group.add(node.getContent());
                }
            }
        }
        result[0] = group;
        return changed;
    }
}
