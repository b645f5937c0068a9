/*
 * A mutable pair of int coordinates with value equality: equals and hashCode use both coordinates,
 * copy and copyTo duplicate them, and toFloatPoint turns one into a float Point.
 */
package com.aspose.tasks.private_.drawing;

/**
 * A point of two int coordinates; a value: copy() gives an independent one.
 */
public class IntPoint {
    public static final IntPoint EMPTY = new IntPoint();

    private int x;
    private int y;

    public IntPoint() {
    }

    public IntPoint(int x, int y) {
        this.x = x;
        this.y = y;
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

    /**
     * Adds the other point's coordinates in place; int sums wrap around on overflow.
     */
    public final void offset(IntPoint point) {
        x += point.getX();
        y += point.getY();
    }

    /**
     * True only at the origin, which is where EMPTY lies.
     */
    public final boolean isEmpty() {
        return x == 0 && y == 0;
    }

    public static Point toFloatPoint(IntPoint point) {
        return new Point(point.x, point.y);
    }

    public IntPoint copy() {
        IntPoint t = new IntPoint();
        copyTo(t);
        return t;
    }

    public void copyTo(IntPoint v) {
        v.x = x;
        v.y = y;
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof IntPoint && ((IntPoint) object).x == x && ((IntPoint) object).y == y;
    }

    @Override
    public int hashCode() {
        // Mixes x with y rotated by 16 bits, so (1, 0) hashes to 1 and (0, 1) hashes to 65536
        // instead of colliding.
        return x ^ (y << 16 | y >>> 16);
    }

    @Override
    public String toString() {
        return "{X=" + x + ",Y=" + y + "}";
    }
}
