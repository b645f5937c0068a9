package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.GraphicsFactory;
import com.aspose.tasks.private_.drawing.Point;

/**
 Layout that centers each row on a fixed offset.
*/
final class CenteredBarLayout extends TextBlockRenderer2 {
    private float offset;

    public CenteredBarLayout(TextCanvas canvas, ProjectSaveContext ctx, GraphicsFactory factory, float offset) {
        super(canvas, ctx, factory);
        this.offset = offset;
    }

    @Override
    protected Point layoutRow(ViewDefinitionHolder rowHeader, float startY) {
        return new Point(offset - rowHeader.getMetadata().getWidth() / 2.0F, startY);
    }
}
