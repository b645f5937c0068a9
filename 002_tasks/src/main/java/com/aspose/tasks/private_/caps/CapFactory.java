/*
 * Turns the pen's start or end cap code into a cap renderer, or into null when the stroke needs no
 * extra shape.
 */
package com.aspose.tasks.private_.caps;

import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.he.PathContext;

/**
 * Picks the renderer of a line's start or end cap.
 */
public final class CapFactory {
    private CapFactory() {
    }

    /**
     * The renderer of the pen's anchor cap at the start or end of an open line; null for a closed
     * line and for the caps the stroke itself draws (flat, square, round, triangle) or that have no
     * shape (no anchor, custom).
     */
    public static CapRenderer create(PathContext context, boolean closed, boolean start) {
        Pen pen = context.getSettings().getPen();
        int style = start ? pen.getStartCap() : pen.getEndCap();
        // Only codes 0x11 to 0x14 inclusive get a renderer: 0x12 passes, while 0x10 and 0x15
        // return null, as does any cap on a closed line.
        if (closed || style < 0x11 || style > 0x14) {
            return null;
        }
        return new CapRenderer(style, pen.getWidth());
    }
}
