/*
 * Stores a color and a position along a gradient. The color passes through copy() both in the
 * constructor and in the getter, and the position is stored as given, with no check that it lies
 * between 0 and 1.
 */
package com.aspose.tasks.private_.graphics;

import com.aspose.tasks.private_.drawing.Color;

/**
 * A color of a gradient and where along the gradient (0 start, 1 end) it holds.
 */
public class GradientStop {
    private final Color color;
    private final float position;

    public GradientStop(Color color, float position) {
        this.color = color.copy();
        this.position = position;
    }

    public final Color getColor() {
        return color.copy();
    }

    public final float getPosition() {
        return position;
    }
}
