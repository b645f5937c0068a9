package com.aspose.tasks.private_.drawing;

import com.aspose.tasks.RectangleF;
import java.awt.geom.Arc2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;

/**
 * A figure of a path element: lines and arcs joined one after another, closed or open.
 */
public class PathGeometry extends Node {
    private final Path2D.Float path = new Path2D.Float();
    private boolean closed;

    public final Path2D.Float getPath() {
        return path;
    }

    public final boolean isClosed() {
        return closed;
    }

    public final void setClosed(boolean value) {
        closed = value;
    }

    private void lineTo(Point point) {
        if (path.getCurrentPoint() == null) {
            path.moveTo(point.getX(), point.getY());
        } else {
            path.lineTo(point.getX(), point.getY());
        }
    }

    public final void addLine(Point start, Point end) {
        lineTo(start);
        lineTo(end);
    }

    public final void addPoints(Point[] points) {
        for (Point point : points) {
            lineTo(point);
        }
    }

    public final void addRectangle(RectangleF rect) {
        path.append(new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()), false);
    }

    public final void addArc(ArcShape arc) {
        RectangleF rect = arc.getRect();
        // Arc2D counts angles counter-clockwise with y upwards: on a y-down page the signs flip
        Arc2D.Float shape = new Arc2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(),
                (float) -arc.getStartAngle(), (float) -(arc.getEndAngle() - arc.getStartAngle()), Arc2D.OPEN);
        path.append(shape, path.getCurrentPoint() != null);
    }
}
