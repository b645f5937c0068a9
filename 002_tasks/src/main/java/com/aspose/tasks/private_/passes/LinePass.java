/*
 * Reorders a block's direct children by wrapping each in a LineItem, sorting the merger and
 * writing the sorted elements back into the same slots. The merger is shared scratch state and is
 * cleared at the start of each call.
 */
package com.aspose.tasks.private_.passes;

import com.aspose.tasks.private_.elements.BlockContainer;
import com.aspose.tasks.private_.elements.LineGroup;
import com.aspose.tasks.private_.elements.LineItem;

/**
 * The line pass: puts the children of a block in reading order, top to bottom and left to right.
 */
public final class LinePass {
    private LinePass() {
    }

    /**
     * Collects the children into the merger, sorts them and sets them back in that order; true
     * when the order changed.
     */
    public static boolean apply(BlockContainer root, LineGroup merger) {
        merger.clear();
        for (int i = 0; i < root.count(); i++) {
            merger.add(new LineItem(root.get(i)));
        }
        merger.sort(0);
        boolean changed = false;
        // Only slots whose element differs are set, so an already sorted block returns false; for
        // example, children B, A sorted to A, B change both slots and return true.
        for (int i = 0; i < merger.size(); i++) {
            if (root.get(i) != merger.get(i).getElement()) {
                root.set(i, merger.get(i).getElement());
                changed = true;
            }
        }
        return changed;
    }
}
