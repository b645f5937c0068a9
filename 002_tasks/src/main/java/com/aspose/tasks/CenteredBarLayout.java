/*
 * Places each text row so that its horizontal centre falls on a fixed x offset.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.Point;

/**
 Layout that centers each row on a fixed offset.
*/
final class CenteredBarLayout extends TextBlockRenderer2 {
    private float offset;

    public CenteredBarLayout(TextMeasurer canvas, ProjectSaveContext ctx, AbstractDrawable factory, float offset) {
        super(canvas, ctx, factory);
        this.offset = offset;
    }

    /**
     * The left edge is the offset minus half the row width, so offset 100 and width 40 give x 80;
     * y stays at startY.
     */
    @Override
    protected Point layoutRow(TextLine rowHeader, float startY) {
        return new Point(offset - rowHeader.getSize().getWidth() / 2.0F, startY);
    }
}
