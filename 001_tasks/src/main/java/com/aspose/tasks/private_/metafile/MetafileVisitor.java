package com.aspose.tasks.private_.metafile;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Brush;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.path.ShapePath;

/**
 * Receives the records of a metafile as they are played, one call per drawing, state or path
 * record.
 */
public abstract class MetafileVisitor {
    public abstract void setEnabled(boolean value);

    abstract void recordText(Point point, String text);

    abstract void recordTextAt(Point point, String text);

    abstract void recordStyledPoint(Point point, Brush brush);

    abstract void recordPoint(Point point);

    abstract void recordRectangle(RectangleF rect);

    abstract void recordRectangleFill(RectangleF rect);

    abstract void recordRectangleStroke(RectangleF rect);

    abstract void recordShape(ShapePath shape, Pen pen, Brush style);

    abstract void recordPoints(Point[] points);

    abstract void recordPolyline(Point[] points);

    abstract void recordPathSet(Point[][] pointSets);

    abstract void recordPolygon(Point[] points);

    abstract void recordPolygonSet(Point[][] pointSets);

    abstract void recordArc(RectangleF rect, Point startPoint, Point endPoint);

    abstract void recordEllipse(RectangleF rect);

    abstract void recordChord(RectangleF rect, Point startPoint, Point endPoint);

    abstract void recordPie(RectangleF rect, Point startPoint, Point endPoint);

    abstract void recordRoundRect(RectangleF rect, SizeF arcSize);

    abstract void recordBitmap(RectangleF destRect, RectangleF srcRect, byte[] bitmapData);

    abstract void recordImage(RectangleF destRect, RectangleF srcRect, Matrix clipPath, Brush clipBrush, int pixelFormat, byte[] data);

    abstract void recordSave();

    abstract void recordRestore();

    abstract void recordTransform();

    abstract void recordReset();

    abstract void recordEndPath();

    abstract void recordBeginPath();

    abstract void recordStrokePath();

    abstract void recordLevel(int value);

    abstract void recordState(int index);
}
