/*
 * Text block renderer that places each row at the left edge of its own bounds rectangle.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.Point;

final class ShapeTextLayout extends TextBlockRenderer2
{
	private final RectangleF bounds = new RectangleF();

	public ShapeTextLayout(RectangleF bounds, TextMeasurer textMeasurer, ProjectSaveContext textStyleHost, AbstractDrawable output)
	{
		super(textMeasurer, textStyleHost, output);
		bounds.copyTo(this.bounds);
	}

	@Override
	protected Point layoutRow(TextLine item, float x)
	{
		// The incoming value becomes the vertical coordinate, while the horizontal one stays fixed
		// at the x of the bounds.
		return new Point(this.bounds.getX(), x);
	}
}
