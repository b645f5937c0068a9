/*
 * Converts page measures: it truncates floats to whole units and turns inches into points.
 */
package com.aspose.tasks.private_.conversion;

/**
 * Page measures. Pages are measured in points, 72 to the inch (an A4 page is 842 x 595, as in
 * PageSizes).
 */
public final class Units {
    private Units() {
    }

    /**
     * The measure in whole units; the fraction is cut toward zero.
     */
    public static int toInt(float value) {
        // The cast drops the fraction: 2.7 gives 2, -2.7 gives -2, NaN gives 0, and values beyond
        // the int range clamp to its ends.
        return (int) value;
    }

    /**
     * The inches in points.
     */
    public static double fromInches(double inches) {
        // Example: 8.5 inches give 612 points.
        return inches * 72.0;
    }
}
