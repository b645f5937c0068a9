/*
 * Holds three drawing settings fixed at construction and hands them back unchanged. No value is
 * checked, so a resolution of 0 or an image mode other than 0 or 1 is stored as given.
 */
package com.aspose.tasks.private_.device;

/**
 * How a device draws pages: the resolution of its raster (dots per inch, 72 for one dot a point),
 * whether the texts' own transforms are already applied to their locations, and the image mode
 * (0 images drawn, 1 images left out).
 */
public class DeviceSettings {
    private final float resolution;
    private final boolean transformApplied;
    private final int imageMode;

    public DeviceSettings(float resolution, boolean transformApplied, int imageMode) {
        this.resolution = resolution;
        this.transformApplied = transformApplied;
        this.imageMode = imageMode;
    }

    public final float getResolution() {
        return resolution;
    }

    public final boolean isTransformApplied() {
        return transformApplied;
    }

    public final int getImageMode() {
        return imageMode;
    }
}
