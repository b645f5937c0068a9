package com.aspose.tasks.private_.geometry;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.ArrayUtil;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.PathMode;
import com.aspose.tasks.private_.interop.BitOps;
import com.aspose.tasks.private_.primitives.Point;

public class Polyline extends ShapeElement implements ICopyable, ITransformable {
    private PathMode mode = PathMode.none;
    private List<Point> points = new List<Point>();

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
        // Values are read as x,y pairs, and an odd trailing value is ignored. Five values give two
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

    public List<Point> getPoints() {
        return points;
    }

    @Override
    public void accept(ShapeVisitor visitor) {
        visitor.drawPolyline(this);
    }

    @Override
    public void transform(Matrix t) {
        // The points are copied into a separate array and transformed in bulk. Copies are then
        // written back, so the Point objects previously in the list are not modified.
        Point[] pointArray = (Point[]) ArrayUtil.toNativeArray(ArrayUtil.createInstance(BitOps.typeOf(Point.class), points.size()));

        for (int i = 0; i < points.size(); i++)
        {
            points.getItem(i).copyTo(pointArray[i]);
        }

        t.transformPoints(pointArray);

        for (int i = 0; i < pointArray.length; i++)
        {
            points.setItem(i, pointArray[i].copy());
        }
    }

    @Override
    public ShapeElement copy() {
        // The path mode is carried over, and every point is copied.
        Polyline polyline = new Polyline(mode);
        for (int i = 0; i < points.size(); i++)
        {
            Point p = points.getItem(i).copy();
            polyline.points.addItem(new Point(p.getX(), p.getY()));
        }
        return polyline;
    }
}
