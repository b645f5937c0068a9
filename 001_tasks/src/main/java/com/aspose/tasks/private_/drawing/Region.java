package com.aspose.tasks.private_.drawing;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.graphics.GraphicsContext;
import com.aspose.tasks.private_.path.ShapePath;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;

/**
 * An area of the drawing surface, such as a clip, on an Area. A new region is infinite: it spans
 * the square from -4194304 to 4194304 on both axes.
 */
public class Region {
    private static final Rectangle2D INFINITE = new Rectangle2D.Float(-4194304f, -4194304f, 8388608f, 8388608f);

    private final Area area;

    public Region() {
        area = new Area(INFINITE);
    }

    public Region(ShapePath path) {
        area = new Area(ShapePath.toShape(path));
    }

    public Region(RectangleF rect) {
        area = new Area(new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
    }

    public final Area getArea() {
        return area;
    }

    /** Whether the region is the infinite one; the graphics is what the question is asked for, as in GDI+. */
    public final boolean isInfinite(GraphicsContext graphics) {
        return area.isRectangular() && area.getBounds2D().equals(INFINITE);
    }

    public final boolean isEmpty(GraphicsContext graphics) {
        return area.isEmpty();
    }

    public final void makeEmpty() {
        area.reset();
    }

    public final void makeInfinite() {
        area.reset();
        area.add(new Area(INFINITE));
    }

    public final Rectangle getBounds() {
        return area.getBounds();
    }

    public final void intersect(RectangleF rect) {
        area.intersect(new Area(new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight())));
    }

    public final void exclude(RectangleF rect) {
        area.subtract(new Area(new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight())));
    }

    public final void union(RectangleF rect) {
        area.add(new Area(new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight())));
    }

    public Region copy() {
        Region t = new Region();
        t.area.reset();
        t.area.add(area);
        return t;
    }
}
