/*
 * Combines the clip with a stored path found by the low byte of the flags, after turning the path
 * into a shape and passing it through toDrawn.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.path.ShapePath;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

/**
 * Combines the clip with the path object whose id the low byte of the flags holds, by the combine
 * mode in bits 8-11.
 */
public class Record4033Handler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        ShapePath path = getPath(graphicsState, record.getFlags() & 0xFF);
        // An unknown path id leaves the clip unchanged.
        if (path != null) {
            combineClip(context, toDrawn(context, ShapePath.toShape(path)), (record.getFlags() >> 8) & 0xF);
        }
    }
}
