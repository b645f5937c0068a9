/*
 * Holds a clip or other surface area as a java.awt.geom.Area and answers questions about it:
 * emptiness, infinity, bounds, containment, and a split into rectangles. The rectangle and path
 * constructors start from that shape, the no-argument one from the infinite square, and intersect,
 * exclude and union each change the area in place by one rectangle. getRectangles slices the area
 * into horizontal bands at every vertex y and returns one bounding box per piece of each band.
 * getBounds(Matrix) does the same on a mapped copy, so this region stays unchanged.
 */
package com.aspose.tasks.private_.drawing;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.graphics.GraphicsContext;
import com.aspose.tasks.private_.path.ShapePath;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * An area of the drawing surface, such as a clip, on an Area. A new region is infinite: it spans
 * the square from -4194304 to 4194304 on both axes.
 */
public class Region {
    /**
     * Infinity is represented by this finite square, so a point outside it is outside an infinite
     * region too, and isInfinite recognises only an area that is exactly this square.
     */
    private static final Rectangle2D INFINITE = new Rectangle2D.Float(-4194304f, -4194304f, 8388608f, 8388608f);

    private final Area area;

    public Region() {
        area = new Area(INFINITE);
    }

    public Region(ShapePath path) {
        // ShapePath.toShape turns the path into a java.awt shape, and the area that shape encloses
        // becomes the region.
        area = new Area(ShapePath.toShape(path));
    }

    public Region(RectangleF rect) {
        area = new Area(new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
    }

    public final Area getArea() {
        return area;
    }

    /** Whether the region is the infinite one; the graphics is what the question is asked for, as in GDI+. */
    public final boolean isInfinite(GraphicsContext graphics) {
        // Needs both a single rectangle and bounds equal to the square, so an infinite region
        // intersected with a smaller rectangle is no longer reported infinite.
        return area.isRectangular() && area.getBounds2D().equals(INFINITE);
    }

    public final boolean isEmpty(GraphicsContext graphics) {
        return area.isEmpty();
    }

    public final void makeEmpty() {
        // reset leaves an area with no shape, which isEmpty then reports.
        area.reset();
    }

    public final void makeInfinite() {
        // Empties the area first and then adds the square, replacing whatever shape was there.
        area.reset();
        area.add(new Area(INFINITE));
    }

    public final Rectangle getBounds() {
        // Integer bounds that enclose the float ones, rounded outward, so a region from 0.5 to 2.5
        // gives x 0 and width 3.
        return area.getBounds();
    }

    /** The bounds at float precision, as java.awt.Shape.getBounds2D gives them beside getBounds. */
    public final RectangleF getBounds2D() {
        Rectangle2D bounds = area.getBounds2D();
        return new RectangleF((float) bounds.getX(), (float) bounds.getY(), (float) bounds.getWidth(), (float) bounds.getHeight());
    }

    /**
     * The region as rectangles, top to bottom: it is cut into horizontal bands at the y of every
     * vertex, and each separate piece of a band gives its bounds (exact for a region of rectangles).
     */
    public final List<RectangleF> getRectangles() {
        List<RectangleF> result = new ArrayList<RectangleF>();
        // An empty area gives an empty list, never null.
        if (area.isEmpty()) {
            return result;
        }
        // Collects the sorted, duplicate-free y values of every segment end point; control points
        // of curves are left out, so curved edges are sliced only at their ends.
        TreeSet<Double> ys = new TreeSet<Double>();
        double[] coords = new double[6];
        for (PathIterator it = area.getPathIterator(null); !it.isDone(); it.next()) {
            int type = it.currentSegment(coords);
            if (type == PathIterator.SEG_MOVETO || type == PathIterator.SEG_LINETO) {
                ys.add(coords[1]);
            } else if (type == PathIterator.SEG_QUADTO) {
                ys.add(coords[3]);
            } else if (type == PathIterator.SEG_CUBICTO) {
                ys.add(coords[5]);
            }
        }
        // Each band spans the full width of the area's bounds, and intersecting it with the area
        // cuts it down to what the region covers.
        Rectangle2D bounds = area.getBounds2D();
        Double top = null;
        // Example: (0, 0, 10, 10) joined with (0, 10, 20, 10) gives ys {0, 10, 20} and two bands,
        // yielding (0, 0, 10, 10) and then (0, 10, 20, 10).
        for (Double bottom : ys) {
            if (top != null) {
                // Bands lie between neighbouring y values. Example: rectangles (0, 0, 5, 10) and
                // (10, 0, 5, 10) give ys {0, 10}, one band from 0 to 10, and two pieces, returned
                // as (0, 0, 5, 10) and (10, 0, 5, 10).
                Area band = new Area(new Rectangle2D.Double(bounds.getX(), top, bounds.getWidth(), bottom - top));
                band.intersect(area);
                Path2D.Double piece = null;
                // Each subpath of the band is one piece; its bounds are added when its close
                // segment arrives, and a close before any move is ignored.
                for (PathIterator it = band.getPathIterator(null); !it.isDone(); it.next()) {
                    int type = it.currentSegment(coords);
                    if (type == PathIterator.SEG_MOVETO) {
                        piece = new Path2D.Double();
                        piece.moveTo(coords[0], coords[1]);
                    } else if (type == PathIterator.SEG_LINETO) {
                        piece.lineTo(coords[0], coords[1]);
                    } else if (type == PathIterator.SEG_QUADTO) {
                        piece.quadTo(coords[0], coords[1], coords[2], coords[3]);
                    } else if (type == PathIterator.SEG_CUBICTO) {
                        piece.curveTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
                    } else if (piece != null) {
                        Rectangle2D r = piece.getBounds2D();
                        result.add(new RectangleF((float) r.getX(), (float) r.getY(), (float) r.getWidth(), (float) r.getHeight()));
                        piece = null;
                    }
                }
            }
            // The lower edge of this band becomes the upper edge of the next.
            top = bottom;
        }
        return result;
    }

    public final void intersect(RectangleF rect) {
        // These three change this region in place with one rectangle each: intersect keeps the
        // overlap, exclude cuts the rectangle out, and union adds it.
        area.intersect(new Area(new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight())));
    }

    public final void exclude(RectangleF rect) {
        area.subtract(new Area(new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight())));
    }

    public final void union(RectangleF rect) {
        area.add(new Area(new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight())));
    }

    /**
     * The region, mapped through the matrix, as the rectangles of getRectangles.
     */
    public final RectangleF[] getBounds(Matrix matrix) {
        // Maps a copy so this region keeps its own shape; a rotation turns rectangles into slanted
        // shapes, whose band pieces come back as bounding boxes.
        Region mapped = copy();
        mapped.area.transform(matrix.toAffineTransform());
        return mapped.getRectangles().toArray(new RectangleF[0]);
    }

    public final boolean contains(Point point) {
        // Asks the Area whether the point is inside; a point exactly on an edge follows java.awt's
        // rule for which boundary points count as inside.
        return area.contains(point.getX(), point.getY());
    }

    public Region copy() {
        // The new region starts infinite, so it is reset before the source area is added; the
        // copy's Area is separate from this one's.
        Region t = new Region();
        t.area.reset();
        t.area.add(area);
        return t;
    }
}
