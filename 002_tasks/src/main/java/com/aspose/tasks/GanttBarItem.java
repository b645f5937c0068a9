package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;

class GanttBarItem extends BarSeries
{

	private ScaleLabelAxis row;

	public GanttBarItem(BarRenderer2 renderer, RectangleF rect)
	{
		super(renderer, rect.copy());
	}

	@Override
	protected void attachToYAxis()
	{
		super.attachToYAxis();
		getRow().addSeries(this);
	}

	// Narrow strip at the right edge of the bounds
	public final RectangleF computeBaseline()
	{
		float width = 0.06666667F * this.getBounds().getWidth();
		float height = 0.75F * this.getBounds().getHeight();
		float margin = 0.02F * this.getBounds().getWidth();

		return new RectangleF(
				getBounds().getX() + getBounds().getWidth() - margin - width, getBounds().getY(), width, height);
	}

	@Override
	public Point resolveBar(PairedValue value, boolean flag)
	{
		return !flag ? locatePoint(value) : super.locatePointOnAxis(value, getRow());
	}

	public final ScaleLabelAxis getRow()
	{
		return row;
	}

	public final void setRow(ScaleLabelAxis value)
	{
		row = value;
	}

	@Override
	protected void updateBounds()
	{
		super.updateBounds();

		if (getRow() != null && RectangleF.areEqual(getRow().getRange(), RectangleF.EMPTY))
		{
			getRow().setRange(computeBaseline().copy());
		}
	}

	final void refreshBounds()
	{
		updateBounds();
	}
}
