package com.aspose.tasks.private_.drawing;

/**
 * A group of page elements, drawn through the group's transform and inside its clip.
 */
public class AbstractDrawable extends Node {
    @Override
    protected void visit(DrawingVisitor visitor) {
        visitor.visitContainer(this);
    }
}
