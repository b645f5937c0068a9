/*
 * Holds a page's drawing as a Bitmap of the page's size. drawTo paints it onto another graphics
 * context, either at the origin or stretched into the given bounds.
 */
package com.aspose.tasks.private_.vector;

import com.aspose.tasks.PixelFormat;
import com.aspose.tasks.private_.graphics.GraphicsContext;
import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * A page drawn once, at its own size, and replayed onto other graphics by drawTo. What is drawn on
 * it is kept as pixels; with transparent set, the parts nothing was drawn on stay transparent.
 */
public class VectorDrawable extends Bitmap {
    /**
     * @param description a description of the drawing; it is not kept.
     */
    public VectorDrawable(int width, int height, boolean transparent, String description) {
        // transparent picks 32bpp ARGB, whose alpha lets pixels nothing was drawn on stay
        // see-through; 24bpp RGB has no alpha, so every pixel is opaque.
        super(width, height, transparent ? PixelFormat.Format32bppArgb : PixelFormat.Format24bppRgb);
    }

    /**
     * Draws this drawing on target: at its own size at the origin when bounds is null, else
     * scaled into bounds.
     */
    public void drawTo(GraphicsContext target, PixelFormatHolder bounds) {
        if (bounds == null) {
            target.drawImage(this, 0, 0);
        } else {
            // The width and height of bounds set the drawn size.
            target.drawImage(this, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        }
    }
}
