/*
 * Unboxes a Byte array element by element into a new byte array; a null element throws
 * NullPointerException during unboxing.
 */
package com.aspose.tasks.private_.arrays;

/**
 * Converts boxed byte arrays to primitive ones.
 */
public final class PrimitiveArrays {
    private PrimitiveArrays() {
    }

    /** The values of the array as a byte array, in the same order. */
    public static byte[] toPrimitive(Byte[] values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }
}
