package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.rendering.RenderTarget;

final class ChartSeriesLayout extends CellPainter
{
	private final Point bounds = new Point();

	public ChartSeriesLayout(Point rect, TextMeasurer textMeasurer, TextStyleHost textStyleHost, RenderTarget target)
	{
		super(textMeasurer, textStyleHost, target);
		rect.copyTo(this.bounds);
	}

	// Right-aligns each item against the stored position.
	@Override
	protected Point layoutItem(TextLine item, float currentY)
	{
		return new Point(this.bounds.getX() - item.getSize().getWidth(), currentY);
	}
}
