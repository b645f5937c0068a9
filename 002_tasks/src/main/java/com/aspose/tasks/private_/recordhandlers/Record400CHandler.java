/*
 * Reads a fill-polygon record and adds the polygon to the canvas, cut to the current clip.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.path.ShapePath;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

import java.nio.ByteBuffer;

/**
 * Fills a polygon: a brush id, a count and the points.
 */
public class Record400CHandler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        ByteBuffer b = record.getBuffer();
        // The brush id is read past.
        b.getInt();
        int count = b.getInt();
        ShapePath shape = new ShapePath();
        // The record flags go to readPoints whole, so both relative and compressed coding apply.
        shape.addPolygon(readPoints(b, count, record.getFlags()));
        draw(context, shape, true);
    }
}
