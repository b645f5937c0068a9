package com.aspose.tasks;

import com.aspose.tasks.private_.rendering.TextOutput;
import com.aspose.tasks.private_.geometry.Bounds;

final class ShapeTextLayout extends CellPainter
{
	private final Bounds bounds = new Bounds();

	public ShapeTextLayout(Bounds bounds, TextMeasurer textMeasurer, TextStyleHost textStyleHost, TextOutput output)
	{
		super(textMeasurer, textStyleHost, output);
		bounds.add(this.bounds);
	}

	@Override
	protected Bounds layoutItem(TextLine item, float x)
	{
		return new Bounds(this.bounds.getSize(), x);
	}
}
