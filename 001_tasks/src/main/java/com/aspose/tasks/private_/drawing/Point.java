/*
 * A mutable float point with value equality: areEqual, differ and equals compare both coordinates
 * exactly, and copy, copyTo and the Clone and CloneTo overrides all duplicate the two floats.
 * fromPoints and fromPoint build float points from IntPoint arrays and from java.awt points.
 */
package com.aspose.tasks.private_.drawing;

/**
 * A point of two float coordinates; a value: copy() gives an independent one, and a new array of
 * points holds a new point in every slot (ArrayHelper.newArray).
 */
public class Point extends com.aspose.tasks.private_.runtime.Instantiable {
    public static final Point EMPTY = new Point();

    private float x;
    private float y;

    public Point() {
    }

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float getX() {
        return x;
    }

    public final void setX(float value) {
        x = value;
    }

    public final float getY() {
        return y;
    }

    public final void setY(float value) {
        y = value;
    }

    /**
     * True only at the origin, which is where EMPTY lies.
     */
    public final boolean isEmpty() {
        return x == 0f && y == 0f;
    }

    public final void offset(float dx, float dy) {
        x += dx;
        y += dy;
    }

    /** The float points at the places of the int points. */
    public static Point[] fromPoints(IntPoint[] points) {
        // Returns a new array of new points in the same order; a null slot throws
        // NullPointerException.
        Point[] result = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            result[i] = IntPoint.toFloatPoint(points[i]);
        }
        return result;
    }

    public static Point fromPoint(java.awt.Point point) {
        // java.awt.Point reports double coordinates, which are cast back to float here.
        return new Point((float) point.getX(), (float) point.getY());
    }

    public Point copy() {
        Point t = new Point();
        copyTo(t);
        return t;
    }

    public void copyTo(Point v) {
        v.x = x;
        v.y = y;
    }

    /**
     * Clone and CloneTo route the Instantiable cloning calls to copy and copyTo; CloneTo needs a
     * Point target and otherwise throws ClassCastException.
     */
    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((Point) target);
    }

    public static boolean areEqual(Point a, Point b) {
        // Exact float comparison with no tolerance, so a coordinate reached by different
        // arithmetic may compare unequal.
        return a.x == b.x && a.y == b.y;
    }

    public static boolean differ(Point a, Point b) {
        return !areEqual(a, b);
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof Point && areEqual(this, (Point) object);
    }

    @Override
    public int hashCode() {
        // Combines the bit patterns of x and of y times 31. Example: (1, 0) hashes to the bits of
        // 1f, 0x3F800000, since the zero y adds nothing.
        return Float.floatToIntBits(x) ^ (31 * Float.floatToIntBits(y));
    }

    @Override
    public String toString() {
        return "{X=" + x + ", Y=" + y + "}";
    }
}
