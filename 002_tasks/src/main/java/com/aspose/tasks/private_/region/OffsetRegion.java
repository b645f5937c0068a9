/*
 * Builds a region from an inner triangle at the apex plus a band between that triangle's far edge
 * and the outer edge from first to second. The constructor moves first and second towards the apex
 * by factor and builds the inner triangle path from the moved points. It then hands the band to a
 * CellMesh, whose cells RegionColorSampler reads.
 */
package com.aspose.tasks.private_.region;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.path.ShapePath;

public class OffsetRegion extends Region {
   private ShapePath path;
   public CellMesh cells;

   public OffsetRegion(Point apex, Point first, Point second, Color startColor, Color endColor, Point factor) {
      Point firstInner = this.lerpPoint(apex, first, factor);
      Point secondInner = this.lerpPoint(apex, second, factor);
      this.path = new ShapePath();
      this.path.addLine(apex, firstInner);
      this.path.addLine(firstInner, secondInner);
      this.path.addLine(secondInner, apex);
      this.cells = new CellMesh(firstInner, secondInner, first, second, startColor, endColor);
   }

   @Override
   public boolean contains(double x, double y) {
      // True for points in either the inner triangle or the band.
      return this.path.getNativePath().asShape().contains(x, y) || this.cells.contains(x, y);
   }

   @Override
   public boolean touches(double x, double y) {
      // This region never reports a touch.
      return false;
   }

   public boolean containsInterior(double x, double y) {
      return this.path.getNativePath().asShape().contains(x, y);
   }

   private Point lerpPoint(Point from, Point to, Point factor) {
      Point result = new Point();
      result.setX(this.lerp(from.getX(), to.getX(), factor.getX()));
      result.setY(this.lerp(from.getY(), to.getY(), factor.getY()));
      return result;
   }

   private float lerp(float from, float to, float amount) {
      // The amount is clamped to 0..1 per axis: from 10, to 0 and amount 0.25 give 7.5, and amount
      // 1.5 gives 0, so a factor of 0 collapses the inner triangle onto the apex and 1 puts it on
      // the outer points.
      float clamped = Math.max(0.0F, Math.min(amount, 1.0F));
      return from > to ? from - clamped * (from - to) : from + clamped * (to - from);
   }
}
