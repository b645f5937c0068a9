/*
 * Builds a pie slice from a fill record and passes it to draw as a fill. The brush id, the angles
 * and the rectangle are read in record order, because each ByteBuffer read advances the position.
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
 * Fills a pie of the ellipse of a rectangle: a brush id, the start and sweep angles and the
 * rectangle.
 */
public class Record4010Handler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        ByteBuffer b = record.getBuffer();
        // Skips the brush id: only the outline is drawn, so the brush is not needed.
        b.getInt();
        float start = b.getFloat();
        float sweep = b.getFloat();
        RectangleF rect = readRect(b, isCompressed(record.getFlags()));
        ShapePath shape = new ShapePath();
        shape.addPie(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), start, sweep);
        draw(context, shape, true);
    }
}
