/*
 * Maps one point to another by writing the result into a target point.
 */
package com.aspose.tasks.private_.wrap;

import com.aspose.tasks.private_.drawing.Point;

public interface PointMapper {
   void transform(Point source, Point target);
}
