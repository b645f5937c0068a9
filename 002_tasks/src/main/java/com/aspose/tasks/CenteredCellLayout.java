/*
 * Places each text row horizontally centered in the drawing context, keeping the vertical position
 * the base renderer passes in.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.AbstractDrawable;

final class CenteredCellLayout extends TextBlockRenderer2 {
    public CenteredCellLayout(TextMeasurer textMeasurer, ProjectSaveContext colors,
                              AbstractDrawable context) {
        super(textMeasurer, colors, context);
    }

    @Override
    protected Point layoutRow(TextLine item, float pos) {
        // A 200-wide context and an 80-wide line give x = 60; a line wider than the context gets a
        // negative x.
        return new Point(
                (getContext().getWidth() - item.getSize().getWidth()) / 2.0F, pos);
    }
}
