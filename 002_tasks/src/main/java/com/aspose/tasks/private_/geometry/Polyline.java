/*
 * Holds an ordered list of points with a PathMode, which a renderer turns into connected line
 * segments through drawPolyline. The constructors copy every input point, transform maps the
 * points through a Matrix, and copy produces an independent list with the same mode.
 */
package com.aspose.tasks.private_.geometry;

import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.PathMode;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public class Polyline extends ShapeElement implements ICopyable, ITransformable {
    private PathMode mode = PathMode.none;
    private ItemList<Point> points = new ItemList<Point>();

    public Polyline() {
    }

    public Polyline(PathMode mode) {
        this.mode = mode;
    }

    public Polyline(Point p1, Point p2) {
        points.addItem(p1.copy());
        points.addItem(p2.copy());
    }

    public Polyline(float[] input) {
        // Values are read as x,y pairs; an odd count drops the last value, so 5 floats give 2
        // points.
        int length = input.length / 2;
        for (int i = 0; i < length; i++) {
            points.addItem(new Point(input[i * 2], input[i * 2 + 1]));
        }
    }

    public Polyline(Point[] input)
    {
        for (Point value : input) {
            points.addItem(value.copy());
        }
    }

    public ItemList<Point> getPoints() {
        return points;
    }

    @Override
    public void accept(ShapeVisitor visitor) {
        visitor.drawPolyline(this);
    }

    @Override
    public void transform(Matrix t) {
        // The points are transformed in a scratch array and copies are written back, so list
        // entries are replaced rather than changed in place.
        Point[] pointArray = (Point[]) ArrayHelper.unwrap(ArrayHelper.createInstance(Point.class, points.size()));

        for (int i = 0; i < points.size(); i++)
        {
            points.get(i).copyTo(pointArray[i]);
        }

        t.transformPoints(pointArray);

        for (int i = 0; i < pointArray.length; i++)
        {
            points.set(i, pointArray[i].copy());
        }
    }

    @Override
    public ShapeElement copy() {
        // The mode and coordinates carry over, but every point is a new object.
        Polyline polyline = new Polyline(mode);
        for (int i = 0; i < points.size(); i++)
        {
            Point p = points.get(i).copy();
            polyline.points.addItem(new Point(p.getX(), p.getY()));
        }
        return polyline;
    }
}
