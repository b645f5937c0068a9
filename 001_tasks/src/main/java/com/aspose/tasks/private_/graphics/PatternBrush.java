/*
 * Turns a Node drawing into a tiled fill. toPaint measures the drawing's bounds, renders it into a
 * bitmap shifted so that the bounds corner lands on pixel (0,0), and anchors the tile back at that
 * corner. Fields are final, and copy() shares the same Node.
 */
package com.aspose.tasks.private_.graphics;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Brush;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.render.BoundsCalculator;
import com.aspose.tasks.private_.render.RenderGraphics;
import com.aspose.tasks.private_.vector.VectorShape;
import java.awt.Paint;
import java.awt.TexturePaint;

/**
 * A brush that fills with a drawing (page elements), tiled over the bounds of the drawing.
 */
public class PatternBrush extends Brush {
    private final Node pattern;
    private final int wrapMode;

    public PatternBrush(Node pattern, int wrapMode) {
        this.pattern = pattern;
        this.wrapMode = wrapMode;
    }

    public final Node getPattern() {
        return pattern;
    }

    public final int getWrapMode() {
        return wrapMode;
    }

    @Override
    public PatternBrush copy() {
        return new PatternBrush(pattern, wrapMode);
    }

    @Override
    protected Paint toPaint() {
        // The bounds are measured again on every call, so changes made to the Node after
        // construction show in the next paint.
        RectangleF bounds = new BoundsCalculator().calculate(pattern);
        // The bitmap size is rounded up and kept at least 1, because an image needs positive
        // sides. For example, bounds of 10.2 x 0 give an 11 x 1 tile.
        Bitmap tile = new Bitmap(Math.max(1, (int) Math.ceil(bounds.getWidth())),
                Math.max(1, (int) Math.ceil(bounds.getHeight())));
        RenderGraphics graphics = new RenderGraphics(tile);
        try {
            VectorShape shape = new VectorShape(pattern);
            // Shifting by minus the bounds corner puts the drawing inside the bitmap. For example,
            // with bounds at (5,3), a point at (5,3) is drawn at pixel (0,0).
            shape.setTransform(new com.aspose.tasks.private_.drawing.Matrix(1f, 0f, 0f, 1f, -bounds.getX(), -bounds.getY()));
            graphics.getRenderer().draw(shape, 0f, 0f, tile.getWidth(), tile.getHeight());
        } finally {
            // The render graphics is disposed in finally, even when drawing throws.
            graphics.dispose();
        }
        // The anchor uses the bounds corner with the rounded-up bitmap size, so the pattern
        // repeats every ceil(width) by ceil(height) units.
        return new TexturePaint(tile.toImage(),
                new java.awt.geom.Rectangle2D.Float(bounds.getX(), bounds.getY(), tile.getWidth(), tile.getHeight()));
    }
}
