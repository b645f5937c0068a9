package com.aspose.tasks.private_.drawing;

/**
 * A path element: its child figures are filled with the brush and outlined with the pen.
 */
public class Shape extends Node {
    private Brush brush;
    private Pen pen;

    public final Brush getBrush() {
        return brush;
    }

    public final void setBrush(Brush value) {
        brush = value;
    }

    public final Pen getPen() {
        return pen;
    }

    public final void setPen(Pen value) {
        pen = value;
    }
}
