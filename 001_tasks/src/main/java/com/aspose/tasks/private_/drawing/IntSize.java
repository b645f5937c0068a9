/*
 * A mutable whole-number width and height with value equality: equals and hashCode use both
 * values, copy and copyTo duplicate them, and toFloatSize gives the float SizeF.
 */
package com.aspose.tasks.private_.drawing;

/**
 * A width and a height in whole units, such as pixels; a value: copy() gives an independent one.
 */
public class IntSize {
    public static final IntSize EMPTY = new IntSize();

    private int width;
    private int height;

    public IntSize() {
    }

    public IntSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        width = value;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        height = value;
    }

    /**
     * True only when both values are zero; a size such as 0 by 5 is not empty.
     */
    public final boolean isEmpty() {
        return width == 0 && height == 0;
    }

    /**
     * Each int becomes a float, so values beyond 2^24 may lose their low digits.
     */
    public static SizeF toFloatSize(IntSize size) {
        return new SizeF(size.width, size.height);
    }

    public IntSize copy() {
        IntSize t = new IntSize();
        copyTo(t);
        return t;
    }

    public void copyTo(IntSize v) {
        v.width = width;
        v.height = height;
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof IntSize && ((IntSize) object).width == width && ((IntSize) object).height == height;
    }

    @Override
    public int hashCode() {
        // Mixes width with height rotated by 16 bits: 3 by 1 hashes to 3 ^ 65536 = 65539, while 1
        // by 3 gives 1 ^ 196608 = 196609.
        return width ^ (height << 16 | height >>> 16);
    }

    @Override
    public String toString() {
        return "{Width=" + width + ", Height=" + height + "}";
    }
}
