/*
 * One step of a path, replayed into whatever sink the caller passes to feed.
 */
package com.aspose.tasks.private_.parsing;

import com.aspose.tasks.private_.he.PathSink;

/**
 * A segment of a parsed path that draws itself into a sink.
 */
public interface PathSegment {
    void feed(PathSink sink);
}
