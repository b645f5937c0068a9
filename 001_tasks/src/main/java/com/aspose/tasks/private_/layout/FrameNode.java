package com.aspose.tasks.private_.layout;

import com.aspose.tasks.RectangleF;

/**
 * A text frame: the text shapes of its lines.
 */
public class FrameNode extends CompositeNode {
    /** The height y lies between the frame's top and bottom. */
    public final boolean coversPosition(float y) {
        RectangleF r = getBounds();
        return y >= r.getTop() && y <= r.getBottom();
    }
}
