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
        double denominator = Math.sqrt(ry * cos * ry * cos + rx * sin * rx * sin);
        double scale = denominator == 0.0 ? 0.0 : rx * ry / denominator;
        return new Point((float) (cx + scale * cos), (float) (cy + scale * sin));
    }
}
