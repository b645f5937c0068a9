/*
 * Clears the clip by setting it to null, the same null that the clip-offset handler checks before
 * moving anything; the record data is not read.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

/**
 * Resets the clip: nothing is clipped.
 */
public class Record4031Handler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        context.setClip(null);
    }
}
