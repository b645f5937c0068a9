/*
 * Lays out text rows right-aligned against a stored point. Each row's x is the point's x minus the
 * line's width, and its y is the given row height.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.AbstractDrawable;

final class BoundsLayout extends TextBlockRenderer2
{
	public BoundsLayout(final Point point, final TextMeasurer graphics,
		ProjectSaveContext projectSaveContext, final AbstractDrawable view)
	{
		super(graphics, projectSaveContext, view);
		point.copyTo(this.point = new Point());
	}

	private final Point point;

	@Override protected Point layoutRow(final TextLine state,
		final float rowHeight)
	{
		return new Point(point.getX() - state.getSize().getWidth(), rowHeight);
	}
}
