/*
 * Holds a copy of the pen, widened to minWidth if thinner, while remembering the requested width.
 * For a requested width of 0.2 and a minimum of 0.5, the pen width is 0.5, while baseWidth and
 * getWidth give 0.2.
 */
package com.aspose.tasks.private_.he;

import com.aspose.tasks.private_.drawing.Pen;

public class PenSettings {
    private final Pen pen;

    private final float baseWidth;

    private final float minWidth;

    public PenSettings(Pen style, float minWidth) {
        this.pen = (Pen) style.copy();
        this.minWidth = minWidth;
        this.baseWidth = pen.getWidth();
        if (pen.getWidth() < this.minWidth) {
            pen.setWidth(this.minWidth);
        }
    }

    public Pen getPen() {
        return pen;
    }

    public float getBaseWidth() {
        return baseWidth;
    }

    public float getWidth() {
        // Falls back to 1 when the requested width is zero or negative.
        return baseWidth > 0
                ? baseWidth
                : 1f;
    }

    public float getMinWidth() {
        return minWidth;
    }
}
