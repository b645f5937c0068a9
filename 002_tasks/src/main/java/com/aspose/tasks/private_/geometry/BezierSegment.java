/*
 * Wraps one cubic curve as a shape element: accept sends it to the visitor's drawBezier, transform
 * replaces the curve with one built from mapped copies of its four points, and copy builds a new
 * segment over the curve's current points.
 */
package com.aspose.tasks.private_.geometry;

import com.aspose.tasks.private_.drawing.BezierCommand;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.Point;

/**
 * A segment of a figure: one cubic Bezier curve.
 */
public class BezierSegment extends ShapeElement implements ICopyable, ITransformable {
    private BezierCommand.Curve curve;

    public BezierSegment(Point start, Point control1, Point control2, Point end) {
        curve = new BezierCommand.Curve(start, control1, control2, end);
    }

    /**
     * The curve of the first four points: start, the two control points and end.
     */
    public BezierSegment(Point[] points) {
        // Points after the fourth are ignored; fewer than four throws
        // ArrayIndexOutOfBoundsException.
        this(points[0], points[1], points[2], points[3]);
    }

    public BezierCommand.Curve getCurve() {
        return curve;
    }

    @Override
    public void accept(ShapeVisitor visitor) {
        visitor.drawBezier(this);
    }

    @Override
    public void transform(Matrix t) {
        // The points are copied before mapping, so the transform leaves the old curve's points as
        // they were.
        Point[] points = { curve.getStart().copy(), curve.getControl1().copy(), curve.getControl2().copy(), curve.getEnd().copy() };
        t.transformPoints(points);
        curve = new BezierCommand.Curve(points[0], points[1], points[2], points[3]);
    }

    @Override
    public ShapeElement copy() {
        return new BezierSegment(curve.getStart(), curve.getControl1(), curve.getControl2(), curve.getEnd());
    }
}
