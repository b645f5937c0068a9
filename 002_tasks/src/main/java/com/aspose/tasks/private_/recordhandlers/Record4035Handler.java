/*
 * Moves the current clip by an offset given in world units. The offset is converted into the
 * clip's space before the translation is applied in place.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

import java.awt.geom.AffineTransform;
import java.nio.ByteBuffer;

/**
 * Moves the clip by the offsets the record holds, in world units.
 */
public class Record4035Handler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        // With no clip there is nothing to move, so the offset is not even read.
        if (context.getClip() == null) {
            return;
        }
        ByteBuffer b = record.getBuffer();
        Point offset = new Point(b.getFloat(), b.getFloat());
        Point origin = new Point();
        Matrix matrix = context.getTransform();
        Point moved = matrix.transformPoint(offset);
        Point start = matrix.transformPoint(origin);
        float scale = context.getPageScale();
        // Transforming both the offset and the origin and then subtracting drops the transform's
        // own shift. With scale 2 and shift (5,5), (3,4) maps to (11,13) and the origin to (5,5),
        // so the move is (6,8); a page scale of 1.5 makes it (9,12).
        context.getClip().transform(AffineTransform.getTranslateInstance((moved.getX() - start.getX()) * scale,
                (moved.getY() - start.getY()) * scale));
    }
}
