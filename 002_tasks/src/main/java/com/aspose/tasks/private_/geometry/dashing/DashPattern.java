/*
 * Holds dash settings that a stroking pass reads; every field is set once by the constructor and
 * only read through the getters.
 */
package com.aspose.tasks.private_.geometry.dashing;

/**
 * The dashes of a stroked line: dash and gap lengths in drawing units (the pen's pattern times
 * its width), the offset into the pattern, the pen width and the unit direction in which the line
 * starts.
 */
public class DashPattern {
    /**
     * Stored as the array passed in, so later writes to that array by its creator still show here;
     * getLengths hands out a copy.
     */
    private final float[] lengths;
    private final float offset;
    private final float width;
    private final float directionX;
    private final float directionY;

    public DashPattern(float[] lengths, float offset, float width, float directionX, float directionY) {
        this.lengths = lengths;
        this.offset = offset;
        this.width = width;
        this.directionX = directionX;
        this.directionY = directionY;
    }

    /** The dash and gap lengths, alternating; empty for a solid line. */
    public final float[] getLengths() {
        // Cloned so that a caller changing the returned array cannot alter the pattern.
        return lengths.clone();
    }

    public final boolean isSolid() {
        return lengths.length == 0;
    }

    public final float getOffset() {
        return offset;
    }

    public final float getWidth() {
        return width;
    }

    public final float getDirectionX() {
        return directionX;
    }

    public final float getDirectionY() {
        return directionY;
    }
}
