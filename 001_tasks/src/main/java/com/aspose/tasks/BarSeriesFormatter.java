/*
 * Renders a series of paired-value markers as horizontal bars on a bar chart layout, drawn on
 * layer 2. measure lets the base renderer size the text first, then draws a labeled bar that
 * starts at the measured width, using the stored style and name. apply runs the base pass, then
 * draws one bar per series marker. Each bar runs from the X of the inherited item with the same
 * count to the marker's chart position. The style and series list are set only in the constructor,
 * since both setters are private.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class BarSeriesFormatter extends BarRenderer
{
	private BarStyle style;
	private com.aspose.tasks.private_.collections.ItemList<AbstractBaseMarker> series;

	private String name4;

   	public BarSeriesFormatter()
	{
		setStyle(new BarStyle());
		setSeries(new com.aspose.tasks.private_.collections.ItemList<AbstractBaseMarker>());
	}

	@Override
	public float measure(AbstractGridLayout layout, com.aspose.tasks.RectangleF constraintBox)
	{
		float estimatedTextWidth = super.measure(layout, constraintBox.copy());
		float actualWidth = estimatedTextWidth;
		// The base measure result becomes the left edge of the text rectangle, while Y, width and
		// height come from the constraint box unchanged.
		com.aspose.tasks.RectangleF textRect = new com.aspose.tasks.RectangleF(actualWidth, constraintBox.getY(), constraintBox.getWidth(), constraintBox.getHeight());

		return drawLabeledBar(layout, textRect.copy(), getName6(), getStyle());
	}

	private void drawMarker(BarChartSeries chart, PairedValue mrk)
	{
		// A marker with no item of the same count is skipped, and no bar is drawn for it.
		PairedValue basePoint = findPointByIndex(mrk.getCount());
		if (basePoint != null)
		{
			final float markerWidth = chart.getCountScale().computeHeight();
			com.aspose.tasks.private_.drawing.Point markerPt = chart.computePosition(mrk).copy();
			// Bar length is the marker's X minus the chart's left offset.
			float scaledBottom = markerPt.getX() - chart.getOffset().getLeft();
			// Bar thickness is a quarter of the count scale's computed height; for example, a
			// height of 20 gives a 5-unit bar.
			final float height = markerWidth / 4F;

			final com.aspose.tasks.RectangleF body = new com.aspose.tasks.RectangleF(basePoint.getTable().getX(), markerPt.getY(), scaledBottom, height);
			drawBar(chart, body, getStyle());
		}
	}

	@Override
	public void apply(AbstractGridLayout layout)
	{
		super.apply(layout);

		// The layout must be a BarChartSeries and each series marker a PairedValue, or these casts
		// fail.
		BarChartSeries chart = TypeUtil.cast(layout, BarChartSeries.class);
		for (AbstractBaseMarker mrk : getSeries())
		{
			drawMarker(chart, (PairedValue)mrk);
		}
	}

	private PairedValue findPointByIndex(int index)
	{
		// Linear search that returns the first item whose count equals index, or null if none
		// matches.
		for (AbstractBaseMarker prdd : getItems())
		{
			final PairedValue pt = (PairedValue)prdd;
			if (pt.getCount() == index)
			{
				return pt;
			}
		}
		return null;
	}

	@Override
	public int getLayer()
	{
		return 2;
	}

	public final BarStyle getStyle()
	{
		return style;
	}
	private void setStyle(BarStyle value)
	{
		style = value;
	}

	public final com.aspose.tasks.private_.collections.ItemList<AbstractBaseMarker> getSeries()
	{
		return series;
	}
	private void setSeries(com.aspose.tasks.private_.collections.ItemList<AbstractBaseMarker> value)
	{
		series = value;
	}

	public final String getName6()
	{
		return name4;
	}

	public final void setName4(String value)
	{
		name4 = value;
	}
}
