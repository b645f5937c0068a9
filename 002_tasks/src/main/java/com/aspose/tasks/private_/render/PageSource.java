/*
 * Holds the PageInfo handed to it at construction in a final field, for its whole lifetime.
 */
package com.aspose.tasks.private_.render;

import com.aspose.tasks.private_.resources.PageInfo;

/**
 * Where a page renderer's pages come from: the document page being saved.
 */
public class PageSource {
    private final PageInfo pageInfo;

    public PageSource(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
