/*
 * Builds vector outlines for drawing: a Shape keeps its own Path2D outline plus child nodes
 * (rectangle figures, path figures or nested shapes), and carries the brush, pen and shadow a
 * visitor uses when it reaches the shape. Factories make outlines from a rectangle, a point list,
 * a line or text laid out as glyph outlines, while addPath and applyTransform edit the outline in
 * place. Visiting reports the shape through visitShape and endShape.
 */
package com.aspose.tasks.private_.drawing;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.path.ShapePath;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;

/**
 * A path element: its outline (the path and the child figures) is filled with the brush and
 * stroked with the pen.
 */
public class Shape extends Node {
    /**
     * The outline is final and handed out by getPath, so callers change it in place rather than
     * replacing it.
     */
    private final Path2D.Float path = new Path2D.Float();
    private Brush brush;
    private Pen pen;
    private Shadow shadow;

    public Shape() {
    }

    public Shape(Pen pen) {
        this.pen = pen;
    }

    /**
     * A shape whose outline is the rectangle.
     */
    public static Shape fromRect(RectangleF rect) {
        Shape shape = new Shape();
        // The rectangle becomes a child figure, not part of the path, so applyTransform leaves it
        // where it is.
        RectangleGeometry figure = new RectangleGeometry();
        figure.setRect(rect);
        shape.addChild(figure);
        return shape;
    }

    /**
     * A shape whose outline is the line from start to end.
     */
    public static Shape fromRect(RectangleF rect, Pen pen) {
        // Builds the rectangle outline through the one-argument overload and then sets the pen;
        // the brush stays null.
        Shape shape = fromRect(rect);
        shape.pen = pen;
        return shape;
    }

    public static Shape fromPoints(Point[] points, boolean closed) {
        Shape shape = new Shape();
        PathGeometry figure = new PathGeometry();
        figure.addPoints(points);
        figure.setClosed(closed);
        shape.addChild(figure);
        return shape;
    }

    public static Shape createLine(Point start, Point end) {
        Shape shape = new Shape();
        // The line goes straight into the shape's own path rather than a child figure, so
        // applyTransform moves it.
        shape.path.moveTo(start.getX(), start.getY());
        shape.path.lineTo(end.getX(), end.getY());
        return shape;
    }

    /**
     * The text as outlines: one child shape a line, holding one figure a glyph, filled with the
     * colour and stroked with the pen. The lines are a font height apart and the first baseline
     * lies one em below the top.
     */
    public static Shape createText(String text, Font font, Color fill, Pen pen) {
        Shape result = new Shape(pen);
        result.brush = fill == null ? null : new SolidBrush(fill);
        java.awt.Font awtFont = Font.toAwtFont(font);
        // Uses the identity transform with anti-aliasing and fractional metrics, so the glyph
        // outlines carry no device scaling.
        FontRenderContext context = new FontRenderContext(null, true, true);
        // The limit -1 keeps trailing empty strings, so "a\nb\n" gives three lines, the last of
        // them a line shape with no figures.
        String[] lines = text.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            Shape line = new Shape(pen);
            line.brush = result.brush;
            line.setTransform(new Matrix(1, 0, 0, 1, 0, font.getSize() + i * font.getHeight()));
            GlyphVector glyphs = awtFont.createGlyphVector(context, lines[i]);
            for (int g = 0; g < glyphs.getNumGlyphs(); g++) {
                PathGeometry figure = new PathGeometry();
                // Each glyph outline becomes its own closed figure; false appends it without
                // joining it to earlier segments.
                figure.getPath().append(glyphs.getGlyphOutline(g), false);
                figure.setClosed(true);
                line.addChild(figure);
            }
            result.addChild(line);
        }
        return result;
    }

    /**
     * Maps the outline and the path figures of this shape through the matrix; a null matrix
     * changes nothing.
     */
    public final void applyTransform(Matrix matrix) {
        if (matrix == null) {
            return;
        }
        // One AffineTransform is applied to the shape's own path and to each PathGeometry child;
        // RectangleGeometry children and nested shapes keep their coordinates.
        AffineTransform transform = matrix.toAffineTransform();
        path.transform(transform);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChild(i) instanceof PathGeometry) {
                ((PathGeometry) getChild(i)).getPath().transform(transform);
            }
        }
    }

    /**
     * Appends the figures of the path (point types: 0 start, 1 line, 3 Bezier; 0x80 closes the
     * figure) to the outline.
     */
    public final void addPath(ShapePath value) {
        // An empty path is skipped before its arrays are read.
        if (value.getPointCount() == 0) {
            return;
        }
        Point[] points = value.getPoints();
        byte[] types = value.getPointTypes();
        for (int i = 0; i < points.length; i++) {
            // Only the low three bits pick the segment kind; higher bits such as 0x80 are flags,
            // checked below.
            int type = types[i] & 0x07;
            if (type == 0) {
                path.moveTo(points[i].getX(), points[i].getY());
            } else if (type == 3 && i + 2 < points.length) {
                path.curveTo(points[i].getX(), points[i].getY(), points[i + 1].getX(), points[i + 1].getY(),
                        points[i + 2].getX(), points[i + 2].getY());
                i += 2;
            } else {
                path.lineTo(points[i].getX(), points[i].getY());
            }
            // After a curve, i points at the curve's last point, so the close flag is read from
            // there.
            if ((types[i] & 0x80) != 0) {
                path.closePath();
            }
        }
    }

    /**
     * A copy of this shape: its outline, brush, pen and transform, with copies of its figures and
     * child shapes.
     */
    public final Shape copy() {
        // The pen and brush objects are shared with the original, while the outline points are
        // appended into the copy's own path.
        Shape copy = new Shape(pen);
        copy.brush = brush;
        copy.path.append(path, false);
        copy.setTransform(getTransform());
        for (int i = 0; i < getChildCount(); i++) {
            Node child = getChild(i);
            if (child instanceof Shape) {
                copy.addChild(((Shape) child).copy());
            } else if (child instanceof RectangleGeometry) {
                // Rectangle figures are rebuilt from their rectangle; child nodes of any other
                // kind are not carried over.
                copy.addChild(RectangleGeometry.fromRectangle(((RectangleGeometry) child).getRect()));
            } else if (child instanceof PathGeometry) {
                PathGeometry figure = new PathGeometry();
                figure.getPath().append(((PathGeometry) child).getPath(), false);
                figure.setClosed(((PathGeometry) child).isClosed());
                copy.addChild(figure);
            }
        }
        return copy;
    }

    @Override
    protected void visit(DrawingVisitor visitor) {
        visitor.visitShape(this);
    }

    @Override
    protected void leave(DrawingVisitor visitor) {
        visitor.endShape(this);
    }

    public final Path2D.Float getPath() {
        return path;
    }

    public final Brush getBrush() {
        return brush;
    }

    public final void setBrush(Brush value) {
        brush = value;
    }

    public final Pen getPen() {
        return pen;
    }

    public final void setPen(Pen value) {
        pen = value;
    }

    /** The shadow the shape casts; null when it casts none. */
    public final Shadow getShadow() {
        return shadow;
    }

    public final void setShadow(Shadow value) {
        shadow = value;
    }
}
