/*
 * Text block renderer whose rows take their width from the X of a point given at construction and
 * their height from the minimum height asked for, whatever the line.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.AbstractDrawable;

final class ScaledRangeProvider extends TextBlockRenderer2 {
    public ScaledRangeProvider(Point range, TextMeasurer defaults, ProjectSaveContext output, AbstractDrawable measureContext) {
        super(defaults, output, measureContext);
        range.copyTo(this.range);
    }

    private final Point range = new Point();

    @Override
    protected Point layoutRow(TextLine definition, float minHeight) {
        return new Point(range.getX(), minHeight);
    }
}
