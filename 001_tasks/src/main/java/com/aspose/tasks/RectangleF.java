/*
 * Float rectangle stored as corner x, y plus width and height, with right and bottom derived as x
 * + width and y + height. offset, inflate and the setters change the object in place, while the
 * static helpers build new instances. copy, clone and Clone return fresh copies, and copyTo and
 * CloneTo write into an existing one.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.awt.geom.Rectangle2D;

public class RectangleF extends StructBase {
    /**
     * A single shared mutable instance; intersect hands out EMPTY.copy() so callers cannot change
     * it through the result.
     */
    public static final RectangleF EMPTY = new RectangleF();

    public RectangleF(Point location, SizeF size) {
        this(location.getX(), location.getY(), size.getWidth(), size.getHeight());
    }

    /**
     * The arguments are x, y, width and height in that order, and negative sizes are stored as
     * given.
     */
    public RectangleF(float value, float value2, float value3, float value4) {
        x = value;
        y = value2;
        width = value3;
        height = value4;
    }

    public RectangleF() {
        y = 0;
        height = 0;
        x = 0;
        width = 0;
    }

    public RectangleF copy() {
        RectangleF t = new RectangleF();

        copyTo(t);

        return t;
    }

    public void copyTo(RectangleF v) {
        v.y = y;
        v.height = height;
        v.x = x;
        v.width = width;
    }

    /**
     * Exact float comparison: 0.0 and -0.0 match, while a NaN field makes two separate instances
     * unequal.
     */
    private boolean valueEquals(RectangleF object) {
        return (object.y == y && object.height == height && object.x == x && object.width == width);
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public boolean equals(Object object) {
        // Null is rejected before any cast, and the same instance short-circuits to true.
        if (ObjectEquality.referenceEquals(null, object)) {
            return false;
        }

        if (ObjectEquality.referenceEquals(this, object)) {
            return true;
        }

        if (!(object instanceof RectangleF)) {
            return false;
        }

        return valueEquals((RectangleF) ((object instanceof RectangleF) ? object : null));
    }

    public final float getHeight() {
        return height;
    }

    public final float getX() {
        return x;
    }

    public final float getWidth() {
        return width;
    }

    public final float getY() {
        return y;
    }

    public final void setX(float value) {
        x = value;
    }

    public final void setY(float value) {
        y = value;
    }

    public final void setWidth(float value) {
        width = value;
    }

    public final void setHeight(float value) {
        height = value;
    }

    public final float getLeft() {
        return x;
    }

    public final float getTop() {
        return y;
    }

    public final float getRight() {
        return x + width;
    }

    public final float getBottom() {
        return y + height;
    }

    /**
     * The edges as an array: left, top, right, bottom.
     */
    public final float[] toArray() {
        return new float[]{getLeft(), getTop(), getRight(), getBottom()};
    }

    public final Point getLocation() {
        return new Point(x, y);
    }

    public final void setLocation(Point value) {
        x = value.getX();
        y = value.getY();
    }

    public final SizeF getSize() {
        return new SizeF(width, height);
    }

    public final void setSize(SizeF value) {
        width = value.getWidth();
        height = value.getHeight();
    }

    /**
     * True when either size is zero or negative, wherever the rectangle sits, so EMPTY counts as
     * empty.
     */
    public final boolean isEmpty() {
        return width <= 0 || height <= 0;
    }

    public final boolean contains(float pointX, float pointY) {
        // Half-open test: with x = 0 and width = 10, pointX = 0 is inside and pointX = 10 is not.
        return x <= pointX && pointX < x + width && y <= pointY && pointY < y + height;
    }

    public final boolean contains(Point point) {
        return contains(point.getX(), point.getY());
    }

    public final boolean contains(RectangleF rect) {
        // Edges may coincide, so a rectangle with exactly the same edges counts as contained.
        return x <= rect.x && rect.x + rect.width <= x + width && y <= rect.y && rect.y + rect.height <= y + height;
    }

    public final boolean intersectsWith(RectangleF rect) {
        // Strict comparisons: rectangles that only share an edge, such as x from 0 to 10 and x
        // from 10 to 20, do not intersect.
        return rect.x < x + width && x < rect.x + rect.width && rect.y < y + height && y < rect.y + rect.height;
    }

    public final void offset(float dx, float dy) {
        x += dx;
        y += dy;
    }

    public final void inflate(float dx, float dy) {
        // Each side moves outward by dx or dy, so (0, 0, 10, 10) inflated by 1 and 2 becomes (-1,
        // -2, 12, 14). Negative amounts shrink the rectangle and can make its size negative.
        x -= dx;
        y -= dy;
        width += 2 * dx;
        height += 2 * dy;
    }

    /** A copy of rect grown by dx on the left and right and by dy on the top and bottom. */
    public static RectangleF inflate(RectangleF rect, float dx, float dy) {
        RectangleF result = rect.copy();
        result.inflate(dx, dy);
        return result;
    }

    public static RectangleF fromLTRB(float left, float top, float right, float bottom) {
        // Edges are not reordered, so right < left gives a negative width.
        return new RectangleF(left, top, right - left, bottom - top);
    }

    /** The common part of a and b, or EMPTY's copy where they don't overlap. */
    public static RectangleF intersect(RectangleF a, RectangleF b) {
        float left = Math.max(a.x, b.x);
        float right = Math.min(a.x + a.width, b.x + b.width);
        float top = Math.max(a.y, b.y);
        float bottom = Math.min(a.y + a.height, b.y + b.height);
        // Touching rectangles pass this test. a = (0, 0, 10, 10) and b = (10, 0, 5, 10) give (10,
        // 0, 0, 10) rather than EMPTY, even though intersectsWith returns false for them.
        if (right >= left && bottom >= top) {
            return new RectangleF(left, top, right - left, bottom - top);
        }
        return EMPTY.copy();
    }

    /**
     * Empty inputs still count: EMPTY with (5, 5, 1, 1) gives (0, 0, 6, 6).
     */
    public static RectangleF union(RectangleF a, RectangleF b) {
        float left = Math.min(a.x, b.x);
        float top = Math.min(a.y, b.y);
        float right = Math.max(a.x + a.width, b.x + b.width);
        float bottom = Math.max(a.y + a.height, b.y + b.height);
        return new RectangleF(left, top, right - left, bottom - top);
    }

    /** The rectangle as a Java 2D rectangle of the same place and size. */
    public static Rectangle2D toRectangle2D(RectangleF rect) {
        return new Rectangle2D.Float(rect.x, rect.y, rect.width, rect.height);
    }

    public static boolean areEqual(RectangleF a, RectangleF b) {
        // Unlike equals, a null a or b is not handled and throws NullPointerException.
        return a.valueEquals(b);
    }

    @Override
    public int hashCode() {
        // Multiplication binds tighter than XOR, so each field's bits are scaled by a power of 31
        // (1, 31, 961, 29791) before they are combined.
        return Float.floatToIntBits(x) ^ Float.floatToIntBits(y) * 31 ^ Float.floatToIntBits(width) * 961 ^ Float.floatToIntBits(height) * 29791;
    }

    @Override
    public String toString() {
        // Produces text such as {X=1.0,Y=2.0,Width=3.0,Height=4.0}, using Java's float formatting.
        return "{X=" + x + ",Y=" + y + ",Width=" + width + ",Height=" + height + "}";
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object v) {
        // The argument must be a RectangleF, or the cast throws ClassCastException.
        copyTo((RectangleF) v);
    }

// Data members
    private float y;
    private float height;
    private float x;
    private float width;
}
