/*
 * Wraps points into tiles and also reflects coordinates on the chosen axes in odd-numbered tiles,
 * so neighbouring tiles are mirror images of each other.
 */
package com.aspose.tasks.private_.wrap;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.RectangleF;

public class MirrorWrap extends TileWrap {
   private boolean flipX;
   private boolean flipY;

   public MirrorWrap(RectangleF bounds, boolean flipX, boolean flipY) {
      super(bounds);
      this.flipX = flipX;
      this.flipY = flipY;
   }

   @Override
   protected void wrapPoint(Point source, Point target) {
      this.wrapX(source, target);
      this.wrapY(source, target);
      if (this.flipX) {
         this.mirrorX(source, target);
      }

      if (this.flipY) {
         this.mirrorY(source, target);
      }

   }

   private void mirrorX(Point source, Point target) {
      boolean odd = this.tileIndexX(source) % 2 != 0;
      if (odd) {
         // Reflects between the tile's first and last positions: with x 0 and width 100, maxX is
         // 99, so 10 becomes 89; the index comes from the source, so the first tile on either side
         // is mirrored.
         target.setX(this.tileBounds.getX() + this.maxX - target.getX());
      }

   }

   private void mirrorY(Point source, Point target) {
      boolean odd = this.tileIndexY(source) % 2 != 0;
      if (odd) {
         target.setY(this.tileBounds.getY() + this.maxY - target.getY());
      }

   }
}
