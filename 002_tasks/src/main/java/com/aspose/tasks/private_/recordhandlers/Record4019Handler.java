/*
 * Strokes a chain of Bezier curves: a point count, then the points decoded by readPoints with the
 * record flags, are passed to addBeziers and drawn as an outline.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.path.ShapePath;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

import java.nio.ByteBuffer;

/**
 * Strokes Bezier curves: a count and the points (a start point, then three a curve).
 */
public class Record4019Handler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        ByteBuffer b = record.getBuffer();
        int count = b.getInt();
        ShapePath shape = new ShapePath();
        // By the layout in the class comment, 7 points make two curves: one start point plus 3
        // points per curve.
        shape.addBeziers(readPoints(b, count, record.getFlags()));
        draw(context, shape, false);
    }
}
