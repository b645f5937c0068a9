package com.aspose.tasks.private_.geometry;

/**
 * A part of the intermediate geometry: a shape group, a figure or a segment of a figure.
 */
public abstract class ShapeElement {
    /**
     * Calls the visitor for this element (and, for a container, its children).
     */
    public abstract void accept(ShapeVisitor visitor);
}
