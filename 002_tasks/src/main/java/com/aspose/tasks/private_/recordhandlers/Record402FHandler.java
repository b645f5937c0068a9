/*
 * Rotates the world transform in place by a single float angle read from the record, on the side
 * the 0x2000 flag chooses.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

/**
 * Rotates the world transform by the angle the record holds, in degrees.
 */
public class Record402FHandler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        // The flag 0x2000 applies the change after the transform, else before it
        int order = (record.getFlags() & 0x2000) != 0 ? 1 : 0;
        // The angle goes to rotate as read, with no conversion from degrees.
        context.getTransform().rotate(record.getBuffer().getFloat(), order);
    }
}
