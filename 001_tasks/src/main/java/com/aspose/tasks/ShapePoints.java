/*
 * Builds vertex arrays for small polygon markers placed relative to an anchor point, sized by the
 * length argument or by fixed float offsets; the methods share no state and each returns a new
 * array.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;

class ShapePoints {

    /**
     * Traces a nine-vertex arrow toward larger y, closed by repeating the anchor: a shaft half the
     * length wide runs to y + length/2, then a head the full length wide ends at a tip at y +
     * length. For location (10, 0) and length 8 the vertices are (10,0), (8,0), (8,4), (6,4),
     * (10,8), (14,4), (12,4), (12,0), (10,0).
     */
    public static Point[] calloutPoints(Point location, float length) {
        return new Point[] {
            location,
            new Point(location.getX() - (length / 4), location.getY()),
            new Point(location.getX() - (length / 4), location.getY() + (length / 2)),
            new Point(location.getX() - (length / 2), location.getY() + (length / 2)),
            new Point(location.getX(), location.getY() + length),
            new Point(location.getX() + (length / 2), location.getY() + (length / 2)),
            new Point(location.getX() + (length / 4), location.getY() + (length / 2)),
            new Point(location.getX() + (length / 4), location.getY()),
            location
        };
    }

    /**
     * The top vertex sits on the anchor, and the shape is length wide and length tall, with its
     * side vertices at half length.
     */
    public static Point[] diamondPoints(Point location, float length) {
        return new Point[] {
            new Point(location.getX(), location.getY()),
            new Point(location.getX() - (length / 2), location.getY() + (length / 2)),
            new Point(location.getX(), location.getY() + length),
            new Point(location.getX() + (length / 2), location.getY() + (length / 2))
        };
    }

    /**
     * Builds a rectangle extending length to the right of the anchor, from y - 0.375 to y +
     * breadCrumbDepth - 0.75, so its height is breadCrumbDepth - 0.375.
     */
    public static Point[] flagPoints(Point location, float length, float breadCrumbDepth) {
        final float flagWidth = 0.75f;
        return new Point[] {
            new Point(location.getX() + length, location.getY() - (flagWidth / 2)),
            new Point(location.getX(), location.getY() - (flagWidth / 2)),
            new Point(location.getX(), location.getY() + breadCrumbDepth - flagWidth),
            new Point(location.getX() + length, location.getY() + breadCrumbDepth - flagWidth)
        };
    }

    /**
     * Builds the same rectangle as flagPoints, mirrored to the left of the anchor and shifted a
     * further 0.5 away from it.
     */
    public static Point[] mirroredFlagPoints(Point location, float length, float breadCrumbDepth) {
        final float margin = 0.5f;
        final float flagWidth = 0.75f;
        return new Point[] {
            new Point(location.getX() - length - margin, location.getY() - (flagWidth / 2)),
            new Point(location.getX() - margin, location.getY() - (flagWidth / 2)),
            new Point(location.getX() - margin, location.getY() + breadCrumbDepth - flagWidth),
            new Point(location.getX() - length - margin, location.getY() + breadCrumbDepth - flagWidth)
        };
    }

    /**
     * Builds a triangle whose length-wide base lies on the anchor's y line, with its tip at y +
     * length.
     */
    public static Point[] arrowheadPoints(Point location, float length) {
        return new Point[] {
            new Point(location.getX() - length / 2, location.getY()),
            new Point(location.getX(), location.getY() + length),
            new Point(location.getX() + length / 2, location.getY())
        };
    }

}
