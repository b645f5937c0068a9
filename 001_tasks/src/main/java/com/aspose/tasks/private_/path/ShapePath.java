package com.aspose.tasks.private_.path;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidEnumArgumentException;
import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.exceptions.NullReferenceException;
import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.TextFormat;
import com.aspose.tasks.private_.graphics.FontAdjuster;
import com.aspose.tasks.private_.runtime.Copyable;
import com.aspose.tasks.private_.fonts.FontUtil;
import com.aspose.tasks.private_.text.TextLayout;
import com.aspose.tasks.private_.text.GlyphRun;

import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import com.aspose.tasks.private_.drawing.Matrix;

public final class ShapePath extends com.aspose.tasks.private_.drawing.NativeWrapper implements Copyable {
    private int windingRule;
    private ChartPage pathData;
    private boolean pendingMove;

    public com.aspose.tasks.private_.geometry.NativePath getNativePath() {
        return (com.aspose.tasks.private_.geometry.NativePath) getNativeObject();
    }

    public ShapePath() {
        this(0);
    }

    public ShapePath(int windingRule) {
        this(new com.aspose.tasks.private_.geometry.NativePath());
        if ((windingRule == 0) || (windingRule == 1))
            this.getNativePath().setWindingRule(com.aspose.tasks.private_.geometry.NativePath.toJavaWindingRule(windingRule));
        this.windingRule = windingRule;
        this.pathData = new ChartPage(this.getNativePath());
    }

    public ShapePath(Point[] pts, byte[] types) {
        this(pts, types, 0);
    }

    public ShapePath(Point[] pts, byte[] types, int windingRule) {
        this(new com.aspose.tasks.private_.geometry.NativePath());
        this.getNativePath().setWindingRule(com.aspose.tasks.private_.geometry.NativePath.toJavaWindingRule(windingRule));
        this.windingRule = windingRule;
        this.setPathData(pts, types);
        this.pathData = new ChartPage(this.getNativePath());
    }

    private ShapePath(com.aspose.tasks.private_.geometry.NativePath path) {
        super(path);
        this.pendingMove = true;
        this.pathData = new ChartPage(path);
    }

    private ShapePath(GeneralPath path) {
        super(new com.aspose.tasks.private_.geometry.NativePath(path));
        this.pendingMove = true;
        this.pathData = new ChartPage(path);
    }

    @Override
    public Object copy() {
        ShapePath copy = new ShapePath((com.aspose.tasks.private_.geometry.NativePath) this.getNativePath().copy());
        copy.dirty = this.dirty;
        copy.windingRule = this.windingRule;
        copy.pendingMove = this.pendingMove;
        return copy;
    }

    public int getWindingRule() {
        int nativeWR = this.getNativePath().getWindingRule();
        if (nativeWR != this.windingRule)
            return this.windingRule;
        if (nativeWR == 0)
            return 0;
        if (nativeWR == 1)
            return 1;
        return nativeWR;
    }

    public void setWindingRule(int value) {
        if ((value >= 0) && (value <= 1)) {
            this.getNativePath().setWindingRule(com.aspose.tasks.private_.geometry.NativePath.toJavaWindingRule(value));
            this.windingRule = value;
            return;
        }
        throw new InvalidEnumArgumentException("value");
    }

    public ChartPage getPathData() {
        if (this.dirty) {
            this.pathData = new ChartPage(this.getNativePath());
            this.dirty = false;
        }
        return (ChartPage) this.pathData.copy();
    }

    public Point[] getPoints() {
        if (this.getPointCount() < 1)
            throw new ArgumentException("Parameter is invalid");
        return this.getPathData().getPoints();
    }

    public byte[] getPointTypes() {
        if (this.getPathData().getTypes().length < 1)
            throw new ArgumentException("Parameter is invalid");
        return this.getPathData().getTypes();
    }

    public int getPointCount() {
        return this.getPathData().getPoints().length;
    }

