/*
 * The only way outside the io package to create a SegmentWriter, whose constructor is
 * package-private.
 */
package com.aspose.tasks.private_.io;

/**
 * Creates the segments encoders buffer their scans in.
 */
public final class SegmentWriterFactory {
    private SegmentWriterFactory() {
    }

    /**
     * A segment whose buffer starts with capacity bytes.
     */
    public static SegmentWriter create(long capacity) {
        return new SegmentWriter((int) capacity);
    }
}
