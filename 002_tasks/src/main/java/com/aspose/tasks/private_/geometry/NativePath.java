/*
 * Wraps a GeneralPath plus one pending flag, newFigure, that delays a break in the path.
 * startNewFigure and markPointsClosed set it; the next lineTo, quadTo or curveTo then first issues
 * a moveTo at the current point, and append refuses to connect. moveTo, append and reset clear the
 * flag. The counting and query methods walk the whole path with a fresh PathIterator on every
 * call, and the ranged transform rebuilds the path segment by segment.
 */
package com.aspose.tasks.private_.geometry;

import com.aspose.tasks.private_.drawing.Point;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;

/**
 * A drawing path kept as a java.awt.geom path: figures of lines and curves, with a flag that starts
 * the next segment as a new figure.
 */
public final class NativePath {
    private GeneralPath path;
    private boolean newFigure;

    public NativePath() {
        this(new GeneralPath());
    }

    public NativePath(GeneralPath path) {
        this.path = path;
    }

    public NativePath(Shape shape) {
        this(new GeneralPath(shape));
    }

    /** Maps a fill mode (0 alternate, 1 winding) to the java.awt.geom winding rule. */
    public static int toJavaWindingRule(int fillMode) {
        // Any value other than 1 maps to even-odd.
        return fillMode == 1 ? PathIterator.WIND_NON_ZERO : PathIterator.WIND_EVEN_ODD;
    }

    public int getWindingRule() {
        return path.getWindingRule();
    }

    public void setWindingRule(int rule) {
        path.setWindingRule(rule);
    }

    /**
     * clone gives a separate GeneralPath, and the pending flag is carried over, so the copy goes
     * on in the same way.
     */
    public Object copy() {
        NativePath copy = new NativePath((GeneralPath) path.clone());
        copy.newFigure = newFigure;
        return copy;
    }

    public void append(Shape shape, boolean connect) {
        append(shape.getPathIterator(null), connect);
    }

    public void append(NativePath other, boolean connect) {
        append(other.path.getPathIterator(null), connect);
    }

    public void append(PathIterator iterator, boolean connect) {
        // Connecting needs a current point and no pending break; when it applies, the appended
        // shape's first moveTo is joined to the path as a lineTo.
        path.append(iterator, connect && !newFigure && path.getCurrentPoint() != null);
        newFigure = false;
    }

    public Point getLastPoint() {
        Point2D point = path.getCurrentPoint();
        return point == null ? null : new Point((float) point.getX(), (float) point.getY());
    }

    public void moveTo(double x, double y) {
        path.moveTo(x, y);
        newFigure = false;
    }

    public void lineTo(double x, double y) {
        beginSegment();
        path.lineTo(x, y);
    }

    public void quadTo(double x1, double y1, double x2, double y2) {
        beginSegment();
        path.quadTo(x1, y1, x2, y2);
    }

    public void curveTo(double x1, double y1, double x2, double y2, double x3, double y3) {
        beginSegment();
        path.curveTo(x1, y1, x2, y2, x3, y3);
    }

    public void closePath() {
        // GeneralPath rejects a close with no initial moveTo, so an empty path is left as it is.
        if (path.getCurrentPoint() != null)
            path.closePath();
    }

    private void beginSegment() {
        Point2D current = path.getCurrentPoint();
        // A moveTo at the current point starts a fresh figure without moving the pen.
        if (newFigure && current != null)
            path.moveTo(current.getX(), current.getY());
        newFigure = false;
    }

    /** The next segment starts a new figure at the current point. */
    public void startNewFigure() {
        newFigure = true;
    }

    /** Ends the figures made of the first pointCount points, so that what follows is not joined to them. */
    public void markPointsClosed(int pointCount) {
        // The check costs a full pass over the path: a moveTo and two lineTos make 3 points, so
        // pointCount 1 to 3 sets the flag and 0 or 4 does nothing.
        if (pointCount > 0 && pointCount <= getPointCount())
            newFigure = true;
    }

    /** True when the last figure ends with a close. */
    public boolean isClosed() {
        // Only the last segment type is kept, so a close in an earlier figure does not count, and
        // an empty path gives false.
        int last = -1;
        for (PathIterator it = path.getPathIterator(null); !it.isDone(); it.next())
            last = it.currentSegment(new double[6]);
        return last == PathIterator.SEG_CLOSE;
    }

    public boolean isFlattenable() {
        for (PathIterator it = path.getPathIterator(null); !it.isDone(); it.next()) {
            int type = it.currentSegment(new double[6]);
            if (type == PathIterator.SEG_QUADTO || type == PathIterator.SEG_CUBICTO)
                return true;
        }
        return false;
    }

    public PathIterator getPathIterator(AffineTransform transform, double flatness) {
        return path.getPathIterator(transform, flatness);
    }

    public int getPointCount() {
        int count = 0;
        for (PathIterator it = path.getPathIterator(null); !it.isDone(); it.next())
            count += pointsOf(it.currentSegment(new double[6]));
        return count;
    }

    public int getCoordinateCount() {
        return getPointCount() * 2;
    }

    public int getFigureCount() {
        int count = 0;
        for (PathIterator it = path.getPathIterator(null); !it.isDone(); it.next()) {
            if (it.currentSegment(new double[6]) == PathIterator.SEG_MOVETO)
                count++;
        }
        return count;
    }

    public void transform(AffineTransform transform) {
        path.transform(transform);
    }

    /** Transforms count coordinates starting at coordinate index start (two coordinates a point). */
    public void transform(AffineTransform transform, int start, int count) {
        GeneralPath result = new GeneralPath(path.getWindingRule());
        double[] coords = new double[6];
        // index steps two coordinates per point across all segments, and a point is mapped when
        // its x index lies in [start, start + count): start 2 and count 4 map the second and third
        // points.
        int index = 0;
        for (PathIterator it = path.getPathIterator(null); !it.isDone(); it.next()) {
            int type = it.currentSegment(coords);
            int points = pointsOf(type);
            for (int i = 0; i < points; i++, index += 2) {
                if (index >= start && index < start + count)
                    transform.transform(coords, i * 2, coords, i * 2, 1);
            }
            switch (type) {
                case PathIterator.SEG_MOVETO:
                    result.moveTo(coords[0], coords[1]);
                    break;
                case PathIterator.SEG_LINETO:
                    result.lineTo(coords[0], coords[1]);
                    break;
                case PathIterator.SEG_QUADTO:
                    result.quadTo(coords[0], coords[1], coords[2], coords[3]);
                    break;
                case PathIterator.SEG_CUBICTO:
                    result.curveTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
                    break;
                // SEG_CLOSE is the only type left for the default branch.
                default:
                    result.closePath();
                    break;
            }
        }
        // The path object is replaced, so a Shape returned earlier by asShape keeps the old
        // geometry; the winding rule carries over, and newFigure is untouched.
        path = result;
    }

    public void reset() {
        path.reset();
        newFigure = false;
    }

    public Shape asShape() {
        // Returns the live path, so changes made through this object show in it until the ranged
        // transform replaces the path.
        return path;
    }

    private static int pointsOf(int segmentType) {
        switch (segmentType) {
            case PathIterator.SEG_MOVETO:
            case PathIterator.SEG_LINETO:
                return 1;
            case PathIterator.SEG_QUADTO:
                return 2;
            case PathIterator.SEG_CUBICTO:
                return 3;
            default:
                return 0;
        }
    }
}
