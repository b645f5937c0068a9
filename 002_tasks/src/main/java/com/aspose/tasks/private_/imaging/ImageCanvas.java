package com.aspose.tasks.private_.imaging;

import com.aspose.tasks.private_.drawing.GraphicsBase;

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

    public void dispose() {
        graphics.dispose();
    }
}
