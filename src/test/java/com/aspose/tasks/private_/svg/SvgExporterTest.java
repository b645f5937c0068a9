/*
 * Builds one 200 by 100 page holding a group with a stroked red box and a half-transparent green
 * square. It checks the SVG text that toSvgString makes from that page, once as is and once with
 * the y axis flipped. The shapes sit one level down, inside the group, so the export must reach
 * nested children.
 */
package com.aspose.tasks.private_.svg;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.drawing.Surface;
import org.junit.jupiter.api.Test;

/** A page's shapes as SVG paths: outline, stroke and fill colours, opacity only for translucent colours, y flip. */
class SvgExporterTest {

    @Test
    void shapesBecomePathsWithTheirPaint() {
        // false leaves the y axis as is. The third argument is an empty rectangle.
        String svg = SvgExporter.toSvgString(new Surface[] {page()}, false, new RectangleF());
        assertTrue(svg.contains(" width=\"200\" height=\"100\">"));
        // Content is wrapped in the same scale of about 1.3333 on both axes, with no offset.
        assertTrue(svg.contains("<g transform=\"matrix(1.33329999446869 0 0 1.33329999446869 0 0)\">"));
        // Rectangle (10, 20, 30, 40) becomes a closed path through the corners (10,20), (40,20),
        // (40,60) and (10,60), since x + width = 40 and y + height = 60.
        assertTrue(svg.contains(" M 10 20 L 40 20 L 40 60 L 10 60 L 10 20 Z \" stroke=\"#0000FF\" stroke-width=\"2\""
                + " fill=\"#FF0000\" fill-rule=\"nonzero\" />"), svg);
        // With no pen the stroke is none. Alpha 128 of 255 gives fill-opacity 0.50…, while the
        // opaque box gets none.
        assertTrue(svg.contains(" M 0 0 L 5 0 L 5 5 L 0 5 L 0 0 Z \" stroke=\"none\" fill=\"#00FF00\""
                + " fill-rule=\"nonzero\" fill-opacity=\"0.50"), svg);
        // Translucency is carried only by fill-opacity, never by a whole-element opacity.
        assertFalse(svg.contains(" opacity="));

        String flipped = SvgExporter.toSvgString(new Surface[] {page()}, true, new RectangleF());
        // Flipping maps y to 100 - y, 100 being the page height, and the path numbers stay
        // unchanged.
        assertTrue(flipped.contains("transform=\"matrix(1 0 0 -1 0 100)\" M 10 20 L 40 20"), flipped);
    }

    private static Surface page() {
        // Surface is created through an empty anonymous subclass.
        Surface page = new Surface(200, 100) { };
        AbstractDrawable group = new AbstractDrawable();
        page.addChild(group);
        Shape box = Shape.fromRect(new RectangleF(10, 20, 30, 40), new Pen(Color.fromArgb(0, 0, 255), 2));
        box.setBrush(new SolidBrush(Color.fromArgb(255, 0, 0)));
        group.addChild(box);
        Shape glass = Shape.fromRect(new RectangleF(0, 0, 5, 5));
        glass.setBrush(new SolidBrush(Color.fromArgb(128, 0, 255, 0)));
        group.addChild(glass);
        return page;
    }
}
