/*
 * Puts an AffineTransform in front of a PathSink. wrap returns either the given sink or a private
 * decorator whose path calls copy their coordinates into a scratch array, transform them in place
 * and forward the results to the inner sink within the same call. close and finish carry no points
 * and pass straight through.
 */
package com.aspose.tasks.private_.transform;

import com.aspose.tasks.private_.he.PathSink;

import java.awt.geom.AffineTransform;

/**
 * Sinks that map the points they receive through a transform before passing them on.
 */
public final class TransformSinks {
    private TransformSinks() {
    }

    /** The sink itself when the transform is null or the identity, else a mapping sink. */
    public static PathSink wrap(AffineTransform transform, PathSink sink) {
        // Skipping the wrapper for a null or identity transform saves a copy and a transform per
        // point; the caller gets back the very sink it passed in.
        if (transform == null || transform.isIdentity()) {
            return sink;
        }
        return new TransformingSink(transform, sink);
    }

    private static final class TransformingSink implements PathSink {
        private final AffineTransform transform;
        private final PathSink sink;
        /**
         * Scratch buffer for up to three points, reused by every call, so one instance must not be
         * driven from two threads at once.
         */
        private final float[] points = new float[6];

        TransformingSink(AffineTransform transform, PathSink sink) {
            this.transform = transform;
            this.sink = sink;
        }

        /**
         * Maps count x,y pairs from the start of the buffer onto themselves; for example, a scale
         * of 2 turns (1, 3) into (2, 6).
         */
        private void map(int count) {
            transform.transform(points, 0, points, 0, count);
        }

        @Override
        public void moveTo(float x, float y) {
            points[0] = x;
            points[1] = y;
            map(1);
            sink.moveTo(points[0], points[1]);
        }

        @Override
        public void lineTo(float x, float y) {
            points[0] = x;
            points[1] = y;
            map(1);
            sink.lineTo(points[0], points[1]);
        }

        @Override
        public void quadTo(float x1, float y1, float x2, float y2) {
            points[0] = x1;
            points[1] = y1;
            points[2] = x2;
            points[3] = y2;
            map(2);
            sink.quadTo(points[0], points[1], points[2], points[3]);
        }

        @Override
        public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
            points[0] = x1;
            points[1] = y1;
            points[2] = x2;
            points[3] = y2;
            points[4] = x3;
            points[5] = y3;
            map(3);
            sink.curveTo(points[0], points[1], points[2], points[3], points[4], points[5]);
        }

        @Override
        public void close() {
            sink.close();
        }

        @Override
        public void finish() {
            sink.finish();
        }
    }
}
