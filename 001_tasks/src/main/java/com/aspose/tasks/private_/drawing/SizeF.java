/*
 * A mutable width and height pair compared by value: equals and matches test both floats with ==,
 * and hashCode mixes their bit patterns. copy and copyTo move the two values into another
 * instance, so later setters on one do not touch the other.
 */
package com.aspose.tasks.private_.drawing;

/**
 * A width and a height in floats; a value: copy() gives an independent one.
 */
public class SizeF {
    public static final SizeF EMPTY = new SizeF();

    private float width;
    private float height;

    public SizeF() {
    }

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public final float getWidth() {
        return width;
    }

    public final void setWidth(float value) {
        width = value;
    }

    public final float getHeight() {
        return height;
    }

    public final void setHeight(float value) {
        height = value;
    }

    public static SizeF fromDimension(java.awt.Dimension dimension) {
        // Dimension reports doubles, which are narrowed here to float.
        return new SizeF((float) dimension.getWidth(), (float) dimension.getHeight());
    }

    public final boolean isEmpty() {
        // True only when both sides are zero; a size of 0 by 5 is not empty.
        return width == 0f && height == 0f;
    }

    public SizeF copy() {
        SizeF t = new SizeF();
        copyTo(t);
        return t;
    }

    /**
     * Writes into an existing instance, so v must not be null.
     */
    public void copyTo(SizeF v) {
        v.width = width;
        v.height = height;
    }

    public static boolean matches(SizeF a, SizeF b) {
        return a.width == b.width && a.height == b.height;
    }

    public static boolean notEquals(SizeF a, SizeF b) {
        return !matches(a, b);
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof SizeF && matches(this, (SizeF) object);
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(width) ^ (31 * Float.floatToIntBits(height));
    }

    @Override
    public String toString() {
        return "{Width=" + width + ", Height=" + height + "}";
    }
}
