package com.aspose.tasks.private_.stroking;

import com.aspose.tasks.private_.he.PathSink;

/**
 * A sink that the stroker also tells where one stroked subpath ends and the next begins.
 */
public interface StrokeSink extends PathSink {
    /**
     * Called at the start of every subpath after the first, once the previous one is complete.
     */
    void nextSegment();
}
