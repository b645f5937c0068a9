/*
 * Saves the drawing state under the index read as the record's first int, so that a later restore
 * naming the same index can bring it back.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

/**
 * Saves the transform and the clip under the stack index the record holds.
 */
public class Record4025Handler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        context.save(record.getBuffer().getInt());
    }
}
