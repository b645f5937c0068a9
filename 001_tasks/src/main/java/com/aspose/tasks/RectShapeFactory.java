/*
 * Places each row at the fixed x of the point given to the constructor and at the y passed in;
 * layoutRow ignores its field list and returns a new point on each call.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.AbstractDrawable;

final class RectShapeFactory extends ColumnLayoutBase
{
    private final Point rect = new Point();

    public RectShapeFactory(
    		Point rect,
            LayoutMeasurer factory,
            WriterContext context,
            AbstractDrawable dc)
    {
        super(factory, context, dc);

        rect.copyTo(this.rect);
    }

    @Override
    protected Point layoutRow(
    		FieldListHolder fields,
            float y)
    {
        return new Point(rect.getX(), y);
    }
}
