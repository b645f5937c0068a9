/*
 * Wraps device points in the space of a path, using a brush's wrap mode. The bounds come from the
 * path and the wrapper from the wrap mode. map takes a point through the inverse matrix into path
 * space, wraps it there, and takes it back out through the matrix.
 */
package com.aspose.tasks.private_.wrap;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing2d.GradientBrush;
import com.aspose.tasks.private_.path.ShapePath;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.geometry.GeometryUtils;

import java.awt.geom.Rectangle2D;

public class WrapMapper {
   private RectangleF bounds;
   private Matrix transform;
   private Matrix inverseTransform;
   private PointMapper wrapper;

   public WrapMapper(GradientBrush brush, ShapePath path, Matrix matrix) {
      RectangleF pathBounds = path.getBounds();
      this.bounds = new RectangleF((float)pathBounds.getX(), (float)pathBounds.getY(), (float)pathBounds.getWidth(), (float)pathBounds.getHeight());
      this.transform = matrix;
      this.inverseTransform = matrix.copy();
      this.inverseTransform.invert();
      this.wrapper = this.createWrapper(brush);
   }

   public Point map(Point point) {
      // Wrapping happens in untransformed path space, where the tile is the axis-aligned path
      // bounds.
      point = GeometryUtils.transform(point, this.inverseTransform);
      Point wrapped = new Point();
      this.wrapper.transform(point, wrapped);
      return GeometryUtils.transform(wrapped, this.transform);
   }

   private PointMapper createWrapper(GradientBrush brush) {
      // Mode 0 tiles, modes 1 to 3 mirror X, Y or both, and 4 leaves points unwrapped and
      // unclamped; any other value throws ArgumentOutOfRangeException.
      switch(brush.getWrapMode()) {
      case 0:
         return new TileWrap(this.bounds);
      case 1:
         return new MirrorWrap(this.bounds, true, false);
      case 2:
         return new MirrorWrap(this.bounds, false, true);
      case 3:
         return new MirrorWrap(this.bounds, true, true);
      case 4:
         return new DirectTransform();
      default:
         throw new ArgumentOutOfRangeException("brush.WrapMode");
      }
   }
}
