/*
 * Sets the page scale from a scale factor and a unit code. The code becomes a pixels-per-unit
 * factor, and the product of the two goes to the context.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

/**
 * Sets the page transform: the unit in the low byte of the flags and a scale. The units are
 * converted to pixels at 96 per inch: point 3, inch 4, document (1/300 inch) 5, millimeter 6;
 * world, display and pixel units stay as they are.
 */
public class Record4030Handler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        float scale = record.getBuffer().getFloat();
        float unit;
        switch (record.getFlags() & 0xFF) {
            case 3:
                // A scale of 2 in points gives 2 × 96 / 72 ≈ 2.667.
                unit = 96f / 72f;
                break;
            case 4:
                unit = 96f;
                break;
            case 5:
                unit = 96f / 300f;
                break;
            case 6:
                // One millimeter is 96 / 25.4 ≈ 3.78 pixels.
                unit = 96f / 25.4f;
                break;
            // Codes 0 to 2, and any other code, leave the scale as read.
            default:
                unit = 1f;
                break;
        }
        context.setPageScale(scale * unit);
    }
}
