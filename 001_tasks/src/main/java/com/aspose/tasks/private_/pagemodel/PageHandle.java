/*
 * Holds one page of the recognized page tree: a parent link, a location and bounds fixed at
 * construction, and two lists filled from outside. ElementMatcher adds nested pages to children,
 * and its subclasses add pieces to contents through the getters.
 */
package com.aspose.tasks.private_.pagemodel;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.layout.PageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * One recognized page, or a page drawn on it: where it stands, its bounds, the pieces recognized
 * on it and the pages drawn on it.
 */
public class PageHandle {
    /**
     * Null for a top-level page; leave steps back to this page.
     */
    private final PageHandle parent;
    private final Point location;
    private final RectangleF bounds;
    private final List<PageContent> contents = new ArrayList<PageContent>();
    private final List<PageHandle> children = new ArrayList<PageHandle>();

    public PageHandle(PageHandle parent, Point location, RectangleF bounds) {
        this.parent = parent;
        this.location = location;
        this.bounds = bounds;
    }

    public PageHandle getParent() {
        return parent;
    }

    public Point getLocation() {
        return location;
    }

    public RectangleF getBounds() {
        return bounds;
    }

    /**
     * The live list rather than a copy; callers add pieces to it directly.
     */
    public List<PageContent> getContents() {
        return contents;
    }

    public List<PageHandle> getChildren() {
        return children;
    }
}
