/*
 * Describes a shadow as an offset and a colour that start at zero and null, so a new Shadow is
 * empty until combine adds another shadow's offset and colour to it. copy gives a separate Shadow
 * that shares the same Color object.
 */
package com.aspose.tasks.private_.drawing;

/**
 * The shadow an element casts: the element's outline drawn again, moved by the offset, in the
 * shadow's colour. A shadow without a colour, or with no offset, casts nothing.
 */
public class Shadow {
    private float offsetX;
    private float offsetY;
    private Color color;

    public final float getOffsetX() {
        return offsetX;
    }

    public final float getOffsetY() {
        return offsetY;
    }

    public final Color getColor() {
        return color;
    }

    /** True when the shadow casts nothing. */
    public final boolean isEmpty() {
        return color == null || color.getAlpha() == 0 || (offsetX == 0f && offsetY == 0f);
    }

    /**
     * Adds the other shadow count times: its offset is added count times, and its colour is taken
     * when this shadow has none.
     */
    public final void combine(Shadow other, int count) {
        if (other == null) {
            return;
        }
        // Example: offset (1, 1) combined with (2, 3) and count 2 becomes (5, 7); a count of 0
        // leaves the offset unchanged but can still pick up the other shadow's colour.
        offsetX += other.offsetX * count;
        offsetY += other.offsetY * count;
        if (color == null) {
            color = other.color;
        }
    }

    public final Shadow copy() {
        Shadow copy = new Shadow();
        copy.offsetX = offsetX;
        copy.offsetY = offsetY;
        copy.color = color;
        return copy;
    }
}
