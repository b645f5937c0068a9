/*
 * BezierSegment implements this by mapping copies of its points.
 */
package com.aspose.tasks.private_.geometry;

import com.aspose.tasks.private_.drawing.Matrix;

/**
 * An element whose points can be mapped by a matrix in place.
 */
public interface ITransformable {
    void transform(Matrix t);
}
