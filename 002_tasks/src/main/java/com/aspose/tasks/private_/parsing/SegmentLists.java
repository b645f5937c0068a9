/*
 * Converts a ShapePath into a SegmentList by walking the java.awt path of its shape and turning
 * each segment into a PathSegment lambda that replays it into a PathSink. Fill and stroke iterate
 * the same list, so both see every segment in path order, and each call returns a fresh iterator.
 */
package com.aspose.tasks.private_.parsing;

import com.aspose.tasks.private_.he.PathSink;
import com.aspose.tasks.private_.path.ShapePath;

import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Segment lists read from paths: every segment of the path is both filled and stroked.
 */
public final class SegmentLists {
    private SegmentLists() {
    }

    /** The segments of the path, in path order. */
    public static SegmentList fromPath(ShapePath path) {
        final List<PathSegment> segments = new ArrayList<PathSegment>();
        // A null shape leaves the list empty, so the result has size 0 and both iterators are
        // empty.
        Shape shape = ShapePath.toShape(path);
        if (shape != null) {
            float[] coords = new float[6];
            // No transform is given, and this iterator keeps quadratic and cubic curves as curves
            // rather than flattening them.
            for (PathIterator iterator = shape.getPathIterator(null); !iterator.isDone(); iterator.next()) {
                // Each segment gets its own copy of the coordinate array; with one shared array,
                // every lambda would replay the last segment's coordinates.
                final float[] c = coords.clone();
                int type = iterator.currentSegment(c);
                switch (type) {
                    case PathIterator.SEG_MOVETO:
                        segments.add(sink -> sink.moveTo(c[0], c[1]));
                        break;
                    case PathIterator.SEG_LINETO:
                        segments.add(sink -> sink.lineTo(c[0], c[1]));
                        break;
                    case PathIterator.SEG_QUADTO:
                        segments.add(sink -> sink.quadTo(c[0], c[1], c[2], c[3]));
                        break;
                    case PathIterator.SEG_CUBICTO:
                        segments.add(sink -> sink.curveTo(c[0], c[1], c[2], c[3], c[4], c[5]));
                        break;
                    case PathIterator.SEG_CLOSE:
                        // A close has no coordinates, so the sink's close method is used directly.
                        segments.add(PathSink::close);
                        break;
                    default:
                        break;
                }
            }
        }
        // The list is read live, so fillSegments and strokeSegments yield the same objects in the
        // same order.
        return new SegmentList() {
            @Override
            public Iterator<PathSegment> fillSegments() {
                return segments.iterator();
            }

            @Override
            public Iterator<PathSegment> strokeSegments() {
                return segments.iterator();
            }

            @Override
            public int size() {
                return segments.size();
            }
        };
    }
}
