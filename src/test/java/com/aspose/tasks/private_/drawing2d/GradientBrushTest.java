/*
 * Builds a black-to-white brush whose last two blend positions are both 1 and checks that it can
 * still be queried.
 */
package com.aspose.tasks.private_.drawing2d;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Color;
import java.awt.Transparency;
import org.junit.jupiter.api.Test;

/** A gradient brush paints through its blend, also when the last blend positions repeat 1. */
class GradientBrushTest {

    @Test
    void blendEndingTwiceAtOnePaints() {
        GradientBrush brush = new GradientBrush(new RectangleF(0, 0, 100, 10), Color.getBlack(), Color.getWhite());
        brush.setBlendFactors(new float[] {0f, 0.5f, 1f});
        brush.setBlendPositions(new float[] {0f, 1f, 1f});

        // Getting here without an exception from the zero-width last blend interval is the point.
        // The reported transparency must be OPAQUE.
        assertEquals(Transparency.OPAQUE, brush.getTransparency());
    }
}
