/*
 * Builds one anchor shape at a line end from the end point, its direction and the pen width. It
 * then feeds the outline to the sink through PathFeeder. Start and end caps share one drawing
 * routine, so the end's direction alone decides which way the shape faces.
 */
package com.aspose.tasks.private_.caps;

import com.aspose.tasks.private_.geometry.dashing.DashPattern;
import com.aspose.tasks.private_.he.PathFeeder;
import com.aspose.tasks.private_.he.PathSink;
import com.aspose.tasks.private_.segments.SegmentEnd;

import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;

/**
 * Draws an anchor cap (the GDI+ line caps 0x11 square, 0x12 round, 0x13 diamond and 0x14 arrow
 * anchors) at an end of a line: a shape twice the pen width across, centred on the end (the arrow
 * has its tip there), turned along the line.
 */
public class CapRenderer {
    private final int style;
    private final float width;

    public CapRenderer(int style, float width) {
        this.style = style;
        this.width = width;
    }

    /**
     * The dash pattern plays no part in the drawn cap.
     */
    public void drawStartCap(PathSink sink, SegmentEnd end, DashPattern pattern) {
        draw(sink, end);
    }

    public void drawEndCap(PathSink sink, SegmentEnd end, DashPattern pattern) {
        draw(sink, end);
    }

    private void draw(PathSink sink, SegmentEnd end) {
        float x = end.point.getX();
        float y = end.point.getY();
        // u points out of the line, v across it; both are a pen width long
        float ux = end.directionX * width;
        float uy = end.directionY * width;
        // v is u turned a quarter turn: with direction (1, 0) and width 2, u is (2, 0) and v is
        // (0, 2).
        float vx = -uy;
        float vy = ux;
        Path2D.Float shape = new Path2D.Float();
        switch (style) {
            // The square's corners lie at the end plus or minus u plus or minus v, so a width of 2
            // gives a 4 by 4 square.
            case 0x11:
                shape.moveTo(x + ux + vx, y + uy + vy);
                shape.lineTo(x - ux + vx, y - uy + vy);
                shape.lineTo(x - ux - vx, y - uy - vy);
                shape.lineTo(x + ux - vx, y + uy - vy);
                shape.closePath();
                break;
            case 0x12:
                // The circle has a radius of one pen width around the end and does not depend on
                // the direction.
                shape.append(new Ellipse2D.Float(x - width, y - width, 2 * width, 2 * width), false);
                break;
            case 0x13:
                // The diamond's four tips sit at the end plus u, plus v, minus u and minus v.
                shape.moveTo(x + ux, y + uy);
                shape.lineTo(x + vx, y + vy);
                shape.lineTo(x - ux, y - uy);
                shape.lineTo(x - vx, y - vy);
                shape.closePath();
                break;
            case 0x14:
                // The tip sits on the end; the base lies two widths back along -u and spans 2v
                // across.
                shape.moveTo(x, y);
                shape.lineTo(x - 2 * ux + vx, y - 2 * uy + vy);
                shape.lineTo(x - 2 * ux - vx, y - 2 * uy - vy);
                shape.closePath();
                break;
            // Any other code draws nothing and feeds the sink no path.
            default:
                return;
        }
        PathFeeder.feedShape(shape, sink);
    }
}
