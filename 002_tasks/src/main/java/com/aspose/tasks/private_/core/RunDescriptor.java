/*
 * An immutable pair of a format object and a float shift, both fixed at construction.
 */
package com.aspose.tasks.private_.core;

/**
 * How a run of characters is formatted: its format and its shift from the base line.
 */
public class RunDescriptor {
    private final Object format;
    private final float shift;

    public RunDescriptor(Object format, float shift) {
        this.format = format;
        this.shift = shift;
    }

    /**
     * This returns the stored format reference; it can be null if null was passed in.
     */
    public Object getFormat() {
        return format;
    }

    /** How far the run is raised above the base line (negative: lowered). */
    public float getShift() {
        return shift;
    }
}
