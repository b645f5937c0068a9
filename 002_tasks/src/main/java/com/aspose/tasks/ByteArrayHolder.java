/*
 * Wraps a byte array, and getData returns that same array, not a copy.
 */
package com.aspose.tasks;

/**
 * One block of bytes, such as a sector of a compound file.
 */
class ByteArrayHolder {
    private final byte[] data;

    ByteArrayHolder(byte[] data) {
        this.data = data;
    }

    public final byte[] getData() {
        return data;
    }
}