    public void addArc(float x, float y, float width, float height, float startAngle, float sweepAngle) {
        ShapePath arcPath = createArcPath(x, y, width, height, startAngle, sweepAngle, false);
        this.getNativePath().append(arcPath.getNativePath(), !this.takeMoveRequired());
        // elliptical quarter arcs starting at 90 or 270 degrees get a degenerate curve at their end point
        if ((width != height) && ((startAngle == 90 * 3.0f) || (startAngle == 90 * 1.0f)) && (sweepAngle == 90 * 1.0f)) {
            Point lastPoint = this.getNativePath().getLastPoint();
            if (lastPoint != null)
                this.getNativePath().curveTo(lastPoint.getX(), lastPoint.getY(), lastPoint.getX(), lastPoint.getY(),
                        lastPoint.getX(), lastPoint.getY());
        }
        this.dirty = true;
    }

    static double normalizeAngle(double ratioSquared, double ang) {
        double tan = Math.tan(Math.toRadians(ang));
        tan *= tan;
        double angle = Math.toDegrees(Math.acos(1 / Math.sqrt(ratioSquared * tan + 1)));
        switch ((Math.abs((int) ang) / 90) & 3) {
            case 0:
                break;
            case 1:
                angle = 180.0 - angle;
                break;
            case 2:
                angle = 180.0 + angle;
                break;
            case 3:
                angle = 360.0 - angle;
                break;
        }
        if (ang < 0.0)
            angle = -angle;
        return angle + ((int) ang / 360) * 360;
    }

    public void addBezier(Point p1, Point p2, Point p3, Point p4) {
        this.addBezier(p1.getX(), p1.getY(), p2.getX(), p2.getY(), p3.getX(), p3.getY(), p4.getX(), p4.getY());
    }

    public void addBezier(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        CubicCurve2D.Float curve = new CubicCurve2D.Float(x1, y1, x2, y2, x3, y3, x4, y4);
        this.getNativePath().append(curve, !this.takeMoveRequired());
        this.dirty = true;
    }

    public void addBeziers(Point[] points) {
        if (points == null)
            throw new ArgumentNullException("points");
        if ((points.length < 4) | (points.length % 3 != 1))
            throw new ArgumentException("points");
        this.addBezier(points[0].getX(), points[0].getY(), points[1].getX(), points[1].getY(), points[2].getX(),
                points[2].getY(), points[3].getX(), points[3].getY());
        for (int i = 4; i < points.length; i += 3)
            this.getNativePath().curveTo(points[i].getX(), points[i].getY(), points[i + 1].getX(), points[i + 1].getY(),
                    points[i + 2].getX(), points[i + 2].getY());
    }

    public void addRectangle(float x, float y, float width, float height) {
        Rectangle2D.Float rectFloat = new Rectangle2D.Float(x, y, width, height);
        this.getNativePath().append(rectFloat, false);
        this.pendingMove = true;
        this.dirty = true;
    }

    public void addEllipse(float x, float y, float width, float height) {
        Ellipse2D.Float ellipse = new Ellipse2D.Float(x, y, width, height);
        this.getNativePath().append(ellipse, false);
        this.pendingMove = true;
        this.dirty = true;
    }

    public void addLine(float x1, float y1, float x2, float y2) {
        Line2D.Float line2D = new Line2D.Float(x1, y1, x2, y2);
        this.getNativePath().append(line2D, !this.takeMoveRequired());
        this.dirty = true;
    }

    public void addLine(Point pt1, Point pt2) {
        this.addLine(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY());
    }

    public void addLine(int x1, int y1, int x2, int y2) {
        this.addLine((float) x1, (float) y1, (float) x2, (float) y2);
    }

