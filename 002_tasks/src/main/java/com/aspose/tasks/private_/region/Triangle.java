/*
 * Builds a triangle region that precomputes its medians, median lengths and edges from three
 * vertices, so samplers and meshes can read them directly. contains tests the filled outline,
 * while touches tests closeness to the sides with a tolerance scaled to each side's length.
 */
package com.aspose.tasks.private_.region;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.path.ShapePath;
import com.aspose.tasks.private_.geometry.GeometryUtils;
import com.aspose.tasks.private_.geometry.Line;

public class Triangle extends Region {
   private ShapePath outline;
   public Point vertexA;
   public Point vertexB;
   public Point vertexC;
   public Color startColor;
   public Color endColor;
   public Line medianA;
   public Line medianB;
   public Line medianC;
   public double medianLengthA;
   public double medianLengthB;
   public double medianLengthC;
   public Line edgeAB;
   public Line edgeAC;
   public Line edgeBC;

   public Triangle(Point vertexA, Point vertexB, Point vertexC, Color startColor, Color endColor) {
      ShapePath path = new ShapePath();
      path.addLine(vertexA, vertexB);
      path.addLine(vertexB, vertexC);
      path.addLine(vertexC, vertexA);
      this.outline = path;
      this.vertexA = vertexA;
      this.vertexB = vertexB;
      this.vertexC = vertexC;
      this.startColor = startColor;
      this.endColor = endColor;
      // Each median runs from a vertex to the midpoint of the opposite side; SegmentColorSampler
      // uses medianA and medianLengthA to place a point between A and side BC.
      this.medianA = new Line(this.vertexA, GeometryUtils.midpoint(this.vertexB, this.vertexC));
      this.medianB = new Line(this.vertexB, GeometryUtils.midpoint(this.vertexA, this.vertexC));
      this.medianC = new Line(this.vertexC, GeometryUtils.midpoint(this.vertexA, this.vertexB));
      this.medianLengthA = GeometryUtils.distance(this.vertexA, GeometryUtils.midpoint(this.vertexB, this.vertexC));
      this.medianLengthB = GeometryUtils.distance(this.vertexB, GeometryUtils.midpoint(this.vertexA, this.vertexC));
      this.medianLengthC = GeometryUtils.distance(this.vertexC, GeometryUtils.midpoint(this.vertexA, this.vertexB));
      // CellMesh.findCell measures distances to edgeAB and edgeAC, the two sides that leave vertex
      // A.
      this.edgeAB = new Line(this.vertexA, this.vertexB);
      this.edgeAC = new Line(this.vertexA, this.vertexC);
      this.edgeBC = new Line(this.vertexB, this.vertexC);
   }

   @Override
   public boolean contains(double x, double y) {
      return this.outline.getNativePath().asShape().contains(x, y);
   }

   @Override
   public boolean touches(double x, double y) {
      // A point exactly on B or C never touches, while A gets no such exclusion; the sides are
      // then tried in the order BC, AB, AC.
      if (x == this.vertexB.getX() && y == this.vertexB.getY()) {
         return false;
      } else if (x == this.vertexC.getX() && y == this.vertexC.getY()) {
         return false;
      } else if (this.nearEdge(x, y, this.edgeBC, this.vertexB, this.vertexC)) {
         return true;
      } else if (this.nearEdge(x, y, this.edgeAB, this.vertexA, this.vertexB)) {
         return true;
      } else {
         return this.nearEdge(x, y, this.edgeAC, this.vertexA, this.vertexC);
      }
   }

   private boolean nearEdge(double x, double y, Line edge, Point start, Point end) {
      // Vertical and horizontal sides never count as near, whatever the distance; other sides also
      // need the point inside the box spanned by their endpoints.
      if (!edge.isVertical() && !edge.isHorizontal() && this.inBoundingBox(x, y, start, end)) {
         // Tolerance scales with the edge length.
         double tolerance = GeometryUtils.distance(start, end) / 1000.0D;
         Point point = new Point((float)x, (float)y);
         // A side 500 long gives a tolerance of 0.5, so the point must lie within half a unit of
         // the line as Line.distanceTo measures it.
         if (edge.distanceTo(point) <= tolerance) {
            return true;
         }
      }

      return false;
   }

   private boolean inBoundingBox(double x, double y, Point start, Point end) {
      // Inclusive on both axes and independent of endpoint order: with start (10,0) and end (0,5),
      // the point (10,0) passes and x 11 fails.
      return (start.getX() > x || x > end.getX()) && (end.getX() > x || x > start.getX()) ? false : (start.getY() <= y && y <= end.getY() || end.getY() <= y && y <= start.getY()) && true;
   }
}
