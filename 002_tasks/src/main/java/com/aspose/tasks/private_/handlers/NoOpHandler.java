package com.aspose.tasks.private_.handlers;

import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

/**
 * Default handler returned for record type codes that have no registered handler,
 * so such records are ignored.
 */
public class NoOpHandler implements RecordHandler {

    /**
     * Does nothing.
     *
     * @param record        the record being processed (ignored)
     * @param context       the {@link RenderContext} (ignored)
     * @param graphicsState the {@link GraphicsState} (ignored)
     */
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
    }
}
