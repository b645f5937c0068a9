/*
 * Draws date labels along a time range as one row of text, one slot apart. The source range is
 * copied on every read and write. appendPrimary thins the labels to fit the width; appendSecondary
 * draws nothing.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.Point;

class TimelineLabelRenderer extends RangeAxisLabels
{
	private Range<DateTimeValue> source;

	public TimelineLabelRenderer(final Range<DateTimeValue> range, final int baseline)
	{
		this(RectangleF.EMPTY.copy(), range.copy(), baseline);
	}

	private TimelineLabelRenderer(final RectangleF bounds, final Range<DateTimeValue> range,
								  final int baseline)
	{
		super(bounds.copy(), Range.defaultOf(Long.class).copy(), baseline);
		setSource(range.copy());
		setWeight(1.0);
	}

	@Override
	protected void appendPrimary(final AbstractGridLayout layout)
	{
		if (getLabels().size() == 0)
		{
			return;
		}

		final float width = computeHeight();
		float xPos = layout.getOffset().getLeft() + width;

		// The step thins the labels to fit: 30 labels, a data width of 120 and a slot width of 12
		// give 10 slots, so ceil(30 / 10) = 3 and labels 0, 3, 6 and so on are drawn.
		final int labelStep = TypeUtil.toInt(
			Double.valueOf(MathHelper.ceiling((double) getLabels().size() / (getData().getWidth() / width))),
			14);

		int index = 0;
		DateTimeValue d = (getSource().getMin()).copy();

		// The loop stops at the range end, at the layout's right edge or after the last label; the
		// date advances labelStep days per drawn label.
		while (DateTimeValue.lessThan(d, getSource().getMax())
			   && xPos < layout.getOffset().getLeft() + layout.getOffset().getWidth() &&
			   index < getLabels().size())
		{
			final String label = (getLabels().get(index));
			final float fontSize = getData().getHeight();
			layout.addChild(layout.createText(
				new Point(xPos, getData().getBottom() + 5),
				fontSize, label));

			xPos += width;
			index += labelStep;
			d.addDays(labelStep).copyTo(d);
		}
	}

	@Override
	protected void appendSecondary(final AbstractGridLayout layout)
	{
	}

	public final Range<DateTimeValue> getSource()
	{
		return source.copy();
	}

	private void setSource(final Range<DateTimeValue> value)
	{
		source = value.copy();
	}

	@Override
	public float computeHeight()
	{
		float height = super.computeHeight();

		// The slot size is floored at 12.
		if (height < 12)
		{
			height = 12;
		}

		return height;
	}

	final Range<DateTimeValue> getValues()
	{
		return getSource();
	}
}
