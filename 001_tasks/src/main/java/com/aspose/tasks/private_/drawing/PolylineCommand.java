/*
 * One path element that a visitor sees through visitPolyline: straight segments through its points
 * in order, copied from the given array when the element is built.
 */
package com.aspose.tasks.private_.drawing;

import com.aspose.tasks.private_.collections.ItemList;

/**
 * A path element of straight lines through its points, one after another.
 */
public class PolylineCommand extends Node {
    private final ItemList<Point> points = new ItemList<Point>();

    public PolylineCommand(Point[] points) {
        // Each point is copied, so later changes to the caller's points do not move the line;
        // getPoints, by contrast, returns the list itself.
        for (Point point : points) {
            this.points.add(point.copy());
        }
    }

    public final ItemList<Point> getPoints() {
        return points;
    }

    @Override
    protected void visit(DrawingVisitor visitor) {
        visitor.visitPolyline(this);
    }
}
