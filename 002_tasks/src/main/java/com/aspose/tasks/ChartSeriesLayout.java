/*
 * Lays out text rows so that each row ends at the x of the stored point. layoutRow moves x left by
 * the row width and keeps the y it is given.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.AbstractDrawable;

final class ChartSeriesLayout extends TextBlockRenderer2
{
	private final Point bounds = new Point();

	public ChartSeriesLayout(Point rect, TextMeasurer textMeasurer, ProjectSaveContext textStyleHost, AbstractDrawable target)
	{
		super(textMeasurer, textStyleHost, target);
		rect.copyTo(this.bounds);
	}

	// Right-aligns each item against the stored position.
	@Override
	protected Point layoutRow(TextLine item, float currentY)
	{
		// Example: with a stored x of 300, a row 40 wide starts at x 260.
		return new Point(this.bounds.getX() - item.getSize().getWidth(), currentY);
	}
}
