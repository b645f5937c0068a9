/*
 * Maps points through matrices built step by step, to check operation order, inversion, rectangle
 * bounds and the three-point constructor.
 */
package com.aspose.tasks.private_.drawing;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.RectangleF;
import org.junit.jupiter.api.Test;

class MatrixTest {
    private static Point map(Matrix m, float x, float y) {
        Point[] p = {new Point(x, y)};
        m.transformPoints(p);
        return p[0];
    }

    private static void assertPoint(float x, float y, Point p) {
        assertEquals(x, p.getX(), 1e-4);
        assertEquals(y, p.getY(), 1e-4);
    }

    @Test
    void prependedOperationsApplyFirstAppendedOnesLast() {
        Matrix m = new Matrix();
        m.translate(10, 20);
        m.scale(2, 3);
        // Translate and then scale, both prepended: (1,1) is scaled first to (2,3), then moved to
        // (12,23).
        assertPoint(12, 23, map(m, 1, 1));
        Matrix a = new Matrix();
        a.translate(10, 20);
        a.scale(2, 3, 1);
        // Order 1 appends the scale, so the translation runs first. (1,1) moves to (11,21) and is
        // scaled to (22,63), and the offset itself is scaled to (20,60).
        assertPoint(22, 63, map(a, 1, 1));
        assertArrayEquals(new float[] {2, 0, 0, 3, 20, 60}, a.getElements());
        Matrix r = new Matrix();
        r.rotate(90);
        assertPoint(0, 1, map(r, 1, 0));
        Matrix at = new Matrix();
        at.rotateAt(180, new Point(5, 5));
        assertPoint(10, 10, map(at, 0, 0));
    }

    @Test
    void inverseAndRectangleBounds() {
        Matrix m = new Matrix(2, 0, 0, 4, 1, 1);
        Matrix inverse = m.copy();
        inverse.invert();
        assertPoint(3, 5, map(inverse, map(m, 3, 5).getX(), map(m, 3, 5).getY()));
        // Its determinant is 1*4 - 2*2 = 0, so it has no inverse.
        assertThrows(IllegalStateException.class, () -> new Matrix(1, 2, 2, 4, 0, 0).invert());
        RectangleF bounds = m.transformRect(new RectangleF(0, 0, 10, 5));
        // Corners (0,0) and (10,5) map to (1,1) and (21,21), which gives a 20 by 20 box.
        assertEquals(new RectangleF(1, 1, 20, 20), bounds);
        // the matrix that sends a rectangle's corners to three points
        Matrix fit = new Matrix(new RectangleF(10, 10, 100, 50),
                new Point[] {new Point(0, 0), new Point(200, 0), new Point(0, 25)});
        assertPoint(0, 0, map(fit, 10, 10));
        // The top-left corner goes to (0,0), the top-right to (200,0) and the bottom-left to
        // (0,25), so the bottom-right corner (110,60) lands at (200,25).
        assertPoint(200, 25, map(fit, 110, 60));
        assertTrue(new Matrix().isIdentity());
    }
}
