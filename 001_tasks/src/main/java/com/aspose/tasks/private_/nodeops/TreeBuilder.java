/*
 * Turns each row of a PageNodeSet into one child of a root LeafNode, keeping the order of the rows
 * and the order of the pieces within each row.
 */
package com.aspose.tasks.private_.nodeops;

import com.aspose.tasks.private_.layout.LeafNode;
import com.aspose.tasks.private_.layout.NodeRow;
import com.aspose.tasks.private_.layout.PageNodeSet;

/**
 * Builds the layout tree of a page from its pieces: the lines stacked from top to bottom, the
 * pieces of a line side by side (a line of one piece is that piece).
 */
public class TreeBuilder {
    public LeafNode build(PageNodeSet nodes) {
        LeafNode root = new LeafNode(true);
        for (NodeRow line : nodes.getRows()) {
            // A one-piece line is added to the root directly, so no group of one is made.
            if (line.size() == 1) {
                root.add(line.get(0));
                continue;
            }
            LeafNode row = new LeafNode(false);
            for (int j = 0; j < line.size(); j++) {
                row.add(line.get(j));
            }
            root.add(row);
        }
        return root;
    }
}
