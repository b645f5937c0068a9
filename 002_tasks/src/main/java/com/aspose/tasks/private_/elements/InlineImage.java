/*
 * Takes its location and size from the image source on every call rather than keeping its own, so
 * the element follows any change in the source.
 */
package com.aspose.tasks.private_.elements;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.media.ImageSource;

/**
 * An image placed in a line of text, at the location and size of its source.
 */
public class InlineImage extends Element {
    private final ImageSource source;

    public InlineImage(ImageSource source) {
        this.source = source;
    }

    public ImageSource getSource() {
        return source;
    }

    /** The encoded image. */
    public byte[] getData() {
        return source.getData();
    }

    /**
     * Goes to the source directly rather than through getBounds.
     */
    @Override
    public Point getLocation() {
        return source.getLocation();
    }

    /**
     * The size's x is used as the width and its y as the height; a new rectangle is built on each
     * call.
     */
    @Override
    public RectangleF getBounds() {
        return new RectangleF(source.getLocation().getX(), source.getLocation().getY(),
                source.getSize().getX(), source.getSize().getY());
    }
}
