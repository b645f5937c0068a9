/*
 * Strokes a stored path found by the low byte of the flags, passing false to draw where the path
 * fill handler passes true.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.path.ShapePath;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

/**
 * Strokes the path object whose id the flags hold: a pen id follows the header.
 */
public class Record4015Handler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        ShapePath path = getPath(graphicsState, record.getFlags() & 0xFF);
        // With no path under that id the record is ignored, and the pen id is never read.
        if (path != null) {
            draw(context, path, false);
        }
    }
}
