package com.aspose.tasks.private_.drawing;

/**
 * Visits the elements of a page, each before its children; a visitor overrides the visits it
 * needs.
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
}
