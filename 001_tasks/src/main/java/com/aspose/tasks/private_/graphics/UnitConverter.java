/*
 * Every conversion goes through inches(), the size of one unit in inches, with device units taken
 * as 1/dpi. The double convert uses 96 dpi and converts a value. The float convert uses the given
 * dpi and returns a ratio, and the rectangle and page-transform helpers build on the double form.
 * The shape helpers pass shapes through JDK geometry.
 */
package com.aspose.tasks.private_.graphics;

import com.aspose.tasks.RectangleF;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;

/**
 * Conversions between the graphics units (0 world, 1 display, 2 pixel, 3 point, 4 inch,
 * 5 document, 6 millimetre) and the shapes handed to the native graphics. World, display and
 * pixel are device units; at the default resolution one of them is 1/96 inch.
 */
final class UnitConverter {
    private static final float DEFAULT_DPI = 96f;

    private UnitConverter() {
    }

    static float getDefaultDpiX() {
        return DEFAULT_DPI;
    }

    static float getDefaultDpiY() {
        return DEFAULT_DPI;
    }

    static boolean isDeviceUnit(int unit) {
        return unit == 0 || unit == 1 || unit == 2;
    }

    /** The size of one unit in inches, a device unit taken at the given resolution. */
    private static double inches(int unit, double dpi) {
        // For example, a millimetre is 1 / 25.4 = 0.03937 inch, and a pixel at 96 dpi is 0.0104
        // inch.
        switch (unit) {
            case 3:
                return 1.0 / 72.0;
            case 4:
                return 1.0;
            case 5:
                return 1.0 / 300.0;
            case 6:
                return 1.0 / 25.4;
            default:
                return 1.0 / dpi;
        }
    }

    /** The value given in the first unit, in the second unit (device units at the default resolution). */
    static double convert(int fromUnit, int toUnit, double value) {
        // For example, convert(3, 2, 12.0) is 12 * (1/72) / (1/96) = 16 pixels. Java picks this
        // overload only for a double third argument; a float there selects the ratio form below.
        return value * inches(fromUnit, DEFAULT_DPI) / inches(toUnit, DEFAULT_DPI);
    }

    /** How many of the first unit make one of the second, device units taken at the given resolution. */
    static float convert(int fromUnit, int toUnit, float dpi) {
        // The result is inches(toUnit) / inches(fromUnit), how many fromUnit make one toUnit. For
        // example, convert(2, 3, 96f) is (1/72) / (1/96) = 1.333 pixels per point.
        return (float) (inches(toUnit, dpi) / inches(fromUnit, dpi));
    }

    /** The rectangle given in the first unit, in the second unit. */
    static RectangleF convert(int fromUnit, int toUnit, RectangleF rect) {
        // The scale is one fromUnit expressed in toUnit at 96 dpi, applied to the position and the
        // size alike.
        float scale = (float) convert(fromUnit, toUnit, 1.0);
        return new RectangleF(rect.getX() * scale, rect.getY() * scale, rect.getWidth() * scale, rect.getHeight() * scale);
    }

    /** The world transform followed by the page unit and page scale, at the default resolution. */
    static AffineTransform toPageTransform(AffineTransform worldTransform, int pageUnit, float pageScale) {
        // For example, page unit 4 (inch) with page scale 0.5 gives 96 * 0.5 = 48 pixels per world
        // unit; page unit 1 keeps the plain conversion.
        double scale = convert(pageUnit, 2, 1.0);
        if (pageUnit != 1) {
            scale *= pageScale;
        }
        AffineTransform result = AffineTransform.getScaleInstance(scale, scale);
        // Because of concatenate, the world transform is applied to points first and the page
        // scaling after it.
        result.concatenate(worldTransform);
        return result;
    }

    static Shape transform(Shape shape, AffineTransform transform) {
        return transform.createTransformedShape(shape);
    }

    /** The shape with its curves replaced by straight segments. */
    static Shape flatten(Shape shape) {
        Path2D.Double path = new Path2D.Double();
        // The curves are approximated to within 0.25 units, and connect=false keeps each subpath
        // separate instead of joining it to the one before.
        path.append(shape.getPathIterator(null, 0.25), false);
        return path;
    }

    /** A rectangle when the shape covers exactly a rectangle, else the shape as an area. */
    static Shape simplify(Shape shape) {
        // A shape that is already an Area is used as is; anything else is converted to an Area
        // first.
        Area area = shape instanceof Area ? (Area) shape : new Area(shape);
        // The JDK also reports an empty Area as rectangular, so an empty shape comes back as a
        // zero-size rectangle.
        if (area.isRectangular()) {
            java.awt.geom.Rectangle2D bounds = area.getBounds2D();
            return new java.awt.geom.Rectangle2D.Double(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        }
        return area;
    }
}
