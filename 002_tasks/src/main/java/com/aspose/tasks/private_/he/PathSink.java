package com.aspose.tasks.private_.he;

/**
 * Receives drawing calls in path order. In quadTo and curveTo the last pair is the endpoint, and
 * finish is the last call.
 */
public interface PathSink {
    /**
     * Start a new subpath at the specified point.
     */
    void moveTo(float x, float y);

    /**
     * Draw a line from the previous point in the subpath to the specified endpoint.
     */
    void lineTo(float x, float y);

    /**
     * Draw a quadratic curve from the current point to the specified endpoint, with a point
     * controlling the curve.
     */
    void quadTo(float x1, float y1, float x2, float y2);

    /**
     * Draw a cubic curve from the previous point in the subpath to the specified endpoint, with
     * control points for the curve.
     */
    void curveTo(float x1, float y1, float x2, float y2, float x3, float y3);

    /**
     * Close the current subpath.
     */
    void close();

    /**
     * Indicate that finished using the sink.  No more calls to draw a path are expected.
     */
    void finish();
}
