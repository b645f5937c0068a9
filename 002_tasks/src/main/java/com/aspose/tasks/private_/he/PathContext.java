/*
 * Mutable holder for the shape, pen settings, transform and fill rule that PathConverter and
 * DashSink read while building outlines.
 */
package com.aspose.tasks.private_.he;

import java.awt.Shape;
import java.awt.geom.AffineTransform;

public class PathContext {
    private Shape shape;

    private PenSettings settings;

    private AffineTransform transform;

    private boolean evenOdd;

    public PathContext() {}

    /**
     * A shallow copy: both contexts share the same Shape, PenSettings and AffineTransform objects,
     * so changing the pen or transform through one context is visible through the other.
     */
    public PathContext(PathContext other) {
        this.shape = other.shape;
        this.settings = other.settings;
        this.transform = other.transform;
        this.evenOdd = other.evenOdd;
    }

    public Shape getShape() {
        return shape;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }

    public PenSettings getSettings() {
        return settings;
    }

    public void setSettings(PenSettings settings) {
        this.settings = settings;
    }

    public AffineTransform getTransform() {
        return transform;
    }

    public void setTransform(AffineTransform transform) {
        this.transform = transform;
    }

    public boolean isEvenOdd() {
        return evenOdd;
    }

    public void setEvenOdd(boolean evenOdd) {
        this.evenOdd = evenOdd;
    }
}
