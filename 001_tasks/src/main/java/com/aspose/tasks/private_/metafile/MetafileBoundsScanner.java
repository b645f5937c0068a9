/*
 * Computes the rectangle covered by a sequence of metafile drawing records by growing four running
 * limits as each record arrives through the ContentOperatorBase callbacks. Each shape is reduced
 * to a few key points (line ends, polygon vertices, two rectangle corners, arc end points plus
 * chosen ellipse extremes), which are mapped through the font layout's current transform from the
 * shared RenderContext and widened by half the pen width. Text builds a box from the measured
 * string and maps it with the text transform instead. Save, restore, path, clip and
 * transformed-bitmap records throw, and getBounds gives the final result only after every record
 * has been fed in.
 */
package com.aspose.tasks.private_.metafile;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.drawing.Brush;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.Region;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/**
 * Accumulates bounds only: no callback draws anything, and each supported one just turns its
 * geometry into points for includePoint.
 */
public class MetafileBoundsScanner extends ContentOperatorBase {
    /**
     * The minimums start at Float.MAX_VALUE and the maximums at -Float.MAX_VALUE, so the first
     * included point sets all four limits; for example, after one point (10, 20) with margin 0,
     * the box is 10..10 by 20..20.
     */
    private float minX = Float.MAX_VALUE;
    private float minY = Float.MAX_VALUE;
    private float maxX = -Float.MAX_VALUE;
    private float maxY = -Float.MAX_VALUE;
    /**
     * Supplies the font layout (pen, current transform, text measuring) and the current drawing
     * position; every callback reads its state at the moment it is called, so records must arrive
     * in drawing order.
     */
    private RenderContext context;

    MetafileBoundsScanner(RenderContext renderContext) {
        context = renderContext;
    }

    /**
     * Ignored: the figure's points were included as each segment was drawn.
     */
    @Override
    public void finishFigure(boolean close) {
    }

    /**
     * The header needs nothing: the limits already start inverted.
     */
    @Override
    void initialize() {
    }

    @Override
    void textOut(Point point, String text) {
        // A copy is passed because measureText writes the anchor adjusted by the text transform
        // back into its argument.
        measureText(point.copy(), text);
    }

    @Override
    void extTextOut(Point point, String text) {
        measureText(point.copy(), text);
    }

    @Override
    void setPixel(Point point, Color color) {
        // A single pixel still counts the pen margin, so with a 2-unit pen it widens the box by 1
        // on every side.
        includeTransformedPoint(point.copy(), getMargin());
    }

    @Override
    void lineTo(Point point) {
        float margin = getMargin();
        // A line contributes its start, taken from the context's current position, and its end
        // point, both transformed and widened by the same margin.
        includePoints(new Point[]{this.context.getCurrentPosition(), point}, margin);
    }

    @Override
    void rectangle(RectangleF rect) {
        // Only the top-left and bottom-right corners are passed on, and they are transformed like
        // any other points.
        includeRectangle(rect.copy());
    }

    @Override
    void fillRect(RectangleF rect) {
        includeRectangle(rect.copy());
    }

    @Override
    void fillBackground(RectangleF rect) {
        includeRectangle(rect.copy());
    }

    @Override
    void paintRegion(Region region, Pen pen, Brush brush) {
        // Only the region's bounding box counts; the pen and brush arguments do not change the
        // result.
        includeRectangle(region.getBounds2D().copy());
    }

    @Override
    void polyline(Point[] points) {
        includePoints(points, getMargin());
    }

    @Override
    void polyBezier(Point[] points) {
        includePoints(points, getMargin());
    }

    @Override
    void polyPolyline(Point[][] arrays) {
        // Each sub-array is transformed and added separately, all with the same margin taken once
        // before the loop.
        includePointSets(arrays, getMargin());
    }

    @Override
    void polygon(Point[] points) {
        includePoints(points, getMargin());
    }

    @Override
    void polyPolygon(Point[][] arrays) {
        includePointSets(arrays, getMargin());
    }

    @Override
    void arc(RectangleF rect, Point startPoint, Point endPoint) {
        // Arc, chord and pie all share one extent computation built from the bounding rectangle
        // and the two end points.
        includeArc(rect.copy(), startPoint.copy(), endPoint.copy());
    }

