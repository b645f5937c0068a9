/*
 * Makes every brush usable as an AWT Paint by forwarding both Paint methods to the Paint that the
 * subclass builds in toPaint.
 */
package com.aspose.tasks.private_.drawing;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * What fills an area: SolidBrush one color, the gradient brushes of drawing2d a blend of two. A brush
 * paints on AWT as the Paint that toPaint gives.
 */
public abstract class Brush implements Paint {
    public abstract Brush copy();

    protected abstract Paint toPaint();

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
            AffineTransform xform, RenderingHints hints) {
        // Each call asks toPaint again, so createContext and getTransparency each work with the
        // Paint returned at that moment.
        return toPaint().createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    @Override
    public int getTransparency() {
        return toPaint().getTransparency();
    }
}
