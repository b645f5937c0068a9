/*
 * Wraps a MemoryStream and reports whether it is disposed. The constructor is package-private, so
 * outside this package a segment is made only through SegmentWriterFactory.
 */
package com.aspose.tasks.private_.io;

/**
 * A segment of encoded data kept in memory until it is copied to the file it belongs to.
 */
public class SegmentWriter {
    private final MemoryStream stream;

    SegmentWriter(int capacity) {
        this.stream = new MemoryStream(capacity);
    }

    public InputStream2 getStream() {
        return stream;
    }

    public boolean isDisposed() {
        return stream.isDisposed();
    }

    public void dispose() {
        stream.dispose();
    }
}
