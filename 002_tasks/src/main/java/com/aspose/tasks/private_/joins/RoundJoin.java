/*
 * Stores two radii and a transform with the round join style. Only the transform has a getter, and
 * it returns the same object passed to the constructor. The miter limit stays at LineJoin's
 * default.
 */
package com.aspose.tasks.private_.joins;

import java.awt.BasicStroke;
import java.awt.geom.AffineTransform;

/**
 * A round join of the given radii under the pen transform.
 */
public class RoundJoin extends LineJoin {
    private final float xRadius;
    private final float yRadius;
    private final AffineTransform transform;

    public RoundJoin(float xRadius, float yRadius, AffineTransform transform) {
        this.xRadius = xRadius;
        this.yRadius = yRadius;
        this.transform = transform;
    }

    public final AffineTransform getTransform() {
        return transform;
    }

    @Override
    public int getStrokeJoin() {
        return BasicStroke.JOIN_ROUND;
    }
}
