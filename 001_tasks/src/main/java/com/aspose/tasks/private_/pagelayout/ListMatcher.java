/*
 * Flattens each tree into the page's contents: containers are walked depth-first, and only leaf
 * pieces are added, in tree order.
 */
package com.aspose.tasks.private_.pagelayout;

import com.aspose.tasks.private_.layout.CompositeNode;
import com.aspose.tasks.private_.layout.LeafNode;
import com.aspose.tasks.private_.layout.PageContent;
import com.aspose.tasks.private_.layout.PageNode;
import com.aspose.tasks.private_.pagemodel.PageHandle;

/**
 * Keeps each recognized layout as the list of its pieces, in the order of the tree.
 */
public class ListMatcher extends ElementMatcher {
    public ListMatcher(PageCacheManager cache) {
        super(cache);
    }

    @Override
    protected void take(LeafNode root, PageHandle page) {
        addPieces(root, page);
    }

    private void addPieces(CompositeNode group, PageHandle page) {
        for (PageNode node : group) {
            PageContent content = node.getContent();
            // Containers themselves are never added, whatever their activity.
            if (content instanceof CompositeNode) {
                addPieces((CompositeNode) content, page);
            } else if (!isSkipEmpty() || content.isActive()) {
                page.getContents().add(content);
            }
        }
    }
}