    @Override
    void ellipse(RectangleF rect) {
        includeRectangle(rect.copy());
    }

    @Override
    void chord(RectangleF rect, Point startPoint, Point endPoint) {
        includeArc(rect.copy(), startPoint.copy(), endPoint.copy());
    }

    @Override
    void pie(RectangleF rect, Point startPoint, Point endPoint) {
        includeArc(rect.copy(), startPoint.copy(), endPoint.copy());
    }

    @Override
    void roundRect(RectangleF rect, SizeF arcSize) {
        includeRectangle(rect.copy());
    }

    @Override
    void drawBitmap(RectangleF destRect, RectangleF srcRect, byte[] bitmapData) {
        // The destination rectangle is included, not the source one.
        includeRectangle(destRect.copy());
    }

    @Override
    void drawTransformedBitmap(RectangleF destRect, RectangleF srcRect, Matrix transform, Color background, int usage, byte[] data) {
        // A transformed bitmap aborts the scan through the same shared exception as the save, path
        // and clip records.
        throwUnsupported();
    }

    @Override
    void saveState() {
        throwUnsupported();
    }

    @Override
    void restoreState() {
        throwUnsupported();
    }

    @Override
    void flattenPath() {
        throwUnsupported();
    }

    @Override
    void beginClipLayer() {
        throwUnsupported();
    }

    @Override
    void endPath() {
        throwUnsupported();
    }

    @Override
    void beginPath() {
        throwUnsupported();
    }

    @Override
    void strokePath() {
        throwUnsupported();
    }

    @Override
    void updateClip(int value) {
        throwUnsupported();
    }

    @Override
    void selectClipPath(int index) {
        throwUnsupported();
    }

    @Override
    void closeFigure() {
        throwUnsupported();
    }

    @Override
    void fillPath() {
        throwUnsupported();
    }

    @Override
    void strokeAndFillPath() {
        throwUnsupported();
    }

    @Override
    void excludeClipRect(RectangleF rect) {
        throwUnsupported();
    }

    @Override
    void intersectClipRect(RectangleF rect) {
        throwUnsupported();
    }

    /**
     * Save, restore, path and clip records abort the scan with
     * InvalidOperationException, so a metafile using any of them has no bounds.
     */
    private static void throwUnsupported() {
        throw new InvalidOperationException("Metafile size scanning is expected to be used for WMF only.");
    }

    /**
     * Builds the text box in untransformed space from the measured size, then maps its four
     * corners with the transform the font layout creates for this anchor and size.
     */
    private void measureText(Point point, String text) {
        FontLayout fontLayout = this.context.getFontLayout();

        SizeF measuredSize = fontLayout.measureString(text).copy();
        // Character spacing is added once per character; for example, a measured width of 40,
        // spacing 2 and a 5-character string give a width of 50.
        SizeF size = new SizeF(measuredSize.getWidth() + fontLayout.getCharacterSpacing() * text.length(),
                measuredSize.getHeight());
        Point[] temp = ArrayHelper.newArray(Point.class, 1);
        // createTextTransform takes the anchor through a one-element array, and the value in that
        // array is copied back into point before the corners are built.
        point.copyTo(temp[0]);
        Matrix textTransform = fontLayout.createTextTransform(temp, size.copy(),
                fontLayout.getStringFormat());
        temp[0].copyTo(point);
        Point[] transformedPoints = ArrayHelper.newArray(Point.class, 4);
        transformedPoints[0] = new Point(point.getX(), point.getY());
        transformedPoints[1] = new Point(point.getX() + size.getWidth(), point.getY());
        // The height offset takes the sign of the anchor's y, so with y = -10 and a height of 12
        // the lower corners sit at y = -22 rather than -10 + 12.
        transformedPoints[2] = new Point(point.getX(), point.getY() + size.getHeight() * MathHelper.sign(point.getY()));
        transformedPoints[3] = new Point(point.getX() + size.getWidth(), point.getY() + size.getHeight() * MathHelper.sign(point.getY()));

        // Maps all four corners, so a rotated text transform still yields a box that encloses the
        // rotated text.
        textTransform.transformPoints(transformedPoints);

        // The corners are already transformed by the text transform, so the context transform is not
        // applied again and no pen margin is added.
        includeLines(transformedPoints, 0);
    }

