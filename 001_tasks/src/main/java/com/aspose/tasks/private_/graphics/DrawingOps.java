/*
 * Every overload ends in the points-based drawImage. That method crops the source part in pixels
 * and builds an affine map from the part onto the three destination points. It then draws on the
 * context's native Graphics2D under the page transform and restores the previous transform
 * afterwards. The only state is the GraphicsContext, which is shared with its owner.
 */
package com.aspose.tasks.private_.graphics;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.drawing.Image;
import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.rendering.DrawOptions;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * Draws images on the native graphics of a context: a part of the image (given in a graphics
 * unit) is mapped onto a rectangle or onto the parallelogram of three points (upper left, upper
 * right, lower left), in the context's world coordinates.
 */
class DrawingOps {
    private final GraphicsContext context;

    DrawingOps(GraphicsContext context) {
        this.context = context;
    }

    /** At the point, in the image's physical size. */
    void drawImage(Image image, IntPoint point) {
        drawImage(image, (float) point.getX(), (float) point.getY());
    }

    void drawImage(Image image, Point point) {
        drawImage(image, point.getX(), point.getY());
    }

    void drawImage(Image image, int x, int y) {
        drawImage(image, (float) x, (float) y);
    }

    void drawImage(Image image, float x, float y) {
        checkImage(image);
        // The image's physical size follows from its pixels times the context resolution divided
        // by the image resolution. For example, 200 pixels at 72 dpi drawn on a 96 dpi context
        // gives 200 * 96 / 72 = 266.67 units wide.
        float width = image.getWidth() * context.getDpiX() / resolution(image.getHorizontalResolution());
        float height = image.getHeight() * context.getDpiY() / resolution(image.getVerticalResolution());
        // Source unit 2 is pixel, so the source rectangle selects the whole image.
        drawImage(image, new RectangleF(x, y, width, height), new RectangleF(0, 0, image.getWidth(), image.getHeight()), 2);
    }

    void drawImage(Image image, PixelFormatHolder destRect, PixelFormatHolder srcRect, int srcUnit) {
        drawImage(image, new RectangleF(destRect.getX(), destRect.getY(), destRect.getWidth(), destRect.getHeight()),
                new RectangleF(srcRect.getX(), srcRect.getY(), srcRect.getWidth(), srcRect.getHeight()), srcUnit);
    }

    void drawImage(Image image, RectangleF destRect, RectangleF srcRect, int srcUnit) {
        // The rectangle becomes its upper-left, upper-right and lower-left corners, the three
        // points the parallelogram form expects.
        drawImage(image, new Point[] {
                new Point(destRect.getX(), destRect.getY()),
                new Point(destRect.getX() + destRect.getWidth(), destRect.getY()),
                new Point(destRect.getX(), destRect.getY() + destRect.getHeight())}, srcRect, srcUnit);
    }

    /** Scaled into the rectangle. */
    void drawImage(Image image, int x, int y, int width, int height) {
        checkImage(image);
        // Unlike the point form, this overload ignores the image resolution and stretches all
        // pixels into the given width and height.
        drawImage(image, new RectangleF(x, y, width, height), new RectangleF(0, 0, image.getWidth(), image.getHeight()), 2);
    }

    void drawImage(Image image, Point[] destPoints, RectangleF srcRect, int srcUnit, DrawOptions options) {
        drawImage(image, destPoints, srcRect, srcUnit);
    }

    void drawImage(Image image, Point[] destPoints, RectangleF srcRect, int srcUnit) {
        checkImage(image);
        // the part of the image in pixels
        float scaleX = toPixels(srcUnit, resolution(image.getHorizontalResolution()));
        float scaleY = toPixels(srcUnit, resolution(image.getVerticalResolution()));
        // The part is rounded to whole pixels and clamped to the image, so a source rectangle that
        // runs past an edge is cut at that edge.
        int left = Math.max(0, Math.round(srcRect.getX() * scaleX));
        int top = Math.max(0, Math.round(srcRect.getY() * scaleY));
        int right = Math.min(image.getWidth(), Math.round((srcRect.getX() + srcRect.getWidth()) * scaleX));
        int bottom = Math.min(image.getHeight(), Math.round((srcRect.getY() + srcRect.getHeight()) * scaleY));
        // A part that is empty or lies wholly outside the image draws nothing; without this
        // return, getSubimage would throw on a width or height of zero or less.
        if (right <= left || bottom <= top) {
            return;
        }
        BufferedImage part = image.toImage().getSubimage(left, top, right - left, bottom - top);
        Point upperLeft = destPoints[0];
        Point upperRight = destPoints[1];
        Point lowerLeft = destPoints[2];
        float partWidth = part.getWidth();
        float partHeight = part.getHeight();
        // Arguments are m00, m10, m01, m11, m02, m12: one part pixel along x moves by (upperRight
        // - upperLeft) / partWidth, one along y moves by (lowerLeft - upperLeft) / partHeight, and
        // the origin lands on upperLeft. For example, a 100x50 part with points (10,10), (210,10),
        // (10,110) is scaled by 2 in both directions and shifted by (10,10).
        AffineTransform placement = new AffineTransform(
                (upperRight.getX() - upperLeft.getX()) / partWidth, (upperRight.getY() - upperLeft.getY()) / partWidth,
                (lowerLeft.getX() - upperLeft.getX()) / partHeight, (lowerLeft.getY() - upperLeft.getY()) / partHeight,
                upperLeft.getX(), upperLeft.getY());
        Graphics2D graphics = context.getNativeGraphics();
        // The Graphics2D belongs to the context. Saving its transform and restoring it in finally
        // keeps the page transform from piling up over repeated draws, even when drawing throws.
        AffineTransform savedTransform = graphics.getTransform();
        try {
            graphics.transform(context.getPageTransform());
            graphics.drawImage(part, placement, null);
        } finally {
            graphics.setTransform(savedTransform);
        }
    }

    private static void checkImage(Image image) {
        if (image == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }
    }

    private static float resolution(float dpi) {
        // A resolution of zero or less, meaning the image has none, is taken as 96 dpi.
        return dpi > 0 ? dpi : 96f;
    }

    /** Pixels per unit of the graphics unit (2 pixel, 3 point, 4 inch, 5 document, 6 millimetre). */
    private static float toPixels(int unit, float dpi) {
        // Units 0 and 1 and any unknown code fall to the default of one pixel per unit. For
        // example, unit 6 at 96 dpi gives 96 / 25.4 = 3.78 pixels per millimetre.
        switch (unit) {
            case 3:
                return dpi / 72f;
            case 4:
                return dpi;
            case 5:
                return dpi / 300f;
            case 6:
                return dpi / 25.4f;
            default:
                return 1f;
        }
    }
}
