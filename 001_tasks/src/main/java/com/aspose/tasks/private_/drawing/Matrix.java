/*
 * Wraps one AffineTransform that it owns. Every constructor and fromAffineTransform copy their
 * source, and toAffineTransform and copy hand out copies, so the wrapped transform changes only
 * through this class. The element getters read its fields back as floats in the order m11, m12,
 * m21, m22, dx, dy, where m12 is shearY and m21 is shearX. translate, scale and rotate all go
 * through multiply with a one-operation matrix, and transformPoints applies x' = m11 x + m21 y +
 * dx and y' = m12 x + m22 y + dy.
 */
package com.aspose.tasks.private_.drawing;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

/**
 * A 3x2 affine matrix (m11, m12, m21, m22, dx, dy) on an AffineTransform. multiply, scale, translate and
 * rotate prepend the new operation (it applies to a point first) unless the order says append (1).
 */
public class Matrix {
    public static final Matrix IDENTITY = new Matrix();

    private final AffineTransform transform;

    public Matrix() {
        transform = new AffineTransform();
    }

    /**
     * AffineTransform takes its arguments in the same order, so m12 becomes shearY and m21 becomes
     * shearX.
     */
    public Matrix(float m11, float m12, float m21, float m22, float dx, float dy) {
        transform = new AffineTransform(m11, m12, m21, m22, dx, dy);
    }

    /** The matrix that maps the corners top-left, top-right and bottom-left of rect onto the three points. */
    public Matrix(com.aspose.tasks.RectangleF rect, Point[] points) {
        if (points.length != 3) {
            throw new IllegalArgumentException("Parameter is not valid.");
        }
        // Each pair of elements is the edge vector between two mapped corners divided by the
        // rect's side. Example: rect (0, 0, 10, 20) onto (5, 5), (25, 5), (5, 45) gives m11 = 2,
        // m12 = 0, m21 = 0, m22 = 2. A zero width or height gives infinite or NaN elements.
        float m11 = (points[1].getX() - points[0].getX()) / rect.getWidth();
        float m12 = (points[1].getY() - points[0].getY()) / rect.getWidth();
        float m21 = (points[2].getX() - points[0].getX()) / rect.getHeight();
        float m22 = (points[2].getY() - points[0].getY()) / rect.getHeight();
        // The offsets put the rect's top-left corner on points[0]; for the example above, dx = 5 -
        // 2*0 - 0*0 = 5 and dy = 5.
        transform = new AffineTransform(m11, m12, m21, m22, points[0].getX() - m11 * rect.getX() - m21 * rect.getY(),
                points[0].getY() - m12 * rect.getX() - m22 * rect.getY());
    }

    private Matrix(AffineTransform transform) {
        this.transform = new AffineTransform(transform);
    }

    public static Matrix fromAffineTransform(AffineTransform transform) {
        return new Matrix(transform);
    }

    /**
     * A change to the returned transform does not reach this matrix.
     */
    public final AffineTransform toAffineTransform() {
        return new AffineTransform(transform);
    }

    public final float getM11() {
        return (float) transform.getScaleX();
    }

    public final float getM12() {
        return (float) transform.getShearY();
    }

    public final float getM21() {
        return (float) transform.getShearX();
    }

    public final float getM22() {
        return (float) transform.getScaleY();
    }

    public final float getOffsetX() {
        return (float) transform.getTranslateX();
    }

    public final float getOffsetY() {
        return (float) transform.getTranslateY();
    }

    public final float[] getElements() {
        return new float[] {getM11(), getM12(), getM21(), getM22(), getOffsetX(), getOffsetY()};
    }

    public final boolean isIdentity() {
        return transform.isIdentity();
    }

    /**
     * Compares the determinant exactly with zero, so a nearly singular matrix still counts as
     * invertible.
     */
    public final boolean isInvertible() {
        return transform.getDeterminant() != 0;
    }

    public final void reset() {
        transform.setToIdentity();
    }

