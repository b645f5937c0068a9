/*
 * Supplies a sign-keeping right shift for fixed-point arithmetic.
 */
package com.aspose.tasks.private_.bits;

/**
 * Bit helpers of the colour converters.
 */
public final class BitOperations {
    private BitOperations() {
    }

    /**
     * Arithmetic (sign-keeping) right shift, as fixed-point colour arithmetic needs for negative
     * terms.
     */
    public static int shiftRight(int value, int bits) {
        // Java's >> copies the sign bit and rounds toward negative infinity: -5 shifted by 1 gives
        // -3.
        return value >> bits;
    }
}
