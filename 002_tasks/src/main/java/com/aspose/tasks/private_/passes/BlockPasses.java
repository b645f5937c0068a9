/*
 * Two clean-up passes over the direct children of a block container. Each reports whether it
 * changed anything, so a caller can repeat the rounds, up to passCount, until nothing changes.
 * Both leave the container's body alone where the root is a ContainerElement, and neither looks
 * below the root's direct children.
 */
package com.aspose.tasks.private_.passes;

import com.aspose.tasks.private_.elements.BlockContainer;
import com.aspose.tasks.private_.elements.ContainerElement;
import com.aspose.tasks.private_.elements.Element;
import com.aspose.tasks.private_.elements.LineGroup;

/**
 * The block passes run around the line pass: the first drops empty children, the last lifts
 * the one child of a nested block into its place. The body of a container stays where it is.
 */
public final class BlockPasses {
    private static final int PASS_COUNT = 3;

    private BlockPasses() {
    }

    /** The most rounds the passes are run. */
    public static int passCount() {
        return PASS_COUNT;
    }

    /** Drops the children whose bounds are empty; true when any was dropped. */
    public static boolean firstPass(BlockContainer root, LineGroup merger) {
        boolean changed = false;
        // Walking from the end means removing index i never shifts a child not yet visited.
        for (int i = root.count() - 1; i >= 0; i--) {
            if (root.get(i) != bodyOf(root) && root.get(i).getBounds().isEmpty()) {
                root.removeAt(i);
                changed = true;
            }
        }
        return changed;
    }

    /** Puts the one child of each nested block with a single child in the block's place; true when any was. */
    public static boolean lastPass(BlockContainer root, LineGroup merger) {
        boolean changed = false;
        for (int i = 0; i < root.count(); i++) {
            Element child = root.get(i);
            // The lifted child is not rechecked in this round; if it is itself a block with one
            // child, the next round lifts it.
            if (child != bodyOf(root) && child instanceof BlockContainer && ((BlockContainer) child).count() == 1) {
                root.set(i, ((BlockContainer) child).get(0));
                changed = true;
            }
        }
        return changed;
    }

    /**
     * For a root that is not a ContainerElement the body is null, which no child equals, so every
     * child is considered.
     */
    private static Element bodyOf(BlockContainer root) {
        return root instanceof ContainerElement ? ((ContainerElement) root).getBody() : null;
    }
}