    public final void multiply(Matrix matrix) {
        multiply(matrix, 0);
    }

    /**
     * concatenate makes the new matrix act on a point before this one, and preConcatenate makes it
     * act after. Example: with a translation by (10, 0) held, scale(2, 2) maps (1, 0) to (12, 0),
     * while scale(2, 2, 1) maps it to (22, 0).
     */
    public final void multiply(Matrix matrix, int order) {
        if (order == 1) {
            transform.preConcatenate(matrix.transform);
        } else {
            transform.concatenate(matrix.transform);
        }
    }

    public final void translate(float offsetX, float offsetY) {
        translate(offsetX, offsetY, 0);
    }

    public final void translate(float offsetX, float offsetY, int order) {
        multiply(new Matrix(AffineTransform.getTranslateInstance(offsetX, offsetY)), order);
    }

    public final void scale(float scaleX, float scaleY) {
        scale(scaleX, scaleY, 0);
    }

    public final void scale(float scaleX, float scaleY, int order) {
        multiply(new Matrix(AffineTransform.getScaleInstance(scaleX, scaleY)), order);
    }

    /** Rotates by angle degrees, clockwise on a y-down page. */
    public final void rotate(float angle) {
        rotate(angle, 0);
    }

    public final void rotate(float angle, int order) {
        multiply(new Matrix(AffineTransform.getRotateInstance(Math.toRadians(angle))), order);
    }

    /** Rotates by angle degrees about the point, clockwise on a y-down page. */
    public final void rotateAt(float angle, Point point) {
        multiply(new Matrix(AffineTransform.getRotateInstance(Math.toRadians(angle), point.getX(), point.getY())), 0);
    }

    /**
     * Inverts in place; when the transform cannot be inverted, it raises IllegalStateException
     * with the AWT exception as its cause.
     */
    public final void invert() {
        try {
            transform.invert();
        } catch (NoninvertibleTransformException e) {
            throw new IllegalStateException("The matrix is not invertible", e);
        }
    }

    /**
     * Overwrites each point in place, computing in double from the wrapped elements and rounding
     * the result to float.
     */
    public final void transformPoints(Point[] points) {
        for (Point p : points) {
            double x = p.getX();
            double y = p.getY();
            p.setX((float) (transform.getScaleX() * x + transform.getShearX() * y + transform.getTranslateX()));
            p.setY((float) (transform.getShearY() * x + transform.getScaleY() * y + transform.getTranslateY()));
        }
    }

    /** The point as this matrix maps it; the given point is left as it is. */
    public final Point transformPoint(Point point) {
        Point[] points = { point.copy() };
        transformPoints(points);
        return points[0];
    }

    /** The bounds of rect as this matrix maps it. */
    public final com.aspose.tasks.RectangleF transformRect(com.aspose.tasks.RectangleF rect) {
        // Maps the rectangle and takes the axis-aligned bounds of the result, so a rotated
        // rectangle grows: a 10 by 10 square turned 45 degrees gives bounds about 14.14 wide and
        // high.
        java.awt.geom.Rectangle2D bounds = transform.createTransformedShape(new java.awt.geom.Rectangle2D.Float(
                rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight())).getBounds2D();
        return new com.aspose.tasks.RectangleF((float) bounds.getX(), (float) bounds.getY(), (float) bounds.getWidth(),
                (float) bounds.getHeight());
    }

    /**
     * Overwrites the target's elements with this matrix's; the two stay independent afterwards.
     */
    public void copyTo(Matrix target) {
        target.transform.setTransform(transform);
    }

    public Matrix copy() {
        return new Matrix(transform);
    }

    /**
     * A matrix holds no native resource: there is nothing to release.
     */
    public void close() {
    }

    @Override
    public boolean equals(Object object) {
        // Compares the double elements of the two transforms exactly, with no tolerance.
        return object instanceof Matrix && transform.equals(((Matrix) object).transform);
    }

    @Override
    public int hashCode() {
        return transform.hashCode();
    }
}
