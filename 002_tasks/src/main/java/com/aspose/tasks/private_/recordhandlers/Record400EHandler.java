/*
 * Reads a filled-ellipse record and turns it into an outline path. The brush id is skipped, the
 * bounding rectangle is read in the form the flags choose, and the ellipse inside that rectangle
 * is handed to draw as a fill.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.path.ShapePath;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

import java.nio.ByteBuffer;

/**
 * Fills the ellipse of a rectangle: a brush id and the rectangle.
 */
public class Record400EHandler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        ByteBuffer b = record.getBuffer();
        // Advances past the brush id so that the rectangle read starts at the right offset.
        b.getInt();
        RectangleF rect = readRect(b, isCompressed(record.getFlags()));
        ShapePath shape = new ShapePath();
        shape.addEllipse(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        draw(context, shape, true);
    }
}
