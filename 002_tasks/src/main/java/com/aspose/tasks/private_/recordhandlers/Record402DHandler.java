/*
 * Applies a translation from the record to the world transform in place, on the side the 0x2000
 * flag chooses.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

import java.nio.ByteBuffer;

/**
 * Translates the world transform by the offsets the record holds.
 */
public class Record402DHandler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        ByteBuffer b = record.getBuffer();
        // The flag 0x2000 applies the change after the transform, else before it
        int order = (record.getFlags() & 0x2000) != 0 ? 1 : 0;
        float dx = b.getFloat();
        float dy = b.getFloat();
        // dx and dy are read in that order. For example, 10 and -5 with the flag set translate
        // after the current transform, with order 1.
        context.getTransform().translate(dx, dy, order);
    }
}
