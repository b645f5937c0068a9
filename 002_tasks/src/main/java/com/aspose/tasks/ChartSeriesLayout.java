package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.FloatPoint;
import com.aspose.tasks.private_.rendering.RenderTarget;

final class ChartSeriesLayout extends CellPainter
{
	private final FloatPoint bounds = new FloatPoint();

	public ChartSeriesLayout(FloatPoint rect, TextMeasurer textMeasurer, TextStyleHost textStyleHost, RenderTarget target)
	{
		super(textMeasurer, textStyleHost, target);
		rect.copyTo(this.bounds);
	}

	// Right-aligns each item against the stored position.
	@Override
	protected FloatPoint layoutItem(TextLine item, float currentY)
	{
		return new FloatPoint(this.bounds.getX() - item.getSize().getWidth(), currentY);
	}
}