    public void addLines(Point[] points) {
        if (points == null)
            throw new ArgumentNullException("Value of \'points\' cannot be null");
        if (points.length == 0)
            throw new ArgumentException("Value of \'points\' cannot be empty");
        if (!takeMoveRequired() && !getNativePath().isClosed()) {
            if ((points[0].getX() != this.getLastPoint().getX())
                    || (points[0].getY() != this.getLastPoint().getY()))
                this.getNativePath().lineTo(points[0].getX(), points[0].getY());
        } else
            this.getNativePath().moveTo(points[0].getX(), points[0].getY());
        for (int i = 1; i < points.length; ++i)
            this.getNativePath().lineTo(points[i].getX(), points[i].getY());
        dirty = true;
    }

    public void addPie(float x, float y, float width, float height, float startAngle, float sweepAngle) {
        ShapePath arcPath = createArcPath(x, y, width, height, startAngle, sweepAngle, true);
        Point[] pts = arcPath.getPoints();
        byte[] types = arcPath.getPointTypes();
        Point c = pts[pts.length - 1];
        for (int i = types.length - 1; i >= 1; --i)
            pts[i] = pts[i - 1];
        pts[0] = c;
        // the second point becomes a line point, the last one closes the figure
        types[1] = 1;
        types[types.length - 1] = (byte) 0x83;
        if ((startAngle == 0.0f) && (sweepAngle % 360 == 0.0f)) {
            pts[0].setY((int) (y + height / 2.0f));
            pts[1].setY(pts[0].getY());
            pts[pts.length - 1].setY(pts[0].getY());
        }
        arcPath = new ShapePath(pts, types);
        this.getNativePath().append(arcPath.getNativePath(), false);
        this.pendingMove = true;
        this.dirty = true;
    }

    private static ShapePath createArcPath(float x, float y, float width, float height, float startAngle,
            float sweepAngle, boolean closed) {
        ShapePath path = new ShapePath();
        double ratio = width / height;
        boolean closePath = false;
        double a = normalizeAngle((ratio * ratio), startAngle);
        double b = normalizeAngle((ratio * ratio), startAngle + sweepAngle) - a;
        if (b >= 360)
            closePath = true;
        b = Math.min(b, 360);
        final double ARC_LENGTH = 360.0 / 4;
        if (b <= ARC_LENGTH) {
            Arc2D.Double arc = new Arc2D.Double(x, y, width, height, -a, -b, closed ? Arc2D.Double.PIE : Arc2D.Double.OPEN);
            path.getNativePath().append(arc, false);
        } else {
            boolean travelsFirstArc = true;
            while (b > ARC_LENGTH) {
                appendShape(path, new Arc2D.Double(x, y, width, height, -a, -ARC_LENGTH, Arc2D.Double.OPEN), travelsFirstArc);
                travelsFirstArc = false;
                a += ARC_LENGTH;
                b -= ARC_LENGTH;
            }
            appendShape(path, new Arc2D.Double(x, y, width, height, -a, -b, closed ? Arc2D.Double.PIE : Arc2D.Double.OPEN),
                    travelsFirstArc);
        }
        if (closePath)
            path.closeFigure();
        path.dirty = true;
        return path;
    }

    private static void appendShape(ShapePath path, Shape shp, boolean moveNecessary) {
        PathIterator pi = shp.getPathIterator(null);
        double coords[] = new double[6];
        while (!pi.isDone()) {
            switch (pi.currentSegment(coords)) {
                case PathIterator.SEG_LINETO:
                    path.getNativePath().lineTo(coords[0], coords[1]);
                    break;
                case PathIterator.SEG_CLOSE:
                    path.getNativePath().closePath();
                    break;
                case PathIterator.SEG_MOVETO:
                    if (moveNecessary)
                        path.getNativePath().moveTo(coords[0], coords[1]);
                    break;
                case PathIterator.SEG_QUADTO:
                    path.getNativePath().quadTo(coords[0], coords[1], coords[2], coords[3]);
                    break;
                case PathIterator.SEG_CUBICTO:
                    path.getNativePath().curveTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
                    break;
            }
            pi.next();
        }
        path.dirty = true;
    }

