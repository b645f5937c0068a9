/*
 * Colours a triangle by how far a point lies from vertex A towards side BC. The colour is looked
 * up in segments built from the brush centre colour and the first of the given colours.
 */
package com.aspose.tasks.private_.shading;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing2d.GradientBrush;
import com.aspose.tasks.private_.geometry.GeometryUtils;
import com.aspose.tasks.private_.geometry.Line;
import com.aspose.tasks.private_.region.Triangle;

public class SegmentColorSampler extends BaseSampler<Triangle> {
   private Color[] segments;

   public SegmentColorSampler(GradientBrush gradientBrush, Color[] colors) {
      super(gradientBrush);
      this.segments = createSegments(gradientBrush.getCenterColor(), colors[0]);
   }

   @Override
   public Color colorAt(float x, float y, Triangle triangle) {
      Point point = new Point(x, y);
      // A line through the point parallel to BC meets the median from A at the sampled position.
      Line parallel = Line.parallelThrough(triangle.edgeBC, point);
      Point projected = parallel.intersect(triangle.medianA);
      if (projected == null) {
         // Returns null when the parallel line and the median do not meet.
         return null;
      } else {
         double distance = GeometryUtils.distance(projected, triangle.vertexA);
         // The position is 0 at A and 1 at the midpoint of BC; a projection 5 from A on a median
         // 20 long gives 0.25.
         double position = distance / triangle.medianLengthA;
         return sampleSegments(this.segments, position);
      }
   }
}
