/*
 * Base of the join styles. Each subclass names one BasicStroke join constant, and the miter limit
 * stays at 10 unless a subclass overrides it, as MiterJoin does.
 */
package com.aspose.tasks.private_.joins;

/**
 * How two stroked segments are joined: one of the java.awt.BasicStroke join styles, with its
 * miter limit.
 */
public abstract class LineJoin {
    /** The BasicStroke join style (JOIN_MITER, JOIN_BEVEL or JOIN_ROUND). */
    public abstract int getStrokeJoin();

    /** The miter limit the stroke uses; at least 1. */
    public float getMiterLimit() {
        return 10f;
    }
}
