/*
 * Reduces an image draw onto three corners to the filled parallelogram those corners span; the
 * image data and the source rectangle are read past and not used.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.path.ShapePath;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

import java.nio.ByteBuffer;

/**
 * Draws an image into a parallelogram: an image attributes id, the source unit and rectangle, a
 * count (3) and the upper-left, upper-right and lower-left corners; the fourth corner completes
 * the parallelogram the image covers.
 */
public class Record401BHandler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        ByteBuffer b = record.getBuffer();
        b.getInt();
        b.getInt();
        readRect(b, false);
        int count = b.getInt();
        Point[] corners = readPoints(b, count, record.getFlags());
        // Fewer than three points leave no parallelogram, so nothing is drawn.
        if (corners.length < 3) {
            return;
        }
        // The fourth corner is upper-right plus lower-left minus upper-left: corners (0,0), (10,0)
        // and (0,5) give (10,5).
        Point fourth = new Point(corners[1].getX() + corners[2].getX() - corners[0].getX(),
                corners[1].getY() + corners[2].getY() - corners[0].getY());
        ShapePath shape = new ShapePath();
        // The order 0, 1, fourth, 2 walks the edges in turn, so the polygon does not cross itself.
        shape.addPolygon(new Point[] {corners[0], corners[1], fourth, corners[2]});
        draw(context, shape, true);
    }
}
