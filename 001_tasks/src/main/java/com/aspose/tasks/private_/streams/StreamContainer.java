/*
 * Holds one stream, fixed at construction, and hands the same instance to every caller, so all
 * callers share its position.
 */
package com.aspose.tasks.private_.streams;

import com.aspose.tasks.private_.io.InputStream2;

/**
 * The stream of an image file that its readers share.
 */
public class StreamContainer {
    private final InputStream2 stream;

    public StreamContainer(InputStream2 stream) {
        this.stream = stream;
    }

    public InputStream2 getStream() {
        return stream;
    }
}
