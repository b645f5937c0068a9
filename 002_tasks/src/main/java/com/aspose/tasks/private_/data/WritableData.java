/*
 * Only allocate makes a WritableData. It gives a fresh zero-filled array of size bytes, viewed
 * whole from offset 0; slice still returns a plain ReadableData.
 */
package com.aspose.tasks.private_.data;

/**
 * A run of bytes that can be filled.
 */
public class WritableData extends ReadableData {
    private WritableData(byte[] array, int offset, int length) {
        super(array, offset, length);
    }

    /**
     * A new run of size zero bytes.
     */
    public static WritableData allocate(int size) {
        return new WritableData(new byte[size], 0, size);
    }
}
