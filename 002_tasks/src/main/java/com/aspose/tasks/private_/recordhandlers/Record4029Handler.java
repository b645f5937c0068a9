/*
 * Closes a container by restoring the state saved under the index read from the record, which
 * undoes any mapping the opening container record applied.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

/**
 * Closes the container opened under the stack index the record holds: its state returns.
 */
public class Record4029Handler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        context.restore(record.getBuffer().getInt());
    }
}
