/*
 * Appends to parent a new Shape drawn with pen, holding a PathGeometry with one line between
 * copies of start and end.
 */
package com.aspose.tasks;

final class FilterRangeHelper {
  static void addLine(
      com.aspose.tasks.private_.drawing.Node parent,
      com.aspose.tasks.private_.drawing.Pen pen,
      com.aspose.tasks.private_.drawing.Point start,
      com.aspose.tasks.private_.drawing.Point end) {
    com.aspose.tasks.private_.drawing.Shape shape =
        new com.aspose.tasks.private_.drawing.Shape(pen);
    com.aspose.tasks.private_.drawing.PathGeometry geometry =
        new com.aspose.tasks.private_.drawing.PathGeometry();
    geometry.addLine(
        start.copy(),
        end.copy());
    shape.addChild(geometry);
    parent.addChild(shape);
  }
}
