/*
 * Walks a node tree depth first, carrying the accumulated transform down. It unions the
 * transformed boxes of shape paths, path geometries, rectangle geometries and text commands into
 * the bounds field. calculate resets that field, so one instance serves successive calls.
 */
package com.aspose.tasks.private_.render;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.RectangleGeometry;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * Computes the box that holds all the geometry of a node and of the nodes below it, in the
 * coordinates of that node (the transforms of the nodes below it are applied).
 */
public class BoundsCalculator {
    private Rectangle2D bounds;

    public final RectangleF calculate(Node node) {
        bounds = null;
        add(node, new AffineTransform());
        // When no geometry is found anywhere in the tree, the result is the default RectangleF.
        if (bounds == null) {
            return new RectangleF();
        }
        return new RectangleF((float) bounds.getX(), (float) bounds.getY(), (float) bounds.getWidth(),
                (float) bounds.getHeight());
    }

    private void add(Node node, AffineTransform transform) {
        Shape shape = node instanceof Shape ? (Shape) node : null;
        // A path with no current point has nothing in it, so it adds no box.
        if (shape != null && shape.getPath().getCurrentPoint() != null) {
            addBox(transform.createTransformedShape(shape.getPath()).getBounds2D());
        }
        if (node instanceof PathGeometry && ((PathGeometry) node).getPath().getCurrentPoint() != null) {
            addBox(transform.createTransformedShape(((PathGeometry) node).getPath()).getBounds2D());
        }
        if (node instanceof RectangleGeometry && ((RectangleGeometry) node).getRect() != null) {
            RectangleF rect = ((RectangleGeometry) node).getRect();
            addBox(transform.createTransformedShape(
                    new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight())).getBounds2D());
        }
        if (node instanceof TextDrawCommand) {
            TextDrawCommand text = (TextDrawCommand) node;
            // A text without a size adds a zero-size box at its location, which still widens the
            // bounds to that point.
            float width = text.getSize() != null ? text.getSize().getWidth() : 0;
            float height = text.getSize() != null ? text.getSize().getHeight() : 0;
            addBox(transform.createTransformedShape(new Rectangle2D.Float(text.getLocation().getX(),
                    text.getLocation().getY(), width, height)).getBounds2D());
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            Node child = node.getChild(i);
            AffineTransform childTransform = transform;
            if (child.getTransform() != null) {
                // Copied before concatenating so siblings keep the parent transform. concatenate
                // applies the child's transform to points first, then the parent's.
                childTransform = new AffineTransform(transform);
                childTransform.concatenate(child.getTransform().toAffineTransform());
            }
            add(child, childTransform);
        }
    }

    /** Drops the box of the last calculation. */
    public final void dispose() {
        bounds = null;
    }

    private void addBox(Rectangle2D box) {
        if (bounds == null) {
            bounds = box;
        } else {
            // createUnion returns a new rectangle, so boxes already collected are not changed.
            bounds = bounds.createUnion(box);
        }
    }
}
