/*
 * Walks a ShapeGroup tree as a visitor and writes it into a ShapePath: beginShape creates the path
 * with the group's order, beginFigure starts a figure, polylines and Bezier segments add lines and
 * curves, and endFigure closes the figure when its flag is set. beginShape must come before any
 * figure is visited, since the canvas is null until then. Each beginShape replaces the canvas, so
 * with nested groups only the last one begun stays; ContextRenderer keeps a stack for that case.
 */
package com.aspose.tasks.private_.rendering2;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.geometry.BezierSegment;
import com.aspose.tasks.private_.geometry.PathFigure;
import com.aspose.tasks.private_.geometry.Polyline;
import com.aspose.tasks.private_.geometry.ShapeGroup;
import com.aspose.tasks.private_.geometry.ShapeVisitor;
import com.aspose.tasks.private_.path.ShapePath;
import com.aspose.tasks.private_.drawing.Point;

/**
 * Converts intermediate geometry to ShapePath.
 */
public class GeometryRenderer extends ShapeVisitor {
    private ShapePath canvas;

    @Override
    public void beginShape(ShapeGroup node) {
        canvas = new ShapePath(node.getOrder());
    }

    @Override
    public void beginFigure(PathFigure node) {
        canvas.startNewFigure();
    }

    @Override
    public void endFigure(PathFigure node) {
        if (node.isClosed()) {
            canvas.closeFigure();
        }
    }

    @Override
    public void drawPolyline(Polyline node) {
        Point[] array = new Point[node.getPoints().size()];
        node.getPoints().toArray(array);

        // Empty and one-point arrays are passed on unchanged.
        if (array != null && array.length > 1) {
            // When every point coincides with the first one, the last point is shifted slightly
            boolean nonNoded = true;
            Point first = array[0].copy();
            for (int i = 1; i < array.length; i++) {
                if (Point.differ(first, array[i])) {
                    nonNoded = false;
                    break;
                }
            }

            if (nonNoded) {
                // A polyline whose points all match the first, such as (3,4),(3,4), becomes
                // (3,4),(3.5,4), so it keeps a nonzero length.
                array[array.length - 1] = new Point(first.getX() + 0.5f, first.getY());
            }
        }

        canvas.addLines(array);
    }

    @Override
    public void drawBezier(BezierSegment node) {
        // A curve whose points all coincide (to two decimals) is added as a straight line
        if (MathHelper.round((double) node.getCurve().getStart().getX(), 2) == MathHelper.round((double) node.getCurve().getControl1().getX(), 2)
                && MathHelper.round((double) node.getCurve().getStart().getY(), 2) == MathHelper.round((double) node.getCurve().getControl1().getY(), 2)
                && MathHelper.round((double) node.getCurve().getControl1().getX(), 2) == MathHelper.round((double) node.getCurve().getControl2().getX(), 2)
                && MathHelper.round((double) node.getCurve().getControl1().getY(), 2) == MathHelper.round((double) node.getCurve().getControl2().getY(), 2)
                && MathHelper.round((double) node.getCurve().getControl2().getX(), 2) == MathHelper.round((double) node.getCurve().getEnd().getX(), 2)
                && MathHelper.round((double) node.getCurve().getControl2().getY(), 2) == MathHelper.round((double) node.getCurve().getEnd().getY(), 2)) {
            // Comparing neighbouring points chains the test: a start at (1.001,2) with both
            // controls and the end at (1.004,2) all round to (1.00,2.00) and yield a straight
            // line.
            canvas.addLine(node.getCurve().getStart().copy(), node.getCurve().getEnd().copy());
            return;
        }

        canvas.addBezier(node.getCurve().getStart().copy(), node.getCurve().getControl1().copy(), node.getCurve().getControl2().copy(), node.getCurve().getEnd().copy());
    }

    /**
     * Gets converted canvas.
     */
    public ShapePath getCanvas() {
        return canvas;
    }

    protected void setCanvas(ShapePath value) {
        canvas = value;
    }

    @Override
    public void close() {
        // Only the current canvas is disposed, and nothing is done if no group was ever begun.
        if (canvas != null) {
            canvas.dispose();
        }
    }
}
