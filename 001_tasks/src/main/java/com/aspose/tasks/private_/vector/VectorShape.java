/*
 * Pairs a node with a transform of its own that callers may replace. dispose drops the node but
 * keeps the transform.
 */
package com.aspose.tasks.private_.vector;

import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.Node;

/**
 * Page elements to be drawn through a transform of the shape's own, which starts as the elements'
 * transform and is drawn in its place.
 */
public class VectorShape {
    private Node content;
    private Matrix transform;

    public VectorShape(Node content) {
        this.content = content;
        // The node's transform is taken through copy() rather than shared, and a node without one
        // gets a new Matrix.
        this.transform = content.getTransform() == null ? new Matrix() : content.getTransform().copy();
    }

    public final Node getContent() {
        return content;
    }

    public final Matrix getTransform() {
        return transform;
    }

    public final void setTransform(Matrix value) {
        transform = value;
    }

    public final void dispose() {
        content = null;
    }
}
