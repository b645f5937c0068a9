/*
 * Subclasses take the path calls as a sink and pass what they produce on to next, which is fixed
 * at construction.
 */
package com.aspose.tasks.private_.effects;

import com.aspose.tasks.private_.he.PathSink;

/**
 * A sink placed before the stroker that changes the path it passes on.
 */
public abstract class PathEffect implements PathSink {
    protected final PathSink next;

    protected PathEffect(PathSink next) {
        this.next = next;
    }
}
