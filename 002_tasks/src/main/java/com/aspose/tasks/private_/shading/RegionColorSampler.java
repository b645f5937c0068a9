/*
 * Colours an OffsetRegion. Points in its inner triangle get the brush centre colour. Other points
 * are blended, channel by channel, between the centre colour and the start colour of the mesh cell
 * that findCell picks for them.
 */
package com.aspose.tasks.private_.shading;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing2d.GradientBrush;
import com.aspose.tasks.private_.geometry.GeometryUtils;
import com.aspose.tasks.private_.geometry.Line;
import com.aspose.tasks.private_.region.CellMesh;
import com.aspose.tasks.private_.region.OffsetRegion;
import com.aspose.tasks.private_.region.Triangle;

public class RegionColorSampler extends BaseSampler<OffsetRegion> {
   public RegionColorSampler(GradientBrush gradientBrush) {
      super(gradientBrush);
   }

   @Override
   public Color colorAt(float x, float y, OffsetRegion region) {
      if (region.containsInterior(x, y)) {
         return this.brush.getCenterColor();
      } else {
         Point point = new Point(x, y);
         CellMesh mesh = region.cells;
         Triangle cell = mesh.findCell(point);
         double weight;
         // The weight is 1 at the cell's vertex A, the inner point, and falls to 0 at the outer
         // edge.
         if (cell.vertexA.equals(point)) {
            weight = 1.0D;
         } else {
            Line ray = new Line(cell.vertexA, point);
            Point edgePoint = ray.intersect(mesh.transform);
            // When the ray does not meet the outer edge line, the point is weighted as if it sat
            // at A.
            if (edgePoint == null) {
               weight = 1.0D;
            } else {
               // Distance ratio along the ray from A through the point to the outer edge line;
               // with the point 3 from A and the edge 12 from A, the weight is 1 − 3/12 = 0.75.
               weight = 1.0D - GeometryUtils.distance(point, cell.vertexA) / GeometryUtils.distance(edgePoint, cell.vertexA);
            }
         }

         // The same weight drives all four channels.
         int red = lerpChannel(this.brush.getCenterColor().getR(), cell.startColor.getR(), weight);
         int green = lerpChannel(this.brush.getCenterColor().getG(), cell.startColor.getG(), weight);
         int blue = lerpChannel(this.brush.getCenterColor().getB(), cell.startColor.getB(), weight);
         int alpha = lerpChannel(this.brush.getCenterColor().getA(), cell.startColor.getA(), weight);
         return Color.fromArgb(alpha, red, green, blue);
      }
   }
}
