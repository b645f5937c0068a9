/*
 * Subclasses supply only getBounds. The location and text height are derived from it, so they call
 * getBounds again each time and follow any change in it.
 */
package com.aspose.tasks.private_.elements;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Point;

/**
 * An element laid out on a page: it takes up its bounds.
 */
public abstract class Element {
    public abstract RectangleF getBounds();

    /** How the element lays out its content; null for an element that lays out none. */
    public ElementLayout getLayout() {
        return null;
    }

    /** The top left corner of the bounds. */
    public Point getLocation() {
        // Calls getBounds twice, once per coordinate, so a subclass that builds a new rectangle
        // per call builds two.
        return new Point(getBounds().getX(), getBounds().getY());
    }

    /** The height of the element's text: the height of its bounds unless it says otherwise. */
    public float getTextHeight() {
        return getBounds().getHeight();
    }

    /** The space kept between the element's lines of text; none unless it says otherwise. */
    public float getSpacing() {
        return 0f;
    }
}
