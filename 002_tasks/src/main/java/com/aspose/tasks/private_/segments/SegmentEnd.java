/*
 * Holds an end point, a direction scaled to unit length and the pen profile, built either from an
 * explicit direction or from a tangent point.
 */
package com.aspose.tasks.private_.segments;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.profiles.PathProfile;

/**
 * An end of a stroked line: its point and the unit direction pointing out of the line there, with
 * the pen profile of the line.
 */
public class SegmentEnd {
    public final Point point;
    public final float directionX;
    public final float directionY;
    public final PathProfile profile;

    private SegmentEnd(PathProfile profile, Point point, float directionX, float directionY) {
        this.profile = profile;
        this.point = point;
        // Example: direction (3, 4) has length 5 and becomes (0.6, 0.8). A zero-length direction
        // leaves (0, 0) instead of dividing by zero.
        float length = (float) Math.sqrt(directionX * directionX + directionY * directionY);
        this.directionX = length > 0 ? directionX / length : 0f;
        this.directionY = length > 0 ? directionY / length : 0f;
    }

    /** The end at the point, pointing along the given direction. */
    public static SegmentEnd fromDirection(PathProfile profile, Point point, Point direction) {
        return new SegmentEnd(profile, point.copy(), direction.getX(), direction.getY());
    }

    /**
     * The end at (x, y) of a line whose tangent there passes through (tangentX, tangentY): it
     * points from the tangent point to the end.
     */
    public static SegmentEnd fromPoints(PathProfile profile, float x, float y, float tangentX, float tangentY) {
        // Example: end (10, 0) with tangent point (0, 0) gives direction (10, 0), normalised to
        // (1, 0).
        return new SegmentEnd(profile, new Point(x, y), x - tangentX, y - tangentY);
    }
}
