/*
 * Unboxes an Integer array element by element into a new int array of equal length; a null element
 * throws NullPointerException during unboxing.
 */
package com.aspose.tasks.private_.arrays;

/**
 * Converts boxed integer arrays to primitive ones.
 */
public final class IntArrayConverter {
    private IntArrayConverter() {
    }

    /** The values of the array as an int array, in the same order. */
    public static int[] toPrimitive(Integer[] values) {
        int[] result = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }
}
