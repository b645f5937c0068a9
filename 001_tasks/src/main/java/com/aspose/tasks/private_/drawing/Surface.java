/*
 * Base for a page root that stores its width and height and reports itself to a visitor through
 * visitPage and endPage. getSize builds a new SizeF on each call and setSize copies the two values
 * out, so the page never shares a SizeF with a caller.
 */
package com.aspose.tasks.private_.drawing;

import com.aspose.tasks.RectangleF;

/**
 * Root of a drawn page: a group of page elements with the page's size.
 */
public abstract class Surface extends AbstractDrawable {
    private float width;
    private float height;

    protected Surface(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected void visit(DrawingVisitor visitor) {
        visitor.visitPage(this);
    }

    @Override
    protected void leave(DrawingVisitor visitor) {
        visitor.endPage(this);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public SizeF getSize() {
        return new SizeF(width, height);
    }

    public void setSize(SizeF size) {
        width = size.getWidth();
        height = size.getHeight();
    }

    public RectangleF getBounds() {
        return new RectangleF(0.0F, 0.0F, width, height);
    }
}
