/*
 * Stores a rectangle, a start angle and a sweep, and derives from them the centre, the end points
 * where the rays meet the ellipse, and Bezier curves. Ray angles are turned into ellipse
 * parameters first, because on a non-circular ellipse the two differ.
 */
package com.aspose.tasks.private_.shapes;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Point;

/**
 * An arc of the ellipse that fits a rectangle, from a start angle through a sweep angle, both in
 * degrees clockwise from the x axis (y grows downwards).
 */
public class ArcSegment {
    private final RectangleF bounds;
    private final double startAngle;
    private final double sweepAngle;

    /**
     * The whole ellipse.
     */
    public ArcSegment(RectangleF bounds) {
        this(bounds, 0.0, 360.0);
    }

    public ArcSegment(RectangleF bounds, double startAngle, double sweepAngle) {
        this.bounds = bounds.copy();
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    public RectangleF getBounds() {
        return bounds.copy();
    }

    public double getStartAngle() {
        return startAngle;
    }

    public double getSweepAngle() {
        return sweepAngle;
    }

    public Point getStartPoint() {
        return pointAt(startAngle);
    }

    public Point getEndPoint() {
        return pointAt(startAngle + sweepAngle);
    }

    /**
     * The centre of the ellipse.
     */
    public Point getCenter() {
        return new Point(bounds.getX() + bounds.getWidth() / 2.0F, bounds.getY() + bounds.getHeight() / 2.0F);
    }

    /**
     * The arc as cubic Bezier curves of at most a quarter turn each: the start point, then two
     * control points and an end point per curve (3n + 1 points).
     */
    public Point[] getBezierPoints() {
        double rx = bounds.getWidth() / 2.0;
        double ry = bounds.getHeight() / 2.0;
        double cx = bounds.getX() + rx;
        double cy = bounds.getY() + ry;
        // The angles are taken along the ray from the centre; the curves need the ellipse parameter.
        double sweep = Math.toRadians(sweepAngle);
        double t0 = parameterAt(startAngle, rx, ry);
        double t1 = parameterAt(startAngle + sweepAngle, rx, ry);
        // atan2 loses whole turns, so the parameter difference is corrected by the count of full
        // turns nearest its gap from the sweep. A full ellipse from 0 has t1 - t0 near 0 and a
        // sweep of 2π, which gives one turn and a total of 2π.
        double turns = Math.rint((sweep - (t1 - t0)) / (2.0 * Math.PI));
        double total = t1 - t0 + 2.0 * Math.PI * turns;
        // The epsilon stops rounding from adding a curve when the total is an exact number of
        // quarter turns: a full ellipse gives 4 curves and 13 points, and a zero sweep still gives
        // one degenerate curve.
        int count = Math.max(1, (int) Math.ceil(Math.abs(total) / (Math.PI / 2.0) - 1e-9));
        double step = total / count;
        // k is the usual cubic control distance for a circular arc of this step, about 0.5523 for
        // a quarter turn.
        double k = 4.0 / 3.0 * Math.tan(step / 4.0);
        Point[] points = new Point[3 * count + 1];
        points[0] = new Point((float) (cx + rx * Math.cos(t0)), (float) (cy + ry * Math.sin(t0)));
        for (int i = 0; i < count; i++) {
            double a = t0 + step * i;
            double b = a + step;
            // The first control point leaves the segment start along the tangent (-sin a, cos a),
            // scaled per axis by rx and ry; the second reaches the end against the tangent at b.
            points[3 * i + 1] = new Point((float) (cx + rx * (Math.cos(a) - k * Math.sin(a))),
                    (float) (cy + ry * (Math.sin(a) + k * Math.cos(a))));
            points[3 * i + 2] = new Point((float) (cx + rx * (Math.cos(b) + k * Math.sin(b))),
                    (float) (cy + ry * (Math.sin(b) - k * Math.cos(b))));
            points[3 * i + 3] = new Point((float) (cx + rx * Math.cos(b)), (float) (cy + ry * Math.sin(b)));
        }
        return points;
    }

    private static double parameterAt(double angle, double rx, double ry) {
        double radians = Math.toRadians(angle);
        // From tan(angle) = ry sin t / (rx cos t): t is the parameter whose point lies on the ray
        // at that angle, in the right quadrant.
        return Math.atan2(rx * Math.sin(radians), ry * Math.cos(radians));
    }

    /**
     * The point where the ray from the centre at the angle meets the ellipse.
     */
    private Point pointAt(double angle) {
        double rx = bounds.getWidth() / 2.0;
        double ry = bounds.getHeight() / 2.0;
        double cx = bounds.getX() + rx;
        double cy = bounds.getY() + ry;
        double radians = Math.toRadians(angle);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        // The distance along the ray is rx·ry over this root. Example: rx 2 and ry 1 give 2 at 0°
        // and 1 at 90°; an empty rectangle gives the centre.
        double denominator = Math.sqrt(ry * cos * ry * cos + rx * sin * rx * sin);
        double scale = denominator == 0.0 ? 0.0 : rx * ry / denominator;
        return new Point((float) (cx + scale * cos), (float) (cy + scale * sin));
    }
}
