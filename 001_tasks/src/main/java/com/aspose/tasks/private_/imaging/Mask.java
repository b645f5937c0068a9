/*
 * Keeps the alpha array as given, without copying it or checking its length.
 */
package com.aspose.tasks.private_.imaging;

/**
 * The transparency mask of a raster: one alpha byte a pixel, row by row.
 */
public class Mask {
    private final byte[] alpha;

    public Mask(byte[] alpha) {
        this.alpha = alpha;
    }
}
