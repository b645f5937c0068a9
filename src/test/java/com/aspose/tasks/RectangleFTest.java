/*
 * Checks RectangleF intersection, union, containment and inflate on rectangles given as x, y,
 * width and height.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.private_.drawing.Point;
import org.junit.jupiter.api.Test;

class RectangleFTest {
    @Test
    void intersectionAndUnion() {
        RectangleF a = new RectangleF(0, 0, 10, 10);
        RectangleF b = new RectangleF(5, -5, 10, 10);
        // The overlap spans x 5..10 and y 0..5, so it is 5 by 5; the union spans x 0..15 and y
        // -5..10, so it is 15 by 15.
        assertEquals(new RectangleF(5, 0, 5, 5), RectangleF.intersect(a, b));
        assertEquals(new RectangleF(0, -5, 15, 15), RectangleF.union(a, b));
        RectangleF far = new RectangleF(20, 20, 1, 1);
        // Rectangles that do not overlap intersect to EMPTY.
        assertEquals(RectangleF.EMPTY, RectangleF.intersect(a, far));
        // touching edges share no area
        RectangleF touching = new RectangleF(10, 0, 5, 5);
        assertFalse(a.intersectsWith(touching));
        assertTrue(RectangleF.intersect(a, touching).isEmpty());
        assertTrue(a.intersectsWith(b));
    }

    @Test
    void containmentIsHalfOpen() {
        // fromLTRB takes edges, so the width is 4 - 1 = 3 and the height is 6 - 2 = 4.
        RectangleF r = RectangleF.fromLTRB(1, 2, 4, 6);
        assertEquals(3, r.getWidth());
        assertTrue(r.contains(1, 2));
        // The left and top edges are inside the rectangle and the right and bottom edges are not,
        // so x = 4 and y = 6 fall outside.
        assertFalse(r.contains(4, 3));
        assertFalse(r.contains(new Point(2, 6)));
        // A rectangle equal to r counts as contained.
        assertTrue(r.contains(new RectangleF(1, 2, 3, 4)));
        r.inflate(1, 2);
        // inflate moves each side outward: x 1 - 1 = 0, y 2 - 2 = 0, width 3 + 2 = 5, height 4 + 4
        // = 8.
        assertEquals(new RectangleF(0, 0, 5, 8), r);
    }
}
