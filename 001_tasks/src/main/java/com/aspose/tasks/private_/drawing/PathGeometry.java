/*
 * Builds one Path2D for a figure of a path element, adding lines, point runs, rectangles and arcs
 * in order. Lines and point runs continue the current subpath, starting it with a move when the
 * path is empty. Rectangles always start a new subpath, and arcs join the current point when there
 * is one. getFigures splits the path back into per-move subpaths; getFigure reads one of them, and
 * removeFigure rebuilds the path without one. A visitor gets visitFigure before the children and
 * endFigure after them.
 */
package com.aspose.tasks.private_.drawing;

import com.aspose.tasks.RectangleF;
import java.awt.geom.Arc2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A figure of a path element: lines and arcs joined one after another, closed or open.
 */
public class PathGeometry extends Node {
    private final Path2D.Float path = new Path2D.Float();
    /**
     * A flag kept beside the path; setting it adds no close segment to the path.
     */
    private boolean closed;

    @Override
    protected void visit(DrawingVisitor visitor) {
        visitor.visitFigure(this);
    }

    @Override
    protected void leave(DrawingVisitor visitor) {
        visitor.endFigure(this);
    }

    /**
     * The live path, not a copy, so changes made to it show up in every later call.
     */
    public final Path2D.Float getPath() {
        return path;
    }

    public final boolean isClosed() {
        return closed;
    }

    public final void setClosed(boolean value) {
        closed = value;
    }

    /**
     * Example: on an empty path, addLine((0, 0), (10, 0)) then addLine((10, 5), (20, 5)) gives
     * move (0, 0), line (10, 0), line (10, 5), line (20, 5), which is one connected run with no
     * gap.
     */
    private void lineTo(Point point) {
        if (path.getCurrentPoint() == null) {
            path.moveTo(point.getX(), point.getY());
        } else {
            path.lineTo(point.getX(), point.getY());
        }
    }

    public final void addLine(Point start, Point end) {
        lineTo(start);
        lineTo(end);
    }

    public final void addPoints(Point[] points) {
        for (Point point : points) {
            lineTo(point);
        }
    }

    /**
     * The index-th figure of the path: its segments from the index-th move on to the next move.
     */
    public final Path2D.Float getFigure(int index) {
        // Splits the whole path anew on each call and returns a new path, so editing the result
        // leaves this path unchanged; an index past the figure count throws
        // IndexOutOfBoundsException.
        return getFigures().get(index);
    }

    /**
     * Takes the first figure with the same segments as figure out of the path.
     */
    public final void removeFigure(Path2D.Float figure) {
        // Splits the path first, then empties it and appends every figure back unjoined except the
        // first exact match; with no match, the path is rebuilt with the same figures.
        List<Path2D.Float> figures = getFigures();
        path.reset();
        boolean removed = false;
        for (Path2D.Float item : figures) {
            if (!removed && sameSegments(item, figure)) {
                removed = true;
            } else {
                path.append(item, false);
            }
        }
    }

    private List<Path2D.Float> getFigures() {
        List<Path2D.Float> figures = new ArrayList<Path2D.Float>();
        Path2D.Float figure = null;
        float[] coords = new float[6];
        for (PathIterator it = path.getPathIterator(null); !it.isDone(); it.next()) {
            int type = it.currentSegment(coords);
            // A move starts a new figure, and a segment before any move also gets one, so figure
            // is never null in the switch.
            if (type == PathIterator.SEG_MOVETO || figure == null) {
                figure = new Path2D.Float();
                figures.add(figure);
            }
            switch (type) {
                case PathIterator.SEG_MOVETO:
                    figure.moveTo(coords[0], coords[1]);
                    break;
                case PathIterator.SEG_LINETO:
                    figure.lineTo(coords[0], coords[1]);
                    break;
                case PathIterator.SEG_QUADTO:
                    figure.quadTo(coords[0], coords[1], coords[2], coords[3]);
                    break;
                case PathIterator.SEG_CUBICTO:
                    figure.curveTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
                    break;
                // Anything else is a close segment, which closes the current figure; only a later
                // move starts another figure.
                default:
                    figure.closePath();
                    break;
            }
        }
        return figures;
    }

    private static boolean sameSegments(Path2D.Float a, Path2D.Float b) {
        PathIterator itA = a.getPathIterator(null);
        PathIterator itB = b.getPathIterator(null);
        float[] coordsA = new float[6];
        float[] coordsB = new float[6];
        // currentSegment fills only the slots its type uses, and the other slots keep values from
        // earlier segments that already matched in both paths, so comparing all six stays exact.
        for (; !itA.isDone() && !itB.isDone(); itA.next(), itB.next()) {
            if (itA.currentSegment(coordsA) != itB.currentSegment(coordsB) || !Arrays.equals(coordsA, coordsB)) {
                return false;
            }
        }
        // Both paths must run out together; one path being a prefix of the other does not count as
        // the same.
        return itA.isDone() && itB.isDone();
    }

    public final void addRectangle(RectangleF rect) {
        // Appended unjoined, so the rectangle is its own subpath even after lines.
        path.append(new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()), false);
    }

    public final void addArc(ArcShape arc) {
        RectangleF rect = arc.getRect();
        // Arc2D counts angles counter-clockwise with y upwards: on a y-down page the signs flip
        Arc2D.Float shape = new Arc2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(),
                (float) -arc.getStartAngle(), (float) -(arc.getEndAngle() - arc.getStartAngle()), Arc2D.OPEN);
        // When the path already has a current point, a line joins it to the arc's start; otherwise
        // the arc starts a new subpath. Example: start 0 and end 90 give an Arc2D start of 0 and
        // an extent of -90, running from the right of the ellipse down to its bottom.
        path.append(shape, path.getCurrentPoint() != null);
    }
}
