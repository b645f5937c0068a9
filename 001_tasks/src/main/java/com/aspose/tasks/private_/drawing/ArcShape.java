/*
 * Describes an elliptic arc by its bounding rectangle and two angles, and computes the arc's end
 * points on the ellipse. The rectangle is copied on the way in and on the way out.
 */
package com.aspose.tasks.private_.drawing;

import com.aspose.tasks.RectangleF;

/**
 * An elliptic arc of a path figure: the part of the ellipse inside the rectangle from the start
 * angle to the end angle, in degrees, clockwise from the positive x axis (y grows downwards).
 */
public class ArcShape {
    private final RectangleF rect;
    private double startAngle;
    private double endAngle;

    public ArcShape(RectangleF rect) {
        // This constructor leaves both angles at 0, so start and end points coincide at the middle
        // of the right edge.
        this.rect = rect.copy();
    }

    // the arc from the start angle through the sweep angle (callers pass +-90 for a link's rounded corner)
    public ArcShape(RectangleF rect, double startAngle, double sweepAngle) {
        this(rect);
        this.startAngle = startAngle;
        // A negative sweep gives an end angle below the start: start 180 with sweep -90 gives end
        // 90.
        this.endAngle = startAngle + sweepAngle;
    }

    public final RectangleF getRect() {
        return rect.copy();
    }

    public final double getStartAngle() {
        return startAngle;
    }

    public final void setStartAngle(double value) {
        startAngle = value;
    }

    public final double getEndAngle() {
        return endAngle;
    }

    public final void setEndAngle(double value) {
        endAngle = value;
    }

    public final Point getStartPoint() {
        return pointAt(startAngle);
    }

    public final Point getEndPoint() {
        return pointAt(endAngle);
    }

    private Point pointAt(double angle) {
        double radians = Math.toRadians(angle);
        float rx = rect.getWidth() / 2.0F;
        float ry = rect.getHeight() / 2.0F;
        // Center plus radius times cos and sin; y grows downward, so positive angles turn
        // clockwise. Example: rectangle (0, 0, 20, 10) at 90 degrees gives (10, 10), the middle of
        // the bottom edge.
        return new Point((float) (rect.getX() + rx + rx * Math.cos(radians)),
                (float) (rect.getY() + ry + ry * Math.sin(radians)));
    }
}
