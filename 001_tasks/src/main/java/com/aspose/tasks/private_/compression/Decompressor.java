package com.aspose.tasks.private_.compression;

/**
 * Turns the decompressed samples of strips or tiles into pixels (int ARGB, or long 16-bit ARGB),
 * keeping what it could not place yet for the next call.
 */
public abstract class Decompressor {
    /** Starts over at the given row of the image. */
    public abstract void reset(int startRow);

    /** Decodes count bytes of source into pixels of destination from position[0], moving it on. */
    public abstract void decode(byte[] source, int count, Object destination, int destinationCount, int[] position);

    /** Writes the pixels kept from the last decode to destination from position[0], moving it on. */
    public abstract void flush(Object destination, int destinationCount, int[] position);

    /** The bytes of the current strip decoded so far. */
    public abstract int getPosition();

    public abstract boolean isEndOfStream();
}
