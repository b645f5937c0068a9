/*
 * Flattens the path of a java.awt Shape into two parallel arrays, one float point and one type
 * byte per point. The Shape constructor walks the path iterator one segment at a time and appends
 * points through add. The NativePath constructor hands path.asShape() to the Shape constructor.
 * Quadratic segments are raised to cubic ones, so only types 0, 1 and 3 occur. A close segment
 * marks the figure's last point and adds no point of its own. The arrays never change after
 * construction; getPoints and getTypes return the stored arrays themselves, and copy builds new
 * ones.
 */
package com.aspose.tasks.private_.path;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.geometry.NativePath;

import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;

/**
 * The points of a path and their types: 0 starts a figure, 1 a line, 3 a Bezier point; 0x80 on a
 * point closes its figure.
 */
public final class ChartPage {
    private final Point[] points;
    private final byte[] types;

    public ChartPage(NativePath path) {
        this(path.asShape());
    }

    public ChartPage(Shape path) {
        List<Point> pointList = new ArrayList<Point>();
        List<Byte> typeList = new ArrayList<Byte>();
        // Holds the coordinates that currentSegment writes: one pair for a move or a line, two
        // pairs for a quadratic, three for a cubic.
        double[] c = new double[6];
        // Tracks the current point, because a quadratic segment needs it as the cubic's start and
        // the iterator does not repeat it.
        double lastX = 0, lastY = 0;
        for (PathIterator it = path.getPathIterator(null); !it.isDone(); it.next()) {
            switch (it.currentSegment(c)) {
                case PathIterator.SEG_MOVETO:
                    add(pointList, typeList, c[0], c[1], 0);
                    lastX = c[0];
                    lastY = c[1];
                    break;
                case PathIterator.SEG_LINETO:
                    add(pointList, typeList, c[0], c[1], 1);
                    lastX = c[0];
                    lastY = c[1];
                    break;
                case PathIterator.SEG_QUADTO:
                    // a quadratic curve is kept as the cubic one it equals
                    add(pointList, typeList, lastX + 2.0 / 3.0 * (c[0] - lastX), lastY + 2.0 / 3.0 * (c[1] - lastY), 3);
                    // Example: from current point (0,0) with control (3,3) and end (6,0), the
                    // first control is (2,2). This second control is 6 + 2/3*(3-6) = 4 and 0 +
                    // 2/3*3 = 2, giving (4,2). The end stays (6,0).
                    add(pointList, typeList, c[2] + 2.0 / 3.0 * (c[0] - c[2]), c[3] + 2.0 / 3.0 * (c[1] - c[3]), 3);
                    add(pointList, typeList, c[2], c[3], 3);
                    lastX = c[2];
                    lastY = c[3];
                    break;
                case PathIterator.SEG_CUBICTO:
                    add(pointList, typeList, c[0], c[1], 3);
                    add(pointList, typeList, c[2], c[3], 3);
                    add(pointList, typeList, c[4], c[5], 3);
                    lastX = c[4];
                    lastY = c[5];
                    break;
                default:
                    // Only SEG_CLOSE reaches this branch. It sets the high bit on the last type,
                    // so a line point of type 1 becomes 0x81. A close that comes before any point
                    // has nothing to mark and is dropped.
                    if (!typeList.isEmpty()) {
                        int last = typeList.size() - 1;
                        typeList.set(last, (byte) (typeList.get(last) | 0x80));
                    }
                    break;
            }
        }
        points = pointList.toArray(new Point[pointList.size()]);
        types = new byte[typeList.size()];
        for (int i = 0; i < types.length; i++)
            types[i] = typeList.get(i);
    }

    private ChartPage(Point[] points, byte[] types) {
        this.points = points;
        this.types = types;
    }

    /**
     * Narrows each coordinate to float, so doubles finer than float precision are rounded here.
     */
    private static void add(List<Point> pointList, List<Byte> typeList, double x, double y, int type) {
        pointList.add(new Point((float) x, (float) y));
        typeList.add((byte) type);
    }

    public Point[] getPoints() {
        return points;
    }

    public byte[] getTypes() {
        return types;
    }

    /**
     * Builds new point and type arrays, so changing the copy's arrays leaves this page's arrays
     * alone; each point goes through its own copy call.
     */
    public Object copy() {
        Point[] pointsCopy = new Point[points.length];
        for (int i = 0; i < points.length; i++)
            pointsCopy[i] = points[i].copy();
        return new ChartPage(pointsCopy, types.clone());
    }
}
