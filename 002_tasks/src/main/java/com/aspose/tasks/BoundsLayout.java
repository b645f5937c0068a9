package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.rendering.RenderView;

final class BoundsLayout extends TextBlockRenderer2
{
	public BoundsLayout(final Point point, final RenderGraphics graphics,
		ProjectSaveContext projectSaveContext, final RenderView view)
	{
		super(graphics, projectSaveContext, view);
		point.copyTo(this.point = new Point());
	}

	private final Point point;

	@Override protected Point layoutRow(final ViewDefinitionHolder state,
		final float rowHeight)
	{
		return new Point(point.getX() - state.getMetadata().getX(), rowHeight);
	}
}
