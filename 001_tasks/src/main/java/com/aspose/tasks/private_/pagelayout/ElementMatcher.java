/*
 * Tracks the page being filled while pages are walked and hands each recognized tree to a subclass
 * through take. beginPage starts a top-level page and stores it in the PageCacheManager. enter and
 * leave are paired around a nested page so that current steps into it and back out to its parent.
 * Subclasses decide only how a tree is stored on a page.
 */
package com.aspose.tasks.private_.pagelayout;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.layout.LeafNode;
import com.aspose.tasks.private_.pagemodel.PageHandle;
import com.aspose.tasks.private_.render.RenderPage;

/**
 * Takes the recognized layout of each page into the page cache: a page begins, its layout trees
 * are matched into it, and the pages drawn on it are entered and left around their own trees.
 */
public abstract class ElementMatcher {
    private final PageCacheManager cache;
    /**
     * The page that trees go into; null until the first beginPage or enter.
     */
    private PageHandle current;
    private boolean skipEmpty;

    protected ElementMatcher(PageCacheManager cache) {
        this.cache = cache;
    }

    /** Whether pieces without an area are left out of the pages. */
    public void applySettings(boolean skipEmpty) {
        this.skipEmpty = skipEmpty;
    }

    protected final boolean isSkipEmpty() {
        return skipEmpty;
    }

    /** Begins a page at the location with the bounds; it goes into the cache. */
    public void beginPage(Point location, RectangleF bounds) {
        // A new top-level page replaces current even when nested pages were never left.
        current = new PageHandle(null, location, bounds);
        cache.addPage(current);
    }

    /** Opens a page drawn on the current one; its trees go into it until it is left. */
    public PageHandle enter(RenderPage page) {
        // A nested page takes its parent's location. With no current page it gets a new Point
        // instead, has no parent and never reaches the cache.
        PageHandle handle = new PageHandle(current, current == null ? new Point() : current.getLocation(),
                page.getViewport());
        if (current != null) {
            current.getChildren().add(handle);
        }
        current = handle;
        return handle;
    }

    /** Goes back to the page the handle was entered on; a null handle (never entered) changes nothing. */
    public void leave(PageHandle handle) {
        // Only the current handle can be left, so leaving out of order changes nothing.
        if (handle != null && current == handle) {
            current = handle.getParent();
        }
    }

    /** Takes the tree into the current page; false when no page has begun. */
    public boolean match(LeafNode root) {
        if (current == null) {
            return false;
        }
        take(root, current);
        return true;
    }

    /** Puts the pieces of the tree into the page. */
    protected abstract void take(LeafNode root, PageHandle page);
}
