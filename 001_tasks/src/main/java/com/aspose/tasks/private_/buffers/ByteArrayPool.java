/*
 * Serves every kind from one shared instance. rent allocates a fresh zero-filled array on each
 * call and turns a negative length into an empty array.
 */
package com.aspose.tasks.private_.buffers;

/**
 * Hands out byte buffers for the loaders; a rented buffer is the caller's to keep.
 */
public final class ByteArrayPool {
    private static final ByteArrayPool SHARED = new ByteArrayPool();

    private ByteArrayPool() {
    }

    /** The pool of a kind of buffer; every kind shares one pool. */
    public static ByteArrayPool getInstance(int kind) {
        return SHARED;
    }

    public byte[] rent(int length) {
        return new byte[Math.max(length, 0)];
    }
}
