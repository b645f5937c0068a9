/*
 * Wraps a graphics made from one bitmap. Construct it, call prepare before drawing so antialiasing
 * applies, draw through getGraphics, and call dispose when done to release the graphics.
 */
package com.aspose.tasks.private_.imaging;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.GraphicsBase;

import java.awt.RenderingHints;

/**
 * A graphics that draws on a bitmap, held until the canvas is disposed.
 */
public class ImageCanvas {
    private final GraphicsBase graphics;

    public ImageCanvas(Bitmap image) {
        this.graphics = GraphicsBase.fromImage(image);
    }

    public GraphicsBase getGraphics() {
        return graphics;
    }

    /**
     * Turns on antialiasing of shapes and text for what is drawn next.
     */
    public void prepare() {
        graphics.getNativeGraphics().setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics.getNativeGraphics().setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    /**
     * Fills the whole bitmap with transparent pixels.
     */
    public void clear() {
        graphics.clear(Color.getTransparent());
    }

    public void dispose() {
        graphics.dispose();
    }
}
