/*
 * Wraps a pattern brush's pattern in a new VectorShape on each call, so the result can be drawn
 * apart from the brush.
 */
package com.aspose.tasks.private_.render;

import com.aspose.tasks.private_.graphics.PatternBrush;
import com.aspose.tasks.private_.vector.VectorShape;

/**
 * The drawing of a pattern brush as a shape that can be drawn on its own.
 */
public final class BrushConverter {
    private BrushConverter() {
    }

    public static VectorShape toShape(PatternBrush brush) {
        return new VectorShape(brush.getPattern());
    }
}
