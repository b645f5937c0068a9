package com.aspose.tasks.private_.layout;

import java.util.List;

/**
 * Walks a list of entries: moveNext steps to the next one, getCurrent gives it.
 */
public class NodeCursor {
    private final List<PageNode> nodes;
    private int index = -1;

    public NodeCursor(List<PageNode> nodes) {
        this.nodes = nodes;
    }

    /** An entry follows the current one. */
    public final boolean hasMore() {
        return index + 1 < nodes.size();
    }

    public final boolean moveNext() {
        if (index < nodes.size()) {
            index++;
        }
        return index < nodes.size();
    }

    public final PageNode getCurrent() {
        return nodes.get(index);
    }
}
