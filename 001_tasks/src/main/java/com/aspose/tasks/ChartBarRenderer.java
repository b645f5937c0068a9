/*
 * Draws a bar-chart series. apply runs only on a BarSeries layout and draws one vertical bar per
 * PairedValue item, skipping other markers. measure draws the legend entry, a small swatch plus
 * the label, and returns the right edge of its frame.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ChartBarRenderer extends ChartSeriesBase
{
        public ChartBarRenderer() {
            getBarStyle().setBarColorData(Color.getDefault().copy());
        }

	protected final void drawBar(AbstractGridLayout layout, RectangleF barRect, BarStyle barStyle)
	{
		// A bar with zero or negative height draws nothing.
		if (barRect.getHeight() <= 0)
		{
			return;
		}

		// The pen is as wide as the bar, and the stroke is inset by half that width. For x=10,
		// y=20, width 4, height 30, it starts at (10, 22) with size (2, 26) and is clipped to the
		// original rectangle.
		ScheduleSnapshot bar = new ScheduleSnapshot
                (
                    new RectangleF
                    (
                        new Point(barRect.getLocation().getX(), barRect.getLocation().getY() + barRect.getWidth() / 2),
                        new SizeF(barRect.getSize().getWidth() - barRect.getWidth() / 2, barRect.getSize().getHeight() - barRect.getWidth())),
                        new Pen(barStyle.copyBarColor(), barRect.getWidth()
                    )
		);

		bar.setClip(Shape.fromRect(barRect.copy()));
		layout.addChild(bar);
	}

	protected final float drawLabeledBar(AbstractGridLayout layout, RectangleF frame, String name, BarStyle barStyle)
	{
		// The swatch is 10 by 10 and sits just above the frame's top edge.
		RectangleF barLabelRect = new RectangleF(frame.getX(), frame.getY() - 10, 10, 10);
		drawBar(layout, barLabelRect, barStyle);

		if (!StringUtil.isNullOrEmpty(name))
		{
			// The label starts 12 units to the right of the swatch and takes three quarters of the
			// frame's width.
			layout.addChild(layout.getOwner().createText(new Point(frame.getX() + 10 + 2, frame.getY()), new SizeF(frame.getWidth() * 3 / 4, frame.getHeight()), name, layout.getStyle().getRowTextStyle(), 0));
		}

		return frame.getX() + frame.getWidth();
	}

	private void drawItemBar(BarSeries grid, PairedValue item)
	{
		// Items whose rate is below the Y axis minimum get no bar.
		if (item.getRate() < (Double) grid.getYAxis().getRange().getMin())
		{
			return;
		}

		float w = grid.getXAxis().computeSpacing();
                PairedValue dummyVar = item;
		boolean isVertical = isEnabled();
		Point start = grid.computePosition(dummyVar, isVertical).copy();
		// The computed position is stored on the item before the bar is drawn.
		item.setTable(start.copy());

		start = start.copy();
		// The bar is a quarter of the X spacing wide and centred on the point, so spacing 40 gives
		// x-5 and width 10. It runs down to the axis setting's Y value.
		RectangleF barLocation = new RectangleF(start.getX() - w / 8, start.getY(), w / 4, grid.getXAxis().getSettings().getY() - start.getY());
		drawBar(grid, barLocation, getBarStyle());
	}

	private void renderItem(BarSeries grid, AbstractBaseMarker item)
	{
		PairedValue scaled = TypeUtil.as(item, PairedValue.class);

		if (scaled != null)
		{
			drawItemBar(grid, scaled);
		}
	}

	@Override
	public float measure(AbstractGridLayout layout, RectangleF frame)
	{
		BarStyle barStyle = getBarStyle();
		return drawLabeledBar(layout, frame.copy(), getLabel(), barStyle);
	}

	@Override
	public void apply(AbstractGridLayout layout)
	{
		BarSeries grid = TypeUtil.as(layout, BarSeries.class);

		if (grid == null)
		{
			return;
		}

		Iterator tempVar = getItems().iterator();
                try
		{
                    while (tempVar.hasNext())
                    {
				AbstractBaseMarker item = (AbstractBaseMarker)tempVar.next();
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
