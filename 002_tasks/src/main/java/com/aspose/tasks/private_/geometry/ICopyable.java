/*
 * Implemented by elements such as BezierSegment, whose copy returns a new segment.
 */
package com.aspose.tasks.private_.geometry;

/**
 * An element that makes a copy of itself that shares none of its points.
 */
public interface ICopyable {
    ShapeElement copy();
}
