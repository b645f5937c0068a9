/*
 * Holds a group opacity and hooks the group into a drawing visitor: visit opens the container and
 * leave closes it.
 */
package com.aspose.tasks.private_.drawing;

/**
 * A group of page elements, drawn through the group's transform and inside its clip.
 */
public class AbstractDrawable extends Node {
    /**
     * Starts fully opaque; the setter does not check the 0 to 1 range.
     */
    private float opacity = 1f;

    /** How opaque the group is drawn, 0 to 1. */
    public final float getOpacity() {
        return opacity;
    }

    public final void setOpacity(float value) {
        opacity = value;
    }

    @Override
    protected void visit(DrawingVisitor visitor) {
        visitor.visitContainer(this);
    }

    @Override
    protected void leave(DrawingVisitor visitor) {
        visitor.endContainer(this);
    }
}
