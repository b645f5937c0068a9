/*
 * Immutable holder of the resource writer and three SVG output flags, all fixed in the constructor
 * and read through final getters.
 */
package com.aspose.tasks.private_.svg;

/**
 * How SVG is written to a resource writer: whether the drawing is fitted to the view box (else it
 * takes its own width and height), whether points are scaled to pixels and whether the y axis is
 * flipped.
 */
public class SvgSaveOptions {
    /**
     * The writer that receives the document and its image and font resources and returns the
     * references used for them.
     */
    private final SvgResourceWriter callback;
    private final boolean fitToViewBox;
    private final boolean scalePoints;
    private final boolean flipY;

    public SvgSaveOptions(SvgResourceWriter callback, boolean fitToViewBox, boolean scalePoints, boolean flipY) {
        this.callback = callback;
        this.fitToViewBox = fitToViewBox;
        this.scalePoints = scalePoints;
        this.flipY = flipY;
    }

    public final SvgResourceWriter getCallback() {
        return callback;
    }

    public final boolean isFitToViewBox() {
        return fitToViewBox;
    }

    public final boolean isScalePoints() {
        return scalePoints;
    }

    public final boolean isFlipY() {
        return flipY;
    }
}
