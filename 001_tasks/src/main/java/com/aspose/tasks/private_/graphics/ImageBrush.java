/*
 * Keeps encoded image bytes and decodes them again each time toPaint is called, turning them into
 * a TexturePaint tile. The transform and wrap mode can be changed through setters at any time, and
 * the next toPaint uses their current values.
 */
package com.aspose.tasks.private_.graphics;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Brush;
import com.aspose.tasks.private_.drawing.Image;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.io.MemoryStream;
import java.awt.Paint;
import java.awt.TexturePaint;

/**
 * A brush that fills with an image (the encoded bytes of a PNG, JPEG ...), tiled from its origin
 * through the brush's transform.
 */
public class ImageBrush extends Brush {
    /**
     * The array is kept as passed, not copied, and copy() hands the same array to the new brush.
     */
    private final byte[] imageData;
    private Matrix transform;
    private int wrapMode;

    public ImageBrush(byte[] imageData) {
        this.imageData = imageData;
    }

    public final byte[] getImageData() {
        return imageData;
    }

    public final Matrix getTransform() {
        return transform;
    }

    public final void setTransform(Matrix value) {
        transform = value;
    }

    public final int getWrapMode() {
        return wrapMode;
    }

    public final void setWrapMode(int value) {
        wrapMode = value;
    }

    @Override
    public ImageBrush copy() {
        ImageBrush copy = new ImageBrush(imageData);
        // The new brush gets transform.copy() rather than the same Matrix reference, so a later
        // setTransform on either brush leaves the other alone.
        copy.transform = transform == null ? null : transform.copy();
        copy.wrapMode = wrapMode;
        return copy;
    }

    @Override
    protected Paint toPaint() {
        // The stream is disposed in finally, so it is released even when decoding throws.
        MemoryStream stream = new MemoryStream(imageData);
        Image image;
        try {
            image = Image.fromStream(stream);
        } finally {
            stream.dispose();
        }
        // The tile starts at the image's pixel size at (0,0). TexturePaint takes an axis-aligned
        // anchor rectangle, so the transform sets only where each tile sits and how large it is.
        RectangleF tile = new RectangleF(0f, 0f, image.getWidth(), image.getHeight());
        if (transform != null) {
            tile = transform.transformRect(tile);
        }
        return new TexturePaint(image.toImage(),
                new java.awt.geom.Rectangle2D.Float(tile.getX(), tile.getY(), tile.getWidth(), tile.getHeight()));
    }
}
