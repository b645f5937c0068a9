/*
 * Handles the clear record by replacing the context's drawing with an empty path; the record's
 * data is never read.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.path.ShapePath;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

/**
 * Clears the drawing surface: what was drawn before is gone, so playback goes on with an empty
 * canvas.
 */
public class Record4009Handler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        context.update(new ShapePath());
    }
}
