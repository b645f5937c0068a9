/*
 * Combines the clip with a stored region found by the low byte of the flags. The region is already
 * a shape, so it goes to toDrawn directly.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

import java.awt.geom.Area;

/**
 * Combines the clip with the region object whose id the low byte of the flags holds, by the
 * combine mode in bits 8-11.
 */
public class Record4034Handler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        Area region = getRegion(graphicsState, record.getFlags() & 0xFF);
        // If no region has that id, the clip stays as it was.
        if (region != null) {
            combineClip(context, toDrawn(context, region), (record.getFlags() >> 8) & 0xF);
        }
    }
}
