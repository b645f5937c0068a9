/*
 * Two views over a parsed path's segments, one for filling and one for stroking, with size giving
 * the segment count.
 */
package com.aspose.tasks.private_.parsing;

import java.util.Iterator;

/**
 * The segments of a parsed path: the ones that outline the fill and the ones that are stroked.
 */
public interface SegmentList {
    Iterator<PathSegment> fillSegments();

    Iterator<PathSegment> strokeSegments();

    /** The number of segments. */
    int size();
}
