/*
 * Reads a draw-lines record and adds the connected lines to the canvas as a stroke, not cut to the
 * clip.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.path.ShapePath;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

import java.nio.ByteBuffer;

/**
 * Strokes lines through the points: a count and the points; the flag 0x2000 closes them back to
 * the first point.
 */
public class Record400DHandler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        ByteBuffer b = record.getBuffer();
        int count = b.getInt();
        ShapePath shape = new ShapePath();
        // Points may be relative or compressed, as readPoints chooses from the flags.
        shape.addLines(readPoints(b, count, record.getFlags()));
        // closeFigure must come after addLines so it applies to the figure just built.
        if ((record.getFlags() & 0x2000) != 0) {
            shape.closeFigure();
        }
        draw(context, shape, false);
    }
}
