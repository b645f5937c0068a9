/*
 * Holds a static pass that removes from a PageNodeSet each top-level node whose content is not
 * visible or not active.
 */
package com.aspose.tasks.private_.pagelayout;

import com.aspose.tasks.private_.layout.PageNode;
import com.aspose.tasks.private_.layout.PageNodeSet;

/**
 * What page recognition does with pages too crowded to recognize piece by piece.
 */
final class Warnings {
    private Warnings() {
    }

    /** Takes out the pieces that are not drawn or have no area. */
    static void reduceNodes(PageNodeSet nodes) {
        for (PageNode node : nodes) {
            // A node stays only if its content passes both tests; failing either one removes it.
            if (!node.getContent().isVisible() || !node.getContent().isActive()) {
                node.remove();
            }
        }
    }
}
