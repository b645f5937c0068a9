/*
 * Reduces an image draw to its footprint. The image itself is not read; the destination rectangle
 * is filled as a plain rectangle.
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
 * Draws an image into a rectangle: an image attributes id, the source unit and rectangle, then
 * the destination rectangle, which the image covers.
 */
public class Record401AHandler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        ByteBuffer b = record.getBuffer();
        // These two reads and the source rectangle only advance the buffer. The source rectangle
        // is always read with false, and only the destination follows the flags.
        b.getInt();
        b.getInt();
        readRect(b, false);
        RectangleF dest = readRect(b, isCompressed(record.getFlags()));
        ShapePath shape = new ShapePath();
        shape.addRectangle(dest);
        draw(context, shape, true);
    }
}
