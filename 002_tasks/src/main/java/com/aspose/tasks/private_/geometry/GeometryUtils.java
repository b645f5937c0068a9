/*
 * Static helpers on Point; distances and cross products are computed in double, and results are
 * narrowed to float only where new points are made.
 */
package com.aspose.tasks.private_.geometry;

import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.Point;

/**
 * Plane geometry on points: distances, midpoints, collinearity and affine mapping.
 */
public final class GeometryUtils {
    private GeometryUtils() {
    }

    public static double distance(Point a, Point b) {
        double dx = (double) b.getX() - a.getX();
        double dy = (double) b.getY() - a.getY();
        return Math.sqrt(dx * dx + dy * dy);
    }

    public static Point midpoint(Point a, Point b) {
        return new Point((a.getX() + b.getX()) / 2f, (a.getY() + b.getY()) / 2f);
    }

    /** Whether (x1, y1) and (x2, y2) lie within tolerance of each other on both axes. */
    public static boolean nearlyEqual(float x1, float y1, float x2, float y2, float tolerance) {
        return Math.abs(x1 - x2) <= tolerance && Math.abs(y1 - y2) <= tolerance;
    }

    /** Whether b lies within tolerance of the line through a and c (of a itself where a and c meet). */
    public static boolean areCollinear(Point a, Point b, Point c, float tolerance) {
        double length = distance(a, c);
        if (length == 0) {
            return distance(a, b) <= tolerance;
        }
        // The cross product divided by the length of ac is b's distance from the line: a (0,0), c
        // (4,0) and b (2,1) give cross 4 and distance 1.
        double cross = ((double) c.getX() - a.getX()) * ((double) b.getY() - a.getY())
                - ((double) c.getY() - a.getY()) * ((double) b.getX() - a.getX());
        return Math.abs(cross) / length <= tolerance;
    }

    /** The point that matrix maps point to; point stays as it is. */
    public static Point transform(Point point, Matrix matrix) {
        // The copy is what the matrix maps, so the caller's point stays as it was.
        Point[] points = {point.copy()};
        matrix.transformPoints(points);
        return points[0];
    }

    /** The point step further from from along line, toward target; target itself once it is nearer than step. */
    public static Point stepTowards(Line line, Point from, Point target, float step) {
        double remaining = distance(from, target);
        if (remaining <= step) {
            return target.copy();
        }
        // Only the line's direction is used, scaled to unit length and flipped when it points away
        // from target: direction (3,4), from (0,0), target (-6,-8) and step 5 give unit (0.6,0.8),
        // a dot product of -10, a flip, and the result (-3,-4).
        double length = Math.sqrt((double) line.getDx() * line.getDx() + (double) line.getDy() * line.getDy());
        double dx = line.getDx() / length;
        double dy = line.getDy() / length;
        if (dx * ((double) target.getX() - from.getX()) + dy * ((double) target.getY() - from.getY()) < 0) {
            dx = -dx;
            dy = -dy;
        }
        return new Point((float) (from.getX() + dx * step), (float) (from.getY() + dy * step));
    }
}
