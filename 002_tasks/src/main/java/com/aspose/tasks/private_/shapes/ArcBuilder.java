/*
 * Turns a rectangle and two points into an ArcSegment. The start angle is the start point's ray
 * angle from the rectangle centre, and the sweep is a positive or negative turn to the end point's
 * ray.
 */
package com.aspose.tasks.private_.shapes;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Point;

/**
 * Makes the arc of a drawing record: the part of the ellipse in the rectangle between the rays
 * from its centre through the start and the end point.
 */
public class ArcBuilder {
    /**
     * The arc drawn clockwise (angles growing, y downwards) from start to end.
     */
    public ArcSegment createArc(RectangleF rect, Point start, Point end) {
        return createArc(rect, start, end, 2);
    }

    /**
     * The arc from start to end, counterclockwise for direction 1 and clockwise otherwise; equal
     * rays give the whole ellipse.
     */
    public ArcSegment createArc(RectangleF rect, Point start, Point end, int direction) {
        double cx = rect.getX() + rect.getWidth() / 2.0;
        double cy = rect.getY() + rect.getHeight() / 2.0;
        // atan2 gives -180 to 180 degrees; with y growing downwards, a positive angle lies below
        // the centre.
        double startAngle = Math.toDegrees(Math.atan2(start.getY() - cy, start.getX() - cx));
        double endAngle = Math.toDegrees(Math.atan2(end.getY() - cy, end.getX() - cx));
        double sweep;
        if (direction == 1) {
            // Example: a start at 0° and an end at 90° give a sweep of -270 here and +90 in the
            // clockwise branch.
            sweep = -positive(startAngle - endAngle);
        } else {
            sweep = positive(endAngle - startAngle);
        }
        return new ArcSegment(rect, startAngle, sweep);
    }

    // The angle brought into (0, 360].
    private static double positive(double angle) {
        double result = angle % 360.0;
        // Zero maps to 360, so equal rays yield a full turn instead of an empty arc.
        return result <= 0.0 ? result + 360.0 : result;
    }
}
