package com.aspose.tasks.private_.handlers;

import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

/**
 * Implemented by each concrete record handler. A handler for a record type code is
 * obtained via {@link HandlerRegistry#lookup(short)}.
 */
public interface RecordHandler {

    /**
     * Handles one record.
     *
     * @param record        the record being processed
     * @param context       the {@link RenderContext} in use
     * @param graphicsState the {@link GraphicsState} in use
     * @throws HandlerException if handling the record fails
     */
    void handle(Record record,
                RenderContext context,
                GraphicsState graphicsState) throws HandlerException;
}
