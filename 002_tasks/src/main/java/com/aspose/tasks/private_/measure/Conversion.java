/*
 * Static helpers that convert page measures.
 */
package com.aspose.tasks.private_.measure;

/**
 * Conversions of page measures.
 */
public final class Conversion {
    private Conversion() {
    }

    /**
     * The length in inches as whole pixels at the given resolution (dots per inch); the fraction is cut toward
     * zero.
     */
    public static int inchesToPixels(float inches, float resolution) {
        // The cast cuts toward zero: at 96 dpi, 1.5 inches give 144, 0.999 inches give 95 and -0.5
        // inches give -48.
        return (int) (inches * resolution);
    }

    /**
     * A length measured along the ordinate, which runs negative where the page's y axis points up, as a
     * non-negative length.
     */
    public static double normalizeLength(double length) {
        return Math.abs(length);
    }
}
