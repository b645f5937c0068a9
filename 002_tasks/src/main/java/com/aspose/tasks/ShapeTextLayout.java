package com.aspose.tasks;

import com.aspose.tasks.private_.rendering.TextOutput;

final class ShapeTextLayout extends CellPainter
{
	private final RectangleF bounds = new RectangleF();

	public ShapeTextLayout(RectangleF bounds, TextMeasurer textMeasurer, TextStyleHost textStyleHost, TextOutput output)
	{
		super(textMeasurer, textStyleHost, output);
		bounds.copyTo(this.bounds);
	}

	@Override
	protected RectangleF layoutItem(TextLine item, float x)
	{
		return new RectangleF(this.bounds.getSize(), x);
	}
}
