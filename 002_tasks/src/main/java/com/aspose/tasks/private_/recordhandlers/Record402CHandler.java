/*
 * Multiplies a matrix from the record into the current world transform in place, on the side that
 * bit 0x2000 of the flags chooses.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

import java.nio.ByteBuffer;

/**
 * Multiplies the world transform by the matrix the record holds.
 */
public class Record402CHandler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        ByteBuffer b = record.getBuffer();
        // The flag 0x2000 applies the change after the transform, else before it
        int order = (record.getFlags() & 0x2000) != 0 ? 1 : 0;
        Matrix matrix = new Matrix(b.getFloat(), b.getFloat(), b.getFloat(), b.getFloat(), b.getFloat(), b.getFloat());
        // The matrix getTransform returns is changed directly, so no setTransform call follows;
        // flags with 0x2000 set give order 1, and flags without it give order 0.
        context.getTransform().multiply(matrix, order);
    }
}
