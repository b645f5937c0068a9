package com.aspose.tasks.private_.drawing;

import com.aspose.tasks.RectangleF;
import java.awt.geom.Path2D;

/**
 * A path element: its outline (the path and the child figures) is filled with the brush and
 * stroked with the pen.
 */
public class Shape extends Node {
    private final Path2D.Float path = new Path2D.Float();
    private Brush brush;
    private Pen pen;

    public Shape() {
    }

    public Shape(Pen pen) {
        this.pen = pen;
    }

    /**
     * A shape whose outline is the rectangle.
     */
    public static Shape fromRect(RectangleF rect) {
        Shape shape = new Shape();
        RectangleGeometry figure = new RectangleGeometry();
        figure.setRect(rect);
        shape.addChild(figure);
        return shape;
    }

    /**
     * A shape whose outline is the line from start to end.
     */
    public static Shape createLine(Point start, Point end) {
        Shape shape = new Shape();
        shape.path.moveTo(start.getX(), start.getY());
        shape.path.lineTo(end.getX(), end.getY());
        return shape;
    }

    public final Path2D.Float getPath() {
        return path;
    }

    public final Brush getBrush() {
        return brush;
    }

    public final void setBrush(Brush value) {
        brush = value;
    }

    public final Pen getPen() {
        return pen;
    }

    public final void setPen(Pen value) {
        pen = value;
    }
}
