/*
 * Strokes a ShapePath with a Pen. For a pen of positive width, the stroke outline is built in path
 * coordinates from a BasicStroke and filled through PathRenderer, so the page transform scales the
 * width and dashes along with the path. A pen of no width is drawn directly after the path itself
 * is transformed. toStroke maps the pen's dash style, cap, join and miter limit onto BasicStroke
 * values.
 */
package com.aspose.tasks.private_.painting;

import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.graphics.GraphicsContext;
import com.aspose.tasks.private_.path.ShapePath;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

/**
 * Draws the outline of paths with a pen: the outline that the pen's width, dashes, caps and joins
 * give is filled with the pen's brush.
 */
public class TextRenderer {
    private final GraphicsContext context;
    private final PathRenderer pathRenderer;

    public TextRenderer(GraphicsContext context, PathRenderer pathRenderer) {
        this.context = context;
        this.pathRenderer = pathRenderer;
    }

    public void draw(Pen pen, ShapePath path) {
        if (pen.getWidth() <= 0) {
            // a pen of no width draws the thinnest line the device has
            Graphics2D graphics = context.getNativeGraphics();
            AffineTransform savedTransform = graphics.getTransform();
            Paint savedPaint = graphics.getPaint();
            Stroke savedStroke = graphics.getStroke();
            try {
                // The path is transformed here rather than the graphics, so the zero-width stroke
                // is not scaled by the page transform.
                Shape shape = context.getPageTransform().createTransformedShape(path.getNativePath().asShape());
                graphics.setPaint(pen.getBrush());
                graphics.setStroke(toStroke(pen));
                graphics.draw(shape);
            } finally {
                graphics.setStroke(savedStroke);
                graphics.setPaint(savedPaint);
                graphics.setTransform(savedTransform);
            }
            return;
        }
        // createStrokedShape gives the area the stroke covers, and that area is then filled with
        // the pen's brush.
        Shape outline = toStroke(pen).createStrokedShape(path.getNativePath().asShape());
        ShapePath stroked = new ShapePath(1);
        stroked.getNativePath().append(outline, false);
        pathRenderer.fill(pen.getBrush(), stroked);
    }

    private static BasicStroke toStroke(Pen pen) {
        float width = pen.getWidth();
        float[] dashes = null;
        // Styles 1 to 4 use fixed patterns of dashes and gaps, 5 takes the pen's own pattern, and
        // any other value draws a solid line.
        switch (pen.getDashStyle()) {
            case 1:
                dashes = new float[] {3, 1};
                break;
            case 2:
                dashes = new float[] {1, 1};
                break;
            case 3:
                dashes = new float[] {3, 1, 1, 1};
                break;
            case 4:
                dashes = new float[] {3, 1, 1, 1, 1, 1};
                break;
            case 5:
                dashes = pen.getDashPattern();
                break;
            default:
                break;
        }
        // dash lengths are given in pen widths
        float unit = width > 0 ? width : 1f;
        // With width 2, style 1 gives {6, 2}.
        if (dashes != null) {
            float[] scaled = new float[dashes.length];
            for (int i = 0; i < dashes.length; i++) {
                scaled[i] = dashes[i] * unit;
            }
            // An empty pattern becomes a solid line, because BasicStroke rejects a dash array
            // whose lengths are all zero, which an empty array is.
            dashes = scaled.length > 0 ? scaled : null;
        }
        // The start cap serves both ends. BasicStroke rejects a miter limit below 1 with a miter
        // join, hence the floor of 1. The dash offset is scaled like the dashes.
        return new BasicStroke(width, toCap(pen.getStartCap()), toJoin(pen.getLineJoin()),
                Math.max(1f, pen.getMiterLimit()), dashes, pen.getDashOffset() * unit);
    }

    private static int toCap(int lineCap) {
        // Unknown values fall back to butt caps.
        switch (lineCap) {
            case 1:
                return BasicStroke.CAP_SQUARE;
            case 2:
                return BasicStroke.CAP_ROUND;
            default:
                return BasicStroke.CAP_BUTT;
        }
    }

    private static int toJoin(int lineJoin) {
        // Unknown values fall back to miter joins, BasicStroke's default.
        switch (lineJoin) {
            case 1:
                return BasicStroke.JOIN_BEVEL;
            case 2:
                return BasicStroke.JOIN_ROUND;
            default:
                return BasicStroke.JOIN_MITER;
        }
    }
}
