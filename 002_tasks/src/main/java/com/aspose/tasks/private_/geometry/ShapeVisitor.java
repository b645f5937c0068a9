/*
 * Lets the element tree call back into a drawing pass: each element's accept picks the matching
 * method, so a subclass overrides only the calls it needs and the no-op defaults let the rest pass
 * through.
 */
package com.aspose.tasks.private_.geometry;

/**
 * Visits the intermediate geometry: a shape group's begin and end bracket its children, a figure's
 * begin and end bracket its segments. Each call does nothing unless a visitor overrides it.
 */
public abstract class ShapeVisitor {
    public void beginShape(ShapeGroup node) {
    }

    public void endShape(ShapeGroup node) {
    }

    public void beginFigure(PathFigure node) {
    }

    public void endFigure(PathFigure node) {
    }

    public void drawPolyline(Polyline node) {
    }

    public void drawBezier(BezierSegment node) {
    }

    /**
     * Called once the visitor is no longer used.
     */
    public void close() {
    }
}
