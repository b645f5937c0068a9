/*
 * A Gantt bar series tied to a row axis: after the base layout it writes itself into that row, and
 * while preparing it gives a row with empty settings a default strip at the right edge.
 */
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
	protected void computeLayout()
	{
		super.computeLayout();
		// The row must be set before layout runs.
		getRow().write(this);
	}

	// Narrow strip at the right edge of the bounds
	public final RectangleF computeBaseline()
	{
		// For bounds at x 0, 300 wide and 100 high, this gives width 20, height 75 and margin 6,
		// so the strip starts at x 274.
		float width = 0.06666667F * this.getBounds().getWidth();
		float height = 0.75F * this.getBounds().getHeight();
		float margin = 0.02F * this.getBounds().getWidth();

		return new RectangleF(
				getBounds().getX() + getBounds().getWidth() - margin - width, getBounds().getY(), width, height);
	}

	@Override
	public Point computePosition(PairedValue value, boolean flag)
	{
		return !flag ? computePosition(value) : super.computePosition(value, getRow());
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
	protected void prepare()
	{
		super.prepare();

		if (getRow() != null && RectangleF.areEqual(getRow().getSettings(), RectangleF.EMPTY))
		{
			getRow().setSettings(computeBaseline().copy());
		}
	}

	final void refreshBounds()
	{
		prepare();
	}
}