    /**
     * Turns a rectangle into its two opposite corners and includes them with the current pen
     * margin.
     */
    private void includeRectangle(RectangleF r) {
        float margin = getMargin();
        includePoints(
                new Point[]{
                        new Point(r.getX(), r.getY()),
                        new Point(r.getX() + r.getWidth(), r.getY() + r.getHeight()),
                }, margin);
    }

    // Adds the arc end points and every ellipse extreme the arc passes through.
    private void includeArc(RectangleF bounds, Point startPt, Point endPt) {
        // The margin is read once and applied to both end points and to every ellipse extreme the
        // quadrant pair picks.
        final float margin = getMargin();

        includePoints(
                new Point[]{
                        startPt,
                        endPt,
                }, margin);

        // The extremes are built from the untransformed bounding rectangle and go through
        // includeTransformedPoint, which applies the current transform to each one.
        final Point topLeft = new Point(bounds.getX(), bounds.getY());
        final Point bottomRight = new Point(bounds.getX() + bounds.getWidth(), bounds.getY() + bounds.getHeight());
        final Point center = new Point((topLeft.getX() + bottomRight.getX()) / 2, (topLeft.getY() + bottomRight.getY()) / 2);

        // End points are expressed relative to the rectangle's center so that quadrantOf can
        // classify them by sign alone.
        final Point startPointTranslated =
                new Point(startPt.getX() - center.getX(), startPt.getY() - center.getY());
        final Point endPointTranslated =
                new Point(endPt.getX() - center.getX(), endPt.getY() - center.getY());

        // The outer switch picks the start quadrant and the inner switch the end quadrant; each
        // pair adds a fixed set of ellipse extremes, chosen from the right, left, top and bottom
        // midpoints of the bounding rectangle.
        switch (quadrantOf(startPointTranslated.copy())) {
            case 1:
                // First quadrant
                switch (quadrantOf(endPointTranslated.copy())) {
                    case 1:
                        // When both ends lie in the first quadrant, all four extremes are added
                        // unless the end is strictly left of and below the start in these
                        // coordinates; for example, start (4, 1) and end (3, 0.5) add no extremes,
                        // while start (3, 0.5) and end (4, 1) add all four.
                        if (!(endPointTranslated.getX() < startPointTranslated.getX() &&
                                endPointTranslated.getY() < startPointTranslated.getY())) {
                            includeTransformedPoint(new Point((float) (bottomRight.getX()), (float) (center.getY())), margin);
                            includeTransformedPoint(new Point((float) (center.getX()), (float) (bottomRight.getY())), margin);
                            includeTransformedPoint(new Point((float) (topLeft.getX()), (float) (center.getY())), margin);
                            includeTransformedPoint(new Point((float) (center.getX()), (float) (topLeft.getY())), margin);
                        }
                        break;
                    case 2:
                        includeTransformedPoint(new Point((float) (center.getX()), (float) (topLeft.getY())), margin);
                        break;
                    case 3:
                        includeTransformedPoint(new Point((float) (topLeft.getX()), (float) (center.getY())), margin);
                        includeTransformedPoint(new Point((float) (center.getX()), (float) (topLeft.getY())), margin);
                        break;
                    case 4:
                        includeTransformedPoint(new Point((float) (center.getX()), (float) (bottomRight.getY())), margin);
                        includeTransformedPoint(new Point((float) (topLeft.getX()), (float) (center.getY())), margin);
                        includeTransformedPoint(new Point((float) (center.getX()), (float) (topLeft.getY())), margin);
                        break;
                    default:
                        throw new InvalidOperationException("Unknown quarter.");
                }
                break;
            case 2:
                // Second quadrant
                switch (quadrantOf(endPointTranslated.copy())) {
                    case 1:
                        includeTransformedPoint(new Point((float) (bottomRight.getX()), (float) (center.getY())), margin);
                        includeTransformedPoint(new Point((float) (center.getX()), (float) (bottomRight.getY())), margin);
                        includeTransformedPoint(new Point((float) (topLeft.getX()), (float) (center.getY())), margin);
                        break;
                    case 2:
                        // Same-quadrant case for the second quadrant: the four extremes are
                        // skipped only when the end has a smaller x and a larger y than the start.
                        if (!(endPointTranslated.getX() < startPointTranslated.getX() &&
                                endPointTranslated.getY() > startPointTranslated.getY())) {
                            includeTransformedPoint(new Point((float) (center.getX()), (float) (topLeft.getY())), margin);
                            includeTransformedPoint(new Point((float) (bottomRight.getX()), (float) (center.getY())), margin);
                            includeTransformedPoint(new Point((float) (center.getX()), (float) (bottomRight.getY())), margin);
                            includeTransformedPoint(new Point((float) (topLeft.getX()), (float) (center.getY())), margin);
                        }
                        break;
                    case 3:
                        includeTransformedPoint(new Point((float) (topLeft.getX()), (float) (center.getY())), margin);
                        break;
                    case 4:
                        includeTransformedPoint(new Point((float) (center.getX()), (float) (bottomRight.getY())), margin);
                        includeTransformedPoint(new Point((float) (topLeft.getX()), (float) (center.getY())), margin);
                        break;
                    default:
                        throw new InvalidOperationException("Unknown quarter.");
                }
                break;
            case 3:
                // Third quadrant
                switch (quadrantOf(endPointTranslated.copy())) {
                    case 1:
                        includeTransformedPoint(new Point((float) (bottomRight.getX()), (float) (center.getY())), margin);
                        includeTransformedPoint(new Point((float) (center.getX()), (float) (bottomRight.getY())), margin);
                        break;
                    case 2:
                        includeTransformedPoint(new Point((float) (center.getX()), (float) (topLeft.getY())), margin);
                        includeTransformedPoint(new Point((float) (bottomRight.getX()), (float) (center.getY())), margin);
                        includeTransformedPoint(new Point((float) (center.getX()), (float) (bottomRight.getY())), margin);
                        break;
                    case 3:
                        // Same-quadrant case for the third quadrant: an empty branch skips the
                        // extremes when the end has both a larger x and a larger y than the start.
                        if (endPointTranslated.getX() > startPointTranslated.getX() &&
                                endPointTranslated.getY() > startPointTranslated.getY()) {
                        } else {
                            includeTransformedPoint(new Point((float) (topLeft.getX()), (float) (center.getY())), margin);
                            includeTransformedPoint(new Point((float) (center.getX()), (float) (topLeft.getY())), margin);
                            includeTransformedPoint(new Point((float) (bottomRight.getX()), (float) (center.getY())), margin);
                            includeTransformedPoint(new Point((float) (center.getX()), (float) (bottomRight.getY())), margin);
                        }
                        break;
                    case 4:
                        includeTransformedPoint(new Point((float) (center.getX()), (float) (bottomRight.getY())), margin);
                        break;
                    default:
                        throw new InvalidOperationException("Unknown quarter.");
                }
                break;
            case 4:
                // Fourth quadrant
                switch (quadrantOf(endPointTranslated.copy())) {
                    case 1:
                        includeTransformedPoint(new Point((float) (bottomRight.getX()), (float) (center.getY())), margin);
                        break;
                    case 2:
                        includeTransformedPoint(new Point((float) (center.getX()), (float) (topLeft.getY())), margin);
                        includeTransformedPoint(new Point((float) (bottomRight.getX()), (float) (center.getY())), margin);
                        break;
                    case 3:
                        includeTransformedPoint(new Point((float) (topLeft.getX()), (float) (center.getY())), margin);
                        includeTransformedPoint(new Point((float) (center.getX()), (float) (topLeft.getY())), margin);
                        includeTransformedPoint(new Point((float) (bottomRight.getX()), (float) (center.getY())), margin);
                        break;
                    case 4:
                        // Same-quadrant case for the fourth quadrant: the extremes are skipped
                        // only when the end has a larger x and a smaller y than the start.
                        if (endPointTranslated.getX() > startPointTranslated.getX() &&
                                endPointTranslated.getY() < startPointTranslated.getY()) {
                        } else {
                            includeTransformedPoint(new Point((float) (center.getX()), (float) (bottomRight.getY())), margin);
                            includeTransformedPoint(new Point((float) (topLeft.getX()), (float) (center.getY())), margin);
                            includeTransformedPoint(new Point((float) (center.getX()), (float) (topLeft.getY())), margin);
                            includeTransformedPoint(new Point((float) (bottomRight.getX()), (float) (center.getY())), margin);
                        }
                        break;
                    default:
                        throw new InvalidOperationException("Unknown quarter.");
                }
                break;
            default:
                throw new InvalidOperationException("Unknown quarter.");
        }
    }

