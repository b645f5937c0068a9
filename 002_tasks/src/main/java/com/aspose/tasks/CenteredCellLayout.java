package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.render.RenderContext;

final class CenteredCellLayout extends CellPainter {
    public CenteredCellLayout(TextMeasurer textMeasurer, TextStyleHost colors,
                              RenderContext context) {
        super(textMeasurer, colors, context);
    }

    @Override
    protected Point layoutItem(TextLine item, float pos) {
        return new Point(
                (getContext().getWidth() - item.getSize().getWidth()) / 2.0F, pos);
    }
}
