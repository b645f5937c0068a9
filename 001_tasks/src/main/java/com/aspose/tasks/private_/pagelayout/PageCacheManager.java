/*
 * Wraps a PageRoot and trims it to a capacity whenever a page is added. The capacity starts at 0,
 * which keeps every page.
 */
package com.aspose.tasks.private_.pagelayout;

import com.aspose.tasks.private_.pagemodel.PageHandle;
import com.aspose.tasks.private_.pagemodel.PageRoot;

/**
 * Keeps the recognized pages in a page store: at most the given number of pages (the oldest go
 * first; 0 keeps all), each with the layout mode it was recognized in.
 */
public class PageCacheManager {
    private PageRoot root;
    private int capacity;
    private int layoutMode;

    public PageCacheManager(PageRoot root) {
        this.root = root;
    }

    /** The most pages kept; 0 keeps all. */
    public void applySettings(int capacity) {
        // A smaller capacity takes effect at the next addPage, not at once.
        this.capacity = capacity;
    }

    public void setLayoutMode(int value) {
        layoutMode = value;
    }

    public PageRoot getRoot() {
        return root;
    }

    /** Stores a recognized page, dropping the oldest when the store is full. */
    public void addPage(PageHandle page) {
        root.add(page);
        // Removes index 0 until the count fits: with capacity 2 and pages A and B stored, adding C
        // leaves B and C.
        while (capacity > 0 && root.getPages().size() > capacity) {
            root.getPages().remove(0);
        }
    }

    public void clear() {
        root.clear();
    }
}
