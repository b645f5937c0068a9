/*
 * Fills a stored region: the low byte of the flags picks the region from the graphics state, and
 * the region's area is converted to a path and drawn as a fill.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.path.ShapePath;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

import java.awt.geom.Area;

/**
 * Fills the region object whose id the flags hold: a brush id follows the header.
 */
public class Record4013Handler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        Area region = getRegion(graphicsState, record.getFlags() & 0xFF);
        // An id with no stored region draws nothing; the buffer, and the brush id in it, is never
        // read.
        if (region != null) {
            draw(context, ShapePath.fromObject(region), true);
        }
    }
}
