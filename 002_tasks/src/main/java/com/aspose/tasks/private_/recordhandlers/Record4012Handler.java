/*
 * Strokes an open arc. It reads the angles and the rectangle exactly as the pie stroke does, but
 * adds an arc rather than a pie, and passes the result to draw as an outline.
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
 * Strokes an arc of the ellipse of a rectangle: the start and sweep angles and the rectangle.
 */
public class Record4012Handler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        ByteBuffer b = record.getBuffer();
        float start = b.getFloat();
        float sweep = b.getFloat();
        RectangleF rect = readRect(b, isCompressed(record.getFlags()));
        ShapePath shape = new ShapePath();
        // Start and sweep are passed in the order they were read; a zero sweep or a zero-size
        // rectangle is left for addArc to handle.
        shape.addArc(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), start, sweep);
        draw(context, shape, false);
    }
}
