/*
 * Maps a point outside a rectangle back into it by repeating the rectangle as tiles. transform
 * copies points that are already inside and otherwise calls wrapPoint. It then clamps the result
 * to the rectangle's first and last positions. Subclasses override wrapPoint and reuse the helpers
 * here.
 */
package com.aspose.tasks.private_.wrap;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.RectangleF;

public class TileWrap implements PointMapper {
   protected RectangleF tileBounds;
   protected float maxX;
   protected float maxY;

   public TileWrap(RectangleF bounds) {
      this.tileBounds = new RectangleF(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
      // The last position inside the tile, one unit short of the far edge; x 0 and width 100 give
      // 99.
      this.maxX = this.tileBounds.getX() + this.tileBounds.getWidth() - 1.0F;
      this.maxY = this.tileBounds.getY() + this.tileBounds.getHeight() - 1.0F;
   }

   @Override
   public void transform(Point source, Point target) {
      if (this.tileBounds.contains(source.getX(), source.getY())) {
         target.setX(source.getX());
         target.setY(source.getY());
      } else {
         this.wrapPoint(source, target);
      }

      // Clamping always runs, so a point wrapped to 99.5 in a tile 100 wide ends at 99.
      this.clampPoint(target);
   }

   protected void wrapPoint(Point source, Point target) {
      this.wrapX(source, target);
      this.wrapY(source, target);
   }

   protected void wrapX(Point source, Point target) {
      float offset;
      if (source.getX() < this.tileBounds.getX()) {
         int tiles = this.tileIndexX(source);
         // Adds whole tile widths until the point is inside: with x 0 and width 100, both −30 and
         // −100 need one tile, giving 70 and 0.
         target.setX(source.getX() + tiles * this.tileBounds.getWidth());
      } else {
         offset = (source.getX() - this.tileBounds.getX()) % this.tileBounds.getWidth();
         // A float remainder within 1e-5 of a full width counts as 0, so the point lands on the
         // tile start instead of the far edge; 250 in a tile 100 wide gives 50.
         if (Math.abs(offset - this.tileBounds.getWidth()) < 1.0E-5D) {
            offset = 0.0F;
         }

         target.setX(offset + this.tileBounds.getX());
      }

   }

   protected void wrapY(Point source, Point target) {
      float offset;
      if (source.getY() < this.tileBounds.getY()) {
         int tiles = this.tileIndexY(source);
         target.setY(source.getY() + tiles * this.tileBounds.getHeight());
      } else {
         offset = (source.getY() - this.tileBounds.getY()) % this.tileBounds.getHeight();
         if (Math.abs(offset - this.tileBounds.getHeight()) < 1.0E-5D) {
            offset = 0.0F;
         }

         target.setY(offset + this.tileBounds.getY());
      }

   }

   protected void clampPoint(Point point) {
      this.clampX(point);
      this.clampY(point);
   }

   protected void clampX(Point point) {
      if (point.getX() < this.tileBounds.getX()) {
         point.setX(this.tileBounds.getX());
      }

      if (point.getX() > this.maxX) {
         point.setX(this.maxX);
      }

   }

   protected void clampY(Point point) {
      if (point.getY() < this.tileBounds.getY()) {
         point.setY(this.tileBounds.getY());
      }

      if (point.getY() > this.maxY) {
         point.setY(this.maxY);
      }

   }

   protected int tileIndexX(Point point) {
      // Before the tile start, the index counts up from 1 using ceil; at or after it, the
      // truncated quotient starts at 0, so 250 in a tile 100 wide is tile 2.
      return point.getX() < this.tileBounds.getX() ? (int)Math.ceil((this.tileBounds.getX() - point.getX()) / this.tileBounds.getWidth()) : (int)((point.getX() - this.tileBounds.getX()) / this.tileBounds.getWidth());
   }

   protected int tileIndexY(Point point) {
      return point.getY() < this.tileBounds.getY() ? (int)Math.ceil((this.tileBounds.getY() - point.getY()) / this.tileBounds.getHeight()) : (int)((point.getY() - this.tileBounds.getY()) / this.tileBounds.getHeight());
   }
}
