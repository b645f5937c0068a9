/*
 * Gives the first row of a strip and the strip of a row from a fixed row count per strip, clamped
 * to the image height and the strip count.
 */
package com.aspose.tasks.private_.strips;

/**
 * The rows of the strips of a TIFF image: strip i starts at row i * rowsPerStrip; a strip past the
 * last starts at the image height.
 */
public class StripIndex {
    private final int height;
    private final int stripCount;
    private final int rowsPerStrip;

    public StripIndex(int height, int stripCount, int rowsPerStrip) {
        this.height = height;
        this.stripCount = stripCount;
        this.rowsPerStrip = Math.max(1, rowsPerStrip);
    }

    /** The first row of the strip. */
    public int getFirstRow(int strip) {
        // The product is taken in long so a large strip number cannot overflow; height 100 with 32
        // rows per strip gives 96 for strip 3 and 100 for strip 4.
        return strip >= stripCount ? height : (int) Math.min((long) strip * rowsPerStrip, height);
    }

    /** The strip that holds the row. */
    public int getStripOf(int row) {
        // Rows past the last strip map to the last strip.
        return Math.min(row / rowsPerStrip, stripCount - 1);
    }
}
