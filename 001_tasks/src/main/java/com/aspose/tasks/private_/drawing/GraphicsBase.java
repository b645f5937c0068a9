/*
 * Abstract drawing surface that rendering code draws on. Callers set a world transform, a clip and
 * quality settings, then issue draw and fill calls with pens, brushes, fonts and images; fromImage
 * supplies the implementation that draws into a bitmap. Drawing state can be bracketed with save
 * and restore, or with beginContainer and endContainer, by passing the returned SavedState or
 * Container back to the matching call. Within this class, Shape means java.awt.Shape, not the
 * Shape of this package.
 */
package com.aspose.tasks.private_.drawing;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.graphics.GraphicsContext;
import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.items.RenderElement;
import com.aspose.tasks.private_.path.Container;
import com.aspose.tasks.private_.path.SavedState;
import com.aspose.tasks.private_.path.ShapePath;
import com.aspose.tasks.private_.rendering.DrawOptions;
import com.aspose.tasks.private_.rendering.Renderable;
import java.awt.Graphics2D;
import java.awt.Shape;

/**
 * A drawing surface: lines, shapes, text and images drawn with pens and brushes through a world
 * transform and a clip. GraphicsContext draws on an image.
 */
public abstract class GraphicsBase {
    /**
     * Visits the render elements of an item drawn on a graphics.
     */
    public interface Visitor {
        /**
         * Receives each render element of an item together with the graphics it is drawn on and a
         * state object from the caller, so one visitor can serve several items.
         */
        void visit(Renderable item, RenderElement element, GraphicsBase graphics, Object state);
    }

    /**
     * A graphics that draws on the image.
     */
    public static GraphicsBase fromImage(Bitmap image) {
        // Delegates to GraphicsContext, so the result draws into the pixels of the given bitmap.
        return GraphicsContext.fromImage(image);
    }

    /**
     * The AWT Graphics2D behind this surface, for callers that need operations this class does not
     * declare.
     */
    public abstract Graphics2D getNativeGraphics();

    public abstract void dispose();

    public abstract void clear(Color color);

    public abstract void drawArc(Pen pen, RectangleF rect, float x, float y);

    public abstract void drawArc(Pen pen, float x, float y, float w, float h, float startAngle, float sweepAngle);

    public abstract void drawBeziers(Pen pen, Point[] points);

    /**
     * The closed-curve pair takes its arguments in different orders: drawClosedCurve takes tension
     * before fillMode, while fillClosedCurve takes fillMode before tension.
     */
    public abstract void drawClosedCurve(Pen pen, Point[] points, float tension, int fillMode);

    public abstract void drawCurve(Pen pen, IntPoint[] points);

    public abstract void drawCurve(Pen pen, Point[] points, int start, int end, float tension);

    public abstract void drawEllipse(Pen pen, RectangleF rect);

    /**
     * The drawImage overloads differ in how the destination is given: a point, whole or fractional
     * coordinates, a point array with a source rectangle, or a pair of rectangles. The trailing
     * int and options are handed on to the implementation.
     */
    public abstract void drawImage(Image group, IntPoint point);

    public abstract void drawImage(Image group, Point point);

    public abstract void drawImage(Image group, int x, int y);

    public abstract void drawImage(Image group, float x, float y);

    public abstract void drawImage(Image group, PixelFormatHolder rectI1, PixelFormatHolder rectI2, int i);

    public abstract void drawImage(Image group, RectangleF rect1, RectangleF rect2, int i);

    public abstract void drawImage(Image group, Point[] points, RectangleF rect, int i);

    public abstract void drawImage(Image group, int x, int y, int x2, int y2);

    public abstract void drawImage(Image group, Point[] points, RectangleF rect, int i, DrawOptions options);

    public abstract void drawImageUnscaled(Image group, int x, int y);

    public abstract void drawLine(Pen pen, int x, int y, int x2, int y2);

    public abstract void drawLine(Pen pen, float x, float y, float x2, float y2);

    public abstract void drawLines(Pen pen, Point[] points);

    public abstract void drawPath(Pen pen, ShapePath path);

    public abstract void drawPie(Pen pen, RectangleF rect, float x, float y);

    public abstract void drawRectangle(Pen pen, float x, float y, float w, float h);

