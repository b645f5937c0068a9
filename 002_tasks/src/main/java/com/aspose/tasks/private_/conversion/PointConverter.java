package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/**
 * Converts point arrays to drawing {@link Point} arrays.
 */
public class PointConverter {

    /**
     * Converts a single point pair to a {@link Point}.
     *
     * @param point the point pair
     * @return the equivalent {@link Point}
     */
    public static Point toPoint(IntPoint point) {
        return new Point(point.getX(), point.getY());
    }

    /**
     * Converts an array of point pairs or single points to an array of {@link Point}s.
     *
     * @param pointsArray array of {@link Point} or {@link IntPoint} elements
     * @param relative    whether coordinates are relative to the previous point
     * @param closed      whether the polygon is closed
     * @return converted points array
     */
    public static Point[] toPoints(ArrayHelper pointsArray, boolean relative, boolean closed) {
        // Point arrays are tried before IntPoint arrays. The whole array is converted from
        // offset 0, and any other element type raises ArgumentException.
        Point[] pointsSingle;
        if ((pointsSingle = TypeUtil.as(ArrayHelper.unwrap(pointsArray), Point[].class)) != null)
            return toPoints(pointsSingle, 0, pointsArray.getLength(), relative, closed);

        IntPoint[] pointsPair;
        if ((pointsPair = TypeUtil.as(ArrayHelper.unwrap(pointsArray), IntPoint[].class)) != null)
            return toPoints(pointsPair, 0, pointsArray.getLength(), relative, closed);

        throw new ArgumentException(StringUtil.format("Support only {0} or {1} arrays.",
                new Object[]{TypeUtil.typeOf(Point.class).getName(),
                        TypeUtil.typeOf(IntPoint.class).getName()}), "pointsArray");
    }

    /**
     * Converts a portion of a {@link Point} array to {@link Point}s.
     *
     * @param pointsArray array of points
     * @param offset      start offset in the input array
     * @param count       number of elements to process
     * @param relative    whether coordinates are relative to the previous point
     * @param closed      whether the polygon is closed
     * @return converted points array
     */
    public static Point[] toPoints(Point[] pointsArray, int offset, int count, boolean relative, boolean closed) {
        // The offset must lie in 0..length-1, so an empty input array is rejected here even when
        // count is 0.
        if (offset < 0 || offset > pointsArray.length - 1)
            throw new ArgumentOutOfRangeException("offset");

        // The offset plus the count may not run past the end of the input. For example, with
        // length 5 and offset 3, count may be at most 2.
        if (offset + count > pointsArray.length) {
            throw new ArgumentOutOfRangeException("count");
        }

        // Closing adds one extra slot after the converted points. For example, count 3 with closed
        // set gives a result of length 4.
        Point[] pointsArray2 = (Point[]) ArrayHelper.unwrap(ArrayHelper.newArray(Point.class, count + (closed ? 1 : 0)));

        // In relative mode each output adds the previous input point, not the previous output, to
        // the current input. The first point is taken as is. For example, inputs (1,1),(2,3),(4,0)
        // give (1,1),(3,4),(6,3).
        if (relative) {
            float lastX = 0f;
            float lastY = 0f;
            for (int i = 0; i < count; i++) {
                pointsArray2[i] = new Point(pointsArray[i + offset].getX() + lastX,
                        pointsArray[i + offset].getY() + lastY);
                lastX = pointsArray[i + offset].getX();
                lastY = pointsArray[i + offset].getY();
            }
        } else {
            for (int i = 0; i < count; i++) {
                pointsArray2[i] = new Point(pointsArray[i + offset].getX(), pointsArray[i + offset].getY());
            }
        }
        if (closed) {
            pointsArray2[pointsArray2.length - 1] = pointsArray2[0].copy();
        }

        return pointsArray2;
    }

    /**
     * Converts a portion of a {@link IntPoint} array to {@link Point}s.
     *
     * @param pointsArray array of points
     * @param offset      start offset in the input array
     * @param count       number of elements to process
     * @param relative    whether coordinates are relative to the previous point
     * @param closed      whether the polygon is closed
     * @return converted points array
     */
    public static Point[] toPoints(IntPoint[] pointsArray, int offset, int count, boolean relative, boolean closed) {
        // This follows the same offset, count, relative and closed rules as the Point
        // overload, applied to IntPoint elements.
        if (offset < 0 || offset > pointsArray.length - 1)
            throw new ArgumentOutOfRangeException("offset");

        if (offset + count > pointsArray.length) {
            throw new ArgumentOutOfRangeException("count");
        }

        Point[] pointsArray2 = (Point[]) ArrayHelper.unwrap(ArrayHelper.newArray(Point.class, count + (closed ? 1 : 0)));

        if (relative) {
            float lastX = 0f;
            float lastY = 0f;
            for (int i = 0; i < count; i++) {
                pointsArray2[i] = new Point(pointsArray[i + offset].getX() + lastX,
                        pointsArray[i + offset].getY() + lastY);
                lastX = pointsArray[i + offset].getX();
                lastY = pointsArray[i + offset].getY();
            }
        } else {
            for (int i = 0; i < count; i++) {
                pointsArray2[i] = new Point(pointsArray[i + offset].getX(), pointsArray[i + offset].getY());
            }
        }
        if (closed) {
            pointsArray2[pointsArray2.length - 1] = pointsArray2[0].copy();
        }

        return pointsArray2;
    }
}
