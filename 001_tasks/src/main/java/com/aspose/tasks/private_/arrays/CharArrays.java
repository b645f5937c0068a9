/*
 * Unboxes a Character array element by element into a new char array; a null element throws
 * NullPointerException during unboxing.
 */
package com.aspose.tasks.private_.arrays;

/**
 * Converts boxed character arrays to primitive ones.
 */
public final class CharArrays {
    private CharArrays() {
    }

    /** The values of the array as a char array, in the same order. */
    public static char[] toPrimitive(Character[] values) {
        char[] result = new char[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }
}
