/*
 * Replaces the world transform with a new default Matrix, which the class comment names the
 * identity; the record data is not read.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

/**
 * Resets the world transform to the identity.
 */
public class Record402BHandler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        context.setTransform(new Matrix());
    }
}