    public void addPolygon(Point[] points) {
        if (points == null)
            throw new ArgumentNullException("points");
        if (points.length < 3)
            throw new ArgumentException("Invalid parameter used.");
        this.getNativePath().moveTo(points[0].getX(), points[0].getY());
        for (int i = 1; i < points.length; ++i) {
            // with more than three points, a last point equal to the first one is skipped
            if (points.length > 3 && i == points.length - 1 && points[i].equals(points[0]))
                break;
            this.getNativePath().lineTo(points[i].getX(), points[i].getY());
        }
        this.getNativePath().closePath();
        this.pendingMove = true;
        this.dirty = true;
    }

    public void addRectangle2(float x, float y, float width, float height) {
        if ((width > 0) && (height > 0)) {
            this.getNativePath().moveTo(x, y);
            this.getNativePath().lineTo(x + width, y);
            this.getNativePath().lineTo(x + width, y + height);
            this.getNativePath().lineTo(x, y + height);
            this.getNativePath().closePath();
            this.pendingMove = true;
            this.dirty = true;
        }
    }

    public void addRectangle(RectangleF rect) {
        this.addRectangle2(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void addRectangle(PixelFormatHolder rect) {
        this.addRectangle2(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void addPath(ShapePath addingPath, boolean connect) {
        if (addingPath == null)
            throw new ArgumentNullException("Value of \'addingPath\' cannot be null");
        if (takeMoveRequired() || getNativePath().isClosed() || addingPath.getNativePath().isClosed()) {
            connect = false;
        }
        this.getNativePath().append(addingPath.getNativePath(), connect);
        this.dirty = true;
    }

    public Point getLastPoint() {
        return this.getNativePath().getLastPoint();
    }

    public RectangleF getBounds() {
        return this.getBounds((Matrix) null, (com.aspose.tasks.private_.drawing.Pen) null);
    }

    public RectangleF getBounds(Matrix matrix) {
        return this.getBounds(matrix, null);
    }

    public RectangleF getBounds(Matrix matrix, com.aspose.tasks.private_.drawing.Pen pen) {
        Point[] points = this.getPathData().getPoints();
        if (points.length > 0) {
            float x1 = points[0].getX();
            float y1 = points[0].getY();
            float x2 = x1;
            float y2 = y1;
            for (int i = 1; i < points.length; ++i) {
                if (points[i].getX() < x1)
                    x1 = points[i].getX();
                if (points[i].getY() < y1)
                    y1 = points[i].getY();
                if (points[i].getX() > x2)
                    x2 = points[i].getX();
                if (points[i].getY() > y2)
                    y2 = points[i].getY();
            }
            if (pen != null) {
                float delta = Math.max(pen.getWidth(), 1) / 2f;
                x1 -= delta;
                y1 -= delta;
                x2 += delta;
                y2 += delta;
            }
            if ((matrix != null) && !matrix.isIdentity()) {
                Rectangle2D.Float rect = new Rectangle2D.Float(x1, y1, x2 - x1, y2 - y1);
                Rectangle2D result = matrix.toAffineTransform().createTransformedShape(rect).getBounds2D();
                return new RectangleF((float) result.getX(), (float) result.getY(), (float) result.getWidth(),
                        (float) result.getHeight());
            }
            return RectangleF.fromLTRB(x1, y1, x2, y2);
        }
        return RectangleF.EMPTY.copy();
    }

    public void transform(Matrix matrix) {
        if (matrix == null)
            throw new ArgumentNullException("matrix");
        getNativePath().transform(matrix.toAffineTransform());
        this.dirty = true;
    }

    public void addClosedCurve(Point[] pts, float tension) {
        if (pts == null)
            throw new ArgumentNullException("Value of \'points\' cannot be null");
        if (pts.length < 3)
            throw new ArgumentException("Value of \'points\' is not valid");
        float[] tempPts = new float[(pts.length + 3) * 2];
        int index = tempPts.length;
        tempPts[--index] = pts[1].getY();
        tempPts[--index] = pts[1].getX();
        tempPts[--index] = pts[0].getY();
        tempPts[--index] = pts[0].getX();
        for (int i = pts.length - 1; i >= 0; --i) {
            tempPts[--index] = pts[i].getY();
            tempPts[--index] = pts[i].getX();
        }
        tempPts[--index] = pts[pts.length - 1].getY();
        tempPts[--index] = pts[pts.length - 1].getX();
        this.addCurvePoints(tempPts, false, tension);
        this.closeFigure();
        this.dirty = true;
    }

    public void addCurve(Point[] pts, int offset, int numberOfSegments, float tension) {
        if (pts == null)
            throw new ArgumentNullException("Value of \'points\' cannot be null");
        if (pts.length < 2)
            throw new ArgumentException("Value of \'points\' is not valid");
        if (numberOfSegments <= 0)
            throw new ArgumentException("Value of \'numberOfSegments\' is not valid");
        if (offset < 0)
            throw new ArgumentException("Value of \'offset\' is not valid");
        if (offset + numberOfSegments >= pts.length)
            throw new ArgumentException("Value of \'offset\' or \'numberOfSegments\' is not valid");
        int count = numberOfSegments + 1;
        float[] tempPts = new float[(count + 2) * 2];
        int index = tempPts.length;
        int copyFrom = offset + count;
        if (copyFrom == pts.length) {
            tempPts[--index] = pts[--copyFrom].getY();
            tempPts[--index] = pts[copyFrom].getX();
        }
        while (index > 0 && copyFrom >= 0) {
            tempPts[--index] = pts[copyFrom].getY();
            tempPts[--index] = pts[copyFrom--].getX();
        }
        if (index > 0) {
            tempPts[1] = pts[0].getY();
            tempPts[0] = pts[0].getX();
        }
        boolean connect = !this.takeMoveRequired() && !this.getNativePath().isClosed();
        addCurvePoints(tempPts, connect, tension);
    }

    public void addCurve(com.aspose.tasks.private_.drawing.IntPoint[] points, int offset, int numberOfSegments, float tension) {
        this.addCurve(com.aspose.tasks.private_.drawing.Point.fromPoints(points), offset, numberOfSegments, tension);
    }

    private void addCurvePoints(float[] pts, boolean connectToPrevious, float tension) {
        float k = tension / 3.0f;
        if (connectToPrevious) {
            if ((pts[2] != this.getLastPoint().getX())
                    || (pts[3] != this.getLastPoint().getY()))
                this.getNativePath().lineTo(pts[2], pts[3]);
        } else
            this.getNativePath().moveTo(pts[2], pts[3]);

        float vx = pts[4] - pts[0];
        float vy = pts[5] - pts[1];
        float cux = pts[2] + k * vx;
        float cuy = pts[3] + k * vy;
        int length = pts.length - 4;
        for (int i = 2; i < length; i += 2) {
            int j = i;
            float clx = pts[j];
            j++;
            float cly = pts[j];
            j++;
            float cx = pts[j];
            j++;
            float cy = pts[j];
            j++;
            vx = pts[j] - clx;
            j++;
            vy = pts[(j)] - cly;
            clx = cx - k * vx;
            cly = cy - k * vy;
            this.getNativePath().curveTo(cux, cuy, clx, cly, cx, cy);
            cux = cx + k * vx;
            cuy = cy + k * vy;
        }
        this.dirty = true;
    }

    public void addString(String s, com.aspose.tasks.private_.drawing.FontFamily family, int style, float emSize, Point origin,
            TextFormat format) {
        this.addString(s, family, emSize, style, 2, origin.getX(), origin.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                format);
    }

    private void addString(String s, com.aspose.tasks.private_.drawing.FontFamily family, float emSize, int style,
            int pageUnit, float layoutRectX, float layoutRectY, float layoutRectWidth, float layoutRectHeight,
            TextFormat format) {
        addStringPath(s, family, emSize, style, pageUnit, layoutRectX, layoutRectY, layoutRectWidth, layoutRectHeight,
                format, false);
    }

    private void addStringPath(String s, com.aspose.tasks.private_.drawing.FontFamily family, float emSize, int style,
            int pageUnit, float layoutRectX, float layoutRectY, float layoutRectWidth, float layoutRectHeight,
            TextFormat format, boolean isFixedRect) {
        if (s == null)
            throw new NullReferenceException("Value of \'s\' cannot be null");
        if (family == null)
            throw new ArgumentException("Value of \'family\' cannot be null");
        String originalString = s.replaceAll("\u0000", "");
        String layoutString;
        Font font;
        Font layoutFont;
        if (emSize <= 0) {
            font = new Font(family, 0.0001f, style, pageUnit);
            layoutString = FontUtil.encodeText(font,
                    FontUtil.prepareText(font.getName(), originalString));
            layoutFont = FontUtil.selectFont(font, layoutString);
        } else {
            font = new Font(family, emSize, style, pageUnit);
            layoutString = FontUtil.encodeText(font,
                    FontUtil.prepareText(font.getName(), originalString));
            layoutFont = FontUtil.selectFont(font, layoutString);
        }

        layoutFont = FontAdjuster.adjustForRenderingHint(layoutFont, format, 4);
        // create an empty path, fill it with the laid-out glyphs,
        // then append that path to 'this'
        ShapePath tempPath = new ShapePath();
        tempPath.addStringLayout(null, layoutFont, font, layoutString, layoutRectX, layoutRectY, layoutRectWidth,
                layoutRectHeight, format);
        this.appendPath(tempPath);
    }

    private void addStringLayout(ShapePath path, Font formattingFont, Font textFont, String s, float x, float y,
            float boundsWidth, float boundsHeight, TextFormat format) {
        layoutString(false, path, formattingFont, textFont, s, x, y, boundsWidth, boundsHeight, format);
    }

    private ShapePath layoutString(boolean isNewInstance, ShapePath path, Font formattingFont, Font textFont,
            String s, float x, float y, float boundsWidth, float boundsHeight, TextFormat format) {
        ShapePath strpath = isNewInstance ? new ShapePath() : this;
        FontRenderContext frc = new FontRenderContext(null, true, true);
        TextLayout layout = new TextLayout(null, s, formattingFont, textFont, frc, format, boundsWidth,
                boundsHeight, false);

        int ptCount = strpath.getNativePath().getPointCount();
        if (ptCount * 2 > 0)
            strpath.getNativePath().markPointsClosed(ptCount);

        if (path == null) {
            boolean straightFont = formattingFont.isItalic() && (Font.toAwtFont(formattingFont).getItalicAngle() == 0)
                    && !FontUtil.isSymbolFamily(formattingFont.getName());
            GlyphRun glyphPath = null;
            while ((glyphPath = layout.nextRun()) != null) {
                Shape shape;
                if (straightFont) {
                    shape = glyphPath.getOutline(x, y, formattingFont);
                } else {
                    shape = glyphPath.getOutline(x, y);
                }
                strpath.getNativePath().append(shape, false);
            }
        } else
            strpath.addPath(path, false);
        strpath.startNewFigure();

        AffineTransform tx = layout.getTransform();
        if (tx != null) {
            strpath.getNativePath().transform(tx, ptCount * 2, strpath.getNativePath().getCoordinateCount() - ptCount * 2);
        }
        strpath.dirty = true;
        return strpath;
    }

    private void appendPath(ShapePath path) {
        ShapePath temp = new ShapePath();
        // mark the points already in this path before appending the new figures
        int ptCount = getNativePath().getPointCount();
        if (ptCount * 2 > 0)
            getNativePath().markPointsClosed(ptCount);

        temp.addPath(path, false);
        addPath(temp, false);
        startNewFigure();
    }

    /** Releases the path: the figures it holds are dropped. */
    public void dispose() {
        this.getNativePath().reset();
        this.dirty = true;
    }

    public void closeFigure() {
        if (new ChartPage(this.getNativePath()).getTypes().length > 0)
            this.getNativePath().closePath();
        this.pendingMove = true;
        this.dirty = true;
    }

    public void flatten() {
        this.flatten((Matrix) null, 0.25f);
    }

    public void flatten(Matrix matrix, float flatness) {
        AffineTransform tx = null;
        if (matrix != null)
            tx = matrix.toAffineTransform();
        if (!getNativePath().isFlattenable())
            return;
        setFromIterator(getNativePath().getPathIterator(tx, flatness));
        this.dirty = true;
    }

    public void startNewFigure() {
        this.getNativePath().startNewFigure();
    }

    public void setMoveRequired() {
        this.pendingMove = true;
    }

    private boolean takeMoveRequired() {
        boolean result = this.pendingMove;
        this.pendingMove = false;
        return result;
    }

    private void setFromIterator(PathIterator pathIterator) {
        com.aspose.tasks.private_.geometry.NativePath path = new com.aspose.tasks.private_.geometry.NativePath();
        path.append(pathIterator, false);
        this.setNativeObject(path);
    }

    void setPathData(Point[] pts, byte[] types) {
        if (pts == null)
            throw new ArgumentNullException("Value of \'pts\' cannot be null");
        if (types == null)
            throw new NullReferenceException("Value of \'types\' cannot be null");
        if (pts.length != types.length)
            throw new ArgumentException("Value of \'pts.length\' must be equal to \'types.length\'");
        this.getNativePath().reset();
        boolean flag = false;
        if ((types.length > 0) && (((types[0] & 0xFF) & 0x07) != 0))
            types[0] = 0;
        // low bits: 0 start, 1 line, 3 Bezier; 0x80 and 4 close the subpath, 0x20 starts a new figure
        for (int i = 0; i < pts.length; ++i) {
            switch ((types[i] & 0xFF) & 0x07) {
                case 0:
                    getNativePath().moveTo(pts[i].getX(), pts[i].getY());
                    break;
                case 1:
                    getNativePath().lineTo(pts[i].getX(), pts[i].getY());
                    break;
                case 3:
                    if ((i + 2 < pts.length) && (((types[i + 1] & 0xFF) & 0x07) == 3)
                            && (((types[i + 2] & 0xFF) & 0x07) == 3)) {
                        float cx = pts[i].getX();
                        float cy = pts[i].getY();
                        float w = pts[++i].getX();
                        float h = pts[i].getY();
                        float x = pts[++i].getX();
                        float y = pts[i].getY();
                        this.getNativePath().curveTo(cx, cy, w, h, x, y);
                    } else {
                        flag = true;
                    }
                    break;
                default:
                    break;
            }
            if (flag) {
                setPathData(new Point[0], new byte[0]);
                this.dirty = true;
                return;
            }
            if (((types[i] & 0xFF) & 0x80) != 0) {
                this.getNativePath().closePath();
            }
            if (((types[i] & 0xFF) & 4) != 0) {
                this.getNativePath().closePath();
            }
            if ((i == pts.length - 1) && (pts.length == types.length - 1)) {
                if (((types[i + 1] & 0xFF) & 0x80) != 0)
                    getNativePath().closePath();
                if (((types[i + 1] & 0xFF) & 4) != 0)
                    getNativePath().closePath();
            }
            if (((types[i] & 0xFF) & 0x20) != 0)
                this.startNewFigure();
        }
        dirty = true;
    }

    /**
     * Drops the line points that repeat the point before them, so that no segment of the path
     * has zero length; a dropped point's close flag moves to the point kept before it.
     */
    public void normalize() {
        Point[] points = this.getPoints();
        byte[] types = this.getPointTypes();
        List<Point> keptPoints = new ArrayList<Point>();
        List<Byte> keptTypes = new ArrayList<Byte>();
        for (int i = 0; i < points.length; ++i) {
            int last = keptPoints.size() - 1;
            if ((types[i] & 0x07) == 1 && last >= 0 && (keptTypes.get(last) & 0x07) != 3
                    && keptPoints.get(last).getX() == points[i].getX() && keptPoints.get(last).getY() == points[i].getY()) {
                keptTypes.set(last, (byte) (keptTypes.get(last) | (types[i] & 0xF8)));
                continue;
            }
            keptPoints.add(points[i]);
            keptTypes.add(types[i]);
        }
        if (keptPoints.size() == points.length) {
            return;
        }
        byte[] newTypes = new byte[keptTypes.size()];
        for (int i = 0; i < newTypes.length; ++i) {
            newTypes[i] = keptTypes.get(i);
        }
        this.setPathData(keptPoints.toArray(new Point[keptPoints.size()]), newTypes);
    }

    public ShapePath[] splitFigures(boolean strict) {
        if (this.getNativePath().getFigureCount() < 2)
            return new ShapePath[] { (ShapePath) this.copy() };
        byte[] types = this.getPointTypes();
        int[] indices = new int[types.length];
        int count = 0;
        for (int i = 0; i < types.length; ++i) {
            if (types[i] == 0)
                indices[count++] = i;
        }
        if (count == 1)
            return new ShapePath[] { (ShapePath) this.copy() };
        Point[] points = this.getPoints();
        List<ShapePath> result = new ArrayList<ShapePath>();
        for (int k = 0; k < count; ++k) {
            int length = ((k == count - 1) ? types.length : indices[k + 1]) - indices[k];
            byte[] newTypes = new byte[length];
            Point[] newPoints = new Point[length];
            for (int j = 0; j < length; ++j) {
                newPoints[j] = points[indices[k] + j].copy();
                newTypes[j] = types[indices[k] + j];
            }
            ShapePath part = new ShapePath(newPoints, newTypes);
            if (strict) {
                throw new NotImplementedException();
            }
            result.add(part);
        }
        return result.toArray(new ShapePath[result.size()]);
    }

    public boolean hasMultipleFigures() {
        if (!this.getNativePath().isClosed())
            return true;
        byte[] types = this.getPointTypes();
        for (int i = 1; i < types.length; ++i) {
            if (types[i] == 0) {
                if ((types[i - 1] & 0x80) == 0)
                    return true;
            }
        }
        return false;
    }

    public boolean hasClosedFigure() {
        if (this.getPointCount() == 0)
            return false;
        if (this.getNativePath().isClosed())
            return true;

        byte[] types = this.getPointTypes();
        for (byte type : types) {
            if ((type & 0x80) != 0)
                return true;
        }
        return false;
    }

    boolean intersectsItself() {
        if (!this.getNativePath().isClosed())
            return false;

        byte[] types = this.getPointTypes();
        Point[] points = this.getPoints();
        int startIndex = 0;
        for (int i = 0; i < types.length; ++i) {
            if ((types[i] & 0x80) != 0) {
                if (i - startIndex >= 2) {
                    for (int k = startIndex; k + 2 <= i; ++k) {
                        if (!com.aspose.tasks.private_.geometry.GeometryUtils.areCollinear(points[k], points[k + 1],
                                points[k + 2], 0.499f)) {
                            return true;
                        }
                    }
                }
                startIndex = i + 1;
            }
        }
        return false;
    }

    public static Shape toShape(ShapePath path) {
        if (path == null)
            return null;
        return path.getNativePath().asShape();
    }

    public static ShapePath fromObject(Object shape) {
        if (shape == null)
            return null;
        if (shape instanceof GeneralPath)
            return new ShapePath((GeneralPath) shape);
        if (shape instanceof Shape)
            return new ShapePath(new com.aspose.tasks.private_.geometry.NativePath((Shape) shape));
        return null;
    }

}
