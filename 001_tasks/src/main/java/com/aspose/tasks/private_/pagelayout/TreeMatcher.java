/*
 * Adds each tree to the page as a single entry, so its nesting is kept.
 */
package com.aspose.tasks.private_.pagelayout;

import com.aspose.tasks.private_.layout.LeafNode;
import com.aspose.tasks.private_.pagemodel.PageHandle;

/**
 * Keeps each recognized layout as the tree it is.
 */
public class TreeMatcher extends ElementMatcher {
    public TreeMatcher(PageCacheManager cache) {
        super(cache);
    }

    @Override
    protected void take(LeafNode root, PageHandle page) {
        // Only the root's activity is tested; inactive pieces inside an active root stay.
        if (!isSkipEmpty() || root.isActive()) {
            page.getContents().add(root);
        }
    }
}
