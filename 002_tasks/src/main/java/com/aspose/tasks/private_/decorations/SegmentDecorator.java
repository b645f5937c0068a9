package com.aspose.tasks.private_.decorations;

import com.aspose.tasks.private_.geometry.dashing.DashPattern;
import com.aspose.tasks.private_.he.PathSink;
import com.aspose.tasks.private_.segments.SegmentEnd;

/**
 * Draws extra shapes at the start and end of each stroked subpath.
 */
public interface SegmentDecorator {
    void decorateStart(PathSink sink, SegmentEnd segment, DashPattern pattern);

    void decorateEnd(PathSink sink, SegmentEnd segment, DashPattern pattern);
}
