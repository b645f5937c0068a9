/*
 * Holds the top-level pages in insertion order. PageCacheManager appends to them and trims them
 * through the live list that getPages returns.
 */
package com.aspose.tasks.private_.pagemodel;

import java.util.ArrayList;
import java.util.List;

/**
 * The store of recognized pages, in the order they were recognized.
 */
public class PageRoot {
    private final List<PageHandle> pages = new ArrayList<PageHandle>();

    public List<PageHandle> getPages() {
        return pages;
    }

    public void add(PageHandle page) {
        pages.add(page);
    }

    public void clear() {
        pages.clear();
    }
}
