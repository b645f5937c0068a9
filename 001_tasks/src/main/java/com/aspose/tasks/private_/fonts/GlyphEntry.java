/*
 * Holds one glyph's code, outline and advance, and turns the outline into a group of path figures
 * by walking its path iterator. getShape carries the current point and the contour's start point
 * from one segment to the next. Each move starts a new figure in the group. Lines and curves are
 * added to the latest figure, starting from the current point, and quadratic curves are raised to
 * cubics on the way. A close marks the figure closed and moves the current point back to the
 * contour's start.
 */
package com.aspose.tasks.private_.fonts;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.geometry.BezierSegment;
import com.aspose.tasks.private_.geometry.PathFigure;
import com.aspose.tasks.private_.geometry.Polyline;
import com.aspose.tasks.private_.geometry.ShapeGroup;

import java.awt.Shape;
import java.awt.geom.PathIterator;

/**
 * One glyph of a face: its code, its outline and its advance width, in the design units of the face
 * (y grows downwards from the baseline).
 */
public class GlyphEntry {
    private final int code;
    private final Shape outline;
    private final float advanceWidth;

    GlyphEntry(int code, Shape outline, float advanceWidth) {
        this.code = code;
        this.outline = outline;
        this.advanceWidth = advanceWidth;
    }

    public final int getCode() {
        return code;
    }

    public final float getAdvanceWidth() {
        return advanceWidth;
    }

    /**
     * A new shape group of the outline: a figure per contour, closed where the contour is.
     */
    public final ShapeGroup getShape() {
        ShapeGroup group = new ShapeGroup();
        PathFigure figure = null;
        Point current = null;
        Point start = null;
        // Holds the coordinates of one segment; six floats are enough for a cubic, the largest
        // segment, with two control points and an end point.
        float[] c = new float[6];
        // The iterator gets a null transform, so the coordinates stay in the outline's own units.
        for (PathIterator it = outline.getPathIterator(null); !it.isDone(); it.next()) {
            switch (it.currentSegment(c)) {
                case PathIterator.SEG_MOVETO:
                    figure = new PathFigure();
                    group.addChild(figure);
                    current = new Point(c[0], c[1]);
                    start = current;
                    break;
                case PathIterator.SEG_LINETO: {
                    Point end = new Point(c[0], c[1]);
                    figure.addChild(new Polyline(current, end));
                    current = end;
                    break;
                }
                case PathIterator.SEG_QUADTO: {
                    // The quadratic curve as the cubic one it equals.
                    Point control = new Point(c[0], c[1]);
                    Point end = new Point(c[2], c[3]);
                    // Each cubic control point lies two thirds of the way from an end point
                    // towards the quadratic control: from (0,0) through control (3,6) to (6,0),
                    // they are (2,4) and (4,4).
                    Point control1 = new Point(current.getX() + 2f / 3f * (control.getX() - current.getX()),
                            current.getY() + 2f / 3f * (control.getY() - current.getY()));
                    Point control2 = new Point(end.getX() + 2f / 3f * (control.getX() - end.getX()),
                            end.getY() + 2f / 3f * (control.getY() - end.getY()));
                    figure.addChild(new BezierSegment(current, control1, control2, end));
                    current = end;
                    break;
                }
                case PathIterator.SEG_CUBICTO: {
                    Point end = new Point(c[4], c[5]);
                    figure.addChild(new BezierSegment(current, new Point(c[0], c[1]), new Point(c[2], c[3]), end));
                    current = end;
                    break;
                }
                // Only SEG_CLOSE is left here; resetting current to start lets a segment after the
                // close begin at the contour's first point.
                default:
                    if (figure != null) {
                        figure.setClosed(true);
                    }
                    current = start;
                    break;
            }
        }
        return group;
    }
}
