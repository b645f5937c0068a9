package com.aspose.tasks.private_.region;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.PointF;
import com.aspose.tasks.private_.drawing2d.GraphicsPath;

/**
 * The region is an inner triangle at the apex plus a band, held in cells, between the inner
 * corners and the outer edge first-second.
 */
public class OffsetRegion extends Region {
   private GraphicsPath path;
   public CellMesh cells;

   public OffsetRegion(PointF apex, PointF first, PointF second, Color startColor, Color endColor, PointF factor) {
      // Factor components are clamped to [0, 1], so the inner corners always lie between apex and
      // outer points; 0.5 puts them halfway.
      PointF firstInner = this.lerpPoint(apex, first, factor);
      PointF secondInner = this.lerpPoint(apex, second, factor);
      this.path = new GraphicsPath();
      this.path.addLine(apex, firstInner);
      this.path.addLine(firstInner, secondInner);
      this.path.addLine(secondInner, apex);
      this.cells = new CellMesh(firstInner, secondInner, first, second, startColor, endColor);
   }

   @Override
   public boolean contains(double x, double y) {
      // This covers both the triangle and the band, while containsInterior covers only the
      // triangle.
      return this.path.contains(x, y) || this.cells.contains(x, y);
   }

   @Override
   public boolean touches(double x, double y) {
      return false;
   }

   public boolean containsInterior(double x, double y) {
      return this.path.contains(x, y);
   }

   private PointF lerpPoint(PointF from, PointF to, PointF factor) {
      PointF result = new PointF();
      result.setX(this.lerp(from.getX(), to.getX(), factor.getX()));
      result.setY(this.lerp(from.getY(), to.getY(), factor.getY()));
      return result;
   }

   private float lerp(float from, float to, float amount) {
      float clamped = Math.max(0.0F, Math.min(amount, 1.0F));
      return from > to ? from - clamped * (from - to) : from + clamped * (to - from);
   }
}
