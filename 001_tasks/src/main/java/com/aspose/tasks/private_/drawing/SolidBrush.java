/*
 * Keeps a private Color, copying it on construction, on set and on get, so no caller can change
 * the brush's colour through a shared object.
 */
package com.aspose.tasks.private_.drawing;

/**
 * A brush of one color.
 */
public class SolidBrush extends Brush {
    private Color color;

    public SolidBrush(Color color) {
        this.color = color.copy();
    }

    public final Color getColor() {
        return color.copy();
    }

    public final void setColor(Color value) {
        color = value.copy();
    }

    @Override
    protected java.awt.Paint toPaint() {
        // true keeps the alpha from toArgb instead of forcing an opaque colour.
        return new java.awt.Color(color.toArgb(), true);
    }

    @Override
    public SolidBrush copy() {
        return new SolidBrush(color);
    }
}
