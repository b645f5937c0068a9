/*
 * Builds one subpath as an ordered list of Polyline and BezierSegment children, held by the
 * OwnerTable base, plus a closed flag. The static factories create an empty figure, set the flag
 * and fill it through the add methods, which copy the given points. Visiting brackets the children
 * between beginFigure and endFigure, so a renderer can start a figure first and close it last when
 * the flag is set. transform and copy cast every child, so each child must implement
 * ITransformable and ICopyable.
 */
package com.aspose.tasks.private_.geometry;

import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.shapes.ArcSegment;

/**
 * Represents a subpath.
 */
public class PathFigure extends OwnerTable {
    /**
     * Read by renderers at endFigure; none of the add methods closes the outline.
     */
    private boolean closed;

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean value) {
        closed = value;
    }

    /**
     * Performs the visitor pattern on the PathFigure.
     */
    @Override
    public void accept(ShapeVisitor visitor) {
        visitor.beginFigure(this);
        super.accept(visitor);
        visitor.endFigure(this);
    }

    public static PathFigure fromPoints(Point[] points, boolean isClosed) {
        PathFigure figure = new PathFigure();
        figure.setClosed(isClosed);
        figure.addPoints(points);
        return figure;
    }

    public static PathFigure fromLine(Point p1, Point p2) {
        PathFigure figure = new PathFigure();
        figure.addLine(p1.copy(), p2.copy());
        return figure;
    }

    public static PathFigure fromRectangle(RectangleF rect) {
        PathFigure figure = new PathFigure();
        figure.setClosed(true);
        figure.addRectangle(rect.copy());
        return figure;
    }

    /**
     * The points are read as a chained cubic Bezier run, not as a polyline, so they must follow
     * the layout addBeziers expects.
     */
    public static PathFigure fromOpenPoints(Point[] points) {
        PathFigure figure = new PathFigure();
        figure.setClosed(false);
        figure.addBeziers(points);
        return figure;
    }

    public void addPoints(Point[] points) {
        addChild(new Polyline(points));
    }

    public void addLine(Point p1, Point p2) {
        Polyline figure = new Polyline();
        figure.getPoints().addItem(p1.copy());
        figure.getPoints().addItem(p2.copy());
        addChild(figure);
    }

    public void addRectangle(RectangleF rect) {
        Polyline polyline = new Polyline();

        // The corners go top-left, top-right, bottom-right, bottom-left; the edge back to the
        // first corner is not stored and appears only if the figure is closed.
        polyline.getPoints().addItem(new Point(rect.getLeft(), rect.getTop()));
        polyline.getPoints().addItem(new Point(rect.getRight(), rect.getTop()));
        polyline.getPoints().addItem(new Point(rect.getRight(), rect.getBottom()));
        polyline.getPoints().addItem(new Point(rect.getLeft(), rect.getBottom()));

        addChild(polyline);
    }

    public void addBeziers(Point[] points) {
        int length = points.length;
        // Consecutive curves share an end point, so each step advances by three: 7 points give
        // curves 0-3 and 3-6. Fewer than 4 points add nothing, and points left over after the last
        // full group are ignored, so 6 points give only curve 0-3.
        for (int i = 0; i < length - 3; i += 3) {
            addChild(new BezierSegment(points[i].copy(), points[i + 1].copy(), points[i + 2].copy(), points[i + 3].copy()));
        }
    }

    public void addArcs(ArcSet arcs) {
        for (ArcSegment arcSegment : arcs.getArcs()) {
            BezierSegment bezierSegment;
            {
                // Unlike addArc, each arc becomes a single BezierSegment built from its whole
                // Bezier point array.
                bezierSegment = new BezierSegment(arcSegment.getBezierPoints());
            }
            addChild(bezierSegment);
        }
    }

    /**
     * Adds the arc as Bezier segments of at most a quarter turn each.
     */
    public void addArc(ArcSegment arc) {
        addBeziers(arc.getBezierPoints());
    }

    public void transform(Matrix transform) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ITransformable) getChild(i)).transform(transform);
        }
    }

    /**
     * Initializes an original subpath copy
     */
    public PathFigure copy() {
        PathFigure newFigure = new PathFigure();
        newFigure.closed = closed;
        for (int i = 0; i < getChildCount(); i++) {
            newFigure.addChild(((ICopyable) getChild(i)).copy());
        }
        return newFigure;
    }
}
