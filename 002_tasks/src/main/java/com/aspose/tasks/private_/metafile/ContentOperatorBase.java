/*
 * Declares the calls a metafile player makes on its output: one abstract method per kind of
 * drawing, path, clip or state record, with no state or logic of its own. Every method except
 * finishFigure is package-private, so only classes in this package can override them, and any
 * concrete subclass must therefore live in this package too. The calls come in the order the
 * player reads the records, so path calls and saveState/restoreState pairs arrive in whatever
 * order the metafile holds them.
 */
package com.aspose.tasks.private_.metafile;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Brush;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Region;
import com.aspose.tasks.private_.drawing.SizeF;

/**
 * Receives the records of a metafile as RenderContext.play reads them: one call per drawing,
 * path, clip or state record, after initialize has been called for the header.
 */
public abstract class ContentOperatorBase
{
	abstract void initialize();

	abstract void textOut(Point position, String text);

	abstract void extTextOut(Point position, String text);

	abstract void setPixel(Point position, Color color);

	abstract void lineTo(Point position);

	abstract void rectangle(RectangleF rect);

	abstract void fillRect(RectangleF rect);

	abstract void fillBackground(RectangleF rect);

	abstract void paintRegion(Region region, Pen pen, Brush brush);

	abstract void polyline(Point[] points);

	abstract void polyBezier(Point[] points);

	abstract void polyPolyline(Point[][] arrays);

	abstract void polygon(Point[] points);

	abstract void polyPolygon(Point[][] arrays);

	abstract void arc(RectangleF rect, Point start, Point end);

	abstract void ellipse(RectangleF rect);

	abstract void pie(RectangleF rect, Point start, Point end);

	abstract void chord(RectangleF rect, Point start, Point end);

	abstract void roundRect(RectangleF rect, SizeF ellipseSize);

	abstract void drawBitmap(RectangleF dest, RectangleF src, byte[] data);

	/**
	 * Unlike drawBitmap, this also takes a matrix, a background colour and a usage value along
	 * with the rectangles and raw bytes, and leaves their meaning to the subclass.
	 */
	abstract void drawTransformedBitmap(RectangleF dest, RectangleF src, Matrix transform, Color background, int usage,
			byte[] data);

	abstract void updateClip(int mode);

	abstract void closeFigure();

	abstract void beginPath();

	abstract void endPath();

	abstract void flattenPath();

	/**
	 * This is the only public method, so code outside the package can call it on an instance; the
	 * flag passes whether the figure is closed.
	 */
	public abstract void finishFigure(boolean close);

	abstract void fillPath();

	abstract void strokePath();

	abstract void strokeAndFillPath();

	abstract void selectClipPath(int mode);

	abstract void saveState();

	abstract void excludeClipRect(RectangleF rect);

	abstract void intersectClipRect(RectangleF rect);

	abstract void beginClipLayer();

	abstract void restoreState();
}