    public abstract void drawRectangles(Pen pen, RectangleF[] rects);

    /**
     * Text is placed either at a point or inside a rectangle, optionally with a TextFormat that
     * controls its layout.
     */
    public abstract void drawString(String text, Font font, Brush brush, RectangleF rect);

    public abstract void drawString(String text, Font font, Brush brush, Point point);

    public abstract void drawString(String text, Font font, Brush brush, Point point, TextFormat format);

    public abstract void drawString(String text, Font font, Brush brush, RectangleF rect, TextFormat format);

    public abstract void endContainer(Container container);

    /**
     * Returns the Container that a later endContainer call takes; the overload with arguments also
     * takes two rectangles and an int.
     */
    public abstract Container beginContainer();

    public abstract Container beginContainer(RectangleF rect1, RectangleF rect2, int i);

    /**
     * Returns the SavedState that a later restore call takes.
     */
    public abstract SavedState save();

    public abstract void restore(SavedState state);

    public abstract void fillClosedCurve(Brush brush, Point[] points, int fillMode, float tension);

    public abstract void fillEllipse(Brush brush, RectangleF rect);

    public abstract void fillPath(Brush brush, ShapePath path);

    public abstract void fillPie(Brush brush, float x, float y, float w, float h, float startAngle, float sweepAngle);

    public abstract void fillPolygon(Brush brush, Point[] points);

    public abstract void fillRectangle(Brush brush, RectangleF rect);

    public abstract void fillRectangle(Brush brush, PixelFormatHolder rectI);

    public abstract void fillRectangle(Brush brush, int x, int y, int x2, int y2);

    public abstract void fillRectangle(Brush brush, float x, float y, float w, float h);

    public abstract void fillRectangles(Brush brush, RectangleF[] rects);

    public abstract void fillRegion(Brush brush, Region region);

    /**
     * Gives the size the text would take with this font, point and format, without drawing it.
     */
    public abstract SizeF measureString(String text, Font font, Point point, TextFormat format);

    /**
     * The transform calls change the world transform applied to later drawing; the overloads with
     * an extra int pass that value on to the implementation.
     */
    public abstract void multiplyTransform(Matrix matrix);

    public abstract void multiplyTransform(Matrix matrix, int i);

    public abstract void resetClip();

    public abstract void resetTransform();

    public abstract void rotateTransform(float angle, int i);

    public abstract void scaleTransform(float sx, float sy);

    public abstract void scaleTransform(float sx, float sy, int i);

    /**
     * A clip can be set from a Region, a rectangle or a ShapePath; getClip returns it as a Region.
     */
    public abstract void setClip(Region region);

    public abstract void setClip(RectangleF rect, int i);

    public abstract void setClip(Region region, int i);

    public abstract void setClip(ShapePath path, int i);

    public abstract void translateTransform(float x, float y);

    public abstract void translateTransform(float x, float y, int i);

    public abstract Region getClip();

    /**
     * Rendering settings are passed as int codes; this class does not define their values.
     */
    public abstract int getCompositingMode();

    public abstract void setCompositingMode(int value);

    public abstract int getCompositingQuality();

    public abstract void setCompositingQuality(int value);

    public abstract float getDpiX();

    public abstract float getDpiY();

    public abstract int getInterpolationMode();

    public abstract void setInterpolationMode(int value);

    public abstract float getPageScale();

    public abstract void setPageScale(float value);

    public abstract int getPageUnit();

    public abstract void setPageUnit(int value);

    public abstract int getPixelOffsetMode();

    public abstract void setPixelOffsetMode(int value);

    public abstract IntPoint getRenderingOrigin();

    public abstract void setRenderingOrigin(IntPoint value);

    public abstract int getSmoothingMode();

    public abstract void setSmoothingMode(int value);

    public abstract int getTextContrast();

    public abstract void setTextContrast(int value);

    public abstract int getTextRenderingHint();

    public abstract void setTextRenderingHint(int value);

    /**
     * Reads or replaces the whole world transform as a Matrix.
     */
    public abstract Matrix getTransform();

    public abstract void setTransform(Matrix value);

    /**
     * The single-type import of java.awt.Shape shadows the package's own Shape class, which
     * DrawingVisitor uses, so this returns an AWT shape.
     */
    public abstract Shape getDeviceBounds();
}
