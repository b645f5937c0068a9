/*
 * Opens a container. It reads two rectangles and the stack index, saves the state, then folds a
 * source-to-destination map into the world transform.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

import java.nio.ByteBuffer;

/**
 * Opens a container: the destination and source rectangles and the stack index. The state is
 * saved under the index, and the container maps the source rectangle onto the destination one.
 */
public class Record4027Handler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        ByteBuffer b = record.getBuffer();
        RectangleF dest = readRect(b, false);
        RectangleF src = readRect(b, false);
        // The save comes before the size check, so the matching close finds a state even when no
        // map is applied.
        context.save(b.getInt());
        // A zero source width or height would divide by zero, so the transform is left as it is.
        if (src.getWidth() == 0 || src.getHeight() == 0) {
            return;
        }
        Matrix map = new Matrix();
        map.translate(dest.getX(), dest.getY());
        // A 100 by 50 source mapped into a 200 by 100 destination gives scale factors 2 and 2.
        map.scale(dest.getWidth() / src.getWidth(), dest.getHeight() / src.getHeight());
        map.translate(-src.getX(), -src.getY());
        context.getTransform().multiply(map, 0);
    }
}
