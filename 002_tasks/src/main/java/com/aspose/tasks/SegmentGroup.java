package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.Brush;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;

/**
 * A table row of a page whose cells are the text boxes (ScheduleSnapshot) a BarRenderer2 measures: its
 * 1-based index, its height and its cells.
 */
final class SegmentGroup extends AbstractDrawable
{
    private final int index;
    private int depth;
    private final ItemList<Object> items = new ItemList<Object>();

    public SegmentGroup(int index)
    {
        this.index = index;
    }

    public final int getDepth()
    {
        return depth;
    }

    public final void setDepth(int value)
    {
        depth = value;
    }

    public final ItemList<Object> getItems()
    {
        return items;
    }

    /** The width of the row: the sum of its cells' widths. */
    public final float getTotalWeight()
    {
        float width = 0.0F;
        for (int i = 0; i < items.size(); i++)
        {
            width += ((ScheduleSnapshot) items.get(i)).getFinish().getWidth();
        }
        return width;
    }

    /** The box of the row: from its first cell's top-left, its width and its height. */
    public final RectangleF getPrimaryValue()
    {
        Point location = items.size() > 0 ? ((ScheduleSnapshot) items.get(0)).getStart() : Point.EMPTY.copy();
        return new RectangleF(location, new SizeF(getTotalWeight(), depth));
    }

    /** Fills the box of each cell of the row with the brush. */
    public final void setFill(Brush value)
    {
        for (int i = 0; i < items.size(); i++)
        {
            ((ScheduleSnapshot) items.get(i)).setViewStyle(value);
        }
    }

    /** Outlines the box of each cell of the row with the pen (none when null). */
    public final void setStroke(Pen value)
    {
        for (int i = 0; i < items.size(); i++)
        {
            ((ScheduleSnapshot) items.get(i)).setTaskListener(value);
        }
    }
}
