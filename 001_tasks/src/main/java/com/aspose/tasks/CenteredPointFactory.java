/*
 * Lays out rows centred horizontally: each row starts at half the width left over beside its data
 * block, at the given y.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.Point;

final class CenteredPointFactory extends ColumnLayoutBase {
    public CenteredPointFactory(LayoutMeasurer measurer, WriterContext writerContext, AbstractDrawable graphics) {
        super(measurer, writerContext, graphics);
    }

    @Override
    protected Point layoutRow(FieldListHolder holder, float currentY) {
        // For a context 200 wide and a block 120 wide, x is (200 - 120) / 2 = 40.
        return new Point((getContext().getWidth() - holder.getDataBlock().getWidth()) / 2.0F, currentY);
    }
}
