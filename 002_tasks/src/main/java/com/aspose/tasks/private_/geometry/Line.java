/*
 * Stores copies of its two points, so later changes to the caller's points do not move the line.
 * The direction from the first point to the second, given by getDx and getDy, is what every method
 * works from.
 */
package com.aspose.tasks.private_.geometry;

import com.aspose.tasks.private_.drawing.Point;

/**
 * The straight line through two points, unbounded at both ends.
 */
public final class Line {
    private final Point first;
    private final Point second;

    public Line(Point first, Point second) {
        this.first = first.copy();
        this.second = second.copy();
    }

    public static Line parallelThrough(Line line, Point point) {
        // The new line keeps this line's direction: direction (3,4) through (1,1) also passes
        // through (4,5).
        Point other = new Point(point.getX() + line.getDx(), point.getY() + line.getDy());
        return new Line(point, other);
    }

    public boolean isVertical() {
        return this.first.getX() == this.second.getX();
    }

    public boolean isHorizontal() {
        return this.first.getY() == this.second.getY();
    }

    public float distanceTo(Point point) {
        double length = GeometryUtils.distance(this.first, this.second);
        // With both points equal there is no direction, so the distance is measured to that point.
        if (length == 0) {
            return (float) GeometryUtils.distance(this.first, point);
        }
        double cross = (double) this.getDx() * ((double) point.getY() - this.first.getY())
                - (double) this.getDy() * ((double) point.getX() - this.first.getX());
        return (float) (Math.abs(cross) / length);
    }

    /** The point where the two lines cross, or null where they are parallel. */
    public Point intersect(Line other) {
        // A zero cross product of the two directions means parallel or identical lines, and both
        // give null.
        double denominator = (double) this.getDx() * other.getDy() - (double) this.getDy() * other.getDx();
        if (denominator == 0) {
            return null;
        }
        // t is measured along this line: this from (0,0) with direction (2,0) and other from
        // (1,-1) with direction (0,2) give a denominator of 4, t 0.5 and the point (1,0).
        double t = (((double) other.first.getX() - this.first.getX()) * other.getDy()
                - ((double) other.first.getY() - this.first.getY()) * other.getDx()) / denominator;
        return new Point((float) (this.first.getX() + t * this.getDx()), (float) (this.first.getY() + t * this.getDy()));
    }

    float getDx() {
        return this.second.getX() - this.first.getX();
    }

    float getDy() {
        return this.second.getY() - this.first.getY();
    }
}
