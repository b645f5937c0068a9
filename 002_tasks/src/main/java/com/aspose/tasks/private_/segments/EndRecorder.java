/*
 * Walks the stroke segments once, as a PathSink, inside its constructor. Each drawn segment gets
 * its tangent points from TangentFinder; record keeps the first start end and overwrites the last
 * end with every segment.
 */
package com.aspose.tasks.private_.segments;

import com.aspose.tasks.private_.he.PathSink;
import com.aspose.tasks.private_.parsing.PathSegment;
import com.aspose.tasks.private_.parsing.SegmentList;
import com.aspose.tasks.private_.profiles.PathProfile;

import java.util.Iterator;

/**
 * Follows the stroke segments of a path and keeps the first and the last end of its drawn
 * segments, as StartLocator and EndLocator report them.
 */
class EndRecorder implements PathSink {
    private final PathProfile profile;
    private final TangentFinder tangents = new TangentFinder();
    private float startX;
    private float startY;
    private float currentX;
    private float currentY;
    SegmentEnd first;
    SegmentEnd last;

    EndRecorder(PathProfile profile, SegmentList segments) {
        this.profile = profile;
        Iterator<PathSegment> iterator = segments.strokeSegments();
        while (iterator.hasNext()) {
            iterator.next().feed(this);
        }
    }

    private void record(float[] points, float x, float y) {
        if (first == null) {
            // The start direction runs from the start tangent point to the start, pointing
            // backwards out of the line. Example: moveTo(0,0) then lineTo(10,0) gives first at
            // (0,0) pointing (-1,0) and last at (10,0) pointing (1,0).
            first = SegmentEnd.fromPoints(profile, currentX, currentY, points[0], points[1]);
        }
        last = SegmentEnd.fromPoints(profile, x, y, points[2], points[3]);
        currentX = x;
        currentY = y;
    }

    @Override
    public void moveTo(float x, float y) {
        startX = x;
        startY = y;
        currentX = x;
        currentY = y;
    }

    @Override
    public void lineTo(float x, float y) {
        // A zero-length line is skipped, so it can neither set nor overwrite an end; quadTo and
        // curveTo have no such check.
        if (x != currentX || y != currentY) {
            record(tangents.lineTangents(currentX, currentY, x, y), x, y);
        }
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        record(tangents.quadTangents(currentX, currentY, x1, y1, x2, y2), x2, y2);
    }

    @Override
    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        record(tangents.cubicTangents(currentX, currentY, x1, y1, x2, y2, x3, y3), x3, y3);
    }

    @Override
    public void close() {
        // Closing adds the line back to the subpath start, which is skipped when the path already
        // ends there.
        lineTo(startX, startY);
    }

    @Override
    public void finish() {
    }
}
