/*
 * Reads a draw-rectangles record and adds the rectangles to the canvas as one path, not cut to the
 * clip because the stroke flag is passed to draw.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

import java.nio.ByteBuffer;

/**
 * Strokes rectangles with the pen of the flags: a count and the rectangles.
 */
public class Record400BHandler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        ByteBuffer b = record.getBuffer();
        // Unlike the fill record, no brush id comes before the count; the flags name the pen, but
        // here they are read only for the compressed bit.
        int count = b.getInt();
        RectangleF[] rects = new RectangleF[count];
        for (int i = 0; i < count; i++) {
            rects[i] = readRect(b, isCompressed(record.getFlags()));
        }
        draw(context, rectangles(rects), false);
    }
}
