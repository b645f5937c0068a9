package com.aspose.tasks.private_.layout;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.text.TextStyle;

/**
 * A piece of a page: a text shape, a frame, a spacer, or a container of other pieces. A piece
 * that is not a container keeps the bounds, style and drawing layer it was made with.
 */
public abstract class PageContent {
    private final RectangleF bounds;
    private final TextStyle style;
    private final int layer;
    private PageContent parent;

    protected PageContent() {
        this(new RectangleF(), null, 0);
    }

    protected PageContent(RectangleF bounds, TextStyle style, int layer) {
        this.bounds = bounds;
        this.style = style;
        this.layer = layer;
    }

    public RectangleF getBounds() {
        return bounds;
    }

    public final ContentPosition getPosition() {
        RectangleF r = getBounds();
        return new ContentPosition(r.getLeft(), r.getTop(), r.getBottom());
    }

    public TextStyle getStyle() {
        return style;
    }

    public int getLayer() {
        return layer;
    }

    /** The share of the bounds that ink covers: 1 for a piece with an area, 0 for one without. */
    public float getDensity() {
        return getBounds().isEmpty() ? 0f : 1f;
    }

    /** Drawn: without a style, or with a colour that is not fully transparent. */
    public boolean isVisible() {
        return style == null || style.getColor() == null || style.getColor().getA() != 0;
    }

    /** Takes part in regrouping: it has an area. */
    public boolean isActive() {
        return !getBounds().isEmpty();
    }

    public final PageContent getParent() {
        return parent;
    }

    public final void setParent(PageContent parent) {
        this.parent = parent;
    }

    /** The container that holds this piece, or the piece itself when nothing holds it. */
    public final PageContent getOwner() {
        return parent == null ? this : parent;
    }

    /** How deep this piece is nested: 0 when nothing holds it. */
    public final int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
