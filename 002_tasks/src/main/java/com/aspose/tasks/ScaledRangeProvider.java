package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.graphics.MeasureContext;

final class ScaledRangeProvider extends TextBlockRenderer2 {
    public ScaledRangeProvider(Point range, RenderDefaults defaults, ProjectSaveContext output, MeasureContext measureContext) {
        super(defaults, output, measureContext);
        range.copyTo(this.range);
    }

    private final Point range = new Point();

    @Override
    protected Point layoutRow(ViewDefinitionHolder definition, float minHeight) {
        return new Point(range.getX(), minHeight);
    }
}
