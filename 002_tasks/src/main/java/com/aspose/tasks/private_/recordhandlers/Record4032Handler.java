/*
 * Combines the clip with a rectangle read from the record. The rectangle is converted to a
 * java.awt shape and passed through toDrawn, as the path and region clips are.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

import java.awt.geom.Rectangle2D;

/**
 * Combines the clip with a rectangle, by the combine mode in bits 8-11 of the flags.
 */
public class Record4032Handler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        RectangleF r = readRect(record.getBuffer(), false);
        // The combine mode is bits 8 to 11, so flags 0x0300 give mode 3.
        combineClip(context, toDrawn(context, new Rectangle2D.Float(r.getX(), r.getY(), r.getWidth(), r.getHeight())),
                (record.getFlags() >> 8) & 0xF);
    }
}
