package com.aspose.tasks.private_.layout;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.text.TextStyle;

/**
 * A run of text on a page, with its own style and that of its paragraph.
 */
public class ShapeNode extends PageContent {
    private final String text;
    private final TextStyle paragraphStyle;

    public ShapeNode(String text, RectangleF bounds, TextStyle style, TextStyle paragraphStyle, int layer) {
        super(bounds, style, layer);
        this.text = text;
        this.paragraphStyle = paragraphStyle;
    }

    public final String getText() {
        return text;
    }

    public final TextStyle getParagraphStyle() {
        return paragraphStyle;
    }

    /** The font the run is set in. */
    public final Font getFormat() {
        return getStyle() == null ? null : getStyle().getFont();
    }
}
