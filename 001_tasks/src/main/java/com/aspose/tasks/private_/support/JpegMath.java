/*
 * Integer rounding for the codec: ceilDivide(17, 8) is (17 + 7) / 8 = 3, and roundUp(17, 8) is 3 ×
 * 8 = 24.
 */
package com.aspose.tasks.private_.support;

/**
 * Integer helpers of the JPEG codec.
 */
public final class JpegMath {
    private JpegMath() {
    }

    /** value / divisor rounded up, for non-negative values. */
    public static int ceilDivide(int value, int divisor) {
        return (value + divisor - 1) / divisor;
    }

    /** value rounded up to a multiple of multiple, for non-negative values. */
    public static int roundUp(int value, int multiple) {
        return ceilDivide(value, multiple) * multiple;
    }
}
