/*
 * Stores the text, its bounds and the right offset as given. getBounds returns the stored
 * rectangle itself, so a change to that rectangle moves the element.
 */
package com.aspose.tasks.private_.elements;

import com.aspose.tasks.RectangleF;

/**
 * A piece of text at its bounds; the right offset is how far the text is moved from its place.
 */
public class TextElement extends Element {
    private final String text;
    private final RectangleF bounds;
    private final float rightOffset;

    public TextElement(String text, RectangleF bounds, float rightOffset) {
        this.text = text;
        this.bounds = bounds;
        this.rightOffset = rightOffset;
    }

    @Override
    public RectangleF getBounds() {
        return bounds;
    }

    public float getRightOffset() {
        return rightOffset;
    }
}