    /**
     * Classifies an offset from the center by the signs of its coordinates, with each axis
     * boundary assigned to exactly one quadrant: (3, 0) gives 1, (0, 5) gives 2, (-2, 0) gives 3,
     * and (0, -1) and the center (0, 0) both give 4.
     */
    private static int quadrantOf(Point p) {
        if (p.getX() > 0.0F && p.getY() >= 0.0F) {
            // First quadrant
            return 1;
        } else if (p.getX() <= 0.0F && p.getY() > 0.0F) {
            // Second quadrant
            return 2;
        } else if (p.getX() < 0.0F && p.getY() <= 0.0F) {
            // Third quadrant
            return 3;
        } else {
            // Fourth quadrant
            return 4;
        }
    }

    /**
     * The margin is half the pen width, so a stroke centred on the geometry is fully enclosed; a
     * pen 3 wide gives 1.5, and no pen gives 0.
     */
    private float getMargin() {
        FontLayout fontLayout = this.context.getFontLayout();
        Pen pen = fontLayout.getPen();
        if (pen != null) {
            return pen.getWidth() / 2;
        } else {
            return 0;
        }
    }

    /**
     * Transforms a single point through the current transform, writes the result back into the
     * argument and then includes it with the given margin.
     */
    public void includeTransformedPoint(Point point, float margin) {
        Point[] tmp = ArrayHelper.newArray(Point.class, 1);
        point.copyTo(tmp[0]);
        this.context.getFontLayout().getTransform().transformPoints(tmp);
        tmp[0].copyTo(point);
        includePoint(point.copy(), margin);
    }

