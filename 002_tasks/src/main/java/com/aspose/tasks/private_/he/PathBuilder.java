/*
 * Accumulates sink calls into a java.awt GeneralPath and exposes it as a Shape, ignoring finish.
 */
package com.aspose.tasks.private_.he;

import java.awt.Shape;
import java.awt.geom.GeneralPath;

public class PathBuilder implements PathSink {
    private GeneralPath path = new GeneralPath();

    @Override
    public void moveTo(float x, float y) {
        path.moveTo(x, y);
    }

    @Override
    public void lineTo(float x, float y) {
        // GeneralPath needs a preceding moveTo; a first call that draws throws
        // IllegalPathStateException.
        path.lineTo(x, y);
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        path.quadTo(x1, y1, x2, y2);
    }

    @Override
    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.curveTo(x1, y1, x2, y2, x3, y3);
    }

    @Override
    public void close() {
        // A close arriving with no current point is skipped.
        if (path.getCurrentPoint() != null) {
            path.closePath();
        }
    }

    @Override
    public void finish() {

    }

    /**
     * Returns the live path field, so later sink calls still change the returned shape.
     */
    public Shape getShape() {
        return path;
    }
}
