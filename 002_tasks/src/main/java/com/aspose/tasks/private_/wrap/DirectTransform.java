/*
 * Identity mapper that copies the source coordinates to target unchanged.
 */
package com.aspose.tasks.private_.wrap;

import com.aspose.tasks.private_.drawing.Point;

public class DirectTransform implements PointMapper {
   @Override
   public void transform(Point source, Point target) {
      target.setX(source.getX());
      target.setY(source.getY());
   }
}
