/*
 * Splits a four-cornered band into a fan of triangles and finds the triangle that covers a point.
 * The constructor records the corners and builds the outline first, third, fourth, second as a
 * closed path for hit tests. It keeps the third-to-fourth edge in transform and then calls
 * subdivide, which fills cells in order along the band. findCell and contains both read this
 * state, so reassigning the public corners does not rebuild the outline or the cells.
 */
package com.aspose.tasks.private_.region;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.path.ShapePath;
import com.aspose.tasks.private_.geometry.GeometryUtils;
import com.aspose.tasks.private_.geometry.Line;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class CellMesh {
   private ShapePath inner;
   /**
    * Filled only by subdivide, in order from the first and third corners towards the second and
    * fourth; it always ends up holding at least one triangle.
    */
   public List<Triangle> cells = new ArrayList();
   public Point firstCorner;
   public Point secondCorner;
   public Point thirdCorner;
   public Point fourthCorner;
   public Color startColor;
   public Color endColor;
   /**
    * The outer edge line from the third to the fourth corner; RegionColorSampler reads it as the
    * far end of each cell.
    */
   public Line transform;

   public CellMesh(Point firstCorner, Point secondCorner, Point thirdCorner, Point fourthCorner, Color startColor, Color endColor) {
      this.inner = new ShapePath();
      this.inner.addLine(firstCorner, thirdCorner);
      this.inner.addLine(thirdCorner, fourthCorner);
      this.inner.addLine(fourthCorner, secondCorner);
      this.inner.addLine(secondCorner, firstCorner);
      this.firstCorner = firstCorner;
      this.secondCorner = secondCorner;
      this.thirdCorner = thirdCorner;
      this.fourthCorner = fourthCorner;
      this.startColor = startColor;
      this.endColor = endColor;
      this.transform = new Line(thirdCorner, fourthCorner);
      this.subdivide();
   }

   public Triangle findCell(Point point) {
      // Walks from the last cell backwards, so where neighbouring cells share an edge the later
      // cell wins.
      ListIterator iterator = this.cells.listIterator(this.cells.size());

      Triangle cell;
      while(iterator.hasPrevious()) {
         cell = (Triangle)iterator.previous();
         if (cell.contains(point.getX(), point.getY())) {
            return cell;
         }
      }

      // No cell contains the point: fall back to the cell with the nearest side edge.
      float bestDistance = 0.0F;
      Object best = null;
      Iterator all = this.cells.iterator();

      // The first cell is always taken, and a later cell replaces it only on a strictly smaller
      // distance, so ties go to the earlier cell; each cell's distance is the smaller of its two
      // sides from vertex A, the inner point, and null comes back only when cells is empty.
      while(true) {
         float distance;
         do {
            if (!all.hasNext()) {
               return (Triangle)best;
            }

            cell = (Triangle)all.next();
            distance = Math.min(cell.edgeAB.distanceTo(point), cell.edgeAC.distanceTo(point));
         } while(best != null && !(distance < bestDistance));

         bestDistance = distance;
         best = cell;
      }
   }

   private void subdivide() {
      // An inner edge of length 1 or less becomes a single triangle from its midpoint to the outer
      // edge.
      if (GeometryUtils.distance(this.firstCorner, this.secondCorner) <= 1.0D) {
         Point middle = GeometryUtils.midpoint(this.firstCorner, this.secondCorner);
         this.cells.add(new Triangle(middle, this.thirdCorner, this.fourthCorner, this.startColor, this.endColor));
      } else {
         float length = (float)GeometryUtils.distance(this.firstCorner, this.secondCorner);
         // Outer length per unit of inner length; for example, an inner edge of 4 and an outer
         // edge of 10 give a ratio of 2.5.
         float ratio = (float)GeometryUtils.distance(this.thirdCorner, this.fourthCorner) / length;
         float step = 1.0F;
         // Truncated length plus one; an inner length of 4 gives 5 cells, and 4.5 also gives 5.
         int count = (int)(length * step + 1.0F);
         Point innerPoint = this.firstCorner.copy();
         Point outerPoint = this.thirdCorner.copy();
         Line innerLine = new Line(this.firstCorner, this.secondCorner);
         Line outerLine = new Line(this.thirdCorner, this.fourthCorner);

         for(int index = 0; index < count; ++index) {
            Point nextInner = GeometryUtils.stepTowards(innerLine, innerPoint, this.secondCorner, step);
            // The outer point is stepped with ratio where the inner point is stepped with 1, so
            // both edges are walked the same count of steps; each cell has its inner point as
            // vertex A and two outer points as B and C.
            Point nextOuter = GeometryUtils.stepTowards(outerLine, outerPoint, this.fourthCorner, ratio);
            Triangle cell = new Triangle(innerPoint, outerPoint, nextOuter, this.startColor, this.endColor);
            this.cells.add(cell);
            // The next cell starts where this one ended, which keeps the cells edge to edge.
            innerPoint = nextInner;
            outerPoint = nextOuter;
         }
      }

   }

   /**
    * Tests against the quadrilateral outline built in the constructor, not against the cells.
    */
   public boolean contains(double x, double y) {
      return this.inner.getNativePath().asShape().contains(x, y);
   }
}