    /**
     * Uses the transform current at the time of the call, so a later change to the transform does
     * not affect points already included.
     */
    public void includePoints(Point[] pt, float margin) {
        // The array is transformed in place. Callers that pass their own arrays straight through,
        // such as polyline and polyBezier, are left holding transformed coordinates.
        this.context.getFontLayout().getTransform().transformPoints(pt);

        for (int i = 0; i < pt.length; i++) {
            Point point = pt[i];
            includePoint(point.copy(), margin);
        }
    }

    /**
     * The strokeWidth argument is applied as the margin for every point in every set.
     */
    public void includePointSets(Point[][] points, float strokeWidth) {
        for (Point[] ptSet : points) {
            includePoints(ptSet, strokeWidth);
        }
    }

    /**
     * Unlike includePoints, these points are folded in as given, with no transform applied.
     */
    public void includeLines(Point[] points, float strokeWidth) {
        for (Point i : points) {
            includePoint(i.copy(), strokeWidth);
        }
    }

    /**
     * Widens the limits by strokeWidth on each side of the point; for example, (10, 20) with 1.5
     * extends them to at least 8.5..11.5 in x and 18.5..21.5 in y.
     */
    private void includePoint(Point pt, float strokeWidth) {
        this.minX = Math.min(this.minX, pt.getX() - strokeWidth);
        this.minY = Math.min(this.minY, pt.getY() - strokeWidth);
        this.maxX = Math.max(this.maxX, pt.getX() + strokeWidth);
        this.maxY = Math.max(this.maxY, pt.getY() + strokeWidth);
    }

    /**
     * Reads the four running limits as left, top, right and bottom; if no record added a point,
     * they are still at their start values, so left is Float.MAX_VALUE and right is
     * -Float.MAX_VALUE.
     */
    RectangleF getBounds() {
        return RectangleF.fromLTRB(this.minX, this.minY, this.maxX, this.maxY);
    }

}
