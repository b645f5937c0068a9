package com.aspose.tasks.private_.layout;

import java.util.List;

/**
 * One entry of a container's node list: the content it holds and the list it sits in.
 */
public class PageNode {
    private PageContent content;
    private List<PageNode> owner;
    private int rowIndex;

    public PageNode(PageContent content, List<PageNode> owner) {
        this.content = content;
        this.owner = owner;
    }

    public final PageContent getContent() {
        return content;
    }

    public final void setContent(PageContent content) {
        this.content = content;
    }

    /** Takes this entry out of the list it sits in; an entry already taken out is left as it is. */
    public final void remove() {
        if (owner != null) {
            owner.remove(this);
            owner = null;
        }
    }

    /** The index of the row of its set that this entry was last arranged in. */
    public final int rowIndex() {
        return rowIndex;
    }

    final void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }
}
