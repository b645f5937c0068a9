/*
 * Wraps the per-component coefficient arrays, and getComponents returns the very array it was
 * given, so changes through either are shared.
 */
package com.aspose.tasks.private_.raster;

/**
 * The DCT coefficients of an image, one array per component: its blocks one after another, 64
 * coefficients each.
 */
public class ComponentRaster {
    private final double[][] components;

    public ComponentRaster(double[][] components) {
        this.components = components;
    }

    public double[][] getComponents() {
        return components;
    }
}
