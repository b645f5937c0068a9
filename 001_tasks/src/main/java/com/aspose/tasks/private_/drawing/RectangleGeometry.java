/*
 * Holds one rectangle figure of a path element; the rectangle is copied on the way in and out, so
 * neither a passed nor a returned rectangle can change it.
 */
package com.aspose.tasks.private_.drawing;

import com.aspose.tasks.RectangleF;

/**
 * A rectangle figure of a path element.
 */
public class RectangleGeometry extends Node {
    /**
     * A new figure holds a default RectangleF until setRect or fromRectangle replaces it.
     */
    private RectangleF rect = new RectangleF();

    public static RectangleGeometry fromRectangle(RectangleF rect) {
        RectangleGeometry figure = new RectangleGeometry();
        figure.setRect(rect);
        return figure;
    }

    public final RectangleF getRect() {
        return rect.copy();
    }

    public final void setRect(RectangleF value) {
        rect = value.copy();
    }
}
