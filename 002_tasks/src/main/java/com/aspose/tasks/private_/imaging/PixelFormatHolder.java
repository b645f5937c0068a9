/*
 * Stores a rectangle as its left-top corner plus a width and a height. Right and bottom are
 * derived as x + width and y + height, so sizes can be negative and those sums wrap on int
 * overflow. Rectangles change through their setters and offset, while intersect, union, fromLTRB
 * and copy always return new instances and leave their inputs unchanged.
 */
package com.aspose.tasks.private_.imaging;

import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.drawing.IntSize;

/**
 * A rectangle of whole pixels (x, y, width, height); a value: copy() gives an independent one.
 */
public class PixelFormatHolder {
    public static final PixelFormatHolder EMPTY = new PixelFormatHolder();

    private int x;
    private int y;
    private int width;
    private int height;

    public PixelFormatHolder() {
    }

    public PixelFormatHolder(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public PixelFormatHolder(IntPoint location, IntSize size) {
        this(location.getX(), location.getY(), size.getWidth(), size.getHeight());
    }

    public static PixelFormatHolder fromLTRB(int left, int top, int right, int bottom) {
        // Right and bottom are exclusive: fromLTRB(2, 3, 10, 8) gives x 2, y 3, width 8 and height
        // 5.
        return new PixelFormatHolder(left, top, right - left, bottom - top);
    }

    public final int getX() {
        return x;
    }

    public final void setX(int value) {
        x = value;
    }

    public final int getY() {
        return y;
    }

    public final void setY(int value) {
        y = value;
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

    public final int getLeft() {
        return x;
    }

    public final int getTop() {
        return y;
    }

    public final int getRight() {
        return x + width;
    }

    public final int getBottom() {
        return y + height;
    }

    public final IntPoint getLocation() {
        return new IntPoint(x, y);
    }

    public final IntSize getSize() {
        return new IntSize(width, height);
    }

    public final void offset(IntPoint point) {
        x += point.getX();
        y += point.getY();
    }

    public final boolean isEmpty() {
        // Only the all-zero rectangle counts as empty; one at (5, 5) with width 0 does not, though
        // it covers no pixels.
        return x == 0 && y == 0 && width == 0 && height == 0;
    }

    public final boolean contains(int pointX, int pointY) {
        // Left and top edges are inside and right and bottom edges are outside: (0, 0, 10, 10)
        // contains (9, 9) but not (10, 9).
        return x <= pointX && pointX < x + width && y <= pointY && pointY < y + height;
    }

    public final boolean intersectsWith(PixelFormatHolder rect) {
        // The comparisons are strict, so rectangles that only share an edge, such as (0, 0, 10,
        // 10) and (10, 0, 5, 5), do not intersect.
        return rect.x < x + width && x < rect.x + rect.width && rect.y < y + height && y < rect.y + rect.height;
    }

    /** The common part of a and b, or an empty rectangle where they don't overlap. */
    public static PixelFormatHolder intersect(PixelFormatHolder a, PixelFormatHolder b) {
        int left = Math.max(a.x, b.x);
        int right = Math.min(a.x + a.width, b.x + b.width);
        int top = Math.max(a.y, b.y);
        int bottom = Math.min(a.y + a.height, b.y + b.height);
        // Touching rectangles pass this test because it uses >=, so the pair above gives (10, 0,
        // 0, 5), a zero-width result that isEmpty reports as not empty. Only rectangles that are
        // fully apart fall through to the all-zero rectangle.
        if (right >= left && bottom >= top) {
            return new PixelFormatHolder(left, top, right - left, bottom - top);
        }
        return new PixelFormatHolder();
    }

    public static PixelFormatHolder union(PixelFormatHolder a, PixelFormatHolder b) {
        int left = Math.min(a.x, b.x);
        int top = Math.min(a.y, b.y);
        int right = Math.max(a.x + a.width, b.x + b.width);
        int bottom = Math.max(a.y + a.height, b.y + b.height);
        // Empty inputs are not skipped: the union of (5, 5, 2, 2) with the all-zero rectangle is
        // (0, 0, 7, 7), because the origin is taken in.
        return new PixelFormatHolder(left, top, right - left, bottom - top);
    }

    public PixelFormatHolder copy() {
        PixelFormatHolder t = new PixelFormatHolder();
        copyTo(t);
        return t;
    }

    public void copyTo(PixelFormatHolder v) {
        v.x = x;
        v.y = y;
        v.width = width;
        v.height = height;
    }

    public static boolean areEqual(PixelFormatHolder a, PixelFormatHolder b) {
        return a.x == b.x && a.y == b.y && a.width == b.width && a.height == b.height;
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof PixelFormatHolder && areEqual(this, (PixelFormatHolder) object);
    }

    @Override
    public int hashCode() {
        // Rotates y, width and height by different amounts before combining them, so swapping two
        // fields usually changes the hash; equal rectangles always hash alike.
        return x ^ (y << 13 | y >>> 19) ^ (width << 26 | width >>> 6) ^ (height << 7 | height >>> 25);
    }

    @Override
    public String toString() {
        return "{X=" + x + ",Y=" + y + ",Width=" + width + ",Height=" + height + "}";
    }
}
