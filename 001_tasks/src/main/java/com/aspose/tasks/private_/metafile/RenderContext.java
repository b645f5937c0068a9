package com.aspose.tasks.private_.metafile;

import com.aspose.tasks.private_.drawing.Point;

/**
 * What a metafile is played against: the current text and drawing state and the current position
 * that line and text records move.
 */
public class RenderContext {
    private final FontLayout fontLayout;
    private Point currentPosition = new Point();

    public RenderContext(FontLayout fontLayout) {
        this.fontLayout = fontLayout;
    }

    public FontLayout getFontLayout() {
        return fontLayout;
    }

    public Point getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(Point value) {
        currentPosition = value;
    }
}
