/*
 * Base class for walking a page's tree of drawable elements. The walker calls a visit method on
 * entering each element and, for pages, groups, shapes, blocks and figures, a matching end method
 * after the element's children. Every method does nothing by default, so a subclass overrides only
 * the element kinds it handles.
 */
package com.aspose.tasks.private_.drawing;

/**
 * Visits the elements of a page, each before its children, and is told when a group, shape, block
 * or figure ends after its children; a visitor overrides the visits it needs.
 */
public abstract class DrawingVisitor {
    public void visitPage(Surface page) {
    }

    public void visitContainer(AbstractDrawable container) {
    }

    public void visitShape(Shape shape) {
    }

    public void visitText(TextDrawCommand text) {
    }

    public void visitImage(ImageElement image) {
    }

    /** After the children of the page. */
    public void endPage(Surface page) {
    }

    /** After the children of the group. */
    public void endContainer(AbstractDrawable container) {
    }

    /** After the children of the shape. */
    public void endShape(Shape shape) {
    }

    /** A block is visited as a group unless the visitor says otherwise; false skips its children. */
    public boolean visitBlock(Block block) {
        // Forwarding to visitContainer means a visitor that handles only groups also sees blocks,
        // and returning true lets the walk go on into the block's children.
        visitContainer(block);
        return true;
    }

    public void endBlock(Block block) {
        // Mirrors visitBlock, so a visitor that overrides visitContainer and endContainer together
        // covers blocks as well.
        endContainer(block);
    }

    /** A figure of a shape, before its segments. */
    public void visitFigure(PathGeometry figure) {
    }

    /** After the segments of the figure. */
    public void endFigure(PathGeometry figure) {
    }

    public void visitPolyline(PolylineCommand polyline) {
    }

    public void visitBezier(BezierCommand bezier) {
    }
}
