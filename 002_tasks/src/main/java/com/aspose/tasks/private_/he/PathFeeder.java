package com.aspose.tasks.private_.he;

import com.aspose.tasks.private_.parsing.PathSegment;
import com.aspose.tasks.private_.parsing.SegmentList;

import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.util.Iterator;

/// <summary>
/// Feeds segments and shapes into a <code>PathSink</code>
/// to draw them using the sink.
/// </summary>
public class PathFeeder {
    /// <summary>
    /// Feed the fill segments into a sink.
    /// </summary>
    public static void feedFillSegments(SegmentList segments, PathSink sink) {
        feedSegments(segments.fillSegments(), sink);
    }

    /// <summary>
    /// Feed the stroke segments into a sink.
    /// </summary>
    public static void feedStrokeSegments(SegmentList segments, PathSink sink) {
        feedSegments(segments.strokeSegments(), sink);
    }

    /**
     * Drains the iterator and then calls finish once, even when there are no segments.
     */
    private static void feedSegments(
            Iterator<PathSegment> iterator, PathSink sink) {
        while (iterator.hasNext()) {
            iterator.next().feed(sink);
        }

        sink.finish();
    }

    /// <summary>
    /// Feed a single Shape into the supplied <code>PathSink</code> for
    /// drawing.
    /// </summary>
    public static void feedShape(Shape shape, PathSink sink) {
        // A null shape returns without calling finish, unlike an empty shape, which still gets
        // finish.
        if (shape == null) {
            return;
        }

        feedPathIterator(shape.getPathIterator(null), sink);
    }

    /// <summary>
    /// Feed the segments of a path iterator into the supplied
    /// <code>PathSink</code> for drawing.
    /// </summary>
    public static void feedPathIterator(PathIterator iterator, PathSink sink) {
        // Six floats hold the largest segment, a cubic with three points.
        float[] coords = new float[6];
        while (!iterator.isDone()) {
            switch (iterator.currentSegment(coords)) {
                case PathIterator.SEG_MOVETO:
                    sink.moveTo(coords[0], coords[1]);
                    break;

                case PathIterator.SEG_LINETO:
                    sink.lineTo(coords[0], coords[1]);
                    break;

                case PathIterator.SEG_QUADTO:
                    sink.quadTo(coords[0], coords[1], coords[2], coords[3]);
                    break;

                case PathIterator.SEG_CUBICTO:
                    sink.curveTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
                    break;

                case PathIterator.SEG_CLOSE:
                    sink.close();
                    break;

                // Unknown segment types are skipped.
                default:
                    break;
            }

            iterator.next();
        }

        sink.finish();
    }
}
