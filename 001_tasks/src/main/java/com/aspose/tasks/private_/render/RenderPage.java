/*
 * A page node for recognition, holding a viewport, content pieces, child pages and an opacity that
 * only the second constructor marks as set. Callers fill the pieces and child pages through the
 * live lists the getters return. prepare reorders the pieces by layer before use.
 */
package com.aspose.tasks.private_.render;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.layout.PageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A page as page recognition reads it: its visible box, the pieces drawn on it, the pages drawn on
 * it and, for a page drawn on another, its opacity.
 */
public class RenderPage {
    private final RectangleF viewport;
    private final List<PageContent> contents = new ArrayList<PageContent>();
    private final List<RenderPage> children = new ArrayList<RenderPage>();
    private final boolean hasOpacity;
    private final float opacity;

    public RenderPage(RectangleF viewport) {
        this.viewport = viewport;
        this.hasOpacity = false;
        // Without an opacity the page counts as fully opaque (1), and hasOpacity is false.
        this.opacity = 1f;
    }

    public RenderPage(RectangleF viewport, float opacity) {
        this.viewport = viewport;
        this.hasOpacity = true;
        this.opacity = opacity;
    }

    /** Puts the pieces in drawing order: by layer, the order they were drawn in within a layer. */
    public void prepare() {
        // Collections.sort is stable, so pieces in the same layer keep the order they were added.
        // For example, A, B and C added with layers 2, 1 and 2 sort to B, A, C.
        Collections.sort(contents, new Comparator<PageContent>() {
            public int compare(PageContent a, PageContent b) {
                return Integer.compare(a.getLayer(), b.getLayer());
            }
        });
    }

    public RectangleF getViewport() {
        return viewport;
    }

    /** The pieces drawn on the page. */
    public List<PageContent> getContext() {
        return contents;
    }

    public List<RenderPage> getChildren() {
        return children;
    }

    public boolean hasOpacity() {
        return hasOpacity;
    }

    public float getOpacity() {
        return opacity;
    }
}
