/*
 * Checks where an arc in a 10 by 10 square ends, given its start angle and a signed sweep.
 */
package com.aspose.tasks.private_.drawing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.RectangleF;
import org.junit.jupiter.api.Test;

/** A link's rounded corner: the arc runs from its start angle through the sweep. */
class ArcShapeTest {
    @Test
    void endPointLiesAtStartPlusSweep() {
        RectangleF rect = new RectangleF(0f, 0f, 10f, 10f);
        // The centre is (5, 5) and the radius 5. 270 plus 90 is 360, the point (10, 5), and 270
        // minus 90 is 180, the point (0, 5).
        Point clockwise = new ArcShape(rect, 270, 90).getEndPoint();
        assertEquals(10f, clockwise.getX(), 1e-4);
        assertEquals(5f, clockwise.getY(), 1e-4);
        Point counterClockwise = new ArcShape(rect, 270, -90).getEndPoint();
        assertEquals(0f, counterClockwise.getX(), 1e-4);
        assertEquals(5f, counterClockwise.getY(), 1e-4);
    }
}
