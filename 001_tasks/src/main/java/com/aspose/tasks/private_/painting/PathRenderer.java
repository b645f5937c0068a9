/*
 * Fills a ShapePath with a Brush on the Graphics2D of a GraphicsContext, after applying the
 * context's page transform.
 */
package com.aspose.tasks.private_.painting;

import com.aspose.tasks.private_.drawing.Brush;
import com.aspose.tasks.private_.graphics.GraphicsContext;
import com.aspose.tasks.private_.path.ShapePath;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.AffineTransform;

/**
 * Fills paths on the native graphics of a context, in the context's world coordinates.
 */
public class PathRenderer {
    private final GraphicsContext context;

    public PathRenderer(GraphicsContext context) {
        this.context = context;
    }

    public void fill(Brush brush, ShapePath path) {
        Graphics2D graphics = context.getNativeGraphics();
        AffineTransform savedTransform = graphics.getTransform();
        Paint savedPaint = graphics.getPaint();
        try {
            // The page transform is concatenated onto the current one, so it maps path coordinates
            // before the graphics' existing transform.
            graphics.transform(context.getPageTransform());
            graphics.setPaint(brush);
            graphics.fill(path.getNativePath().asShape());
        } finally {
            // The finally block restores paint and transform even when fill throws, so later
            // drawing on the shared graphics sees the old state.
            graphics.setPaint(savedPaint);
            graphics.setTransform(savedTransform);
        }
    }
}
