package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.KnownColor;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.imaging.RectangleConverter;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ChartBarRenderer extends BarRenderer
{
        public ChartBarRenderer() {
            getBarStyle().setColorValue(KnownColor.getDefaultColor().toValue());
        }

	protected final void drawBar(ChartLayoutBase layout, RectangleF barRect, BarStyle barStyle)
	{
		if (barRect.getHeight() <= 0)
		{
			return;
		}

		ScheduleSnapshot bar = new ScheduleSnapshot
                (
                    new RectangleF
                    (
                        new Point(barRect.getLocation().getX(), barRect.getLocation().getY() + barRect.getWidth() / 2),
                        new SizeF(barRect.getSize().getWidth() - barRect.getWidth() / 2, barRect.getSize().getHeight() - barRect.getWidth())),
                        new Pen(barStyle.getColorValue(), barRect.getWidth()
                    )
		);

		bar.setBounds(RectangleConverter.toRectangle(barRect.copy()));
		layout.addElement(bar);
	}

	protected final float drawLabeledBar(ChartLayoutBase layout, RectangleF frame, String name, BarStyle barStyle)
	{
		RectangleF barLabelRect = new RectangleF(frame.getX(), frame.getY() - 10, 10, 10);
		drawBar(layout, barLabelRect, barStyle);

		if (!StringUtil.isNullOrEmpty(name))
		{
			layout.addElement(layout.getOwner().createText(new Point(frame.getX() + 10 + 2, frame.getY()), new SizeF(frame.getWidth() * 3 / 4, frame.getHeight()), name, layout.getFormat().getFont(), 0));
		}

		return frame.getX() + frame.getWidth();
	}

	private void drawItemBar(AxisGridRenderer grid, ScaledValue item)
	{
		if (item.getRate() < (Double) grid.renderSeries().getScale().getMinimum())
		{
			return;
		}

		float w = grid.drawBorder().getWidth();
                ScaledValue dummyVar = item;
		boolean isVertical = isVisible();
		Point start = grid.calculateLocationOnAxis(dummyVar, isVertical).copy();
		item.setPayload(start.copy());

		start = start.copy();
		RectangleF barLocation = new RectangleF(start.getX() - w / 8, start.getY(), w / 4, grid.drawBorder().getBounds().getY() - start.getY());
		drawBar(grid, barLocation, getBarStyle());
	}

	private void renderItem(AxisGridRenderer grid, AbstractMarker item)
	{
		ScaledValue scaled = TypeUtil.as(item, ScaledValue.class);

		if (scaled != null)
		{
			drawItemBar(grid, scaled);
		}
	}

	@Override
	public float measure(ChartLayoutBase layout, RectangleF frame)
	{
		BarStyle barStyle = getBarStyle();
		return drawLabeledBar(layout, frame.copy(), getName(), barStyle);
	}

	@Override
	public void render(ChartLayoutBase layout)
	{
		AxisGridRenderer grid = TypeUtil.as(layout, AxisGridRenderer.class);

		if (grid == null)
		{
			return;
		}

		Iterator tempVar = getItems().iterator();
                try
		{
                    while (tempVar.hasNext())
                    {
				AbstractMarker item = (AbstractMarker)tempVar.next();
				renderItem(grid, item);
			}
		}
		finally
		{
                    if (TypeUtil.isInstance(tempVar, ClosableIterator.class))
			{
                            ((ClosableIterator)tempVar).dispose();
			}
		}
	}
}
