/*
 * Returns four floats per segment. A line needs no search, because EndRecorder passes on only
 * lines of non-zero length.
 */
package com.aspose.tasks.private_.segments;

/**
 * Finds, for a line or curve, a point on its tangent at the start and one at the end: for the
 * start the first control point (or the end point) that differs from the start, and the other
 * way round for the end. The result holds the start tangent point in [0], [1] and the end
 * tangent point in [2], [3].
 */
public class TangentFinder {
    public float[] lineTangents(float x0, float y0, float x1, float y1) {
        // For a line, the other end is the tangent point at each end.
        return new float[] {x1, y1, x0, y0};
    }

    public float[] quadTangents(float x0, float y0, float x1, float y1, float x2, float y2) {
        float[] result = new float[4];
        pick(result, 0, x0, y0, new float[] {x1, y1, x2, y2});
        pick(result, 2, x2, y2, new float[] {x1, y1, x0, y0});
        return result;
    }

    public float[] cubicTangents(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        float[] result = new float[4];
        pick(result, 0, x0, y0, new float[] {x1, y1, x2, y2, x3, y3});
        // Example: a cubic whose first control point equals its start gets (x2, y2) as its start
        // tangent point.
        pick(result, 2, x3, y3, new float[] {x2, y2, x1, y1, x0, y0});
        return result;
    }

    private static void pick(float[] result, int index, float x, float y, float[] candidates) {
        for (int i = 0; i < candidates.length; i += 2) {
            if (candidates[i] != x || candidates[i + 1] != y) {
                result[index] = candidates[i];
                result[index + 1] = candidates[i + 1];
                return;
            }
        }
        // When every earlier candidate equals the point, the last one, the opposite end point, is
        // taken; if that is equal too, SegmentEnd gets a zero direction.
        result[index] = candidates[candidates.length - 2];
        result[index + 1] = candidates[candidates.length - 1];
    }
}
