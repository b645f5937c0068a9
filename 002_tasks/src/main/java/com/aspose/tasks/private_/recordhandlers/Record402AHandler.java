/*
 * Replaces the world transform with a new matrix built from six floats of the record.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

import java.nio.ByteBuffer;

/**
 * Sets the world transform to the matrix the record holds.
 */
public class Record402AHandler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        ByteBuffer b = record.getBuffer();
        // Java evaluates arguments left to right, so the six reads take the matrix elements in
        // record order.
        context.setTransform(new Matrix(b.getFloat(), b.getFloat(), b.getFloat(), b.getFloat(), b.getFloat(), b.getFloat()));
    }
}
