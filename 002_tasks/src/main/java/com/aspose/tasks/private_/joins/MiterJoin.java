/*
 * Copies the pen's miter limit once, at construction, so later changes to the pen do not reach it.
 */
package com.aspose.tasks.private_.joins;

import com.aspose.tasks.private_.drawing.Pen;

import java.awt.BasicStroke;

/**
 * A mitered join, cut off at the pen's miter limit.
 */
public class MiterJoin extends LineJoin {
    private final float miterLimit;

    public MiterJoin(Pen pen) {
        // BasicStroke rejects a miter limit below 1 for mitered joins, so a pen limit of 0.5 is
        // raised to 1.
        this.miterLimit = Math.max(1f, pen.getMiterLimit());
    }

    @Override
    public int getStrokeJoin() {
        return BasicStroke.JOIN_MITER;
    }

    @Override
    public float getMiterLimit() {
        return miterLimit;
    }
}
