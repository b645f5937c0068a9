package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.drawing2d.Pen;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

class BarRenderer extends BarSeriesBase
{
    public BarRenderer()
    {
        getBarStyle().setBarColorData(com.aspose.tasks.private_.drawing.Color.getPresetColor().copy());
    }

    protected final void drawBar(AbstractGridLayout owner, com.aspose.tasks.private_.drawing.RectangleF barRect, BarStyle style)
    {
        if (barRect.getHeight() <= 0)
        {
            return;
        }
        ShapeGroup barShapeGroup = new ShapeGroup(
                new com.aspose.tasks.private_.drawing.RectangleF(
                        new com.aspose.tasks.private_.drawing.PointF(barRect.getLocation().getX(), barRect.getLocation().getY() + barRect.getWidth() / 2),
                        new com.aspose.tasks.private_.drawing.SizeF(barRect.getSize().getWidth() - barRect.getWidth() / 2, barRect.getSize().getHeight() - barRect.getWidth())),
                new Pen(style.toBarColorPaint(), barRect.getWidth()));
        barShapeGroup.setFill(com.aspose.tasks.private_.shapes.PathGeometry.fromRectangle(barRect.copy()));
        owner.addShape(barShapeGroup);
    }

    private void drawItem(ChartSeries owner, ShapeBase item)
    {
        OffsetLabel offsetItem = BitOps.as(item, OffsetLabel.class);
        if (offsetItem != null)
        {
            drawOffsetBar(owner, offsetItem);
        }
    }

    @Override
    public float measure(AbstractGridLayout owner, com.aspose.tasks.private_.drawing.RectangleF alignedBounds)
    {
        return drawLabeledBar(owner, alignedBounds.copy(), getTitle(), getBarStyle());
    }

    protected final float drawLabeledBar(AbstractGridLayout owner, com.aspose.tasks.private_.drawing.RectangleF layout, String text, BarStyle style)
    {
        drawBar(owner, new com.aspose.tasks.private_.drawing.RectangleF(layout.getX(), layout.getY() - 10, 10, 10), style);
        if (!StringHelper.isNullOrEmpty(text))
        {
            owner.addShape(owner.getOwner().createTextShape(
                    new com.aspose.tasks.private_.drawing.PointF(layout.getX() + 10 + 2, layout.getY()),
                    new com.aspose.tasks.private_.drawing.SizeF(layout.getWidth() * 3 / 4f, layout.getHeight()),
                    text,
                    owner.getStyle().getFont(), 0));
        }
        return layout.getX() + layout.getWidth();
    }

    private void drawOffsetBar(ChartSeries owner, OffsetLabel offsetItem)
    {
        if (offsetItem.getScale() < (Double)owner.renderCells().getRange().getMin())
        {
            return;
        }
        float minStep = owner.drawBorder().getItemWidth();

        com.aspose.tasks.private_.drawing.PointF result = owner.computePositionOnAxis(offsetItem, isEnabled()).copy();
        offsetItem.setPosition(result.copy());
        com.aspose.tasks.private_.drawing.PointF location = result.copy();
        drawBar(owner,
                new com.aspose.tasks.private_.drawing.RectangleF(
                        location.getX() - minStep / 8, location.getY(),
                        minStep / 4,
                        owner.drawBorder().getBounds().getY() - location.getY()),
                getBarStyle());
    }

    @Override
    public void prepare(AbstractGridLayout owner)
    {
        ChartSeries series = BitOps.as(owner, ChartSeries.class);
        if (series == null)
        {
            return;
        }
        Iterator iterator = getItems().iterator();
        try
        {
            while (iterator.hasNext())
            {
                drawItem(series, (ShapeBase)iterator.next());
            }
        }
        finally
        {
            if (BitOps.is(iterator, Disposable.class))
            {
                ((Disposable)iterator).dispose();
            }
        }
    }
}
