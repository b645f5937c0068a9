/*
 * Strokes a closed spline from the same data as the fill variant minus the brush id, so the
 * tension is the first value in the buffer.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.path.ShapePath;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

import java.nio.ByteBuffer;

/**
 * Strokes a closed cardinal spline: the tension, a count and the points.
 */
public class Record4017Handler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        ByteBuffer b = record.getBuffer();
        float tension = b.getFloat();
        int count = b.getInt();
        ShapePath shape = new ShapePath();
        // The closed curve is drawn as an outline, with the tension passed through unchanged.
        shape.addClosedCurve(readPoints(b, count, record.getFlags()), tension);
        draw(context, shape, false);
    }
}
