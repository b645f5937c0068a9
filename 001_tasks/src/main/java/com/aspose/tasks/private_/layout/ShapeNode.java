/*
 * A text run laid out on a page, carrying its text, its own style and its paragraph's style on top
 * of the bounds and layer that PageContent keeps. The clipped flag and the clip region record how
 * much of the run the table cells drawn over it already cover. The region is created empty on
 * first use and grows through the instance that callers get back. getTextCommand turns the run
 * into a drawing command, and detach unhooks the run from a CompositeNode parent.
 */
package com.aspose.tasks.private_.layout;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Region;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.text.TextStyle;

/**
 * A run of text on a page, with its own style and that of its paragraph.
 */
public class ShapeNode extends PageContent {
    private final String text;
    private final TextStyle paragraphStyle;
    /**
     * Starts false; only setClipped changes it.
     */
    private boolean clipped;
    private Region clipArea;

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
        // A run with no style has no font, so this gives null instead of failing.
        return getStyle() == null ? null : getStyle().getFont();
    }

    /** Whether a table cell drawn over the run already took its text in. */
    public final boolean isClipped() {
        return clipped;
    }

    public final void setClipped(boolean value) {
        clipped = value;
    }

    /** The part of the run that the cells over it cover; empty at first. */
    public final Region getClipArea() {
        // Created on first use and then kept, so every call returns the same region and what
        // callers add to it stays.
        if (clipArea == null) {
            clipArea = new Region();
            clipArea.makeEmpty();
        }
        return clipArea;
    }

    /** The run as a text element: its font and colour, with the baseline one em below its top. */
    public final TextDrawCommand getTextCommand() {
        RectangleF bounds = getBounds();
        Font font = getFormat();
        Color color = getStyle() == null ? null : getStyle().getColor();
        // The baseline sits font.getSize() below the top. A run at top 100 in a 12-point font gets
        // its point at y 112, with x at the left edge and the box size taken from the bounds.
        return new TextDrawCommand(font, color, null, new Point(bounds.getLeft(), bounds.getTop() + font.getSize()),
                text, new SizeF(bounds.getWidth(), bounds.getHeight()), 0);
    }

    /** Takes the run out of the container that holds it. */
    public final void detach() {
        if (getParent() instanceof CompositeNode) {
            ((CompositeNode) getParent()).remove(this);
        }
        // The parent is cleared even when it is not a CompositeNode, so the run ends up with no
        // parent either way.
        setParent(null);
    }
}
