/*
 * Opens a GraphicsBase on a bitmap and hands out Renderer objects that draw vector shapes on it
 * through PageRenderer. Each draw changes the shared native graphics state and then restores it.
 */
package com.aspose.tasks.private_.render;

import com.aspose.tasks.private_.drawing.GraphicsBase;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.rendering.PageRenderer;
import com.aspose.tasks.private_.vector.VectorShape;
import java.awt.Graphics2D;

/**
 * A graphics that draws shapes on a bitmap.
 */
public class RenderGraphics {
    private final GraphicsBase graphics;

    public RenderGraphics(Bitmap bitmap) {
        graphics = GraphicsBase.fromImage(bitmap);
    }

    public final Renderer getRenderer() {
        return new Renderer();
    }

    public final void dispose() {
        graphics.dispose();
    }

    /**
     * Draws shapes inside a rectangle of the bitmap.
     */
    public final class Renderer {
        /**
         * Draws the shape's elements through the shape's transform (in place of their own), from (x, y)
         * on and clipped to the width and height.
         */
        public void draw(VectorShape shape, float x, float y, float width, float height) {
            Graphics2D g = graphics.getNativeGraphics();
            java.awt.geom.AffineTransform oldTransform = g.getTransform();
            java.awt.Shape oldClip = g.getClip();
            Node content = shape.getContent();
            Matrix ownTransform = content.getTransform();
            try {
                // Clipping before the translate keeps the rectangle in the graphics' current
                // coordinates; clip also intersects with any clip already set.
                g.clip(new java.awt.geom.Rectangle2D.Float(x, y, width, height));
                g.translate(x, y);
                g.transform(shape.getTransform().toAffineTransform());
                // Cleared so the content's own transform is not applied on top of the shape's
                // during rendering.
                content.setTransform(null);
                new PageRenderer().render(content, graphics);
            } finally {
                // Restored in finally, so a failing render leaves the node and the graphics'
                // transform and clip as they were.
                content.setTransform(ownTransform);
                g.setTransform(oldTransform);
                g.setClip(oldClip);
            }
        }
    }
}
