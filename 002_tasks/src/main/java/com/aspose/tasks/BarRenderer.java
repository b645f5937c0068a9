/*
 * Draws bar-chart content into a layout. apply walks getItems and hands each PairedValue to
 * drawOffsetBar, which asks the owning BarSeries for the item's point and turns it into a thin
 * upright rectangle. drawBar then makes that rectangle into a clipped, stroked ScheduleSnapshot
 * shape that is added to the owner. measure draws a 10-by-10 bar followed by the label text.
 * drawOffsetBar also stores the computed point back into the item through setTable.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class BarRenderer extends ChartSeriesBase
{
    public BarRenderer()
    {
        getBarStyle().setBarColorData(com.aspose.tasks.private_.drawing.Color.getDefault().copy());
    }

    /**
     * The pen is as wide as the rectangle and strokes along the path's edge. So the path is moved
     * down by half the bar width and made one full width shorter, and the clip to barRect cuts off
     * paint outside it. Example: a 4-wide, 20-high rect at (0,0) gives a path rect at (0,2) of
     * size 2 by 16, stroked with a 4-wide pen.
     */
    protected final void drawBar(AbstractGridLayout owner, com.aspose.tasks.RectangleF barRect, BarStyle style)
    {
        // Bars with zero or negative height are skipped. drawOffsetBar produces these when the
        // point lies on or below the x axis top edge.
        if (barRect.getHeight() <= 0)
        {
            return;
        }
        ScheduleSnapshot barShapeGroup = new ScheduleSnapshot(
                new com.aspose.tasks.RectangleF(
                        new com.aspose.tasks.private_.drawing.Point(barRect.getLocation().getX(), barRect.getLocation().getY() + barRect.getWidth() / 2),
                        new com.aspose.tasks.private_.drawing.SizeF(barRect.getSize().getWidth() - barRect.getWidth() / 2, barRect.getSize().getHeight() - barRect.getWidth())),
                new Pen(style.toBarColorPaint(), barRect.getWidth()));
        barShapeGroup.setClip(com.aspose.tasks.private_.drawing.Shape.fromRect(barRect.copy()));
        owner.addChild(barShapeGroup);
    }

    /**
     * Only PairedValue items are drawn; other marker types are ignored.
     */
    private void drawItem(BarSeries owner, AbstractBaseMarker item)
    {
        PairedValue offsetItem = TypeUtil.as(item, PairedValue.class);
        if (offsetItem != null)
        {
            drawOffsetBar(owner, offsetItem);
        }
    }

    @Override
    public float measure(AbstractGridLayout owner, com.aspose.tasks.RectangleF alignedBounds)
    {
        // Draws into a copy of the bounds and returns the right edge that drawLabeledBar reports.
        return drawLabeledBar(owner, alignedBounds.copy(), getLabel(), getBarStyle());
    }

    /**
     * The 10-by-10 bar's bottom edge sits at layout.y. The text starts 2 units to the right of the
     * bar and gets three quarters of the layout width. Null or empty text is left out. The result
     * is the layout's right edge, e.g. x 100 and width 80 give 180.
     */
    protected final float drawLabeledBar(AbstractGridLayout owner, com.aspose.tasks.RectangleF layout, String text, BarStyle style)
    {
        drawBar(owner, new com.aspose.tasks.RectangleF(layout.getX(), layout.getY() - 10, 10, 10), style);
        if (!StringUtil.isNullOrEmpty(text))
        {
            owner.addChild(owner.getOwner().createText(
                    new com.aspose.tasks.private_.drawing.Point(layout.getX() + 10 + 2, layout.getY()),
                    new com.aspose.tasks.private_.drawing.SizeF(layout.getWidth() * 3 / 4f, layout.getHeight()),
                    text,
                    owner.getStyle().getRowTextStyle(), 0));
        }
        return layout.getX() + layout.getWidth();
    }

    private void drawOffsetBar(BarSeries owner, PairedValue offsetItem)
    {
        // Items whose rate is below the y axis minimum are not drawn at all.
        if (offsetItem.getRate() < (Double)owner.getYAxis().getRange().getMin())
        {
            return;
        }
        // The bar is a quarter of the x axis spacing wide and is centred on the point by starting
        // an eighth of the spacing to its left. For example, spacing 40 gives a bar from x-5 to
        // x+5.
        float minStep = owner.getXAxis().computeSpacing();

        com.aspose.tasks.private_.drawing.Point result = owner.computePosition(offsetItem, isEnabled()).copy();
        // The point is stored in the item before drawing, so it is recorded even when drawBar then
        // skips a zero-height bar.
        offsetItem.setTable(result.copy());
        com.aspose.tasks.private_.drawing.Point location = result.copy();
        drawBar(owner,
                new com.aspose.tasks.RectangleF(
                        location.getX() - minStep / 8, location.getY(),
                        minStep / 4,
                        owner.getXAxis().getSettings().getY() - location.getY()),
                getBarStyle());
    }

    @Override
    public void apply(AbstractGridLayout owner)
    {
        // Only a BarSeries can compute item positions; any other layout is left untouched.
        BarSeries series = TypeUtil.as(owner, BarSeries.class);
        if (series == null)
        {
            return;
        }
        Iterator iterator = getItems().iterator();
        try
        {
            while (iterator.hasNext())
            {
                drawItem(series, (AbstractBaseMarker)iterator.next());
            }
        }
        finally
        {
            // Iterators that need releasing are disposed even if drawing an item throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }
    }
}
